/*
 * Holds consent state for the UI and runs ad setup once consent is complete. onConsentComplete,
 * guarded by an atomic flag, lowers the stored credit count by one or clamps a negative count to
 * zero. It resets the static Credits ad fields, installs a new AdContext with a 15000 ms timeout
 * as Credits.adHost, and posts the initialisation task to that context's handler.
 */
package app.ads;

import android.os.Handler;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import app.appslist.DelayedAction;

import support.TaskRunnable;

import settings.AppSettings;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ConsentViewModel extends ViewModel {
    public final MutableLiveData consentState = new MutableLiveData();
    public final AtomicBoolean completed = new AtomicBoolean(false);

    public final void onConsentComplete(AdHost adHost) {
        // getAndSet lets only the first call proceed, even across threads; every later call
        // returns at once.
        if (this.completed.getAndSet(true)) {
            return;
        }
        AppSettings.log("MainViewModel", "consentComplete");
        AppSettings.logDebug("Credits", "onLoad");
        // Example: 3 stored credits become 2, -1 becomes 0, and 0 is left unchanged.
        int credits = AppSettings.data.getInt("numCredits", 0);
        if (credits < 0) {
            AppSettings.setCredits(0);
        } else if (credits > 0) {
            AppSettings.setCredits(credits - 1);
        }
        Credits.pausedAt = 0L;
        Credits.timeAway = 0L;
        Credits.adsStarted = false;
        Credits.bannerLoaded = false;
        AdContext scheduler = new AdContext(new TaskHandler(1));
        Credits.adHost = scheduler;
        scheduler.timeoutMs = 15000L;
        Credits.bannerAds = null;
        Credits.interstitial = null;
        DelayedAction action = new DelayedAction(1);
        AppSettings.logDebug("AdvertsGoogle", "initialise");
        ((Handler) scheduler.handler).post(new TaskRunnable(scheduler, 2, action));
    }
}
