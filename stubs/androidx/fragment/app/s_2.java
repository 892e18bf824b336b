// Stand-in for a Firebase type (dead AdHolder branch).
package androidx.fragment.app;

public class s_2 extends RuntimeException {
    public s_2(String message) { super(message); }
}
