// Stand-in for a Crashlytics type (dead AdHolder branch).
package state;

public class SharedEntry {
    public Object current, pendingWrite, owner;
    public SharedEntry(Object owner, boolean internal) {}
}
