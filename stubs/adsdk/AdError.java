// Stand-in for the Google Mobile Ads SDK error (not served by any registry here).
package adsdk;

public class AdError {
    public final int code;
    public final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
