// Stand-in for a datatransport type (dead TaskRunner branch).
package app.scheduling;

import app.transport.DeliveryContext;

public class Scheduler {
    public Object eventStore;
    public Scheduler workScheduler;
    public void schedule(DeliveryContext context, int attempt) {}
}
