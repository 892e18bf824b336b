// Stand-in for the Google Mobile Ads SDK interstitial ad (not served by any registry here).
package interstitial;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import adsdk.LoadAdError;

import com.google.android.gms.internal.ads.jq;

/**
 * load() answers on the main looper: a loaded ad by default; failCode fails with that code;
 * silent gives no answer.
 */
public abstract class FullScreenAd {
    public static Integer failCode;
    public static boolean silent;

    public static void load(Context context, String adUnitId, AdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (silent) return;
            if (failCode == null) callback.onAdLoaded(new jq());
            else callback.onAdFailedToLoad(new LoadAdError(failCode, "Ad failed to load: " + failCode));
        });
    }
}
