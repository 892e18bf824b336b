// Stand-in for an inlined UMP consent SDK internal (main thread; not served by any registry here).
package h4;

import android.os.Handler;
import android.os.Looper;

public class z_2 {
    public static final Handler a = new Handler(Looper.getMainLooper());

    public static void a() {}
}
