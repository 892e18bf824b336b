// Stand-in for the Google Mobile Ads SDK rewarded ad remote (not served by any registry here).
package com.google.android.gms.internal.ads;

import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.dynamic.IObjectWrapper;

/**
 * A2 shows the ad: on the main looper the relay hears showed, the reward (unless
 * RewardedAd.grantReward is false), then dismissed; with showFailCode set it hears failed-to-show
 * with that code instead.
 */
public class zv {
    public static Integer showFailCode;

    public nw relay;

    public void b3(nw relay) throws RemoteException {
        this.relay = relay;
    }

    public void A2(IObjectWrapper activity) throws RemoteException {
        Handler handler = new Handler(Looper.getMainLooper());
        nw relay = this.relay;
        Integer code = showFailCode;
        if (code != null) {
            handler.post(() -> relay.q.onAdFailedToShowFullScreenContent(new AdError(code, "Ad failed to show: " + code)));
            return;
        }
        handler.post(relay.q::onAdShowedFullScreenContent);
        if (RewardedAd.grantReward) handler.post(() -> relay.r.onUserEarnedReward(null));
        handler.post(relay.q::onAdDismissedFullScreenContent);
    }
}
