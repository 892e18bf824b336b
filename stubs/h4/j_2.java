// Stand-in for an inlined UMP consent SDK internal (form error report; not served by any registry here).
package h4;

import com.google.android.ump.ConsentForm.OnConsentFormDismissedListener;
import com.google.android.ump.FormError;

/**
 * Reports code 0 (no consent information), 1 (no answer yet), 2 (privacy options not required) or
 * 3 (form not loaded) to the listener.
 */
public class j_2 implements Runnable {
    static final String[] MESSAGES = {"No consent information.", "No answer received yet.",
            "Privacy options form is not required.", "Privacy options form is not loaded."};

    final OnConsentFormDismissedListener listener;
    final int code;

    public j_2(OnConsentFormDismissedListener listener, int code) {
        this.listener = listener;
        this.code = code;
    }

    @Override
    public void run() {
        listener.onConsentFormDismissed(new FormError(code, MESSAGES[code]));
    }
}
