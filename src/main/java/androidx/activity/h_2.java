package androidx.activity;

import android.content.pm.PackageManager;

/**
 * The PackageManager flags of API 33 and up: none.
 */
public final class h_2 {
    public static PackageManager.PackageInfoFlags d() {
        return PackageManager.PackageInfoFlags.of(0);
    }
}
