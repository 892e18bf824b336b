// Stand-in for an inlined UMP consent SDK internal (consent information; not served by any registry here).
package e4;

import util.ConsentStore;

/**
 * a() mirrors ConsentStore.privacyStatus; a form is always available, so the retry members are
 * never used.
 */
public class u0_2 {
    public final m_2 c;
    public final Object d = new Object();
    public boolean f;
    public k4.e_2 h;
    public final r1.k_2 b = new r1.k_2();

    u0_2(m_2 forms) {
        c = forms;
    }

    public k4.d_2 a() {
        return k4.d_2.valueOf(ConsentStore.privacyStatus.name());
    }

    public void b(boolean retrying) {}

    public boolean c() {
        return f;
    }

    public boolean d() {
        return false;
    }
}
