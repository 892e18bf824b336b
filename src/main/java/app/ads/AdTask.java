/*
 * Runnable that acts on its target according to kind: it fades the prompt, attaches a fresh AdView
 * to the banner frame, or loads an interstitial or rewarded ad through an AdHolder. Each request
 * first removes any queued copy of itself and its old timeout from the host handler, then posts a
 * new timeout before loading, so only one timeout is pending per request. AppTask kinds 3 to 5
 * handle that timeout when it fires. Each case casts target to the type its kind expects, so a
 * mismatched target throws ClassCastException.
 */
package app.ads;

import android.os.Handler;
import android.view.View;

import com.fentaria.storeman.MainActivity;

import com.google.android.gms.ads.AdView;
import app.widget.AdHolder;
import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;
import settings.AppSettings;

/**
 * App tasks grouped by kind, each acting on its target: fading the exit prompt (10), a rotator
 * event (11), the banner (12), interstitial (13) and rewarded (14) requests, and the consent
 * form's preload (24).
 */
public final class AdTask implements Runnable {

    public final int kind;

    public final Object target;

    public AdTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 10: {
                // Fades the exit prompt out; a back press after this shows it again.
                AdContext prompt = (AdContext) target;
                ((View) prompt.view).animate().alpha(0.0f);
                // Nulled so that code checking pendingHide sees that no hide is queued.
                prompt.pendingHide = null;
                break;
            }
            case 11:
                ((AdRotator) target).listener.onAdEvent();
                break;
            case 12: {
                // Requests a banner into the frame, bounded by the host's timeout.
                BannerAdManager manager = (BannerAdManager) target;
                // With no frame there is nowhere to put a banner, so the request is dropped and no
                // timeout is posted.
                if (manager.bannerFrame == null) break;
                Handler handler = (Handler) manager.adHost.handler;
                // Drops queued copies of this task and of the old timeout, so only the request
                // being made now is pending.
                handler.removeCallbacks(this);
                handler.removeCallbacks(manager.timeoutRunnable);
                // index must lie within adUnitIds, or this lookup throws
                // ArrayIndexOutOfBoundsException.
                String adUnitId = manager.rotator.adUnitIds[manager.rotator.index];
                AdView adView = new AdView(MainActivity.instance);
                adView.setAdUnitId(adUnitId);
                BannerAdListener listener = new BannerAdListener(this, adUnitId, adView);
                // AppTask kind 3 reads this listener's delegate as the AdView to destroy when the
                // timeout fires.
                manager.currentListener = listener;
                adView.setAdListener(listener);
                manager.bannerFrame.addView(adView);
                manager.bannerFrame.currentAdView = adView;
                // visibleDuration restarts at 0 for the new banner.
                manager.visibleDuration = 0;
                // The timeout is posted before loadAd, so a load that never calls back still ends
                // in AppTask kind 3.
                handler.postDelayed(manager.timeoutRunnable, manager.adHost.timeoutMs);
                AppSettings.log("AdvertsGoogle", "requestBannerAd: " + adUnitId);
                adView.loadAd();
                break;
            }
            case 13:
            case 14: {
                // 13 requests an interstitial, 14 a rewarded ad.
                AdHolder holder = (AdHolder) target;
                // holder.service is the ads host, holder.handler its timeout runnable and
                // holder.view the rotator, as the casts here and in AppTask kinds 4 and 5 show.
                AdContext host = (AdContext) holder.service;
                ((Handler) host.handler).removeCallbacks((Runnable) holder.handler);
                AdRotator rotator = (AdRotator) holder.view;
                String adUnitId = rotator.adUnitIds[rotator.index];
                AdLoadCallback listener = kind == 13 ? new InterstitialAdLoadListener(this, adUnitId) : new RewardedAdLoadCallback(this, adUnitId);
                // The new callback replaces any earlier one; AppTask kinds 4 and 5 null it again
                // on timeout.
                holder.listener = listener;
                ((Handler) host.handler).postDelayed((Runnable) holder.handler, host.timeoutMs);
                AppSettings.log("AdvertsGoogle", (kind == 13 ? "requestInterstitialAd: " : "requestRewardedAd: ") + adUnitId);
                if (kind == 13)
                    InterstitialAd.load(MainActivity.instance, adUnitId, listener);
                else
                    RewardedAd.load(MainActivity.instance, adUnitId, listener);
                break;
            }
            case 24:
                // The consent SDK's preload of its next form: nothing to preload here.
                break;
        }
    }
}
