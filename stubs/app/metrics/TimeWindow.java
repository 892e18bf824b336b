// Stand-in for a datatransport type (dead TaskRunner branch).
package app.metrics;

public class TimeWindow {}
