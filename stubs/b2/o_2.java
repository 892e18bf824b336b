// Stand-in for an inlined UMP consent SDK internal (retried info update request; not served by any registry here).
package b2;

import android.app.Activity;

public class o_2 implements Runnable {
    public o_2(s1.k_2 loader, Activity activity, n4.e_2 params, y4.c_2 onSuccess, x5.c_2 onFailure) {}

    @Override
    public void run() {}
}
