/*
 * Runs on the ad handler to react to interstitial events: event 0, posted after a load, does
 * nothing; 1, posted when the ad is shown, logs and resets Credits.timeAway; any other value,
 * posted on dismiss as 2, logs and asks Credits.interstitial to request the next ad. A host of
 * kind 26 gets neither reaction.
 */
package app.ads;

import app.widget.AdHolder;
import settings.AppSettings;

public final class AdCallbackRunnable implements Runnable {

    public final int eventType;

    public final AdHost host;

    public AdCallbackRunnable(AdHost host, int eventType) {
        this.eventType = eventType;
        this.host = host;
    }

    @Override
public void run() {
    switch (this.eventType) {
        case 0:
            break;
        case 1:
            // Kind 26 skips the opened handling; other kinds log and reset Credits.timeAway.
            switch (host.kind) {
                case 26:
                    break;
                default:
                    AppSettings.log("Credits",
                            "Interstitial ad opened");
                    Credits.timeAway = 0;
                    break;
            }
            break;
        default:
            // Kind 26 skips the closed handling, so requestAd is not called then.
            switch (host.kind) {
                case 26:
                    break;
                default:
                    AppSettings.log("Credits",
                            "Interstitial ad closed");
                    // The field is read into a local, so the null check and the requestAd call use
                    // the same reference.
                    AdHolder interstitial = Credits.interstitial;
                    if (interstitial != null) {
                        interstitial.requestAd();}
                    break;
            }
            break;
    }
}
}
