// Stand-in for the UMP consent SDK's ConsentForm (the SDK is not served by any registry here).
// Differs from the real type: the real ConsentForm is an interface with only show(); the minified
// build merged it with its one implementation, so this is a class that the app creates with
// ConsentForm::new. load() is the SDK's internal load call, which has no public name; the static
// loadErrorCode and showErrorCode are switches for the tests.
package com.google.android.ump;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import util.ConsentStore;

/**
 * Answers on the main looper. load() succeeds unless loadErrorCode is set; show() gives consent
 * and reports the form dismissed, or reports showErrorCode when that is set.
 */
public class ConsentForm {
    public static Integer loadErrorCode;
    public static Integer showErrorCode;

    public void load(UserMessagingPlatform.OnConsentFormLoadSuccessListener onLoaded, UserMessagingPlatform.OnConsentFormLoadFailureListener onError) {
        new Handler(Looper.getMainLooper()).post(() -> {
            Integer code = loadErrorCode;
            if (code == null) onLoaded.onConsentFormLoadSuccess(this);
            else onError.onConsentFormLoadFailure(new FormError(code, "Consent form failed to load: " + code));
        });
    }

    /**
     * Each call here gives consent again; the real form can be shown only once, and later calls
     * report an error.
     */
    public void show(Activity activity, OnConsentFormDismissedListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            Integer code = showErrorCode;
            if (code != null) {
                listener.onConsentFormDismissed(new FormError(code, "Consent form failed to show: " + code));
                return;
            }
            ConsentStore.instance.obtained = true;
            listener.onConsentFormDismissed(null);
        });
    }

    public interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
