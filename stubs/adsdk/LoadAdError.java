// Stand-in for the Google Mobile Ads SDK load error (not served by any registry here).
package adsdk;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message) {
        super(code, message);
    }
}
