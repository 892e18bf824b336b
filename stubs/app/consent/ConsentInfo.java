// Stand-in for the UMP consent SDK consent information (not served by any registry here).
package app.consent;

import app.privacy.PrivacyStatus;

public interface ConsentInfo {
    PrivacyStatus getPrivacyStatus();

    boolean canRequestAds();
}
