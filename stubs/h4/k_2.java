// Stand-in for an inlined UMP consent SDK internal (privacy options form store; not served by any registry here).
package h4;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

public class k_2 {
    public final AtomicReference<Object> d = new AtomicReference<>(new i_2());
    public final AtomicReference<Object> c = d;
    public final Executor b = Runnable::run;
}
