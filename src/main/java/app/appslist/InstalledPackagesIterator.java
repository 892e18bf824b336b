/*
 * Iterator over packages.packages that turns each PackageInfo into an AppEntry, reading its label,
 * icon, storage flags, install location, star and sizes. Callers must accept null elements,
 * because a hidden system app still advances index. Cancellation is checked only in hasNext, so an
 * entry already being built is finished.
 */
package app.appslist;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import java.util.Iterator;

/**
 * Walks the installed packages (kind 1), building one AppEntry per package; a system app gives
 * null unless system apps are shown. Stops early once the packages are cancelled.
 */
public final class InstalledPackagesIterator implements Iterator<AppEntry> {
    public final InstalledPackages packages;
    /**
     * The next position in packages.packages; next advances it even when it returns null.
     */
    public int index = 0;

    public InstalledPackagesIterator(InstalledPackages packages, int kind) {
        this.packages = packages;
    }

    @Override
    public final boolean hasNext() {
        return !packages.cancelled && index < packages.packages.size();
    }

    @Override
    public final AppEntry next() {
        // Calling next past the end throws the list's IndexOutOfBoundsException, not
        // NoSuchElementException.
        final PackageInfo info = packages.packages.get(index++);
        final ApplicationInfo app = info.applicationInfo;
        final boolean isSystem = (app.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
        if (isSystem && !packages.showSystem) {
            return null;
        }
        final AppEntry entry = new AppEntry();
        entry.packageName = info.packageName;
        entry.label = app.loadLabel(packages.packageManager).toString();
        entry.icon = app.loadIcon(packages.packageManager);
        entry.isSystem = isSystem;
        // set when the app is installed on external storage
        entry.onSdCard = (app.flags & ApplicationInfo.FLAG_EXTERNAL_STORAGE) != 0;
        // set when the app may be moved to external storage
        final int location = AppEntry.getInstallLocation(packages.context, info);
        entry.movable = location == PackageInfo.INSTALL_LOCATION_AUTO || location == PackageInfo.INSTALL_LOCATION_PREFER_EXTERNAL;
        // The entry is starred when its package name is a key of starredPackages.
        entry.starred = packages.starredPackages.containsKey(info.packageName);
        // Only an entry whose sizes could be read is listed.
        entry.visible = packages.sizeReader.read(packages.context, info.packageName, entry);
        return entry;
    }
}
