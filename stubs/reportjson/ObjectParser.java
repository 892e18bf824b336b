// Stand-in for a Crashlytics type (dead TaskHandler branch).
package reportjson;

import android.util.JsonReader;
import java.io.IOException;

public interface ObjectParser {
    Object read(JsonReader reader) throws IOException;
}
