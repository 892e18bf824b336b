package app.appslist;

import android.view.View;

import com.fentaria.storeman.MainActivity;
import com.google.android.gms.internal.measurement.b6_2;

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
        // The ad is cancelled before the dialog is dismissed, and b6_2.e then receives the
        // activity.
        ad.cancelAd();
        dialog.dismiss();
        b6_2.e(activity);
    }
}
