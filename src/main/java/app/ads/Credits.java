/*
 * Static ads state for the session. startAds builds the banner manager and the interstitial holder
 * from adHost on first use, and notePaused records the pause time and pauses the banner. adHost
 * must be set before startAds does anything. A numCredits balance of 1 or more stops any ads from
 * being built but still sets adsStarted.
 */
package app.ads;

import android.app.Activity;

import com.fentaria.storeman.MainActivity;
import com.fentaria.storeman.R;

import app.appslist.DialogFactory;
import app.widget.AdHolder;
import dialogs.DialogProvider;
import settings.AppSettings;

/**
 * Ads state of the session, all static. adHost is null while ads are not in use.
 */
public final class Credits {

    public static AdContext adHost;

    public static AdHolder interstitial;

    public static BannerAdManager bannerAds;

    /**
     * Ads have been started; a banner has loaded; the activity is paused.
     */
    public static boolean adsStarted, bannerLoaded, paused;

    /**
     * Time of the last pause (0 = none; ad time starts once the loader has its data); time spent
     * away since the last interstitial opened.
     */
    public static long pausedAt, timeAway;

    /**
     * Starts the banner and the interstitial, or nothing while credits remain. Runs again when the
     * privacy options form closes, so it reuses what already exists.
     */
    public static void startAds() {
        MainActivity activity = MainActivity.instance;
        // A finishing activity gets no ads, and adsStarted is left unchanged.
        if (adHost == null || activity.isFinishing()) return;
        adsStarted = true;
        // With numCredits at 1 or more, adsStarted is true but nothing is built; 0 or an absent
        // key, which defaults to 0, goes on.
        if (AppSettings.data.getInt("numCredits", 0) >= 1) return;
        if (bannerAds == null) {
            bannerAds = new BannerAdManager(adHost, R.array.ads_banner_app_refresh, new AdHost(26, null));
            // 60 * 1000 = 60000 ms, one minute between banner refreshes.
            bannerAds.refreshDelay = 60 * 1000;
        }
        // loadBannerAd runs on every call, even when the manager already exists.
        activity.loadBannerAd();
        if (interstitial == null) {
            interstitial = new AdHolder(adHost, R.array.ads_interstitial, new AdHost(27, null));
            // The first request is made only when the holder is created; later calls leave
            // requests to the holder.
            interstitial.requestAd();
        }
    }

    public static void notePaused(boolean unused) {
        AppSettings.log("Credits", "notePaused");
        paused = true;
        // pausedAt is set only once AppSettings.data exists, so an earlier pause leaves it at its
        // last value, 0 at first.
        if (AppSettings.data != null)
            pausedAt = System.currentTimeMillis();
        if (bannerAds != null)
            bannerAds.pauseBannerAd();
    }

    /**
     * Shows the credits dialog.
     */
    public static void showCreditsDialog(Activity activity) {
        // Nothing is shown while the activity is finishing.
        if (!activity.isFinishing())
            DialogProvider.show(new DialogFactory(DialogFactory.CREDIT_CONFIRM));
    }
}
