// Stand-in for the UMP consent SDK privacy options requirement status (not served by any registry here).
package app.privacy;

public enum PrivacyStatus {
    UNKNOWN, REQUIRED, NOT_REQUIRED
}
