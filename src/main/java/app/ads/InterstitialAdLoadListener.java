/*
 * Each interstitial request gets its own listener, and adHolder.listener names the current one.
 * Every result first removes the runnable in adHolder.handler from the service handler, and stale
 * results stop there. A load stores the ad in adState, resets the rotator and posts event 0. A
 * failure clears adState and asks the rotator for a retry.
 */
package app.ads;

import android.os.Handler;

import app.widget.AdHolder;
import com.google.android.gms.ads.LoadAdError;
import settings.AppSettings;
import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

/**
 * Load callback for one interstitial request. owner.target holds the AdHolder, and adUnitId is used
 * only in log lines.
 */
public final class InterstitialAdLoadListener extends AdLoadCallback {

    public final AdTask owner;

    public final String adUnitId;

    public InterstitialAdLoadListener(AdTask owner, String adUnitId) {
        this.owner = owner;
        this.adUnitId = adUnitId;
    }

    @Override
public void onAdFailedToLoad(LoadAdError loadAdError) {
    AdHolder adHolder = (AdHolder) this.owner.target;
    ((Handler) ((AdContext) adHolder.service).handler)
            .removeCallbacks((Runnable) adHolder.handler);
    if (this == adHolder.listener) {
        AppSettings.logError("AdvertsGoogle",
                "requestInterstitialAd->onAdFailedToLoad: "
                        + loadAdError.getMessage());
        adHolder.adState = null;
        ((AdRotator) adHolder.view).scheduleRetry(loadAdError);
    }
}

    @Override
public void onAdLoaded(Object ad) {
    InterstitialAd result = (InterstitialAd) ad;
    AdHolder adHolder = (AdHolder) this.owner.target;
    ((Handler) ((AdContext) adHolder.service).handler)
            .removeCallbacks((Runnable) adHolder.handler);
    if (this == adHolder.listener) {
        AppSettings.log("AdvertsGoogle",
                "requestInterstitialAd->onAdLoaded: " + adUnitId);
        adHolder.adState = result;
        ((AdRotator) adHolder.view).index = 0;

        Handler handler =
                (Handler) ((AdContext) adHolder.service).handler;
        AdHost host =
                (AdHost) adHolder.context;
        // Event 0 falls into the case of AdCallbackRunnable that does nothing.
        handler.post(new AdCallbackRunnable(host, 0));
    }
}

}
