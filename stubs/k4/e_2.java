// Stand-in for an inlined UMP consent SDK internal (request parameters; not served by any registry here).
package k4;

public class e_2 {
}
