/*
 * Each instance uses one of two paths, chosen by its constructor: the Context one fills
 * statsManager, and the PackageManager one looks up getPackageSizeInfo by reflection, throwing
 * NoSuchMethodException if it is absent. read fills entry and returns true only when the sizes
 * were read; any exception gives false.
 */
package app.info;

import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.content.Context;
import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageManager;
import android.content.pm.PackageStats;
import android.os.Process;

import java.lang.reflect.Method;
import java.util.concurrent.CountDownLatch;

import app.appslist.AppEntry;

/**
 * Reads the app, data and cache sizes of a package into its AppEntry: through StorageStatsManager
 * from API 26, through the hidden PackageManager.getPackageSizeInfo before that.
 */
public final class AppInfoReader {
    public final StorageStatsManager statsManager;
    public final PackageManager packageManager;
    public final Method getPackageSizeInfo;

    public AppInfoReader(Context context) {
        statsManager = (StorageStatsManager) context.getSystemService(Context.STORAGE_STATS_SERVICE);
        packageManager = null;
        getPackageSizeInfo = null;
    }

    public AppInfoReader(PackageManager packageManager) throws NoSuchMethodException {
        statsManager = null;
        this.packageManager = packageManager;
        getPackageSizeInfo = PackageManager.class.getMethod("getPackageSizeInfo", String.class, IPackageStatsObserver.class);
    }

    /**
     * Returns false when the sizes cannot be read, for example without usage access.
     */
    public final boolean read(Context context, String packageName, final AppEntry entry) {
        try {
            if (statsManager != null) {
                // storageUuid selects the volume the app lives on; an unknown package or missing
                // usage access throws here, and the catch turns that into false.
                StorageStats stats = statsManager.queryStatsForPackage(context.getPackageManager().getApplicationInfo(packageName, 0).storageUuid, packageName, Process.myUserHandle());
                entry.appBytes = stats.getAppBytes();
                entry.dataBytes = stats.getDataBytes();
                entry.cacheBytes = stats.getCacheBytes();
                return true;
            }
            // A one-element array, so the anonymous observer can pass its result back through a
            // final local.
            final boolean[] read = new boolean[1];
            final CountDownLatch done = new CountDownLatch(1);
            // The observer is called back separately, and the latch makes read block its calling
            // thread until the system reports.
            getPackageSizeInfo.invoke(packageManager, packageName, new IPackageStatsObserver.Stub() {
                @Override
                public void onGetStatsCompleted(PackageStats stats, boolean succeeded) {
                    if (succeeded) {
                        entry.appBytes = stats.codeSize;
                        entry.dataBytes = stats.dataSize;
                        entry.cacheBytes = stats.cacheSize;
                    }
                    // Stored even on failure, so a failed report returns false and leaves entry's
                    // sizes unchanged.
                    read[0] = succeeded;
                    done.countDown();
                }
            });
            done.await();
            return read[0];
        } catch (Exception e) {
            return false;
        }
    }
}
