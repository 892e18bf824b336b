package app.ads;

import com.google.android.gms.internal.measurement.b6_2;

import app.widget.AdHolder;
import settings.AppSettings;
import credits.AdHost;

/**
 * Event 0 is "opened", 1 is "closed", any other value sets b6_2.i. AdCallbackRunnable numbers its
 * events differently.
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
            // State 26 skips the opened handling; only other states log and reset b6_2.l.
            switch (host.state) {
                case 26:
                    break;
                default:
                    AppSettings.log("Credits",
                            "Interstitial ad opened");
                    b6_2.l = 0;
                    break;
            }
            break;
        case 1:
            // State 26 also skips the closed handling, so postShowRunnable is not posted then.
            switch (host.state) {
                case 26:
                    break;
                default:
                    AppSettings.log("Credits",
                            "Interstitial ad closed");
                    AdHolder interstitial = b6_2.f;
                    if (interstitial != null) {
                        interstitial.postShowRunnable();}
                    break;
            }
            break;
        default:
            b6_2.i = true ;
            break;
    }
}
}
