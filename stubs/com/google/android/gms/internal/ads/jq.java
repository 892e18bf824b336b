// Stand-in for the Google Mobile Ads SDK loaded interstitial (not served by any registry here).
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.interstitial.InterstitialAd;

public class jq extends InterstitialAd {
    public final zi c = new zi();
}
