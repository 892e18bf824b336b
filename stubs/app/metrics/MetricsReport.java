// Stand-in for a datatransport type (dead TaskRunner branch).
package app.metrics;

import java.util.List;

public class MetricsReport {
    public MetricsReport(TimeWindow window, List sources, GlobalMetrics global, String appName) {}
}
