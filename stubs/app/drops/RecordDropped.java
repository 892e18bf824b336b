// Stand-in for a datatransport type (dead TaskRunner branch).
package app.drops;

import app.metrics.DropReason;

public class RecordDropped {
    public RecordDropped(long count, String source, DropReason reason) {}
}
