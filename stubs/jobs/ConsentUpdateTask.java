// Stand-in for the UMP consent SDK info update request (not served by any registry here).
package jobs;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import app.privacy.ConsentInfoListener;
import consent.ConsentParams;
import consentform.ConsentFormError;
import consentform.ConsentInfoUpdateFailureListener;
import tasks.ConsentLoader;
import util.ConsentStore;

/**
 * Answers on the main looper: success, or the failure when ConsentStore.updateErrorCode is set.
 */
public class ConsentUpdateTask implements Runnable {
    public final ConsentInfoListener onUpdated;
    public final ConsentInfoUpdateFailureListener onError;

    public ConsentUpdateTask(ConsentLoader loader, Activity activity, ConsentParams params, ConsentInfoListener onUpdated, ConsentInfoUpdateFailureListener onError) {
        this.onUpdated = onUpdated;
        this.onError = onError;
    }

    @Override
    public void run() {
        new Handler(Looper.getMainLooper()).post(() -> {
            Integer code = ConsentStore.updateErrorCode;
            if (code == null) onUpdated.checkConsent();
            else onError.onConsentInfoUpdateFailure(new ConsentFormError(code, "Consent info update failed: " + code));
        });
    }
}
