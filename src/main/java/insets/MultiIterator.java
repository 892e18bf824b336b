package insets;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import java.util.Iterator;

import app.appslist.AppEntry;
import app.appslist.InstalledPackages;

/**
 * Walks the installed packages (kind 1), building one AppEntry per package; a system app gives
 * null unless system apps are shown. Stops early once the packages are cancelled.
 */
public final class MultiIterator implements Iterator<AppEntry> {
    public final InstalledPackages packages;
    public int index = 0;

    public MultiIterator(InstalledPackages packages, int kind) {
        this.packages = packages;
    }

    @Override
    public final boolean hasNext() {
        return !packages.cancelled && index < packages.packages.size();
    }

    @Override
    public final AppEntry next() {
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
        entry.system = (app.flags & ApplicationInfo.FLAG_EXTERNAL_STORAGE) != 0;
        // set when the app may be moved to external storage
        final int location = AppEntry.getInstallLocation(packages.context, info);
        entry.running = location == PackageInfo.INSTALL_LOCATION_AUTO || location == PackageInfo.INSTALL_LOCATION_PREFER_EXTERNAL;
        entry.starred = packages.prefs.containsKey(info.packageName);
        // Only an entry whose sizes could be read is listed.
        entry.visible = packages.iconCache.read(packages.context, info.packageName, entry);
        return entry;
    }
}
