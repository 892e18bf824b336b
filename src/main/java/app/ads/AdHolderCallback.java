package app.ads;

import app.widget.AdHolder;

/**
 * Turns an AdCallback event into a postShowRunnable call on the holder.
 */
public final class AdHolderCallback implements AdCallback {

    public final AdHolder ad;

    @Override
    public void onAdEvent() {
        ad.postShowRunnable();
    }

    public AdHolderCallback(AdHolder ad) {
        this.ad = ad;
    }
}
