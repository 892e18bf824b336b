/*
 * Handles the outcome of one load request made for the owner's AdHolder. Both outcomes first
 * remove the holder's pending runnable from the AdContext handler, even for a superseded request.
 * Only the callback still stored as the holder's listener then acts: on failure it logs and
 * schedules a retry, and on success it stores the loaded ad.
 */
package app.ads;

import android.os.Handler;

import com.google.android.gms.internal.ads.jw;
import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.LoadAdError;

import settings.AppSettings;

import app.widget.AdHolder;
import app.common.AppTask;

public final class RewardedAdLoadCallback extends AdLoadCallback {
    public final AdTask owner;

    public final String adUnitId;

    public RewardedAdLoadCallback(AdTask owner, String adUnitId) {
        this.owner = owner;
        this.adUnitId = adUnitId;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        AdHolder adHolder = (AdHolder) owner.target;
        ((Handler) ((AdContext) adHolder.service).handler).removeCallbacks((Runnable) adHolder.handler);
        // Results of a request that is no longer the current one are ignored.
        if (this != adHolder.listener) {
            return;
        }
        AppSettings.logError("AdvertsGoogle", "requestRewardedAd->onRewardAdFailedToLoad: " + loadAdError.getMessage());
        ((AdRotator) adHolder.view).scheduleRetry(loadAdError);
    }

    @Override
    public final void onAdLoaded(Object ad) {
        jw loadedAd = (jw) ad;
        AdHolder adHolder = (AdHolder) owner.target;
        ((Handler) ((AdContext) adHolder.service).handler).removeCallbacks((Runnable) adHolder.handler);
        if (this == adHolder.listener) {
            AppSettings.logDebug("AdvertsGoogle", "requestRewardedAd->onAdLoaded: " + adUnitId);
            // A successful load resets the rotator index to 0 and then posts an AppTask of kind 6
            // for follow-up work.
            adHolder.adState = loadedAd;
            ((AdRotator) adHolder.view).index = 0;
            ((Handler) ((AdContext) adHolder.service).handler).post(new AppTask(6, this));
        }
    }
}
