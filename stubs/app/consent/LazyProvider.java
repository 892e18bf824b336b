// Stand-in for the UMP consent SDK lazy provider (not served by any registry here).
package app.consent;

public interface LazyProvider {
    Object get();
}
