// Stand-in for the Google Mobile Ads SDK ad remote (not served by any registry here).
package com.google.android.gms.internal.ads;

import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.dynamic.IObjectWrapper;

/**
 * j2 shows the ad: on the main looper the callback hears showed, then dismissed; with showFailCode
 * set it hears failed-to-show with that code instead.
 */
public class zi {
    public static Integer showFailCode;

    public ii callback;

    public fk k() throws RemoteException {
        return null;
    }

    public void G() throws RemoteException {}

    public void w1(ii callback) throws RemoteException {
        this.callback = callback;
    }

    public void j2(IObjectWrapper activity) throws RemoteException {
        Handler handler = new Handler(Looper.getMainLooper());
        FullScreenContentCallback content = callback.callback;
        Integer code = showFailCode;
        if (code != null) {
            handler.post(() -> content.onAdFailedToShowFullScreenContent(new AdError(code, "Ad failed to show: " + code)));
            return;
        }
        handler.post(content::onAdShowedFullScreenContent);
        handler.post(content::onAdDismissedFullScreenContent);
    }
}
