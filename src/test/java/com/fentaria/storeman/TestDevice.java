/*
 * Shared fixture for the Robolectric tests. It installs fake packages with storage stats in the
 * shadow package and stats managers and sets the usage-stats app-op. It also clears the static
 * fields of the app, ad and consent classes so each test behaves like a new process, and drives
 * the main and worker loopers. start runs setup and then lets 3.5 s of looper time pass so the
 * loader hands over to the apps list. reset must run between tests and before any restart, because
 * those statics outlive activity instances.
 */
package com.fentaria.storeman;

import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.os.Process;
import android.os.storage.StorageManager;

import org.robolectric.RuntimeEnvironment;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import app.appslist.AppsDataRepository;
import app.ads.Credits;
import common.StartupLoader;
import dialogs.DialogProvider;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.internal.ads.zi;
import com.google.android.gms.internal.ads.zv;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.AdView;
import util.ConsentStore;

/** The device's part in the tests: installed packages, usage access, and the static state reset between tests. */
public final class TestDevice {
    public static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Installs a package with the given sizes; flags such as FLAG_SYSTEM or FLAG_EXTERNAL_STORAGE. */
    public static void install(String packageName, String label, long appBytes, long dataBytes, long cacheBytes, int flags) {
        // The package name is set on both objects so the shadow package manager and the app's
        // application info agree.
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        // nonLocalizedLabel gives the label directly, with no string resource needed.
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.flags = flags;
        // The default volume UUID matches the one setSizes files the stats under, so a lookup by
        // the app's storageUuid finds them.
        info.applicationInfo.storageUuid = StorageManager.UUID_DEFAULT;
        shadowOf(context().getPackageManager()).installPackage(info);
        setSizes(packageName, appBytes, dataBytes, cacheBytes);
    }

    public static void setSizes(String packageName, long appBytes, long dataBytes, long cacheBytes) {
        StorageStats stats = new StorageStats();
        stats.codeBytes = appBytes;
        stats.dataBytes = dataBytes;
        stats.cacheBytes = cacheBytes;
        // Stats are keyed by volume, package and this process's user; a package with no entry has
        // no stats to read, which StartTest uses to make a load fail.
        shadowOf(context().getSystemService(StorageStatsManager.class))
                .addStorageStats(StorageManager.UUID_DEFAULT, packageName, Process.myUserHandle(), stats);
    }

    /** Three sample apps besides this one: Alpha (big cache), Beta (on the SD card), Gamma (system). */
    public static void installSamples() {
        // The app itself gets stats too, on the default volume, so it loads like the samples
        // instead of being dropped as unreadable.
        ApplicationInfo own = context().getApplicationInfo();
        own.storageUuid = StorageManager.UUID_DEFAULT;
        setSizes(own.packageName, 4_000_000, 1_000_000, 10_000);
        install("org.sample.alpha", "Alpha", 30_000_000, 5_000_000, 12_000_000, 0);
        install("org.sample.beta", "Beta", 8_000_000, 2_000_000, 300_000, ApplicationInfo.FLAG_EXTERNAL_STORAGE);
        install("org.sample.gamma", "Gamma", 50_000_000, 9_000_000, 1_000_000, ApplicationInfo.FLAG_SYSTEM);
    }

    public static void setUsageAccess(boolean granted) {
        // A denied grant is set as MODE_IGNORED on the usage-stats op for this app's uid and
        // package.
        shadowOf(context().getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS,
                Process.myUid(), context().getPackageName(), granted ? AppOpsManager.MODE_ALLOWED : AppOpsManager.MODE_IGNORED);
    }

    /** Static state that outlives an activity, reset so that each test starts like a new process. */
    public static void reset() {
        // The worker is quit before its reference is dropped, so its looper stops taking tasks for
        // the old activity.
        if (MainActivity.workerThread != null)
            MainActivity.workerThread.quit();
        MainActivity.workerThread = null;
        MainActivity.instance = null;
        MainActivity.launched = false;
        Credits.adHost = null;
        Credits.interstitial = null;
        Credits.bannerAds = null;
        Credits.adsStarted = Credits.bannerLoaded = Credits.paused = false;
        Credits.pausedAt = Credits.timeAway = 0;
        // Clearing the queue keeps a dialog queued in one test from showing in the next.
        DialogProvider.queue.clear();
        DialogProvider.active = false;
        DialogProvider.current = null;
        DialogProvider.dialog = null;
        // The repository is a single instance that is kept, so its fields are cleared rather than
        // the object replaced.
        AppsDataRepository.instance.cancelled = false;
        AppsDataRepository.instance.apps.clear();
        core.DataPreferences.instance = null;
        settings.AppSettings.preferences = null;
        settings.AppSettings.data = null;
        settings.AppSettings.packages = null;
        settings.AppSettings.privacyOptionsRequired = false;
        app.appslist.AppsListFragment.pendingApp = null;
        com.fentaria.common.adverts.ConsentManagement$ConsentActivity.consentForm = null;
        com.fentaria.common.adverts.ConsentManagement$ConsentActivity.onComplete = null;
        com.fentaria.common.adverts.ConsentManagement$PrivacyOptionsActivity.onComplete = null;
        // Replaced with a fresh empty map rather than cleared.
        StartupLoader.waiting = new java.util.HashMap<>();
        ConsentStore.consentRequired = false;
        ConsentStore.privacyStatus = com.google.android.ump.ConsentInformation.PrivacyOptionsRequirementStatus.NOT_REQUIRED;
        ConsentStore.updateErrorCode = null;
        ConsentStore.instance = new ConsentStore();
        com.google.android.ump.ConsentForm.loadErrorCode = null;
        com.google.android.ump.ConsentForm.showErrorCode = null;
        AdView.failCode = null;
        AdView.silent = false;
        InterstitialAd.failCode = null;
        InterstitialAd.silent = false;
        RewardedAd.failCode = null;
        RewardedAd.silent = false;
        RewardedAd.grantReward = true;
        zi.showFailCode = null;
        zv.showFailCode = null;
    }

    /** Runs the main looper and the worker looper until both are idle. */
    public static void idle() {
        // Up to 20 rounds because work passed from the main looper to the worker and back needs
        // several passes; a longer chain than that is left pending. The final main idle runs
        // results the worker posted in the last round.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (MainActivity.workerThread != null)
                shadowOf(MainActivity.workerThread.getLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the given time pass on every looper, running what falls due. */
    public static void idleFor(long millis) {
        // Moves the main looper's clock forward, running what falls due, then idles both loopers
        // for the work this posts.
        ShadowLooper.idleMainLooper(millis, java.util.concurrent.TimeUnit.MILLISECONDS);
        idle();
    }

    /** Launches MainActivity and runs the loader until the apps list shows. */
    public static ActivityController<MainActivity> start() {
        // setup takes the activity through create, start, post-create, resume and visible.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        // 3.5 s lets the loader's settle time pass once the banner has answered, so the list is
        // showing on return; with a silent banner the loader would still be waiting.
        idleFor(3_500);
        idle();
        return controller;
    }
}
