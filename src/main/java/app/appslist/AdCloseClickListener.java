package app.appslist;

import android.view.View;

import com.fentaria.storeman.MainActivity;
import app.ads.Credits;

import app.widget.AdHolder;

public final class AdCloseClickListener implements View.OnClickListener {

    public final AdHolder ad;
    public final androidx.appcompat.app.AlertDialog dialog;
    public final MainActivity activity;

    public AdCloseClickListener(AdHolder adHolder, androidx.appcompat.app.AlertDialog alertDialog, MainActivity mainActivity) {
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
