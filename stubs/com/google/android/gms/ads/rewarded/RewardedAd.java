// Stand-in for the Google Mobile Ads SDK's RewardedAd (the SDK is not served by any registry here).
// Differs from the real class: the static load takes no AdRequest and takes the merged AdLoadCallback;
// the loaded ad is the internal jw; the static failCode, silent and grantReward are switches for the tests.
package com.google.android.gms.ads.rewarded;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.LoadAdError;

import com.google.android.gms.internal.ads.jw;

/**
 * load() answers on the main looper: a loaded ad by default; failCode fails with that code;
 * silent gives no answer. grantReward false shows the ad without granting its reward.
 */
public abstract class RewardedAd {
    public static Integer failCode;
    public static boolean silent;
    public static boolean grantReward = true;

    /**
     * Context and adUnitId are ignored, so any value, even null, still loads, while the real load
     * rejects a null one.
     */
    public static void load(Context context, String adUnitId, AdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (silent) return;
            if (failCode == null) callback.onAdLoaded(new jw());
            else callback.onAdFailedToLoad(new LoadAdError(failCode, "Ad failed to load: " + failCode));
        });
    }
}
