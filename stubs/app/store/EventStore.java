// Stand-in for a datatransport type (dead TaskRunner branch).
package app.store;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import app.encoding.PayloadEncoding;
import java.util.function.Supplier;

public class EventStore {
    public static PayloadEncoding defaultEncoding;
    public EventStoreConfig config;
    public Object clock;
    public Supplier appNameSupplier;
    public SQLiteDatabase getDatabase() { return null; }
    public Object inTransaction(Object function) { return null; }
    public static Long findContextId(SQLiteDatabase db, Object context) { return null; }
    public static Object withCursor(Cursor cursor, Object function) { return null; }
}
