// Stand-in for an inlined UMP consent SDK internal (update failure listener; not served by any registry here).
package v5;

public class c_2 {
    public c_2(int kind, Object owner) {}
}
