/*
 * A runnable demo rather than an assertion test. setUp resets static state, installs the sample
 * packages and grants usage access; run starts the app, prints every visible text and each list
 * row, then draws the screen and any showing dialog into a PNG. tearDown resets again, so later
 * tests in the same process start clean. NATIVE graphics mode makes draw produce real pixels, and
 * the qualifiers fix the screen size of the image.
 */
package com.fentaria.storeman;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Runs the app as a user starts it: installs the sample packages, launches MainActivity, lets the
 * loader finish, prints what the screen shows (with the first-run dialog) and writes it to
 * target/start-screen.png.
 * Run with: mvn -B -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    @Before
    public void setUp() {
        // Reset comes first so the samples and the app-op are set on a state with no leftovers
        // from an earlier test.
        TestDevice.reset();
        TestDevice.installSamples();
        TestDevice.setUsageAccess(true);
    }

    @After
    public void tearDown() {
        TestDevice.reset();
    }

    @Test
    public void run() throws IOException {
        MainActivity activity = TestDevice.start().get();
        View screen = activity.getWindow().getDecorView();
        System.out.println("Screen texts:");
        printTexts(screen);
        RecyclerView list = activity.findViewById(R.id.appsList);
        System.out.println("List rows:");
        // Only rows laid out as children are printed, not every adapter item; a layout without the
        // list prints none.
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            StringBuilder row = new StringBuilder();
            collectTexts(list.getChildAt(i), row);
            System.out.println("  " + (i + 1) + ":" + row);
        }
        // The bitmap matches the decor view's measured size; ARGB_8888 keeps the alpha needed for
        // the dimming drawn below.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        screen.draw(canvas);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            // The first-run dialogs stand over the list: dimmed screen, dialog in the middle.
            View window = dialog.getWindow().getDecorView();
            System.out.println("Dialog:");
            printTexts(window);
            // A semi-transparent black fill over the drawn screen gives the dimmed background a
            // dialog window has on a device.
            canvas.drawColor(0x99000000);
            // Centres the dialog's decor view on the screen; for example, a 720 px wide screen
            // (360 dp at xhdpi) and a 600 px wide dialog give an x offset of 60.
            canvas.translate((screen.getWidth() - window.getWidth()) / 2f, (screen.getHeight() - window.getHeight()) / 2f);
            window.draw(canvas);
        }
        File png = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen image: " + png.getAbsolutePath());
    }

    private static void printTexts(View view) {
        // An invisible or gone view is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE)
            return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            System.out.println("  " + ((TextView) view).getText());
        // RecyclerView children are left out here because run prints the list rows separately, one
        // line each.
        if (view instanceof ViewGroup && !(view instanceof RecyclerView))
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                printTexts(((ViewGroup) view).getChildAt(i));
    }

    private static void collectTexts(View view, StringBuilder row) {
        if (view.getVisibility() != View.VISIBLE)
            return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            row.append("  ").append(((TextView) view).getText());
        // Unlike printTexts this also descends into nested lists, so a row's texts all end up on
        // its one line.
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                collectTexts(((ViewGroup) view).getChildAt(i), row);
    }
}
