// Stand-in for an inlined UMP consent SDK internal (update failure listener, as v5.c_2; not served by any registry here).
package x5;

public class c_2 extends v5.c_2 {
    public c_2(int kind, Object owner) {
        super(kind, owner);
    }
}
