// Stand-in for an inlined UMP consent SDK internal (loaded form, as h4.i_2; not served by any registry here).
package e4;

public class k_2 extends h4.i_2 {
}
