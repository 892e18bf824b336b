/*
 * Runnable that acts on its target according to kind: it handles ad request timeouts, the end of
 * start-up, the banner frame's text, and launches intents and the loader. The timeout kinds drop
 * the pending request and pass an AdError(-1, "timeout") to the rotator's scheduleRetry, so a
 * timeout goes down the same retry path as a load failure. Each case casts target to the type its
 * kind expects.
 */
package app.common;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.fentaria.common.adverts.BannerFrame;
import com.fentaria.storeman.MainActivity;
import com.fentaria.storeman.MainApplication;
import com.fentaria.storeman.R;

import java.util.HashMap;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdView;
import app.ads.AdRotator;
import app.ads.BannerAdManager;
import app.ads.NetworkStateCallback;
import app.ads.RewardedAdLoadCallback;
import app.appslist.LoaderFragment;
import app.widget.AdHolder;
import common.StartupLoader;
import loader.LoaderModel;
import loader.LoaderTask;
import app.ads.RewardedAdHost;
import settings.AppSettings;

/**
 * App tasks grouped by kind, each acting on its target: timeouts of the banner (3), interstitial
 * (4) and rewarded (5) requests, the end of start-up or a loaded rewarded ad (6), the banner
 * frame's text (7, 8), starting an intent (10), starting the loader (11), the store page (12) and
 * the e-mail composer (13).
 */
public final class AppTask implements Runnable {

    public final int kind;

    public final Object target;

    public AppTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 3: {
                // Banner request timed out: handled as a failed request.
                BannerAdManager manager = (BannerAdManager) target;
                AppSettings.logError("AdvertsGoogle", "requestBannerAd->timeout");
                // currentListener must be set, as AdTask kind 12 does before posting this timeout;
                // otherwise this throws NullPointerException.
                AdView adView = (AdView) manager.currentListener.delegate;
                adView.destroy();
                manager.bannerFrame.removeView(adView);
                manager.currentListener = null;
                // The retry path receives the same AdError type that a real load failure produces.
                manager.rotator.scheduleRetry(new AdError(-1, "timeout"));
                break;
            }
            case 4:
            case 5: {
                // The interstitial (4) or rewarded (5) request timed out.
                AdHolder holder = (AdHolder) target;
                AppSettings.logError("AdvertsGoogle", kind == 4 ? "requestInterstitialAd->timeout" : "requestRewardedAd->timeout");
                // Clearing listener and adState leaves the holder with neither a callback nor an
                // ad from the timed-out request.
                holder.listener = null;
                holder.adState = null;
                ((AdRotator) holder.view).scheduleRetry(new AdError(-1, "timeout"));
                break;
            }
            case 6: {
                if (target instanceof MainApplication) {
                    // Startup has ended: run the tasks that waited for it.
                    HashMap<?, ?> waiting = StartupLoader.waiting;
                    // A second run finds waiting null and returns, so waiting tasks run at most
                    // once.
                    if (waiting == null) break;
                    // Nulled before the tasks run, so anything that reads waiting during the loop
                    // finds null.
                    StartupLoader.waiting = null;
                    // HashMap values come in no fixed order, so waiting tasks must not depend on
                    // each other's order.
                    for (Object task : waiting.values()) {
                        ((Runnable) task).run();
                    }
                } else {
                    // A rewarded ad has loaded: close the credits dialog and show the ad.
                    AdHolder holder = (AdHolder) ((RewardedAdLoadCallback) target).owner.target;
                    ((RewardedAdHost) holder.context).dialog.dismiss();
                    holder.showAd(MainActivity.instance);
                }
                break;
            }
            case 7: {
                // No network callback within 5 s: the frame shows its text instead of a banner.
                BannerFrame frame = (BannerFrame) target;
                // Only an empty frame gets the text; a frame that already holds a banner or the
                // text is left alone.
                if (frame.getChildCount() == 0) {
                    frame.addView(frame.textView);
                }
                break;
            }
            case 8: {
                BannerFrame frame = ((NetworkStateCallback) target).frame;
                // If the text was never added, removeView finds no such child and changes nothing.
                frame.removeView(frame.textView);
                break;
            }
            case 10:
                // Started from the live activity instance, so the intent needs no
                // FLAG_ACTIVITY_NEW_TASK.
                MainActivity.instance.startActivity((Intent) target);
                break;
            case 11: {
                LoaderModel model = ((LoaderFragment) target).viewModel;
                // started ensures that repeated runs of this task queue the LoaderTask only once.
                if (!model.started) {
                    model.started = true;
                    model.workerHandler.post(new LoaderTask(model, 0));
                }
                break;
            }
            case 12: {
                Context context = (Context) target;
                String packageName = context.getPackageName();
                try {
                    // The store app's scheme is tried first; if no app handles it, the web page
                    // for the same package opens instead.
                    context.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=" + packageName)));
                } catch (ActivityNotFoundException e) {
                    context.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
                }
                break;
            }
            case 13: {
                Fragment fragment = (Fragment) target;
                try {
                    // ACTION_SENDTO with a mailto URI matches only mail apps.
                    fragment.startActivity(new Intent(Intent.ACTION_SENDTO,
                            Uri.parse("mailto:" + fragment.getString(R.string.emailAddress))));
                } catch (ActivityNotFoundException e) {
                    // No mail app is installed: the tap does nothing.
                    e.printStackTrace();
                }
                break;
            }
        }
    }
}
