// Stand-in for a datatransport type (dead TaskHandler branch).
package store;

import android.database.Cursor;
import transform.PayloadEncoding;

public class Database {
    public static PayloadEncoding encoding;
    public static Object withCursor(Cursor cursor, Object function) { return null; }
}
