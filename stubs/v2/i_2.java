// Stand-in for a datatransport type (dead PackageInfoLoader branch).
package v2;

import android.content.Context;

public class i_2 {
    public Context a;
    public Object c;
    public k_2 d;
    public x2.c_2 f;
    public void a(q2.i_2 target, int attempt) {}
}
