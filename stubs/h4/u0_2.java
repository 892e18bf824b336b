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
    public n4.e_2 h;
    public final s1.k_2 b = new s1.k_2();

    protected u0_2(k_2 forms) {
        c = forms;
    }

    public n4.d_2 b() {
        return n4.d_2.valueOf(ConsentStore.privacyStatus.name());
    }

    public void c(boolean retrying) {}

    public boolean d() {
        return f;
    }

    public boolean e() {
        return false;
    }
}
