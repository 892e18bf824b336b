// Stand-in for the Google Mobile Ads SDK's internal rewarded ad, the one RewardedAd.load hands over
// (not served by any registry here).
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.rewarded.RewardedAd;

public class jw extends RewardedAd {
    public final zv b = new zv();
    public final nw d = new nw();
}
