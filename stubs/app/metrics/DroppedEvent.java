// Stand-in for a datatransport type (dead TaskRunner branch).
package app.metrics;

import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;

public class DroppedEvent {
    public DroppedEvent(long count, LogEventDropped.Reason reason) {}
}
