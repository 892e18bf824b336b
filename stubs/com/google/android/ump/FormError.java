// Stand-in for the UMP consent SDK's FormError (the SDK is not served by any registry here).
// It has the real class's constructor and getters and nothing else.
package com.google.android.ump;

public class FormError {
    private final int errorCode;
    private final String message;

    public FormError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }
}
