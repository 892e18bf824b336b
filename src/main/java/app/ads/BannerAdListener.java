/*
 * Listens to one banner load in mode 0, or wraps an ad and forwards its events in mode 1. In mode
 * 0 every load result first removes the manager's timeoutRunnable. Only the manager's
 * currentListener then acts. A load resets the rotator, posts the loaded event, queues the
 * refresh, stamps loadedAt and trims older banners. A failure schedules a rotator retry and
 * destroys its own view. Open and close post AdEventRunnable events, and close also posts the
 * refresh. Mode 1 first updates ad.c with a controller fetched from ad.i on load and on failure,
 * then forwards each event to delegate under lock.
 */
package app.ads;

import android.os.Handler;
import android.os.RemoteException;
import android.view.ViewGroup;

import com.google.android.gms.internal.ads.fk;
import com.google.android.gms.internal.ads.mk;
import com.google.android.gms.internal.ads.zi;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.BaseAdView;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdListener;

import adlog.AdLogger;
import settings.AppSettings;

/**
 * Mode 0 reports one banner request to the BannerAdManager held in owner.target. Mode 1 wraps an ad and
 * forwards every event to delegate.
 */
public final class BannerAdListener extends AdListener {

    /**
     * In mode 0, source is the AdTask whose target is the BannerAdManager, and lock holds the ad
     * unit id, used only in the loaded log line. In mode 1, source is the wrapped ad and lock is a
     * private monitor that guards delegate.
     */
    public final Object source, lock;

    /**
     * In mode 0 this is the AdView this request fills; in mode 1 it is the forwarded AdListener,
     * which starts null and is only read under lock.
     */
    public Object delegate;

    // Mode 0 serves a banner request; mode 1 forwards events to the delegate listener.
    public final int mode;

    public BannerAdListener(AdTask owner, String adUnitId, AdView adView) {
        this.mode = 0;
        this.source = owner;
        this.lock = adUnitId;
        this.delegate = adView;
    }

    public BannerAdListener(mk ad) {
        this.mode = 1;
        this.source = ad;
        this.lock = new Object();
    }

    @Override
public void onAdClicked() {
    // Clicks are ignored in mode 0.
    switch (this.mode) {
        case 1:
            synchronized (lock) {
                AdListener adListener = (AdListener) this.delegate;
                if (adListener != null) {
                    adListener.onAdClicked();}
            }
            break;
        default:
            break;
    }
}

    @Override
public void onAdClosed() {
    switch (this.mode) {
        case 0:
            AdTask owner = (AdTask) this.source;
            BannerAdManager manager = ((BannerAdManager) owner.target);
            Handler handler = (Handler) manager.adHost.handler;

            AdHost adSource = manager.adSource;

            // Event 1 makes AdEventRunnable log the close and ask Credits.interstitial for a new
            // ad unless the host kind is 26. The refresh below is posted at once rather than after
            // refreshDelay.
            handler.post(new AdEventRunnable(adSource, 1));

            ((Handler) manager.adHost.handler)
                    .post(manager.refreshRunnable);
            break;
        default:
            synchronized (this.lock) {
                AdListener adListener = (AdListener) this.delegate;
                if (adListener != null) {
                    adListener.onAdClosed();}
            }
            break;
    }
}

    @Override
public void onAdFailedToLoad(LoadAdError loadAdError) {
    switch (this.mode) {
        case 0:
            AdTask owner = (AdTask) this.source;
            BannerAdManager manager = ((BannerAdManager) owner.target);
            ((Handler) manager.adHost.handler).removeCallbacks(manager.timeoutRunnable);
            // A listener replaced by a newer request is no longer currentListener, so its failure
            // is neither logged nor retried.
            if (this == manager.currentListener) {
                AppSettings.logError("AdvertsGoogle",
                        "requestBannerAd->onAdFailedToLoad: " + loadAdError.getMessage());
                manager.rotator.scheduleRetry(loadAdError);

                ViewGroup parent = manager.bannerFrame;
                BaseAdView adView = (AdView) this.delegate;
                // The failed view is destroyed and detached, and currentListener is cleared, so
                // the next request starts with no listener in flight.
                adView.destroy();
                parent.removeView(adView);
                manager.currentListener = null;
            }
            break;
        default:
            mk ad = (mk) this.source;
            // controller stays null when ad.i is null or the remote call throws, and ad.c.update
            // receives it either way, before the delegate hears of the failure.
            fk controller = null;
            zi client = ad.i;
            if (client != null) {
                try {
                    controller = client.k();
                } catch (RemoteException e) {
                    AdLogger.logFailure("#007 Could not call remote method.", e);
                }
            }
            ad.c.update(controller);

            synchronized (lock) {
                AdListener adListener = (AdListener) this.delegate;
                if (adListener != null) {
                    adListener.onAdFailedToLoad(loadAdError);
                }
            }
            break;
    }
}

    @Override
public void onAdImpression() {
    switch (this.mode) {
        case 1:
            synchronized (lock) {
                AdListener adListener = (AdListener) this.delegate;
                if (adListener != null) {
                    adListener.onAdImpression();}
            }
            break;
        default:
            break;
    }
}

    @Override
public void onAdLoaded() {
    switch (mode) {
        case 0:
            AdTask owner = (AdTask) this.source;
            BannerAdManager manager = ((BannerAdManager) owner.target);
            ((Handler) manager.adHost.handler).removeCallbacks(manager.timeoutRunnable);
            if (this == manager.currentListener) {

                AppSettings.log("AdvertsGoogle",
                        "requestBannerAd->onAdLoaded: " + lock);
                // Resetting the index makes the next failure start again from the first ad unit
                // id.
                manager.rotator.index = 0;

                Handler handler = (Handler) manager.adHost.handler;
                AdHost adSource = manager.adSource;
                // Type 2 falls into the default branch of AdEventRunnable, which sets Credits.bannerLoaded.
                handler.post(new AdEventRunnable(adSource, 2));

                long refreshDelay = manager.refreshDelay;
                // A refreshDelay of -1 turns the automatic refresh off, and while paused no
                // refresh is queued here.
                if (refreshDelay != -1 && !manager.paused) {
                    ((Handler) manager.adHost.handler).postDelayed(
                            manager.refreshRunnable, refreshDelay);
                }
                // pauseBannerAd measures visible time from this stamp.
                manager.loadedAt =
                        System.currentTimeMillis();

                ViewGroup parent = manager.bannerFrame;
                // Keeps only the last child, the view added by the newest request; the older banners
                // are destroyed first. With a single child nothing is removed.
                for (int i = 0; i < parent.getChildCount() - 1; i++) {
                    if (parent.getChildAt(i) instanceof AdView) ((AdView) parent.getChildAt(i)).destroy();
                }
                // Example with three children: the loop destroys children 0 and 1 if they are
                // AdViews, and removeViews(0, 2) leaves only the newest banner.
                parent.removeViews(0, parent.getChildCount() - 1);
            }
            break;
        default:
            mk ad = (mk) this.source;
            fk controller = null;
            zi client = ad.i;
            if (client != null) {
                try {
                    controller = client.k();
                } catch (RemoteException e) {
                    AdLogger.logFailure("#007 Could not call remote method.", e);
                }
            }
            ad.c.update(controller);
            synchronized (lock) {
                AdListener adListener = (AdListener) this.delegate;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }
            break;
    }
}

    @Override
public void onAdOpened() {
    switch (mode) {
        case 0:
            BannerAdManager manager = ((BannerAdManager) ((AdTask) this.source).target);
            Handler handler = (Handler) manager.adHost.handler;

            AdHost adSource = manager.adSource;

            // Event 0 logs the open and resets Credits.timeAway unless the host kind is 26.
            handler.post(new AdEventRunnable(adSource, 0));
            break;
        default:
            synchronized (lock) {
                AdListener adListener = (AdListener) this.delegate;
                if (adListener != null) {
                    adListener.onAdOpened();}
            }
            break;
    }
}
}
