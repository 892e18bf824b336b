// Stand-in for the Google Mobile Ads SDK full-screen ad load callback (not served by any registry here).
package interstitial;

import adsdk.LoadAdError;

public abstract class AdLoadCallback {
    public void onAdFailedToLoad(LoadAdError error) {}
    public void onAdLoaded(Object ad) {}
}
