// Stand-in for a datatransport type (dead TaskRunner branch).
package app.priority;

public class PriorityMapping {
    public static int toValue(Object priority) { return 0; }
}
