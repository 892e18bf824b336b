package app.ads;

import app.widget.AdHolder;
import settings.AppSettings;

/**
 * Event 0 is "opened", 1 is "closed", any other value sets Credits.bannerLoaded.
 * AdCallbackRunnable numbers its events differently.
 */
public final class AdEventRunnable implements Runnable {

    public final int eventType;

    public final AdHost host;

    public AdEventRunnable(AdHost host, int eventType) {
        this.eventType = eventType;
        this.host = host;
    }

    @Override
public void run() {
    switch (this.eventType) {
        case 0:
            // Kind 26 skips the opened handling; only other kinds log and reset Credits.timeAway.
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
        case 1:
            // Kind 26 also skips the closed handling, so requestAd is not called then.
            switch (host.kind) {
                case 26:
                    break;
                default:
                    AppSettings.log("Credits",
                            "Interstitial ad closed");
                    AdHolder interstitial = Credits.interstitial;
                    if (interstitial != null) {
                        interstitial.requestAd();}
                    break;
            }
            break;
        default:
            Credits.bannerLoaded = true ;
            break;
    }
}
}
