// Stand-in for the UMP consent SDK consent form (not served by any registry here).
package app.consent;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import app.privacy.FormLoadListener;
import consentform.ConsentFormError;
import consentform.ConsentFormLoadListener;
import consentform.ConsentFormShowListener;
import util.ConsentStore;

/**
 * Answers on the main looper. load() succeeds unless loadErrorCode is set; show() gives consent
 * and reports the form dismissed, or reports showErrorCode when that is set.
 */
public class ConsentForm {
    public static Integer loadErrorCode;
    public static Integer showErrorCode;

    public void load(FormLoadListener onLoaded, ConsentFormLoadListener onError) {
        new Handler(Looper.getMainLooper()).post(() -> {
            Integer code = loadErrorCode;
            if (code == null) onLoaded.onConsentFormLoaded(this);
            else onError.onConsentFormLoadFailure(new ConsentFormError(code, "Consent form failed to load: " + code));
        });
    }

    public void show(Activity activity, ConsentFormShowListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            Integer code = showErrorCode;
            if (code != null) {
                listener.onConsentFormDismissed(new ConsentFormError(code, "Consent form failed to show: " + code));
                return;
            }
            ConsentStore.instance.obtained = true;
            listener.onConsentFormDismissed(null);
        });
    }
}
