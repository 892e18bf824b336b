// Stand-in for a datatransport type (dead TaskRunner branch).
package app.store;

public class WindowQuery {
    public WindowQuery(int kind, long now) {}
}
