/*
 * Keeps the app's preference handles and flags in static fields, writes credits and rating count
 * as encoded strings, and sends log messages to one logcat tag with the caller's tag as prefix.
 */
package settings;

import android.content.SharedPreferences;
import android.util.Log;

import core.DataPreferences;

/**
 * Shared settings and logging. LoaderModel.runLoader fills the preferences and flags before any
 * screen reads them.
 */
public final class AppSettings {
    // "Settings": filter, sort, cache size, SD card, system apps, last selection and defaults.
    public static SharedPreferences preferences;
    // "Data": credits, last run version, rating count and showRating, stored encoded.
    public static DataPreferences data;
    // "Packages": the starred package names as keys.
    public static SharedPreferences packages;
    public static boolean sdCardDetected;
    public static boolean firstRun;
    public static boolean privacyOptionsRequired;
    public static boolean showSystemApps;
    public static boolean sessionFlag;
    public static boolean skipSystemAppsDialog;

    public static void setCredits(int credits) {
        // commit writes synchronously before returning; the count goes to data.encode as decimal
        // text, so 12 becomes "12", and AdTestSupport reads it back through data.getInt.
        SharedPreferences.Editor editor = data.preferences.edit();
        editor.putString("numCredits", data.encode(Integer.toString(credits)));
        editor.commit();
    }

    public static void setRatingCount(int count) {
        SharedPreferences.Editor editor = data.preferences.edit();
        editor.putString("ratingCount", data.encode(Integer.toString(count)));
        editor.commit();
    }

    /**
     * Joins tag and message with a colon and a space: ("Loader", "done") becomes "Loader: done".
     */
    public static String formatMessage(String tag, String message) {
        return tag + ": " + message;
    }

    public static void log(String tag, String message) {
        // All three log methods share the corelog tag and differ only in level: info, debug and
        // error.
        Log.i("corelog", formatMessage(tag, message));
    }

    public static void logDebug(String tag, String message) {
        Log.d("corelog", formatMessage(tag, message));
    }

    public static void logError(String tag, String message) {
        Log.e("corelog", formatMessage(tag, message));
    }
}
