/*
 * Handles the close button of the rewarded-ad dialog. It stops the ad, closes the dialog and then
 * opens the credits dialog on the stored activity.
 */
package app.appslist;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.fentaria.storeman.MainActivity;

import app.widget.AdHolder;
import app.ads.Credits;

public final class AdCloseClickListener implements View.OnClickListener {

    public final AdHolder ad;
    public final AlertDialog dialog;
    public final MainActivity activity;

    /**
     * RewardedAdClickListener builds this listener once its AdHolder exists, so the holder passed
     * in is the one whose request is running.
     */
    public AdCloseClickListener(AdHolder adHolder, AlertDialog alertDialog, MainActivity mainActivity) {
        ad = adHolder;
        dialog = alertDialog;
        activity = mainActivity;
    }

    @Override
    public final void onClick(View v) {
        // The ad is cancelled before the dialog is dismissed, and Credits.showCreditsDialog then
        // receives the activity.
        ad.cancelAd();
        dialog.dismiss();
        Credits.showCreditsDialog(activity);
    }
}
