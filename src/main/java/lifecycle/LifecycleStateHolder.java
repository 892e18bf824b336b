/*
 * A plain mutable holder for one started flag, false until set.
 */
package lifecycle;

public class LifecycleStateHolder {
    public boolean started;
}
