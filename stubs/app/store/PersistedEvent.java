// Stand-in for a datatransport type (dead TaskRunner branch).
package app.store;

public class PersistedEvent {
    public PersistedEvent(long id, Object context, Object event) {}
}
