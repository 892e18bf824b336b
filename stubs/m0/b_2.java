// Stand-in for a datatransport type (dead PackageInfoLoader branch).
package m0;

public class b_2 {
    public b_2(int kind, Object value) {}
}
