// Stand-in for the Google Mobile Ads SDK loaded interstitial (not served by any registry here).
package com.google.android.gms.internal.ads;

import interstitial.FullScreenAd;

public class jq extends FullScreenAd {
    public final zi c = new zi();
}
