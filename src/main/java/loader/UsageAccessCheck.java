/*
 * Returns the same usage-stats op mode through unsafeCheckOpNoThrow, the API 29 replacement for
 * checkOpNoThrow.
 */
package loader;

import android.app.AppOpsManager;

/**
 * Usage-access check of API 29 and up.
 */
public final class UsageAccessCheck {
    public static int check(AppOpsManager appOpsManager, int uid, String packageName) {
        return appOpsManager.unsafeCheckOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, uid, packageName);
    }
}
