// Stand-in for a datatransport type (dead AdHolder branch).
package factory;

public class IndexedFactory {
    public IndexedFactory(int index, Object source) {}
}
