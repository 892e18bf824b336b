// Stand-in for an inlined UMP consent SDK internal (retried info update request; not served by any registry here).
package a2;

import android.app.Activity;

public class q_2 implements Runnable {
    public q_2(r1.k_2 loader, Activity activity, com.google.android.ump.ConsentRequestParameters params, v4.c_2 onSuccess, v5.c_2 onFailure) {}

    @Override
    public void run() {}
}
