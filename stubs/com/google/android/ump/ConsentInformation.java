// Stand-in for the UMP consent SDK's ConsentInformation (the SDK is not served by any registry here).
// Differs from the real interface: only the two methods the app calls, and of the nested types only
// the privacy options status and the two info update listeners.
package com.google.android.ump;

public interface ConsentInformation {
    PrivacyOptionsRequirementStatus getPrivacyOptionsRequirementStatus();

    boolean canRequestAds();

    enum PrivacyOptionsRequirementStatus {
        UNKNOWN, REQUIRED, NOT_REQUIRED
    }

    interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError formError);
    }
}
