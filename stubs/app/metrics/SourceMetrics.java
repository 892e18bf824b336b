// Stand-in for a datatransport type (dead TaskRunner branch).
package app.metrics;

import java.util.List;

public class SourceMetrics {
    public static int initialCount;
    public SourceMetrics(String source, List drops) {}
}
