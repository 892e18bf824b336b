// Stand-in for the Google Mobile Ads SDK's FullScreenContentCallback (the SDK is not served by any
// registry here). Differs from the real class: only the three callbacks the app overrides; the real
// one also has onAdClicked and onAdImpression.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {}
    public void onAdFailedToShowFullScreenContent(AdError error) {}
    public void onAdShowedFullScreenContent() {}
}
