// Stand-in for the UMP consent SDK request loader (not served by any registry here).
package tasks;

import java.util.concurrent.Executor;

public class ConsentLoader {
    public final Executor executor = Runnable::run;
}
