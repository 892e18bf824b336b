package com.google.android.gms.internal.ads;

import android.app.AppOpsManager;

/**
 * Usage-access check below API 29.
 */
public final class s8 {
    public static int a(AppOpsManager appOpsManager, int uid, String packageName) {
        return appOpsManager.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, uid, packageName);
    }
}
