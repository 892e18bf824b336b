// Stand-in for the Google Mobile Ads SDK's OnUserEarnedRewardListener (the SDK is not served by any
// registry here). Differs from the real interface: the reward is an Object, not a RewardItem.
package com.google.android.gms.ads;

public interface OnUserEarnedRewardListener {
    void onUserEarnedReward(Object reward);
}
