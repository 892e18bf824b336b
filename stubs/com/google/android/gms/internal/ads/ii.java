// Stand-in for the Google Mobile Ads SDK full-screen callback wrapper (not served by any registry here).
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.FullScreenContentCallback;

public class ii {
    public final FullScreenContentCallback callback;

    public ii(FullScreenContentCallback callback) {
        this.callback = callback;
    }
}
