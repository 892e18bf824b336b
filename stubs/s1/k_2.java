// Stand-in for an inlined UMP consent SDK internal (request loader; not served by any registry here).
package s1;

import java.util.concurrent.Executor;

public class k_2 {
    public final Executor t = Runnable::run;
}
