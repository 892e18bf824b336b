/*
 * Tracks network availability for a banner frame through connectivity callbacks that share one
 * handler and one timeout runnable.
 */
package app.ads;

import android.net.ConnectivityManager;
import android.net.Network;
import android.os.Handler;

import app.common.AppTask;

import com.fentaria.common.adverts.BannerFrame;

/**
 * Both callbacks cancel the pending timeout task, and frame.networkAvailable follows whether a
 * network is currently available.
 */
public final class NetworkStateCallback extends ConnectivityManager.NetworkCallback {
    public final BannerFrame frame;

    public final Handler handler;

    public final Runnable timeoutTask;

    public NetworkStateCallback(BannerFrame frame, Handler handler, AppTask timeoutTask) {
        this.frame = frame;
        this.handler = handler;
        this.timeoutTask = timeoutTask;
    }

    @Override
    public final void onAvailable(Network network) {
        handler.removeCallbacks(timeoutTask);
        // Only a regained network posts follow-up work: an AppTask of kind 8 bound to this
        // callback. onLost posts nothing.
        handler.post(new AppTask(8, this));
        frame.networkAvailable = true;
    }

    @Override
    public final void onLost(Network network) {
        // Losing the network still cancels the timeout instead of letting it fire.
        handler.removeCallbacks(timeoutTask);
        frame.networkAvailable = false;
    }
}
