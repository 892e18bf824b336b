// Stand-in for a datatransport type (dead TaskRunner branch).
package app.metrics;

public class DroppedEvent {
    public DroppedEvent(long count, DropReason reason) {}
}
