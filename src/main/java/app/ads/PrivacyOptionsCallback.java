package app.ads;

import consentform.ConsentFormError;
import consentform.ConsentFormShowListener;

import app.appslist.DelayedAction;

import settings.AppSettings;

public final class PrivacyOptionsCallback implements ConsentFormShowListener {
    public final Runnable onDismiss;

    public PrivacyOptionsCallback(DelayedAction onDismiss) {
        this.onDismiss = onDismiss;
    }

    @Override
    public final void onConsentFormDismissed(ConsentFormError formError) {
        // The dismiss action runs only when the form closed without an error.
        if (formError != null) {
            AppSettings.logError("MainViewModel", String.format("onPrivacyOptionsFormShowError: %s", formError.message));
        } else {
            this.onDismiss.run();
        }
    }
}
