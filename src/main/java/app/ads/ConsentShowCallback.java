package app.ads;

import dialogs.DialogProvider;


import consentform.ConsentFormError;
import consentform.ConsentFormShowListener;

import settings.AppSettings;
import app.consent.ConsentInfo;

public final class ConsentShowCallback implements ConsentFormShowListener {
    public final ConsentViewModel viewModel;
    public final ConsentInfo consentInformation;
    public final AdHost adHost;

    public ConsentShowCallback(ConsentViewModel viewModel, ConsentInfo consentInformation, AdHost adHost) {
        this.viewModel = viewModel;
        this.consentInformation = consentInformation;
        this.adHost = adHost;
    }

    @Override
    public final void onConsentFormDismissed(ConsentFormError formError) {
        ConsentViewModel consentViewModel = this.viewModel;
        // A show error is logged but does not stop the rest; ads still start if consent already
        // allows them.
        if (formError != null) {
            AppSettings.logError("MainViewModel", String.format("onConsentFormShowError: %s", formError.message));
        }
        if (this.consentInformation.canRequestAds()) {
            consentViewModel.onConsentComplete(this.adHost);
            consentViewModel.consentState.postValue(null);
        }
        // This is reset on every dismissal, whether or not consent was granted or an error
        // occurred.
        DialogProvider.active = false;
        DialogProvider.update();
    }
}
