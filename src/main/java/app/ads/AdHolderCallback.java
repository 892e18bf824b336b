package app.ads;

import app.widget.AdHolder;

/**
 * Turns an AdCallback event into a requestAd call on the holder.
 */
public final class AdHolderCallback implements AdCallback {

    public final AdHolder ad;

    @Override
    public void onAdEvent() {
        ad.requestAd();
    }

    public AdHolderCallback(AdHolder ad) {
        this.ad = ad;
    }
}
