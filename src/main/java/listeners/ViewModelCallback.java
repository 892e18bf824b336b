/*
 * Listens for a failed consent info update and writes the error's message to the error log, taking
 * no other action.
 */
package listeners;

import app.ads.ConsentViewModel;
import app.ads.AdHost;
import com.google.android.ump.FormError;
import com.google.android.ump.ConsentInformation.OnConsentInfoUpdateFailureListener;
import settings.AppSettings;

/**
 * A failed consent info update is only logged.
 */
public final class ViewModelCallback implements OnConsentInfoUpdateFailureListener {

    public ViewModelCallback(ConsentViewModel viewModel, int kind, AdHost adHost) {
    }

    @Override
    public void onConsentInfoUpdateFailure(FormError error) {
        // Logged at error level under the corelog tag as "MainViewModel:
        // onConsentInfoUpdateFailure: <message>".
        AppSettings.logError("MainViewModel", String.format("onConsentInfoUpdateFailure: %s", error.getMessage()));
    }
}
