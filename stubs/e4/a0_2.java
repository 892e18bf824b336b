// Stand-in for an inlined UMP consent SDK internal (main thread, as h4.z_2; not served by any registry here).
package e4;

public class a0_2 extends h4.z_2 {
}
