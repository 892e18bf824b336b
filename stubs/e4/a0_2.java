// Stand-in for an inlined UMP consent SDK internal (main thread; not served by any registry here).
package e4;

import android.os.Handler;
import android.os.Looper;

public class a0_2 {
    public static final Handler a = new Handler(Looper.getMainLooper());

    public static void a() {}
}
