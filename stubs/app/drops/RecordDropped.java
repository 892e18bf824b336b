// Stand-in for a datatransport type (dead TaskRunner branch).
package app.drops;

import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;

public class RecordDropped {
    public RecordDropped(long count, String source, LogEventDropped.Reason reason) {}
}
