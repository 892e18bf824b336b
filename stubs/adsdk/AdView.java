// Stand-in for the Google Mobile Ads SDK banner view (not served by any registry here).
package adsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Answers each loadAd() on the main looper like a working service with no network: loaded by
 * default; failCode makes it fail with that code (3 and 9 are no-fill codes); silent gives no answer.
 */
public class AdView extends AdViewBase {
    public static Integer failCode;
    public static boolean silent;

    public String adUnitId;
    public AdListener listener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (silent) return;
            if (failCode == null) listener.onAdLoaded();
            else listener.onAdFailedToLoad(new LoadAdError(failCode, "Ad failed to load: " + failCode));
        });
    }
}
