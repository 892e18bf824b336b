// Stand-in for an inlined UMP consent SDK internal (privacy options form store, as h4.k_2; not served by any registry here).
package e4;

public class m_2 extends h4.k_2 {
    public m_2() {
        super(new k_2());
    }
}
