// Stand-in for an inlined UMP consent SDK internal (component holder; not served by any registry here).
package h4;

import android.content.Context;

public class c_2 {
    private static final k_2 forms = new k_2();
    private static final c_2 shared = new c_2(new q0_2(forms), new q0_2(new u0_2(forms)));

    public final q0_2 f;
    public final q0_2 l;

    protected c_2(q0_2 f, q0_2 l) {
        this.f = f;
        this.l = l;
    }

    public static c_2 c(Context context) {
        return shared;
    }
}
