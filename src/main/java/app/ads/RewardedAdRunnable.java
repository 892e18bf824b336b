/*
 * Handles rewarded ad events on the ad handler, where only event 0 acts. Unless the activity is
 * finishing, it adds 2 to the stored numCredits. It then cancels the banner, disables and hides
 * adFrame, cancels the interstitial, clears both Credits fields and shows the credits dialog.
 */
package app.ads;

import android.view.View;

import com.fentaria.storeman.MainActivity;

import app.widget.AdHolder;
import settings.AppSettings;

public final class RewardedAdRunnable implements Runnable {

    public final RewardedAdHost host;

    public final int eventType;

    public RewardedAdRunnable(RewardedAdHost host, int eventType) {
        this.eventType = eventType;
        this.host = host;
    }

    @Override
    public void run() {
        switch (eventType) {
            case 0:
                AppSettings.log("Credits", "Rewarded ad completed");
                MainActivity activity = MainActivity.instance;
                // A finishing activity gets no credits and keeps its banner and interstitial.
                if (!activity.isFinishing()) {
                    // Example: a stored numCredits of 3 becomes 5; with no stored value it counts
                    // from 0 and becomes 2.
                    AppSettings.setCredits(AppSettings.data.getInt("numCredits", 0) + 2);
                    BannerAdManager bannerManager =
                            Credits.bannerAds;
                    if (bannerManager != null) {
                        bannerManager.cancelBannerAd();
                        Credits.bannerAds = null;
                        MainActivity activity2 = MainActivity.instance;
                        activity2.binding.adFrame.setEnabled(false);
                        activity2.binding.adFrame.setVisibility(View.GONE);
                    }
                    AdHolder interstitial =
                            Credits.interstitial;
                    if (interstitial != null) {
                        interstitial.cancelAd();
                        Credits.interstitial = null;
                    }
                    Credits.showCreditsDialog(activity);
                }
                break;
            case 1:
                break;
            default:
                break;
        }
    }
}
