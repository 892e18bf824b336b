/*
 * Returns the AppOpsManager mode of the get-usage-stats op for one uid and package through
 * checkOpNoThrow.
 */
package loader;

import android.app.AppOpsManager;

/**
 * Usage-access check below API 29.
 */
public final class LegacyUsageAccessCheck {
    public static int check(AppOpsManager appOpsManager, int uid, String packageName) {
        return appOpsManager.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, uid, packageName);
    }
}
