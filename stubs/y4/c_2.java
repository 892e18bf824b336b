// Stand-in for an inlined UMP consent SDK internal (update success listener; not served by any registry here).
package y4;

public class c_2 {
    public c_2(int kind, Object owner) {}
}
