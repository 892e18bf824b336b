// Stand-in for the Google Mobile Ads SDK object wrapper (not served by any registry here).
package wrap;

public class WrappedObject {
    public final Object value;

    public WrappedObject(Object value) {
        this.value = value;
    }
}
