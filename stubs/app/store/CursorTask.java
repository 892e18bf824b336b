// Stand-in for a datatransport type (dead TaskRunner branch).
package app.store;

public class CursorTask {
    public CursorTask(Object store, int kind) {}
}
