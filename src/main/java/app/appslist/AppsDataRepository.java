package app.appslist;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import loader.LoaderModel;
import settings.AppSettings;

public final class AppsDataRepository {
    public final List<AppEntry> apps;
    public List<AppEntry> filteredApps = Collections.synchronizedList(new ArrayList<>());
    public boolean cancelled = false;

    /**
     * A single shared instance is created when the class loads.
     */
    public static final AppsDataRepository instance = new AppsDataRepository();

    public AppsDataRepository() {
        apps = Collections.synchronizedList(new ArrayList<>(100));
    }

    public final boolean load(final Context context, final LoaderModel model) {
        AppSettings.logDebug("AppsDataView", "load");
        // Get installed applications
        boolean success = true;
        cancelled = false;
        Map<String, ?> starredMap = AppSettings.packages.getAll();
        List<String> starredApps = new ArrayList<>(starredMap.size());
        try {
            InstalledPackages packages = new InstalledPackages(context, starredMap, AppSettings.preferences.getBoolean("showSystemApps", false));
            apps.clear();
            // The maximum is the package count plus 1. The extra step is the final progress
            // update after the starred-apps write.
            model.progressMax.postValue(packages.packages.size() + 1);
            int progressCount = 0;
            success = true;
            Iterator<AppEntry> iterator = packages.iterator();
            while (iterator.hasNext()) {
                AppEntry data = iterator.next();
                // apps is a synchronized list, but the cancel check and the add are grouped so
                // they happen together.
                synchronized (apps) {
                    if (cancelled)
                        packages.cancelled = true;
                    if (data != null) {
                        if (data.visible) {
                            apps.add(data);
                            if (data.starred)
                                starredApps.add(data.packageName);
                        }
                        // success stays true only while every non-null entry is visible. One
                        // invisible entry makes the whole load report false.
                        if (success && data.visible)
                            success = true;
                        else
                            success = false;
                    }
                    // Null entries still advance progress.
                    progressCount++;
                }
                model.progress.postValue(progressCount);
            }
            // Update the starred apps preferences
            SharedPreferences.Editor editor = AppSettings.packages.edit();
            // Clearing first leaves only starred packages found this run, each stored with an empty
            // value.
            editor.clear();
            for (String starredApp : starredApps) {
                editor.putString(starredApp, "");
            }
            editor.apply();
            // Create the displayed apps list
            filteredApps = Collections.synchronizedList(new ArrayList<>(apps.size()));
            model.progress.postValue(progressCount + 1);
        } catch (Exception e) {
            // An exception fails the load; filtered keeps its last list, or an empty one on the
            // first load.
            success = false;
            e.printStackTrace();
        }
        return success;
    }
}
