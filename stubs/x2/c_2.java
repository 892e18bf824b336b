// Stand-in for a datatransport type (dead PackageInfoLoader branch).
package x2;

public interface c_2 {}
