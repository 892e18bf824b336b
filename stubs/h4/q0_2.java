// Stand-in for an inlined UMP consent SDK internal (provider; not served by any registry here).
package h4;

public class q0_2 {
    final Object value;

    protected q0_2(Object value) {
        this.value = value;
    }

    public Object zza_2() {
        return value;
    }
}
