package listeners;

import app.ads.ConsentViewModel;
import consentform.ConsentFormError;
import consentform.ConsentInfoUpdateFailureListener;
import app.ads.AdHost;
import settings.AppSettings;

/**
 * A failed consent info update is only logged.
 */
public final class ViewModelCallback implements ConsentInfoUpdateFailureListener {

    public ViewModelCallback(ConsentViewModel viewModel, int kind, AdHost adHost) {
    }

    @Override
    public void onConsentInfoUpdateFailure(ConsentFormError error) {
        AppSettings.logError("MainViewModel", String.format("onConsentInfoUpdateFailure: %s", error.message));
    }
}
