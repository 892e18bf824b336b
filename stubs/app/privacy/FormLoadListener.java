// Stand-in for the UMP consent SDK form load success listener (not served by any registry here).
package app.privacy;

import app.consent.ConsentForm;

public interface FormLoadListener {
    void onConsentFormLoaded(ConsentForm form);
}
