// Stand-in for a datatransport type (dead TaskRunner branch).
package app.store;

public class EventStoreConfig {
    public static EventStoreConfig DEFAULT;
    public long maxStorageBytes;
    public int maxBlobBytes;
}
