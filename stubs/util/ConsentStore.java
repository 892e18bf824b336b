// Stand-in for the UMP consent SDK consent information store (not served by any registry here).
package util;

import app.consent.ConsentInfo;
import app.privacy.PrivacyStatus;
import consent.ConsentParams;
import tasks.ConsentLoader;

/**
 * Answers like a working service with no network. Switches: consentRequired (a consent form must
 * be shown before ads may be requested), privacyStatus (REQUIRED asks for the privacy options
 * button), updateErrorCode (the info update fails with that code).
 */
public class ConsentStore implements ConsentInfo {
    public static boolean consentRequired;
    public static PrivacyStatus privacyStatus = PrivacyStatus.NOT_REQUIRED;
    public static Integer updateErrorCode;
    public static ConsentStore instance = new ConsentStore();

    public final Object lock = new Object();
    public boolean updateRequested;
    public ConsentParams requestParams;
    public final ConsentLoader loader = new ConsentLoader();
    public boolean obtained;

    @Override
    public PrivacyStatus getPrivacyStatus() {
        return privacyStatus;
    }

    @Override
    public boolean canRequestAds() {
        return !consentRequired || obtained;
    }
}
