// Stand-in for a datatransport type (dead AdHolder branch).
package storage;

public class StorageRoot {
    public StorageRoot(Object a, Object b, Object c, Object d, Object e, Object f) {}
}
