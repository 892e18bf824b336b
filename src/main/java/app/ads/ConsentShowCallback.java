/*
 * Handles dismissal of the consent form. It logs any form error, and when the consent information
 * allows ad requests it starts ad setup through the view model and clears that model's consent
 * state. In every case it then marks the dialog provider inactive and refreshes it.
 */
package app.ads;

import dialogs.DialogProvider;

import com.google.android.ump.FormError;
import com.google.android.ump.ConsentForm.OnConsentFormDismissedListener;

import settings.AppSettings;
import com.google.android.ump.ConsentInformation;

public final class ConsentShowCallback implements OnConsentFormDismissedListener {
    public final ConsentViewModel viewModel;
    public final ConsentInformation consentInformation;
    public final AdHost adHost;

    public ConsentShowCallback(ConsentViewModel viewModel, ConsentInformation consentInformation, AdHost adHost) {
        this.viewModel = viewModel;
        this.consentInformation = consentInformation;
        this.adHost = adHost;
    }

    @Override
    public final void onConsentFormDismissed(FormError formError) {
        ConsentViewModel consentViewModel = this.viewModel;
        if (formError != null) {
            AppSettings.logError("MainViewModel", String.format("onConsentFormShowError: %s", formError.getMessage()));
        }
        // This is checked even after a form error, so consent already granted still starts ads.
        // onConsentComplete runs its body once per view model, so repeated dismissals do not redo
        // setup.
        if (this.consentInformation.canRequestAds()) {
            consentViewModel.onConsentComplete(this.adHost);
            consentViewModel.consentState.postValue(null);
        }
        DialogProvider.active = false;
        DialogProvider.update();
    }
}
