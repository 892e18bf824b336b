/*
 * Reports on shown full-screen ads backed by an AdHolder whose service holds the handler and whose
 * context holds the host. Kind 0 posts AdCallbackRunnable events to an AdHost, and any other kind
 * posts RewardedAdRunnable events to a RewardedAdHost. Show posts event 1 and dismiss posts event
 * 2. A failure to show posts nothing and clears adState; for non-zero kinds it also schedules a
 * retry through the AdRotator held in owner.view.
 */
package app.ads;

import android.os.Handler;

import com.google.android.gms.ads.FullScreenContentCallback;
import app.widget.AdHolder;
import com.google.android.gms.ads.AdError;
import settings.AppSettings;

public final class FullScreenCallback extends FullScreenContentCallback {

    public final AdHolder owner;

    public final int kind;

    public FullScreenCallback(int kind, AdHolder owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
public void onAdDismissedFullScreenContent() {
    switch (this.kind) {
        case 0:
            AppSettings.log("AdvertsGoogle",
                    "showInterstitialAd->onAdDismissed");
            // adState is cleared before event 2 is posted, so the ad is gone before
            // AdCallbackRunnable calls requestAd on Credits.interstitial.
            owner.adState = null;
            Handler adHandler = (Handler) ((AdContext) owner.service).handler;
            AdHost interstitialHost = (AdHost) owner.context;
            adHandler.post(new AdCallbackRunnable(interstitialHost, 2));
            break;
        default:
            AppSettings.log("AdvertsGoogle",
                    "showRewardedAd->onAdDismissed");
            Handler handler =
                    (Handler) ((AdContext) owner.service).handler;
            RewardedAdHost adHost =
                    (RewardedAdHost) owner.context;
            // Event 2 falls into the default branch of RewardedAdRunnable, which does nothing;
            // only event 0 grants credits.
            handler.post(new RewardedAdRunnable(adHost, 2));
            break;
    }
}

    @Override
public void onAdFailedToShowFullScreenContent(AdError adError) {
    switch (this.kind) {
        case 0:
            AppSettings.logError("AdvertsGoogle",
                    "showInterstitialAd->onAdFailedToShow: " + adError.getMessage());
            // For kind 0 a failure to show schedules no retry; the ad is only dropped.
            owner.adState = null;
            break;
        default:
            AppSettings.logError("AdvertsGoogle",
                    "showRewardedAd->onRewardAdFailedToShow:" + adError.getMessage());
            owner.adState = null;
            ((AdRotator) owner.view).scheduleRetry(adError);
            break;
    }
}

    @Override
public void onAdShowedFullScreenContent() {
    switch (this.kind) {
        case 0:
            AppSettings.log("AdvertsGoogle",
                    "showInterstitialAd->onAdShowed");
            Handler adHandler = (Handler) ((AdContext) owner.service).handler;
            AdHost interstitialHost = (AdHost) owner.context;
            adHandler.post(new AdCallbackRunnable(interstitialHost, 1));
            break;
        default:
            AppSettings.log("AdvertsGoogle",
                    "showRewardedAd->onAdShowed");
            Handler handler =
                    (Handler) ((AdContext) owner.service).handler;
            RewardedAdHost adHost =
                    (RewardedAdHost) owner.context;
            // Event 1 is also a no-op in RewardedAdRunnable.
            handler.post(new RewardedAdRunnable(adHost, 1));
            break;
    }
}

}
