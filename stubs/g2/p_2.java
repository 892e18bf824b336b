// Stand-in for a datatransport type (dead PackageInfoLoader branch).
package g2;

public class p_2 {
    public p_2(int kind) {}
    public Object apply(Object value) { return null; }
}
