/*
 * Drives MainActivity under Robolectric and checks the apps list as a user meets it: row contents
 * and order, the sort and filter popups and what they save, the storage header that opens
 * settings, app info and uninstall round trips, starring, the Back prompt, and recovery after a
 * memory trim. The helpers read rows straight off the RecyclerView's children, so positions follow
 * screen order and only laid-out rows count. size uses the platform's short file size formatter,
 * so expected text follows the test context's locale.
 */
package com.fentaria.storeman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentCallbacks2;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.text.format.Formatter;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowStatFs;

import app.appslist.AppEntry;
import app.appslist.AppsDataRepository;
import app.appslist.AppsListFragment;
import app.appslist.SettingsFragment;
import app.ads.Credits;
import settings.AppSettings;

/** The apps list, run through MainActivity the way a user meets it. */
@RunWith(RobolectricTestRunner.class)
public class AppsListTest extends OnDevice {
    static AppsListFragment list(MainActivity activity) {
        // The fragment now in fragment_view; this cast fails once settings has replaced the list.
        return (AppsListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_view);
    }

    static View row(AppsListFragment list, int position) {
        return ((RecyclerView) list.binding.listener).getChildAt(position);
    }

    /** The names of the rows on the screen, in order. */
    static String names(AppsListFragment list) {
        RecyclerView view = (RecyclerView) list.binding.listener;
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < view.getChildCount(); i++)
            names.append(i > 0 ? "," : "").append(text(view.getChildAt(i), R.id.name));
        return names.toString();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String size(long bytes) {
        return Formatter.formatShortFileSize(TestDevice.context(), bytes);
    }

    /** Taps the item with this title in the popup menu on the screen. */
    static void pick(String title) {
        // Assumes the latest popup window is the menu just opened and that its content is a
        // ListView of MenuItems.
        ListView items = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        for (int i = 0; i < items.getCount(); i++) {
            if (title.equals(((MenuItem) items.getItemAtPosition(i)).getTitle().toString())) {
                // Idles after the click so work the click queued on the main looper has run before
                // the caller asserts.
                shadowOf(items).performItemClick(i);
                TestDevice.idle();
                return;
            }
        }
        fail("no popup item " + title);
    }

    static void filterBy(AppsListFragment list, String title) {
        list.getView().findViewById(R.id.headerFilterBy).performClick();
        pick(title);
    }

    static View storageHeader(AppsListFragment list) {
        // The clickable storage header is the parent of the internalFree text inside the toolbar.
        return (View) ((Toolbar) list.binding.handler).findViewById(R.id.internalFree).getParent();
    }

    @Test
    public void listShowsEveryRowBoundAndSortedByCacheSize() {
        TestDevice.install("org.sample.delta", "Delta", 1_000_000, 40_000_000, 0, 0);
        AppsListFragment list = list(TestDevice.start().get());
        // Gamma is a system app and hidden; the default sort puts the largest cache first.
        assertEquals("Alpha,Beta,Storage Manager,Delta", names(list));
        // Under the default cache sort the size column is titled Internal usage, so Alpha's
        // 35,000,000 there is its internal usage, while its cache of 12,000,000 has its own view.
        assertEquals("Internal usage", text(list.getView(), R.id.location));
        View alpha = row(list, 0);
        // Each row's tag is the same AppEntry object the repository holds at that filtered
        // position.
        assertSame(AppsDataRepository.instance.filteredApps.get(0), alpha.getTag());
        assertNotNull(((ImageView) alpha.findViewById(R.id.image)).getDrawable());
        assertEquals(size(35_000_000), text(alpha, R.id.app_size));
        assertEquals(size(12_000_000), text(alpha, R.id.cache_size));
        // An unstarred row shows the empty star, labelled Star app for accessibility, and hides
        // the filled one.
        assertEquals(View.VISIBLE, alpha.findViewById(R.id.starredEmpty).getVisibility());
        assertEquals("Star app", alpha.findViewById(R.id.starredEmpty).getContentDescription());
        assertEquals(View.GONE, alpha.findViewById(R.id.starredFilled).getVisibility());
        assertEquals(View.VISIBLE, alpha.findViewById(R.id.storageInternal).getVisibility());
        assertEquals(View.GONE, alpha.findViewById(R.id.storageExternal).getVisibility());
        // Beta is on the SD card: its internal usage is its data alone.
        View beta = row(list, 1);
        assertEquals(size(2_000_000), text(beta, R.id.app_size));
        assertEquals(View.VISIBLE, beta.findViewById(R.id.storageExternal).getVisibility());
        assertEquals(View.GONE, beta.findViewById(R.id.storageInternal).getVisibility());
        assertEquals(View.GONE, list.getView().findViewById(R.id.textEmpty).getVisibility());
    }

    @Test
    public void sortPopupSavesTheOrderRetitlesAndResorts() {
        TestDevice.install("org.sample.delta", "Delta", 1_000_000, 40_000_000, 0, 0);
        AppsListFragment list = list(TestDevice.start().get());
        Toolbar toolbar = (Toolbar) list.binding.handler;
        assertTrue(toolbar.getMenu().performIdentifierAction(R.id.menuSort, 0));
        pick("Data size");
        assertEquals(50, AppSettings.preferences.getInt("appsSortBy", 0));
        assertEquals("Sort by Data size", toolbar.getMenu().findItem(R.id.menuSort).getTitle().toString());
        assertEquals("Data size", text(list.getView(), R.id.location));
        // Delta's 40,000,000 data bytes now lead, and the same size view switches to showing data
        // size.
        assertEquals("Delta,Alpha,Beta,Storage Manager", names(list));
        assertEquals(size(40_000_000), text(row(list, 0), R.id.app_size));
    }

    @Test
    public void filterPopupSavesTheFilterAndRefilters() {
        AppsListFragment list = list(TestDevice.start().get());
        filterBy(list, "Apps on the SD card");
        // The SD card filter saves value 30, and the header's spinner text shows the picked title.
        assertEquals(30, AppSettings.preferences.getInt("appsFilterBy", 0));
        assertEquals("Apps on the SD card", text(list.getView(), R.id.spinnerText));
        assertEquals("Beta", names(list));
        filterBy(list, "Starred apps");
        // No app is starred yet, so the list is empty and the empty-state text appears.
        assertEquals("", names(list));
        assertEquals(View.VISIBLE, list.getView().findViewById(R.id.textEmpty).getVisibility());
    }

    @Test
    public void freeStorageHeaderShowsTheFreeSpaceAndOpensSettings() {
        // Registers 1000 blocks, 500 free and 250 available for the data directory.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1000, 500, 250);
        ActivityController<MainActivity> controller = TestDevice.start();
        MainActivity activity = controller.get();
        View header = storageHeader(list(activity));
        // The expected bytes are read back through StatFs rather than by multiplying 250 by a
        // block size, so the test holds whatever block size the shadow uses; the header shows
        // available bytes, not free ones.
        long free = new StatFs(Environment.getDataDirectory().getPath()).getAvailableBytes();
        assertEquals(View.VISIBLE, header.getVisibility());
        assertEquals(size(free) + " free", text(header, R.id.internalFree));
        header.performClick();
        assertEquals(View.VISIBLE, activity.binding.progressSpinner.getVisibility());
        // The user leaves the app (Home) before the screen opens, and comes back.
        controller.pause().stop().saveInstanceState(new Bundle());
        TestDevice.idleFor(250);
        controller.restart().resume();
        // After the return, settings is on top with exactly one back stack entry and the spinner
        // is hidden, so the open survived the stop.
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_view) instanceof SettingsFragment);
        assertEquals(1, activity.getSupportFragmentManager().getBackStackEntryCount());
        assertEquals(View.GONE, activity.binding.progressSpinner.getVisibility());
    }

    @Test
    public void tapOpensAppInfoAndTheRowIsReadAgainOnReturn() {
        ActivityController<MainActivity> controller = TestDevice.start();
        AppsListFragment list = list(controller.get());
        row(list, 0).performClick();
        // Lets 250 ms of queued work run before looking for the started activity.
        TestDevice.idleFor(250);
        Intent started = shadowOf(controller.get()).getNextStartedActivity();
        // The tap opens the system App info page for Alpha through a package: data URI.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, started.getAction());
        assertEquals(Uri.parse("package:org.sample.alpha"), started.getData());
        // The user clears Alpha's cache on its App-info page, then comes back.
        TestDevice.setSizes("org.sample.alpha", 30_000_000, 5_000_000, 7_000);
        // A pause and resume, with no re-creation, is enough for the row to show the new
        // 7,000-byte cache, and the spinner ends hidden.
        controller.pause().resume();
        TestDevice.idle();
        assertEquals(size(7_000), text(row(list, 0), R.id.cache_size));
        assertEquals(View.GONE, ((View) controller.get().binding.progressSpinner).getVisibility());
    }

    @Test
    public void anUninstalledAppLeavesTheListAndTheRepository() {
        // Writes filter 30 into the Settings file that AppSettings.preferences reads, so the list
        // opens on SD-card apps and row 0 is Beta.
        TestDevice.context().getSharedPreferences("Settings", 0).edit().putInt("appsFilterBy", 30).commit();
        ActivityController<MainActivity> controller = TestDevice.start();
        AppsListFragment list = list(controller.get());
        row(list, 0).performClick();
        TestDevice.idleFor(250);
        // Beta is removed through the shadow package manager while its App info page is open.
        shadowOf(TestDevice.context().getPackageManager()).deletePackage("org.sample.beta");
        controller.pause().resume();
        TestDevice.idle();
        assertEquals("", names(list));
        assertEquals(View.VISIBLE, list.getView().findViewById(R.id.textEmpty).getVisibility());
        // Null slots in the repository are allowed; only filled entries must not carry Beta's
        // package.
        for (AppEntry app : AppsDataRepository.instance.apps)
            assertTrue(app == null || !app.packageName.equals("org.sample.beta"));
    }

    @Test
    public void longPressStarsTheAppAndStarsSurviveAReload() {
        ActivityController<MainActivity> controller = TestDevice.start();
        AppsListFragment list = list(controller.get());
        // Under the default cache order row 1 is Beta; the long press stars it and saves its
        // package name as a key in the Packages preferences.
        assertTrue(row(list, 1).performLongClick());
        TestDevice.idle();
        assertTrue(AppSettings.packages.contains("org.sample.beta"));
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.starredFilled).getVisibility());
        assertEquals("Remove star", row(list, 1).findViewById(R.id.starredFilled).getContentDescription());
        filterBy(list, "Starred apps");
        assertEquals("Beta", names(list));

        controller.get().finish();
        controller.pause().stop().destroy();
        // A fresh start after reset still shows only Beta with a filled star, so both the starred
        // filter and the star survived the reload.
        TestDevice.reset();
        list = list(TestDevice.start().get());
        assertEquals("Beta", names(list));
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.starredFilled).getVisibility());
        // A second long press unstars Beta and removes its key.
        row(list, 0).performLongClick();
        TestDevice.idle();
        assertFalse(AppSettings.packages.contains("org.sample.beta"));
    }

    @Test
    public void backPopsSettingsThenPromptsAndASecondBackExits() {
        MainActivity activity = TestDevice.start().get();
        storageHeader(list(activity)).performClick();
        TestDevice.idleFor(250);
        // The first Back pops the settings transaction, leaving the apps list with an empty back
        // stack.
        activity.onBackPressed();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_view) instanceof AppsListFragment);
        assertEquals(0, activity.getSupportFragmentManager().getBackStackEntryCount());

        View prompt = activity.binding.promptView;
        // With nothing left to pop, Back shows the exit prompt instead of finishing.
        activity.onBackPressed();
        TestDevice.idleFor(500);
        assertEquals(View.VISIBLE, prompt.getVisibility());
        // At 500 ms the prompt is fully opaque; 2,000 ms later it has faded to alpha 0 and the
        // activity is still running.
        assertEquals(1f, prompt.getAlpha(), 0f);
        TestDevice.idleFor(2_000);
        assertEquals(0f, prompt.getAlpha(), 0f);
        assertFalse(activity.isFinishing());

        // This press shows the prompt again, and a second press 1,000 ms later finishes the
        // activity.
        activity.onBackPressed();
        TestDevice.idleFor(1_000);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        // Finishing also drops the banner: Credits.bannerAds no longer holds a frame and adFrame
        // has no children.
        assertNull(Credits.bannerAds.bannerFrame);
        assertEquals(0, activity.binding.adFrame.getChildCount());
    }

    @Test
    public void lowMemoryCancelsLoadingDropsTheIconsAndTheyComeBack() {
        ActivityController<MainActivity> controller = TestDevice.start();
        controller.pause().stop();
        // TRIM_MEMORY_BACKGROUND while stopped cancels repository loading and drops every icon.
        controller.get().onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_BACKGROUND);
        assertTrue(AppsDataRepository.instance.cancelled);
        for (AppEntry app : AppsDataRepository.instance.apps)
            assertNull(app.icon);
        controller.restart().resume();
        AppsListFragment list = list(controller.get());
        // After resuming and filtering to All apps, row 0 has an icon again.
        filterBy(list, "All apps");
        assertNotNull(((ImageView) row(list, 0).findViewById(R.id.image)).getDrawable());

        // The next start in the same process loads every app again.
        controller.get().finish();
        controller.pause().stop().destroy();
        // Without TestDevice.reset the process and repository carry over, yet the new activity
        // shows all 3 rows with icons, so neither the cancelled flag nor the dropped icons stick.
        list = list(TestDevice.start().get());
        assertEquals(3, ((RecyclerView) list.binding.listener).getChildCount());
        for (int i = 0; i < 3; i++)
            assertNotNull(((ImageView) row(list, i).findViewById(R.id.image)).getDrawable());
    }
}
