// Stand-in for a datatransport type (dead TaskHandler branch).
package priority;

public class PriorityMapper {
    public static Object fromInt(int value) { return null; }
}
