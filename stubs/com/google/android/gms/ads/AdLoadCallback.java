// Stand-in for the Google Mobile Ads SDK's AdLoadCallback (the SDK is not served by any registry here).
// Differs from the real class: it is not generic, so onAdLoaded takes an Object; the minified build
// merged the SDK's InterstitialAdLoadCallback and RewardedAdLoadCallback into it, and the app's
// load callbacks extend it directly.
package com.google.android.gms.ads;

public abstract class AdLoadCallback {
    public void onAdFailedToLoad(LoadAdError error) {}
    public void onAdLoaded(Object ad) {}
}
