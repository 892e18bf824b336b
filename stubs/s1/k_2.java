// Stand-in for an inlined UMP consent SDK internal (request loader, as r1.k_2 with t for u; not served by any registry here).
package s1;

import java.util.concurrent.Executor;

public class k_2 extends r1.k_2 {
    public final Executor t = u;
}
