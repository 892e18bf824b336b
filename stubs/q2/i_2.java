// Stand-in for a datatransport type (dead PackageInfoLoader branch).
package q2;

public class i_2 {}
