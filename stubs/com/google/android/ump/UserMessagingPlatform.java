// Stand-in for the UMP consent SDK's UserMessagingPlatform (the SDK is not served by any registry
// here). Differs from the real class: it holds only the two consent form load listeners, none of
// the static entry points.
package com.google.android.ump;

public final class UserMessagingPlatform {
    private UserMessagingPlatform() {}

    public interface OnConsentFormLoadSuccessListener {
        void onConsentFormLoadSuccess(ConsentForm consentForm);
    }

    public interface OnConsentFormLoadFailureListener {
        void onConsentFormLoadFailure(FormError formError);
    }
}
