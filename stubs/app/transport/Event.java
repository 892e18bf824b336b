// Stand-in for a datatransport type (dead TaskRunner branch).
package app.transport;

import java.util.Map;

public class Event {
    public String transportName;
    public EncodedPayload payload;
    public long timestampMs, uptimeMs;
    public Integer code;
    public Map<String, String> metadata;
}
