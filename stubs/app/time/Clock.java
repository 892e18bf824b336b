// Stand-in for a datatransport type (dead TaskRunner branch).
package app.time;

public class Clock {
    public long now() { return 0; }
}
