package app.ads;

import adflow.ConsentFlow;

import ads.AdHost;

import consentform.ConsentFormError;
import consentform.ConsentFormShowListener;

import util.AppSettings;
import util.ConsentInformation;

public final class ConsentShowCallback implements ConsentFormShowListener {
    public final ConsentViewModel viewModel;
    public final ConsentInformation consentInformation;
    public final AdHost adHost;

    public ConsentShowCallback(ConsentViewModel viewModel, ConsentInformation consentInformation, AdHost adHost) {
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
            consentViewModel.consentState.f(null);
        }
        // This is reset on every dismissal, whether or not consent was granted or an error
        // occurred.
        ConsentFlow.showing = false;
        ConsentFlow.dismiss();
    }
}
