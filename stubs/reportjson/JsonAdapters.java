// Stand-in for a Crashlytics type (dead TaskHandler branch).
package reportjson;

import android.util.JsonReader;
import core.JsonContext;

public class JsonAdapters {
    public static JsonContext context;
    public static Object parseRecord(JsonReader reader) { return null; }
    public static Object parseEntry(JsonReader reader) { return null; }
    public static Object parseElement(JsonReader reader) { return null; }
}
