// Stand-in for the Google Mobile Ads SDK's LoadAdError (the SDK is not served by any registry here).
// Differs from the real class: the constructor takes only the code and message, no domain, cause or
// response info.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message) {
        super(code, message);
    }
}
