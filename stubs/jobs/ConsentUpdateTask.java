// Stand-in for the UMP consent SDK info update request (not served by any registry here).
package jobs;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.google.android.ump.ConsentInformation.OnConsentInfoUpdateFailureListener;
import com.google.android.ump.ConsentInformation.OnConsentInfoUpdateSuccessListener;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import tasks.ConsentLoader;
import util.ConsentStore;

/**
 * Answers on the main looper: success, or the failure when ConsentStore.updateErrorCode is set.
 */
public class ConsentUpdateTask implements Runnable {
    public final OnConsentInfoUpdateSuccessListener onUpdated;
    public final OnConsentInfoUpdateFailureListener onError;

    /**
     * The loader, activity and parameters are ignored, so nothing is fetched; the UMP SDK's
     * consent info update sends a network request built from them.
     */
    public ConsentUpdateTask(ConsentLoader loader, Activity activity, ConsentRequestParameters params, OnConsentInfoUpdateSuccessListener onUpdated, OnConsentInfoUpdateFailureListener onError) {
        this.onUpdated = onUpdated;
        this.onError = onError;
    }

    @Override
    public void run() {
        new Handler(Looper.getMainLooper()).post(() -> {
            Integer code = ConsentStore.updateErrorCode;
            if (code == null) onUpdated.onConsentInfoUpdateSuccess();
            else onError.onConsentInfoUpdateFailure(new FormError(code, "Consent info update failed: " + code));
        });
    }
}
