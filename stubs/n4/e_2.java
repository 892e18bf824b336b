// Stand-in for an inlined UMP consent SDK internal (request parameters; not served by any registry here).
package n4;

public class e_2 {
}
