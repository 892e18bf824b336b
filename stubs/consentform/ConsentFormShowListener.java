// Stand-in for the UMP consent SDK form dismissed listener (not served by any registry here).
package consentform;

public interface ConsentFormShowListener {
    void onConsentFormDismissed(ConsentFormError error);
}
