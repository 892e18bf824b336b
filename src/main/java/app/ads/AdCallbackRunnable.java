package app.ads;


import app.widget.AdHolder;
import settings.AppSettings;
import credits.AdHost;

/**
 * Event 0 does nothing, 1 is "opened" and any other value is "closed", one higher than in
 * AdEventRunnable.
 */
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
            // State 26 skips the opened handling; other states log and reset Credits.timeAway.
            switch (host.state) {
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
            // State 26 skips the closed handling, so postShowRunnable is not posted then.
            switch (host.state) {
                case 26:
                    break;
                default:
                    AppSettings.log("Credits",
                            "Interstitial ad closed");
                    AdHolder interstitial = Credits.interstitial;
                    if (interstitial != null) {
                        interstitial.postShowRunnable();}
                    break;
            }
            break;
    }
}
}
