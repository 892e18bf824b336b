/*
 * Checks the start sequence. The loader fragment fades in its logo, counts progress over the
 * packages, and waits for a settle time and the banner ad before handing over to the apps list.
 * Other tests cover back on the loader, what each package entry holds, the ad timeout, and a
 * package whose sizes cannot be read. Instrumenting the loader package puts its clock under
 * Robolectric's scheduler, so idleFor decides when the settle time and timeout pass. Most tests
 * use TestDevice.start, which already lets 3.5 s pass; those that inspect the loader build the
 * activity directly.
 */
package com.fentaria.storeman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import com.google.android.gms.ads.AdView;
import app.appslist.AppEntry;
import app.appslist.AppsDataRepository;
import app.appslist.AppsListFragment;
import app.appslist.LoaderFragment;
import app.ads.Credits;
import settings.AppSettings;

/** Start and loading. The loader's clock is Robolectric's, so its settle time and timeout follow idleFor. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "loader")
public class StartTest extends OnDevice {
    static Fragment shown(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_view);
    }

    static int bannerHeight(MainActivity activity) {
        // While the loader shows, the banner frame is held at 1 pixel high; after the hand-over it
        // is WRAP_CONTENT.
        return activity.binding.adFrame.getLayoutParams().height;
    }

    @Test
    public void loaderShowsProgressThenGivesWayToTheAppsList() {
        // Created and started but not resumed, so the loader is in place and its logo has not
        // begun to fade in.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create().start();
        MainActivity activity = controller.get();
        LoaderFragment loader = (LoaderFragment) shown(activity);
        View logo = loader.binding.logoLayout;
        assertEquals(0f, logo.getAlpha(), 0f);
        assertEquals(activity.getString(R.string.copyright), ((TextView) activity.findViewById(R.id.copyright)).getText().toString());
        controller.resume().visible();
        TestDevice.idle();
        // The first idle runs the work posted by resume; the next second of looper time lets the
        // fade finish.
        TestDevice.idleFor(1_000);
        assertEquals(1f, logo.getAlpha(), 0f);
        // Loaded, but still the loader until the settle time: 4 packages (Gamma, a system app, is skipped
        // and still counted) + 1.
        ProgressBar bar = loader.binding.progressBar;
        assertEquals(5, bar.getMax());
        assertEquals(5, bar.getProgress());
        assertEquals(View.VISIBLE, loader.binding.spinner.getVisibility());
        assertEquals(1, bannerHeight(activity));
        assertTrue(Credits.adsStarted && Credits.bannerLoaded);
        // Another 3.5 s takes the clock past the settle time, 4.5 s in all, after which the list
        // replaces the loader.
        TestDevice.idleFor(3_500);
        assertTrue(String.valueOf(shown(activity)), shown(activity) instanceof AppsListFragment);
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, bannerHeight(activity));
        // Three entries: Alpha, Beta and this app; Gamma is left out because system apps are off
        // by default.
        assertEquals(3, AppsDataRepository.instance.apps.size());
        // No toast means no package failed to load.
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void backOnTheLoaderFinishes() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(shown(activity) instanceof LoaderFragment);
        // Back on the loader ends the activity rather than skipping to the list.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void loadReadsEachPackageAndKeepsOnlyInstalledStars() {
        // System apps on, so Gamma is loaded and the map holds four entries.
        TestDevice.context().getSharedPreferences("Settings", 0).edit().putBoolean("showSystemApps", true).commit();
        // The "Packages" file holds the starred package names; org.sample.gone is not installed,
        // so the load is expected to drop its key and keep only alpha's.
        TestDevice.context().getSharedPreferences("Packages", 0).edit()
                .putString("org.sample.alpha", "").putString("org.sample.gone", "").commit();
        TestDevice.start();
        Map<String, AppEntry> apps = new HashMap<>();
        for (AppEntry e : AppsDataRepository.instance.apps)
            apps.put(e.packageName, e);
        assertEquals(4, apps.size());
        AppEntry alpha = apps.get("org.sample.alpha");
        assertEquals("Alpha", alpha.label);
        assertNotNull(alpha.icon);
        // Sizes come from the storage stats TestDevice.install registered: code bytes become
        // appBytes, and data and cache bytes carry over.
        assertEquals(30_000_000, alpha.appBytes);
        assertEquals(5_000_000, alpha.dataBytes);
        assertEquals(12_000_000, alpha.cacheBytes);
        assertTrue(alpha.starred);
        assertFalse(alpha.onSdCard || alpha.isSystem);
        assertTrue(apps.get("org.sample.beta").onSdCard);
        assertFalse(apps.get("org.sample.beta").starred);
        assertTrue(apps.get("org.sample.gamma").isSystem);
        assertEquals(1, AppSettings.packages.getAll().size());
        assertTrue(AppSettings.packages.contains("org.sample.alpha"));
    }

    @Test
    public void loaderWaitsForAdsUntilTheTimeout() {
        // A silent banner never answers, so only the loader's timeout can end the wait.
        AdView.silent = true;
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestDevice.idle();
        // After 5 s the settle time has long passed, yet the loader still waits for the banner.
        TestDevice.idleFor(5_000);
        assertTrue(shown(activity) instanceof LoaderFragment);
        // Sixteen seconds in all lets the timeout pass; it lies somewhere between 5 and 16 s.
        TestDevice.idleFor(11_000);
        assertTrue(shown(activity) instanceof AppsListFragment);
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, bannerHeight(activity));
        // On timeout the banner frame still opens to wrap content, but bannerLoaded stays false.
        assertFalse(Credits.bannerLoaded);
    }

    @Test
    public void unreadablePackageIsLeftOutWithTheFailureToast() {
        // Listed, but gone when its sizes are read: no storage stats answer for it.
        PackageInfo info = new PackageInfo();
        info.packageName = "org.sample.gone";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        // Installed without a storage stats entry, unlike TestDevice.install, so reading its sizes
        // finds no answer.
        Shadows.shadowOf(TestDevice.context().getPackageManager()).installPackage(info);
        MainActivity activity = TestDevice.start().get();
        assertTrue(shown(activity) instanceof AppsListFragment);
        assertEquals(activity.getString(R.string.loaderFailed), ShadowToast.getTextOfLatestToast());
        // Alpha, Beta and this app remain; the unreadable package is dropped while the others
        // still load.
        assertEquals(3, AppsDataRepository.instance.apps.size());
    }
}
