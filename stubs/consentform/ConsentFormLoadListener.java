// Stand-in for the UMP consent SDK form load failure listener (not served by any registry here).
package consentform;

public interface ConsentFormLoadListener {
    void onConsentFormLoadFailure(ConsentFormError error);
}
