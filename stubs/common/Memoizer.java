// Stand-in for a datatransport type (dead AdHolder branch).
package common;

public class Memoizer {
    public static DependencySource memoize(Object provider) { return null; }
}
