// Stand-in for the Google Mobile Ads SDK reward listener (not served by any registry here).
package com.google.android.gms.ads;

public interface OnUserEarnedRewardListener {
    void onUserEarnedReward(Object reward);
}
