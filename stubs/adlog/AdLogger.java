// Stand-in for the Google Mobile Ads SDK logger (not served by any registry here).
package adlog;

import android.util.Log;

public final class AdLogger {
    public static void logFailure(String message, Throwable error) {
        Log.w("Ads", message, error);
    }

    public static void logWarning(String message) {
        Log.w("Ads", message);
    }
}
