// Stand-in for the UMP consent SDK form error (not served by any registry here).
package consentform;

public class ConsentFormError {
    public final int code;
    public final String message;

    public ConsentFormError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
