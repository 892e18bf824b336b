/*
 * Helpers for the ads and consent tests that read saved credits, the main activity's banner frame,
 * and the dialog DialogProvider is showing.
 */
package com.fentaria.storeman;

import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.fentaria.common.adverts.BannerFrame;
import com.google.android.gms.ads.AdView;

import dialogs.DialogProvider;
import settings.AppSettings;

/** What the ads and consent tests share: the credits count and the screens' views. */
final class AdTestSupport {
    private AdTestSupport() {}

    static int credits() {
        // Reads the encoded numCredits entry through data.getInt, with 0 when none is saved.
        return AppSettings.data.getInt("numCredits", 0);
    }

    static BannerFrame frame(MainActivity activity) {
        return activity.binding.adFrame;
    }

    /** The ad view the banner frame shows, or null. */
    static AdView shownBanner(MainActivity activity) {
        BannerFrame frame = frame(activity);
        // Returns the first AdView child; a frame with other children only, or none at all, gives
        // null.
        for (int i = 0; i < frame.getChildCount(); i++)
            if (frame.getChildAt(i) instanceof AdView)
                return (AdView) frame.getChildAt(i);
        return null;
    }

    static String creditsShown() {
        // Reads from whichever dialog is showing; with none, DialogProvider.dialog is null and
        // this throws.
        return ((TextView) DialogProvider.dialog.findViewById(R.id.credits)).getText().toString();
    }

    static Button button(int which) {
        return DialogProvider.dialog.getButton(which);
    }

    static View.OnClickListener closeListener() {
        return shadowOf(button(DialogInterface.BUTTON_NEUTRAL)).getOnClickListener();
    }
}
