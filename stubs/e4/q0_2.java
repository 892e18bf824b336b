// Stand-in for an inlined UMP consent SDK internal (provider, as h4.q0_2; not served by any registry here).
package e4;

public class q0_2 extends h4.q0_2 {
    q0_2(Object value) {
        super(value);
    }

    public Object b() {
        return zza_2();
    }
}
