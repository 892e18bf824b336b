// Stand-in for an inlined UMP consent SDK internal (component holder, as h4.c_2 with m for l; not served by any registry here).
package e4;

import android.content.Context;

public class c_2 extends h4.c_2 {
    private static final m_2 forms = new m_2();
    private static final c_2 shared = new c_2(new q0_2(forms), new q0_2(new u0_2(forms)));

    public final h4.q0_2 m = l;

    c_2(q0_2 f, q0_2 m) {
        super(f, m);
    }

    public static c_2 a(Context context) {
        return shared;
    }
}
