// Stand-in for the UMP consent SDK main-thread check (not served by any registry here).
package app.consent;

public final class ThreadUtil {
    public static void check() {}
}
