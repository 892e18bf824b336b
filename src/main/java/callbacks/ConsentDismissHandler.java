/*
 * Listener for the consent form's dismissal that finishes the hosting activity and then continues
 * the flow. formError is not read, so a failed form and a normally closed one continue the same
 * way.
 */
package callbacks;

import android.app.Activity;

import com.fentaria.common.adverts.ConsentManagement$ConsentActivity;
import com.fentaria.common.adverts.ConsentManagement$PrivacyOptionsActivity;

import com.google.android.ump.FormError;
import com.google.android.ump.ConsentForm.OnConsentFormDismissedListener;

/**
 * Kind 0 serves ConsentActivity, kind 1 PrivacyOptionsActivity: once the form is dismissed the
 * activity finishes and the onComplete it was launched with runs.
 */
public final class ConsentDismissHandler implements OnConsentFormDismissedListener {

    public final Activity activity;

    public final int kind;

    public ConsentDismissHandler(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onConsentFormDismissed(FormError formError) {
        Runnable onComplete;
        switch (kind) {
            case 0:
                onComplete = ConsentManagement$ConsentActivity.onComplete;
                break;
            // Any kind other than 0 takes the privacy options path.
            default:
                onComplete = ConsentManagement$PrivacyOptionsActivity.onComplete;
                break;
        }
        // finish comes before onComplete, so the activity is already finishing when onComplete
        // runs; the static onComplete must be set, or run throws NullPointerException.
        activity.finish();
        onComplete.run();
    }
}
