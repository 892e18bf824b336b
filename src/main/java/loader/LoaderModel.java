/*
 * Runs app startup on a worker thread: a usage-access check, then setup of settings and
 * preferences, an app-data load, and finally a hand-off to the UI thread. LiveData fields publish
 * the permission result and readiness to observers. Control passes through LoaderTask runnables
 * posted to workerHandler: refresh posts action 0 (checkPermission), runLoader posts action 1 once
 * the settle time is reached, and finishWhenReady reposts action 2 until ads are ready or the
 * timeout passes. runLoader sets settleTime and timeoutTime, and finishWhenReady reads them.
 */
package loader;

import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.webkit.WebView;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.fentaria.storeman.MainActivity;
import com.fentaria.storeman.R;
import com.fentaria.storeman.Reminder;

import app.appslist.AppsDataRepository;
import app.appslist.StartupRunnable;
import app.ads.Credits;

import settings.AppSettings;

import androidx.core.content.ContextCompat;

import core.DataPreferences;
import core.Labels;

import java.io.File;

public final class LoaderModel extends ViewModel {
    /**
     * Earliest time, 3 s after runLoader starts, at which finishWhenReady first runs.
     */
    public long settleTime;
    /**
     * Deadline, 15 s after runLoader starts, after which startup completes whether or not ads are
     * ready.
     */
    public long timeoutTime;
    public final MutableLiveData permissionState;
    public final MutableLiveData progressMax;
    public final MutableLiveData progress;
    public final MutableLiveData readyFlag;
    public boolean started;
    public boolean loadSucceeded;
    public final Context appContext;
    public final Handler workerHandler;

    public LoaderModel() {
        this.permissionState = new MutableLiveData();
        this.progressMax = new MutableLiveData();
        this.progress = new MutableLiveData();
        this.readyFlag = new MutableLiveData();
        this.started = false;
        this.loadSucceeded = false;
        // Needs MainActivity.instance and MainActivity.workerThread to be set before this model is
        // built; all loader work then runs on that worker looper.
        this.appContext = MainActivity.instance.getApplicationContext();
        this.workerHandler = new Handler(MainActivity.workerThread.getLooper());
    }

    // Completes loading once ready or timed out, otherwise checks again shortly.
    public static void finishWhenReady(final LoaderModel loaderModel) {
        long millis = loaderModel.timeoutTime - System.currentTimeMillis();
        // Completes when ads have started and there is at least one credit or a loaded banner, or
        // when the deadline has passed; otherwise it polls again.
        if ((Credits.adsStarted && (AppSettings.data.getInt("numCredits", 0) >= 1 || Credits.bannerLoaded)) || millis <= 0L) {
            AppSettings.log("MainActivity", "onLoadingComplete");
            MainActivity.instance.runOnUiThread(new StartupRunnable(loaderModel.loadSucceeded));
            return;
        }
        // Example: with 900 ms left the next check comes after 250 ms; with 100 ms left it comes
        // after 100 ms, so the last check falls at the deadline.
        loaderModel.workerHandler.postDelayed(new LoaderTask(loaderModel, 2), Math.min(250L, millis));
    }

    public final void checkPermission() {
        AppSettings.logDebug("LoaderModel", "checkPermission");
        final int sdkInt = Build.VERSION.SDK_INT;
        // Before Android O no usage-access check is made, and loading starts at once.
        if (sdkInt < Build.VERSION_CODES.O) {
            this.runLoader();
            return;
        }
        try {
            final AppOpsManager appOpsManager = (AppOpsManager) appContext.getSystemService(Context.APP_OPS_SERVICE);
            final int uid = android.os.Process.myUid();
            final String packageName = appContext.getPackageName();
            boolean granted;
            // A result of MODE_ALLOWED counts as granted; SDK 29 and up use UsageAccessCheck, older
            // ones LegacyUsageAccessCheck.
            if (((sdkInt >= Build.VERSION_CODES.Q) ? UsageAccessCheck.check(appOpsManager, uid, packageName) : LegacyUsageAccessCheck.check(appOpsManager, uid, packageName)) == AppOpsManager.MODE_ALLOWED) {
                granted = true;
            } else {
                granted = false;
            }
            // The result is posted either way so the UI can react; when it is not granted the
            // loader does not run until a later refresh finds the permission granted.
            this.permissionState.postValue(granted);
            if (granted) {
                this.runLoader();
            }
        } catch (Exception ex) {
            // A failed check is only printed, so permissionState stays as it was and the loader
            // does not start.
            ex.printStackTrace();
        }
    }

    public final void refresh() {
        workerHandler.post(new LoaderTask(this, 0));
    }

    public final void runLoader() {
        AppSettings.logDebug("LoaderModel", "runLoader");
        this.settleTime = System.currentTimeMillis() + 3000L;
        this.timeoutTime = System.currentTimeMillis() + 15000L;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // On Android P and up, a WebView data directory cannot be shared between processes, so
            // a process other than the main package process gets its own suffix.
            final String processName = Application.getProcessName();
            if (!this.appContext.getPackageName().equals(processName)) {
                WebView.setDataDirectorySuffix(processName);
            }
        }
        AppSettings.logDebug("Settings", "onCreate");
        AppSettings.preferences = appContext.getSharedPreferences("Settings", Context.MODE_PRIVATE);
        final DataPreferences dataPrefs;
        // Creates the DataPreferences singleton lazily under the class lock, so concurrent callers
        // share one instance.
        synchronized (DataPreferences.class) {
            if (DataPreferences.instance == null) {
                DataPreferences.instance = new DataPreferences(appContext.getApplicationContext(), appContext.getApplicationContext().getSharedPreferences("Data", Context.MODE_PRIVATE));
            }
            dataPrefs = DataPreferences.instance;
        }
        AppSettings.data = dataPrefs;
        AppSettings.packages = appContext.getSharedPreferences("Packages", Context.MODE_PRIVATE);
        // Below KitKat the array has one entry, so hasSdCard is always false there.
        final File[] files = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) ? ContextCompat.getExternalFilesDirs(appContext, null) : new File[]{appContext.getExternalFilesDir(null)};
        // A second external files directory means removable storage is present.
        boolean hasSdCard = files.length > 1 && files[0] != null && files[1] != null;
        AppSettings.sdCardDetected = hasSdCard;
        AppSettings.log("Settings", hasSdCard ? "SD Card detected" : "No SD Card detected");
        AppSettings.firstRun = !dataPrefs.contains("lastRunAPK");
        AppSettings.showSystemApps = AppSettings.preferences.getBoolean("showSystemApps", false);
        AppSettings.sessionFlag = false;
        // When lastSelected is false, the saved filter and sort are reset to their defaults, 10
        // and 30 when those defaults are unset.
        if (!AppSettings.preferences.getBoolean("lastSelected", true)) {
            int filterBy = AppSettings.preferences.getInt("defaultFilterBy", 10);
            SharedPreferences.Editor editor = AppSettings.preferences.edit();
            editor.putInt("appsFilterBy", filterBy).apply();
            int sortBy = AppSettings.preferences.getInt("defaultSortBy", 30);
            SharedPreferences.Editor sortEditor = AppSettings.preferences.edit();
            sortEditor.putInt("appsSortBy", sortBy).apply();
        }
        Labels.closeButton = this.appContext.getString(R.string.buttonClose);
        MainActivity.requestConsentUpdate();
        Reminder.scheduleReminder(this.appContext);
        // The load runs synchronously on the worker thread; its result reaches StartupRunnable
        // later through finishWhenReady.
        this.loadSucceeded = AppsDataRepository.instance.load(this.appContext, this);
        this.readyFlag.postValue(true);
        // If setup took longer than 3 s this delay is negative, and Handler treats that as zero,
        // so the first readiness check runs at once.
        final long delay = this.settleTime - System.currentTimeMillis();
        this.workerHandler.postDelayed(new LoaderTask(this, 1), delay);
    }
}
