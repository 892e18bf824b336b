/*
 * Runs the given action when the privacy options form is dismissed without error. On an error it
 * only logs the message, and the action is not run.
 */
package app.ads;

import com.google.android.ump.FormError;
import com.google.android.ump.ConsentForm.OnConsentFormDismissedListener;

import app.appslist.DelayedAction;

import settings.AppSettings;

public final class PrivacyOptionsCallback implements OnConsentFormDismissedListener {
    public final Runnable onDismiss;

    public PrivacyOptionsCallback(DelayedAction onDismiss) {
        this.onDismiss = onDismiss;
    }

    @Override
    public final void onConsentFormDismissed(FormError formError) {
        if (formError != null) {
            AppSettings.logError("MainViewModel", String.format("onPrivacyOptionsFormShowError: %s", formError.getMessage()));
        } else {
            this.onDismiss.run();
        }
    }
}
