// Stand-in for the Google Mobile Ads SDK's AdView, the banner view (the SDK is not served by any
// registry here). Differs from the real class: loadAd() takes no AdRequest; the ad unit and listener
// accessors sit here rather than on BaseAdView; the static failCode and silent are switches for the
// tests.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Answers each loadAd() on the main looper like a working service with no network: loaded by
 * default; failCode makes it fail with that code (3 and 9 are no-fill codes); silent gives no answer.
 */
public class AdView extends BaseAdView {
    public static Integer failCode;
    public static boolean silent;

    private String adUnitId;
    private AdListener listener;

    public AdView(Context context) {
        super(context);
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public AdListener getAdListener() {
        return listener;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (silent) return;
            // With no listener set, this throws NullPointerException on the main looper, whereas
            // the real AdView loads without one.
            if (failCode == null) listener.onAdLoaded();
            else listener.onAdFailedToLoad(new LoadAdError(failCode, "Ad failed to load: " + failCode));
        });
    }
}
