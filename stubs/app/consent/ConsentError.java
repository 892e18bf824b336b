// Stand-in for the UMP consent SDK internal error (not served by any registry here).
package app.consent;

import consentform.ConsentFormError;

public class ConsentError {
    public final String message;
    public final int code;

    public ConsentError(String message, int code) {
        this.message = message;
        this.code = code;
    }

    public ConsentFormError toFormError() {
        return new ConsentFormError(code, message);
    }
}
