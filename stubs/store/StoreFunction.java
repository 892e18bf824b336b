// Stand-in for a datatransport type (dead TaskHandler branch).
package store;

public interface StoreFunction {
    Object apply(Object value);
}
