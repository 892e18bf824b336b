/*
 * Holds either the exit prompt's state or the ads host's main-thread handler and request timeout,
 * depending on which constructor built it.
 */
package app.ads;

import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

/**
 * Two roles. The exit prompt: view is the prompt, pendingHide the queued hide and delay how long
 * the prompt shows. The ads host: handler (also in view) runs all ad work on the main thread, and
 * timeoutMs bounds each ad request.
 */
public final class AdContext {

    public Object handler, view;

    public Runnable pendingHide;

    public long delay, timeoutMs;

    public AdContext(TextView prompt) {
        view = prompt;
        // The prompt shows for 2000 ms; handler and timeoutMs stay null and 0 in this role.
        delay = 2000;
    }

    public AdContext(Object initListener) {
        // timeoutMs starts at 0, and while it stays 0, AdTask posts its request timeouts with no
        // delay.
        handler = view = new Handler(Looper.getMainLooper());
    }
}
