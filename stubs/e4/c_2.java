// Stand-in for an inlined UMP consent SDK internal (component holder; not served by any registry here).
package e4;

import android.content.Context;

public class c_2 {
    private static final c_2 shared = new c_2();

    final m_2 forms = new m_2();
    public final q0_2 f = new q0_2(forms);
    public final q0_2 m = new q0_2(new u0_2(forms));

    public static c_2 a(Context context) {
        return shared;
    }
}
