// Stand-in for the UMP consent SDK info update success listener (not served by any registry here).
package app.privacy;

public interface ConsentInfoListener {
    void checkConsent();
}
