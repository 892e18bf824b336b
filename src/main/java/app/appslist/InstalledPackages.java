/*
 * Takes a snapshot of the installed package list at construction and exposes it as an iterable of
 * AppEntry records. The context, package manager, size reader, starred map and system-app flag
 * stay on the instance, which is handed to each iterator.
 */
package app.appslist;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.info.AppInfoReader;

public final class InstalledPackages implements Iterable<AppEntry> {
    public final Map<String, ?> starredPackages;
    public final Context context;
    public final PackageManager packageManager;
    public final AppInfoReader sizeReader;
    /**
     * The snapshot is read once. AppsDataRepository.load sizes its progress maximum from this
     * list.
     */
    public final List<PackageInfo> packages;
    public final boolean showSystem;
    /**
     * AppsDataRepository.load sets this flag when its own cancelled flag is set during iteration.
     */
    public boolean cancelled = false;

    @SuppressWarnings ("BooleanParameter")
    public InstalledPackages(Context context, Map<String, ?> starredPackages, boolean showSystem) throws NoSuchMethodException {
        this.context = context;
        this.packageManager = context.getPackageManager();
        // From Oreo on, the reader is built from the context; older releases build it from the
        // package manager.
        sizeReader = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? new AppInfoReader(context) : new AppInfoReader(packageManager);
        // API 33 and up use the overload taking PackageFlags.none(). Older releases pass 0, so no
        // extra PackageInfo data is requested.
        packages = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? packageManager.getInstalledPackages(PackageFlags.none()) : packageManager.getInstalledPackages(0);
        this.starredPackages = starredPackages;
        this.showSystem = showSystem;
    }

    @Override
    public final Iterator<AppEntry> iterator() {
        // Each call returns a fresh iterator over the same snapshot.
        return new InstalledPackagesIterator(this, 1);
    }
}
