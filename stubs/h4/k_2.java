// Stand-in for an inlined UMP consent SDK internal (privacy options form store; not served by any registry here).
package h4;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

public class k_2 {
    public final AtomicReference<Object> d;
    public final AtomicReference<Object> c;
    public final Executor b = Runnable::run;

    public k_2() {
        this(new i_2());
    }

    protected k_2(i_2 form) {
        d = new AtomicReference<>(form);
        c = d;
    }
}
