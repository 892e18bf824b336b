/*
 * Passes a dialog cancel on to the AdHolder it was built with by calling cancelAd on it, so the
 * pending ad is dropped.
 */
package app.appslist;

import android.content.DialogInterface;

import app.widget.AdHolder;

public final class AdCancelListener implements DialogInterface.OnCancelListener {

    public final AdHolder ad;

    public AdCancelListener(AdHolder adHolder) {
        ad = adHolder;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        ad.cancelAd();
    }
}
