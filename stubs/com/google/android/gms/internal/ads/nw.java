// Stand-in for the Google Mobile Ads SDK rewarded callback relay (not served by any registry here).
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.FullScreenContentCallback;

public class nw {
    public FullScreenContentCallback q;
    public OnUserEarnedRewardListener r;
}
