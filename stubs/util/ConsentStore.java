// Stand-in for the UMP consent SDK consent information store (not served by any registry here).
package util;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import tasks.ConsentLoader;

/**
 * Answers like a working service with no network. Switches: consentRequired (a consent form must
 * be shown before ads may be requested), privacyStatus (REQUIRED asks for the privacy options
 * button), updateErrorCode (the info update fails with that code).
 */
public class ConsentStore implements ConsentInformation {
    public static boolean consentRequired;
    public static PrivacyOptionsRequirementStatus privacyStatus = PrivacyOptionsRequirementStatus.NOT_REQUIRED;
    public static Integer updateErrorCode;
    public static ConsentStore instance = new ConsentStore();

    public final Object lock = new Object();
    public boolean updateRequested;
    public ConsentRequestParameters requestParams;
    public final ConsentLoader loader = new ConsentLoader();
    public boolean obtained;

    @Override
    public PrivacyOptionsRequirementStatus getPrivacyOptionsRequirementStatus() {
        return privacyStatus;
    }

    @Override
    public boolean canRequestAds() {
        return !consentRequired || obtained;
    }
}
