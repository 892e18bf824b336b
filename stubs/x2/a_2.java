// Stand-in for a datatransport type (dead PackageInfoLoader branch).
package x2;

public class a_2 extends RuntimeException {}
