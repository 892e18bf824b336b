package com.fentaria.storeman;

import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.fentaria.common.adverts.BannerFrame;

import adsdk.AdView;
import core.DataPreferences;
import dialogs.DialogProvider;
import settings.AppSettings;

/** What the ads and consent tests share: stored credits and the screens' views. */
final class AdTestSupport {
    private AdTestSupport() {}

    /** Stores a credits count in the "Data" preferences, as an earlier session would have left it. */
    static void storeCredits(int credits) {
        SharedPreferences data = TestDevice.context().getSharedPreferences("Data", 0);
        String value = new DataPreferences(TestDevice.context(), data).encode(Integer.toString(credits));
        data.edit().putString("numCredits", value).commit();
    }

    static int credits() {
        return AppSettings.data.getInt("numCredits", 0);
    }

    /** Closes the first-run dialogs, one after another, as the user would. */
    static void dismissDialogs() {
        while (DialogProvider.dialog != null) {
            DialogProvider.dialog.dismiss();
            TestDevice.idle();
        }
    }

    /** Taps the storage header of the apps list, which opens the settings screen. */
    static void openSettings(MainActivity activity) {
        ((View) activity.findViewById(R.id.internalFree).getParent()).performClick();
        TestDevice.idleFor(300);
    }

    static BannerFrame frame(MainActivity activity) {
        return (BannerFrame) activity.binding.adFrame;
    }

    /** The ad view the banner frame shows, or null. */
    static AdView shownBanner(MainActivity activity) {
        BannerFrame frame = frame(activity);
        for (int i = 0; i < frame.getChildCount(); i++)
            if (frame.getChildAt(i) instanceof AdView)
                return (AdView) frame.getChildAt(i);
        return null;
    }

    static String creditsShown() {
        return ((TextView) DialogProvider.dialog.findViewById(R.id.credits)).getText().toString();
    }

    static Button button(int which) {
        return DialogProvider.dialog.getButton(which);
    }

    static View.OnClickListener closeListener() {
        return shadowOf(button(DialogInterface.BUTTON_NEUTRAL)).getOnClickListener();
    }
}
