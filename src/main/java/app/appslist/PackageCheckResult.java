/*
 * Either refreshes one row, or drops a vanished package from the repository and the adapter; it
 * then hides progress.
 */
package app.appslist;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import settings.AppSettings;

import com.fentaria.storeman.MainActivity;

import java.util.List;

/**
 * Posted by PackageInfoLoader. Applies the lookup result to the list on the UI thread.
 */
public final class PackageCheckResult
        implements Runnable {

    public final AppsListFragment fragment;
    public final boolean found;
    public final AppEntry appData;
    public final int position;
    public PackageCheckResult(AppsListFragment fragment, boolean found, int position,
                        AppEntry appData)
    {
        this.fragment = fragment;
        this.found = found;
        this.position = position;
        this.appData = appData;
    }

    @Override
    public final void run() {
        if (found) {
            // Package found: only the row at position is refreshed.
            fragment.adapter.notifyItemChanged(position);
        } else {
            String message = AppSettings.formatMessage("AppsListView", "checkPackage->PackageName not found: " + appData.packageName);
            Log.w("corelog", message);
            AppsDataRepository repository = AppsDataRepository.instance;
            // Removed from the filtered list first, so the emptiness check below sees the result.
            repository.filteredApps.remove(appData);
            List<AppEntry> apps = repository.apps;
            int index = apps.indexOf(appData);
            // An entry not in apps (index -1) leaves apps untouched.
            if (index >= 0) {
                // The slot is nulled, not removed, so the indexes of other entries in apps do not
                // shift.
                apps.set(index, null);
            }
            // A negative position skips the adapter removal.
            if (position >= 0) {
                fragment.adapter.notifyItemRemoved(position);
            }
            // The empty view is shown only when filteredApps has just become empty; nothing here
            // hides it again.
            if (repository.filteredApps.isEmpty()) {
                TextView emptyView = (TextView) fragment.binding.adState;
                emptyView.setVisibility(View.VISIBLE);
            }
        }
        // The progress indicator is hidden on both paths.
        MainActivity.hideProgress();
    }
}
