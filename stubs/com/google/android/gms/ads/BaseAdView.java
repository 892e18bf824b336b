// Stand-in for the Google Mobile Ads SDK's BaseAdView (the SDK is not served by any registry here).
// Differs from the real class: it is a concrete FrameLayout (the real one is abstract and extends
// ViewGroup); internalView stands for the SDK's obfuscated internal field; destroyed records a
// destroy() call for the tests.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

import com.google.android.gms.internal.ads.mk;

public class BaseAdView extends FrameLayout {
    public final mk internalView = new mk();

    public BaseAdView(Context context) {
        super(context);
    }

    /**
     * Does nothing here; the real BaseAdView pauses the ad.
     */
    public void pause() {}

    public boolean destroyed;

    public void destroy() {
        destroyed = true;
    }
}
