// Stand-in for a datatransport type (dead PackageInfoLoader branch).
package y2;

public interface b_2 {
    long a();
}
