// Stand-in for the Google Mobile Ads SDK base banner view (not served by any registry here).
package adsdk;

import android.content.Context;
import android.widget.FrameLayout;

import com.google.android.gms.internal.ads.mk;

public class AdViewBase extends FrameLayout {
    public final mk internalView = new mk();

    public AdViewBase(Context context) {
        super(context);
    }

    public void pause() {}

    public boolean destroyed;

    public void destroy() {
        destroyed = true;
    }
}
