// Stand-in for a datatransport type (dead PackageInfoLoader branch).
package w2;

import android.database.sqlite.SQLiteDatabase;

public class m_2 {
    public Object s;
    public m_2 t;
    public long c;
    public Object g(Object function) { return null; }
    public SQLiteDatabase a() { return null; }
}
