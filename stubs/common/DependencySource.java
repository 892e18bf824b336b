// Stand-in for a datatransport type (dead AdHolder branch).
package common;

public interface DependencySource {}
