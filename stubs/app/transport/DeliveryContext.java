// Stand-in for a datatransport type (dead TaskRunner branch).
package app.transport;

public class DeliveryContext {
    public String backendName;
    public Object priority;
    public byte[] extras;
}
