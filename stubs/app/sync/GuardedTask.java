// Stand-in for a datatransport type (dead TaskRunner branch).
package app.sync;

public interface GuardedTask {
    Object execute();
}
