// Stand-in for a datatransport type (dead TaskRunner branch).
package app.transport;

import com.google.android.datatransport.Priority;

public class DeliveryContext {
    public String backendName;
    public Priority priority;
    public byte[] extras;
}
