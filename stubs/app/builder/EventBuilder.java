// Stand-in for a datatransport type (dead TaskRunner branch).
package app.builder;

import app.transport.EncodedPayload;
import app.transport.Event;

public class EventBuilder {
    public Object metadata;
    public long timestampMs, uptimeMs;
    public int code;
    public EventBuilder(int kind) {}
    public void setTransportName(String name) {}
    public void setPayload(EncodedPayload payload) {}
    public Event build() { return null; }
}
