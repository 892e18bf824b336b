// Stand-in for an inlined UMP consent SDK internal (privacy options requirement status; not served by any registry here).
package n4;

public enum d_2 {
    UNKNOWN, REQUIRED, NOT_REQUIRED
}
