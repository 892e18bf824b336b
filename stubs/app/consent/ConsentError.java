// Stand-in for the UMP consent SDK internal error (not served by any registry here).
package app.consent;

import com.google.android.ump.FormError;

public class ConsentError {
    public final String message;
    public final int code;

    public ConsentError(String message, int code) {
        this.message = message;
        this.code = code;
    }

    public FormError toFormError() {
        return new FormError(code, message);
    }
}
