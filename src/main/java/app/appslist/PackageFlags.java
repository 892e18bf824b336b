/*
 * Wraps PackageInfoFlags.of(0) for the long-flag PackageManager calls of API 33 and later.
 */
package app.appslist;

import android.content.pm.PackageManager;

/**
 * The PackageManager flags of API 33 and up: none.
 */
public final class PackageFlags {
    public static PackageManager.PackageInfoFlags none() {
        return PackageManager.PackageInfoFlags.of(0);
    }
}
