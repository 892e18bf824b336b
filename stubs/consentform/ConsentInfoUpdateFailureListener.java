// Stand-in for the UMP consent SDK info update failure listener (not served by any registry here).
package consentform;

public interface ConsentInfoUpdateFailureListener {
    void onConsentInfoUpdateFailure(ConsentFormError error);
}
