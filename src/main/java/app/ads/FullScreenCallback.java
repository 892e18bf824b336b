package app.ads;

import android.os.Handler;

import com.google.android.gms.ads.FullScreenContentCallback;
import app.widget.AdHolder;
import com.google.android.gms.ads.AdError;
import settings.AppSettings;

/**
 * Kind 0 handles an interstitial, any other value a rewarded ad; owner is the AdHolder in both
 * cases.
 */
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
            AdHolder interstitialHolder = this.owner;
            // The dismissed interstitial is dropped so it cannot be shown twice. Type 2 runs the
            // closed handling of AdCallbackRunnable.
            interstitialHolder.adState = null;
            Handler adHandler = (Handler) ((AdContext) interstitialHolder.service).handler;
            AdHost interstitialHost = (AdHost) interstitialHolder.context;
            adHandler.post(new AdCallbackRunnable(interstitialHost, 2));
            break;
        default:
            AppSettings.log("AdvertsGoogle",
                    "showRewardedAd->onAdDismissed");
            AdHolder adHolder = this.owner;
            Handler handler =
                    (Handler) ((AdContext) adHolder.service).handler;
            RewardedAdHost adHost =
                    (RewardedAdHost) adHolder.context;
            // RewardedAdRunnable does nothing for type 2, and adState is left as it is here.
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
            AdHolder interstitialHolder = this.owner;
            // An interstitial that fails to show only clears adState; no retry is scheduled.
            interstitialHolder.adState = null;
            break;
        default:
            AppSettings.logError("AdvertsGoogle",
                    "showRewardedAd->onRewardAdFailedToShow:" + adError.getMessage());
            AdHolder adHolder = this.owner;
            adHolder.adState = null;
            ((AdRotator) adHolder.view).scheduleRetry(adError);
            break;
    }
}

    @Override
public void onAdShowedFullScreenContent() {
    switch (this.kind) {
        case 0:
            AppSettings.log("AdvertsGoogle",
                    "showInterstitialAd->onAdShowed");
            AdHolder interstitialHolder = this.owner;
            Handler adHandler = (Handler) ((AdContext) interstitialHolder.service).handler;
            AdHost interstitialHost = (AdHost) interstitialHolder.context;
            // Type 1 runs the opened handling of AdCallbackRunnable.
            adHandler.post(new AdCallbackRunnable(interstitialHost, 1));
            break;
        default:
            AppSettings.log("AdvertsGoogle",
                    "showRewardedAd->onAdShowed");
            AdHolder adHolder = this.owner;
            Handler handler =
                    (Handler) ((AdContext) adHolder.service).handler;
            RewardedAdHost adHost =
                    (RewardedAdHost) adHolder.context;
            // RewardedAdRunnable does nothing for type 1.
            handler.post(new RewardedAdRunnable(adHost, 1));
            break;
    }
}

}
