// Stand-in for a datatransport type (dead AdHolder branch).
package androidx.fragment.app;

public class l_2 {
    public l_2(Object instance) {}
}
