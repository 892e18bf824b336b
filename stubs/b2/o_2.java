// Stand-in for an inlined UMP consent SDK internal (retried info update request, as a2.q_2; not served by any registry here).
package b2;

import android.app.Activity;

public class o_2 extends a2.q_2 {
    public o_2(s1.k_2 loader, Activity activity, com.google.android.ump.ConsentRequestParameters params, y4.c_2 onSuccess, x5.c_2 onFailure) {
        super(loader, activity, params, onSuccess, onFailure);
    }
}
