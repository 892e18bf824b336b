/*
 * Reads typed values from Base64 text stored in a SharedPreferences; encode produces the same form
 * for writers.
 */
package core;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * The "Data" preferences. Every value is stored as an encoded string; reads decode it and parse
 * it, and give the default when the key is absent.
 */
public final class DataPreferences {
    public static DataPreferences instance;

    public final SharedPreferences preferences;

    /**
     * context is not kept.
     */
    public DataPreferences(Context context, SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public final boolean contains(String key) {
        // Checks the raw key, whatever type its value is stored as.
        return preferences.contains(key);
    }

    public final int getInt(String key, int defaultValue) {
        // getString throws ClassCastException if the key holds a non-string value.
        String value = preferences.getString(key, null);
        // A stored string that does not decode to an integer throws, from Base64.decode or
        // parseInt; it never falls back to the default.
        return value == null ? defaultValue : Integer.parseInt(decode(value));
    }

    public final boolean getBoolean(String key, boolean defaultValue) {
        String value = preferences.getString(key, null);
        // parseBoolean gives true only for the text "true", ignoring case; any other decoded text
        // gives false.
        return value == null ? defaultValue : Boolean.parseBoolean(decode(value));
    }

    public final String encode(String value) {
        // NO_WRAP keeps the result on one line and matches the flag decode uses.
        return Base64.encodeToString(value.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    private String decode(String value) {
        return new String(Base64.decode(value, Base64.NO_WRAP), StandardCharsets.UTF_8);
    }
}
