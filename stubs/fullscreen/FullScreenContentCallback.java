// Stand-in for the Google Mobile Ads SDK full-screen content callback (not served by any registry here).
package fullscreen;

import adsdk.AdError;

public abstract class FullScreenContentCallback {
    public void onAdDismissed() {}
    public void onAdFailedToShow(AdError error) {}
    public void onAdShowed() {}
}
