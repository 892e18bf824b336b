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
public final class PackageNotFoundTask
        implements Runnable {

    public final AppsListFragment fragment;
    public final boolean found;
    public final AppEntry appData;
    public final int position;
    public PackageNotFoundTask(AppsListFragment af, boolean found, int pos,
                        AppEntry apd)
    {
        this.fragment = af;
        this.found = found;
        this.position = pos;
        this.appData = apd;
    }

    @Override
    public final void run() {
        AppsListFragment af = this.fragment;
        boolean ok = this.found;
        int p = this.position;
        if (ok) {
            // Package found: only row p is refreshed.
            af.adapter.notifyItemChanged(p);
        } else {
            AppEntry item = this.appData;
            String message = AppSettings.formatMessage("AppsListView", "checkPackage->PackageName not found: " + item.packageName);
            Log.w("corelog", message);
            AppsDataRepository ds = AppsDataRepository.instance;
            ds.filteredApps.remove(item);
            List<AppEntry> ls = ds.apps;
            int idx = ls.indexOf(item);
            if (idx >= 0) {
                // The slot is nulled, not removed, so the indexes of other entries in apps do not
                // shift.
                ls.set(idx, null);
            }
            // A negative position skips the adapter removal.
            if (p >= 0) {
                af.adapter.notifyItemRemoved(p);
            }
            if (ds.filteredApps.isEmpty()) {
                TextView tv = (TextView) af.binding.adState;
                tv.setVisibility(View.VISIBLE);
            }
        }
        // The progress indicator is hidden on both paths.
        MainActivity.hideProgress();
    }
}
