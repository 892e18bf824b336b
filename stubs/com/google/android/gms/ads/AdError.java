// Stand-in for the Google Mobile Ads SDK's AdError (the SDK is not served by any registry here).
// Differs from the real class: the constructor takes no error domain.
package com.google.android.gms.ads;

/**
 * Lacks the real AdError's getDomain and getCause.
 */
public class AdError {
    private final int code;
    private final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
