/*
 * Callback bound to one rewarded AdHolder, serving as both its retry hook and its reward listener.
 */
package app.ads;

import android.os.Handler;

import com.google.android.gms.ads.OnUserEarnedRewardListener;

import app.widget.AdHolder;

/**
 * For a rewarded AdHolder: a retry asks for a new request, and an earned reward posts the
 * completed event.
 */
public final class RewardedHolderCallback implements AdCallback, OnUserEarnedRewardListener {

    public final AdHolder holder;

    public RewardedHolderCallback(AdHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onAdEvent() {
        holder.requestAd();
    }

    @Override
    public void onUserEarnedReward(Object reward) {
        ((Handler) ((AdContext) holder.service).handler)
                .post(new RewardedAdRunnable((RewardedAdHost) holder.context, 0));
    }
}
