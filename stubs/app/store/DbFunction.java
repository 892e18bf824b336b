// Stand-in for a datatransport type (dead TaskRunner branch).
package app.store;

public interface DbFunction {
    Object apply(Object value);
}
