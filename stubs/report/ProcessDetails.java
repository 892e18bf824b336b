// Stand-in for a Crashlytics type (dead AdHolder branch).
package report;

public class ProcessDetails {}
