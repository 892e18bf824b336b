/*
 * Manages one banner slot: the BannerFrame, the listener of the request in flight, refresh and
 * timeout tasks on the host handler, and an AdRotator over banner ad unit ids. BannerAdListener
 * writes load results back into these fields, cancels the timeout, stamps loadedAt and queues
 * refreshRunnable. pauseBannerAd and cancelBannerAd take that scheduling away again, and cancel
 * also drops the frame.
 */
package app.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Handler;
import android.view.View;

import callbacks.RunnableCallback;
import com.fentaria.common.adverts.BannerFrame;
import com.fentaria.storeman.MainActivity;
import com.fentaria.storeman.R;
import com.google.android.gms.ads.BaseAdView;
import com.google.android.gms.ads.AdView;
import settings.AppSettings;
import app.common.AppTask;

public final class BannerAdManager {

    public final AdContext adHost;

    /**
     * -1 disables the refresh after a load; any other value is the delay in ms given to
     * postDelayed.
     */
    public long refreshDelay;

    public BannerFrame bannerFrame;

    /**
     * Only results from this listener are acted on; it is cleared on cancel and after a failed
     * load.
     */
    public BannerAdListener currentListener;

    public boolean paused;

    /**
     * loadedAt is stamped on each load. On pause, pausedAt is raised to loadedAt when older, and
     * visibleDuration adds the time since pausedAt.
     */
    public long loadedAt, pausedAt, visibleDuration;

    public final AdTask refreshRunnable;

    public final AdHost adSource;

    public final AdRotator rotator;

    public BannerAdManager(AdContext adHost,
                           Integer adUnitsRes,
                           AdHost adSource) {
        this.adHost = adHost;
        this.refreshDelay = -1;
        this.bannerFrame = null;
        this.currentListener = null;
        this.paused = false;
        this.loadedAt = pausedAt = visibleDuration = 0;
        this.refreshRunnable = new AdTask(12, this);

        this.adSource = adSource;

        // A null resource falls back to the test banner id list.
        if (adUnitsRes == null) {
            adUnitsRes = R.array.test_ads_banner;
        }
        this.rotator = new AdRotator(adHost, adUnitsRes,
                new RunnableCallback(1, refreshRunnable));
    }

    /**
     * Retry, refresh and timeout are removed before the views are touched, so none runs against a
     * frame being dropped. A second call finds bannerFrame null and only clears scheduling and
     * currentListener.
     */
    public final void cancelBannerAd() {
        AppSettings.log("AdvertsGoogle", "cancelBannerAd");
        rotator.cancelRetry();

        ((Handler) adHost.handler).removeCallbacks(refreshRunnable);
        ((Handler) adHost.handler).removeCallbacks(timeoutRunnable);

        if (bannerFrame != null) {
            Context context = MainActivity.instance;
            for (int i = 0; i < bannerFrame.getChildCount(); i++) {
                View child = bannerFrame.getChildAt(i);
                if (child instanceof AdView) {
                    ((AdView) child).destroy();
                }
            }
            bannerFrame.removeAllViews();
            bannerFrame.currentAdView = null;
            if (bannerFrame.networkCallback != null) {
                // unregisterNetworkCallback is only called from API 21, but the reference is
                // cleared on any version.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                            .unregisterNetworkCallback(bannerFrame.networkCallback);
                }
                bannerFrame.networkCallback = null;
            }
            bannerFrame = null;
        }

        currentListener = null;
    }

    public final void pauseBannerAd() {
        AppSettings.log("AdvertsGoogle", "pauseBannerAd");
        if (bannerFrame == null) {return;}

        BaseAdView adView = bannerFrame.getCurrentAdView();
        if (adView != null) {
            adView.pause();
            // Example: loadedAt 1000, pausedAt 0 and now 4000 make pausedAt 1000 and add 3000 to
            // visibleDuration. A second pause while paused adds nothing.
            if (pausedAt < loadedAt) {
                pausedAt = loadedAt;
            }
            if (loadedAt > 0 && !paused) {
                visibleDuration +=
                        System.currentTimeMillis() - pausedAt;
                ((Handler) adHost.handler).removeCallbacks(refreshRunnable);
            }
        }
        // Set even when the frame has no current ad view.
        paused = true;
    }

    public final AppTask timeoutRunnable = new AppTask(3, this);
}
