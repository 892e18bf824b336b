// Stand-in for a datatransport type (dead PackageInfoLoader branch).
package v2;

public class k_2 {
    public void b(q2.i_2 target, int attempt) {}
}
