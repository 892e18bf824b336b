// Stand-in for an inlined UMP consent SDK internal (update success listener, as v4.c_2; not served by any registry here).
package y4;

public class c_2 extends v4.c_2 {
    public c_2(int kind, Object owner) {
        super(kind, owner);
    }
}
