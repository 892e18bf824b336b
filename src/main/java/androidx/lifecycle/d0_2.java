package androidx.lifecycle;

import android.app.AppOpsManager;

/**
 * Usage-access check of API 29 and up.
 */
public final class d0_2 {
    public static int a(AppOpsManager appOpsManager, int uid, String packageName) {
        return appOpsManager.unsafeCheckOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, uid, packageName);
    }
}
