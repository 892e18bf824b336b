package app.ads;

import android.os.Handler;

import com.google.android.gms.ads.OnUserEarnedRewardListener;

import app.widget.AdHolder;
import hosting.AdContext;
import rewards.RewardedAdHost;

/**
 * For a rewarded AdHolder: a retry asks for a new request, and an earned reward posts the
 * completed event.
 */
public final class DismissCallbackAdapter implements AdCallback, OnUserEarnedRewardListener {

    public final AdHolder holder;

    public DismissCallbackAdapter(AdHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onAdEvent() {
        holder.postShowRunnable();
    }

    @Override
    public void onUserEarnedReward(Object reward) {
        ((Handler) ((AdContext) holder.service).handler)
                .post(new RewardedAdRunnable((RewardedAdHost) holder.context, 0));
    }
}
