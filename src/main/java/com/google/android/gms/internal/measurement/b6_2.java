package com.google.android.gms.internal.measurement;

import android.app.Activity;

import com.fentaria.storeman.MainActivity;
import com.fentaria.storeman.R;

import app.ads.BannerAdManager;
import app.appslist.DialogFactory;
import app.widget.AdHolder;
import credits.AdHost;
import dialogs.DialogProvider;
import hosting.AdContext;
import settings.AppSettings;

/**
 * Ads state of the session, all static. e is the ads host (null while ads are not in use), f the
 * interstitial, g the banner manager.
 */
public final class b6_2 {

    public static AdContext e;

    public static AdHolder f;

    public static BannerAdManager g;

    /**
     * h: ads have been started; i: a banner has loaded; j: the activity is paused.
     */
    public static boolean h, i, j;

    /**
     * k: time of the last pause (0 = none; ad time starts once the loader has its data); l: time
     * spent away since the last interstitial opened.
     */
    public static long k, l;

    /**
     * Starts the banner and the interstitial, or nothing while credits remain. Runs again when the
     * privacy options form closes, so it reuses what already exists.
     */
    public static void a() {
        MainActivity activity = MainActivity.instance;
        if (e == null || activity.isFinishing()) return;
        h = true;
        if (AppSettings.data.getInt("numCredits", 0) >= 1) return;
        if (g == null) {
            g = new BannerAdManager(e, R.array.ads_banner_app_refresh, new AdHost(26, null));
            g.refreshDelay = 60 * 1000;
        }
        activity.loadBannerAd();
        if (f == null) {
            f = new AdHolder(e, R.array.ads_interstitial, new AdHost(27, null));
            f.postShowRunnable();
        }
    }

    public static void d(boolean unused) {
        AppSettings.log("Credits", "notePaused");
        j = true;
        if (AppSettings.data != null)
            k = System.currentTimeMillis();
        if (g != null)
            g.pauseBannerAd();
    }

    /**
     * Shows the credits dialog.
     */
    public static void e(Activity activity) {
        if (!activity.isFinishing())
            DialogProvider.show(new DialogFactory(DialogFactory.CREDIT_CONFIRM));
    }
}
