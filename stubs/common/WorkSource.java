// Stand-in for a datatransport type (dead AdHolder branch).
package common;

public class WorkSource {
    public WorkSource(Object a, Object b, Object c, Object d, Object e, Object f) {}
}
