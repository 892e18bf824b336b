// Stand-in for an inlined UMP consent SDK internal (consent information; not served by any registry here).
package h4;

import util.ConsentStore;

/**
 * b() mirrors ConsentStore.privacyStatus; a form is always available, so the retry members are
 * never used.
 */
public class u0_2 {
    public final k_2 c;
    public final Object d = new Object();
    public boolean f;
    public com.google.android.ump.ConsentRequestParameters h;
    public final s1.k_2 b = new s1.k_2();

    protected u0_2(k_2 forms) {
        c = forms;
    }

    public com.google.android.ump.ConsentInformation.PrivacyOptionsRequirementStatus b() {
        return ConsentStore.privacyStatus;
    }

    public void c(boolean retrying) {}

    public boolean d() {
        return f;
    }

    public boolean e() {
        return false;
    }
}
