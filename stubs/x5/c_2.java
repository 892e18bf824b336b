// Stand-in for an inlined UMP consent SDK internal (update failure listener; not served by any registry here).
package x5;

public class c_2 {
    public c_2(int kind, Object owner) {}
}
