// Stand-in for an inlined UMP consent SDK internal (request parameters, as k4.e_2; not served by any registry here).
package n4;

public class e_2 extends k4.e_2 {
}
