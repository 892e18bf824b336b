// Stand-in for the Google Mobile Ads SDK rewarded ad (not served by any registry here).
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.AdLoadCallback;

/**
 * load() answers on the main looper: a loaded ad by default; failCode fails with that code;
 * silent gives no answer. grantReward false shows the ad without granting its reward.
 */
public class jw {
    public static Integer failCode;
    public static boolean silent;
    public static boolean grantReward = true;

    public final zv b = new zv();
    public final nw d = new nw();

    public static void load(Context context, String adUnitId, AdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (silent) return;
            if (failCode == null) callback.onAdLoaded(new jw());
            else callback.onAdFailedToLoad(new LoadAdError(failCode, "Ad failed to load: " + failCode));
        });
    }
}
