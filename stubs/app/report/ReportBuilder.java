// Stand-in for a datatransport type (dead TaskRunner branch).
package app.report;

public class ReportBuilder {
    public Object sources, window, global, appName;
}
