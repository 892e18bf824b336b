// Stand-in for the Google Mobile Ads SDK's AdListener, the banner listener (the SDK is not served by
// any registry here). It has the real class's six callbacks and nothing else.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClicked() {}
    public void onAdClosed() {}
    public void onAdFailedToLoad(LoadAdError error) {}
    public void onAdImpression() {}
    public void onAdLoaded() {}
    public void onAdOpened() {}
}
