/*
 * Loads ad unit ids from a string-array resource and keeps an index into them. After a load or
 * show failure it queues retryRunnable on the host handler. The load listeners set index back to 0
 * after each success.
 */
package app.ads;

import android.os.Handler;

import com.google.android.gms.ads.AdError;
import com.fentaria.storeman.MainActivity;

public final class AdRotator {
    public final AdContext host;

    public final String[] adUnitIds;

    public final AdCallback listener;

    public int index;

    public final AdTask retryRunnable;

    public long retryDelay;

    public AdRotator(AdContext host,
                     int adUnitsRes,
                     AdCallback listener) {
        this.host = host;
        this.retryDelay = 5000;

        retryRunnable = new AdTask(11, this);
        this.adUnitIds = MainActivity.instance.getResources().getStringArray(adUnitsRes);
        this.listener = listener;
        this.index = 0;
    }

    /**
     * Any pending retry is removed first, so at most one is queued. Example with three ids and
     * code 3: index 0 becomes 1, then 1 becomes 2, each retried after 1000 ms; at index 2 it wraps
     * to 0 and waits retryDelay, which is 5000 unless changed. Any other code resets index to 0
     * and waits 5000 ms.
     */
    public void scheduleRetry(AdError adError) {
        ((Handler) host.handler).removeCallbacks(retryRunnable);
        long delay;
        int errorCode = adError.getCode();
        // Only error codes 3 and 9 move on to the next ad unit id before waiting longer.
        if (errorCode != 3 && errorCode != 9) {
            index = 0;
            delay = 5000;
        } else if (index < adUnitIds.length - 1) {
            index += 1;
            delay = 1000;
        } else {
            index = 0;
            delay = retryDelay;
        }
        ((Handler) host.handler).postDelayed(retryRunnable, delay);
    }

    public void cancelRetry() {
        ((Handler) host.handler).removeCallbacks(retryRunnable);
    }
}
