// Stand-in for the UMP consent SDK consent information provider (not served by any registry here).
package util;

public interface ConsentProvider {
    ConsentStore provide();
}
