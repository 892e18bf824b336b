/*
 * Drives the settings screen through the real views under Robolectric. Each test starts the app
 * with TestDevice.start, closes the startup dialogs and opens settings from the free-storage
 * header. It then changes checkboxes and popup menus, and either reads the "Settings" preferences
 * or restarts the app to see the saved values applied. The helpers work on the running activity's
 * view tree and on the static DialogProvider and AppsDataRepository state, so they only make sense
 * after a start and before the next reset.
 */
package com.fentaria.storeman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import app.appslist.AppEntry;
import app.appslist.AppsDataRepository;
import app.appslist.AppsListFragment;
import app.appslist.SettingsFragment;
import dialogs.DialogProvider;

/** The settings screen, opened from the storage header of the apps list. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends OnDevice {
    /** Closes the dialogs the start queued (help, SD card ...), as the user would. */
    static void closeStartupDialogs() {
        // Dismissing one dialog lets the queue show the next one only once the looper runs, so the
        // loop idles after each dismiss and checks again; it ends when no dialog is current or the
        // current one is hidden.
        while (DialogProvider.dialog != null && DialogProvider.dialog.isShowing()) {
            DialogProvider.dialog.dismiss();
            TestDevice.idle();
        }
    }

    /** Taps the free-storage header in the apps list toolbar and waits for the settings screen. */
    static View openSettings(MainActivity activity) {
        // The header row is the parent of the internalFree text, so clicking the parent acts like
        // a tap anywhere on that row; the visibility check fails early if the list is not yet
        // showing its header.
        View header = (View) activity.findViewById(R.id.internalFree).getParent();
        assertEquals(View.VISIBLE, header.getVisibility());
        header.performClick();
        // 300 ms of looper time lets the fragment transaction and its transition finish before the
        // fragment container is read.
        TestDevice.idleFor(300);
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_view);
        // The message is the shown fragment's string, so a failure names what was on screen
        // instead.
        assertTrue(String.valueOf(shown), shown instanceof SettingsFragment);
        return shown.requireView();
    }

    /** Taps a menu row, then the item with that title in the popup menu it opens. */
    static void pick(MainActivity activity, View row, String title) {
        row.performClick();
        TestDevice.idle();
        // This relies on the menu being the latest popup Robolectric recorded, so no other popup
        // may open between the row click and this read.
        PopupWindow popup = shadowOf(activity.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        ListView list = (ListView) popup.getContentView();
        // Items are matched by title, not position, and performItemClick gets the row view,
        // position and item id a real tap would pass to the listener.
        for (int i = 0; i < list.getCount(); i++) {
            if (((android.view.MenuItem) list.getItemAtPosition(i)).getTitle().toString().equals(title)) {
                list.performItemClick(list.getChildAt(i), i, list.getItemIdAtPosition(i));
                TestDevice.idle();
                return;
            }
        }
        // Reached only when no item's title equals the given text exactly.
        throw new AssertionError("no menu item " + title);
    }

    /**
     * Every menu row holds a child with the shared id spinnerText that shows the current choice,
     * so the row is looked up first to pick the right one.
     */
    static String rowText(View root, int rowId) {
        return ((TextView) root.findViewById(rowId).findViewById(R.id.spinnerText)).getText().toString();
    }

    static SharedPreferences settings() {
        // Mode 0 is MODE_PRIVATE; the file name must match the one the app stores its settings in
        // for the asserts to see its writes.
        return TestDevice.context().getSharedPreferences("Settings", 0);
    }

    /**
     * Reads the filtered list, so the result reflects the current filter and the system-apps
     * setting rather than every loaded package.
     */
    static List<String> listedLabels() {
        List<String> labels = new ArrayList<>();
        for (AppEntry app : AppsDataRepository.instance.filteredApps)
            labels.add(app.label);
        return labels;
    }

    static View navigationButton(Toolbar toolbar) {
        ArrayList<View> found = new ArrayList<>();
        // The navigation button has no id of its own, so it is found by its content description;
        // get(0) throws if no view carries that text.
        toolbar.findViewsWithText(found, toolbar.getNavigationContentDescription(), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        return found.get(0);
    }

    @Test
    public void settingsAreShownSavedAndAppliedAtTheNextStart() {
        ActivityController<MainActivity> controller = TestDevice.start();
        MainActivity activity = controller.get();
        closeStartupDialogs();
        View root = openSettings(activity);
        CheckBox systemApps = root.findViewById(R.id.showSystemApps);
        CheckBox keepLast = root.findViewById(R.id.defaultLastSelected);
        // First-run defaults: system apps off and keep-last on, which is why the default filter
        // and sort block starts hidden.
        assertFalse(systemApps.isChecked());
        assertTrue(keepLast.isChecked());
        assertEquals(View.GONE, root.findViewById(R.id.filterLayout).getVisibility());
        assertEquals("Cache view: over 10 MB", rowText(root, R.id.spinnerCacheSize));
        assertEquals("SD card: detect automatically", rowText(root, R.id.spinnerSDCard));
        assertEquals(activity.getString(R.string.SDCardNotDetected), ((TextView) root.findViewById(R.id.textSDDetected)).getText().toString());
        assertEquals(activity.getString(R.string.copyright), ((TextView) root.findViewById(R.id.copyright)).getText().toString());

        systemApps.performClick();
        TestDevice.idle();
        // Turning system apps on adds the info dialog fragment after the settings fragment, so it
        // sits at index 1 of the fragment list.
        assertTrue(activity.getSupportFragmentManager().getFragments().get(1) instanceof SettingsFragment.SystemAppsInfoDialog);
        // The choice is written on the click itself, not when the screen is left.
        assertTrue(settings().getBoolean("showSystemApps", false));
        keepLast.performClick();
        // Unchecking keep-last shows the block where the default filter and sort are chosen.
        assertEquals(View.VISIBLE, root.findViewById(R.id.filterLayout).getVisibility());
        pick(activity, root.findViewById(R.id.defaultFilterBy), "Apps on internal storage");
        pick(activity, root.findViewById(R.id.defaultSortBy), "Name");
        assertEquals("Apps on internal storage", rowText(root, R.id.defaultFilterBy));
        assertEquals("Name", rowText(root, R.id.defaultSortBy));

        // The toolbar's back returns to the list, which still holds the filter and sort of this session.
        navigationButton(root.findViewById(R.id.header)).performClick();
        TestDevice.idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_view) instanceof AppsListFragment);

        // The next start takes the default filter and sort, and loads the system apps too.
        activity = StartupDialogsTest.restart(controller).get();
        assertEquals("Apps on internal storage", rowText(activity.getWindow().getDecorView(), R.id.headerFilterBy));
        // Internal-storage filter drops Beta, which carries FLAG_EXTERNAL_STORAGE; system apps on
        // keeps Gamma; the sort by name gives Alpha, Gamma and then this app's own entry.
        assertEquals(List.of("Alpha", "Gamma", "Storage Manager"), listedLabels());
    }

    @Test
    public void menusSaveTheirValuesAndKeptSelectionsIgnoreTheDefaults() {
        ActivityController<MainActivity> controller = TestDevice.start();
        MainActivity activity = controller.get();
        closeStartupDialogs();
        View root = openSettings(activity);
        CheckBox keepLast = root.findViewById(R.id.defaultLastSelected);
        keepLast.performClick();
        pick(activity, root.findViewById(R.id.defaultFilterBy), "Starred apps");
        pick(activity, root.findViewById(R.id.defaultSortBy), "App size");
        pick(activity, root.findViewById(R.id.spinnerCacheSize), "Cache view: over 1 MB");
        pick(activity, root.findViewById(R.id.spinnerSDCard), "SD card: not available");
        // Checking keep-last again hides the block, but the defaults just picked stay stored, as
        // the next asserts show.
        keepLast.performClick();
        assertEquals(View.GONE, root.findViewById(R.id.filterLayout).getVisibility());
        // Menus store an int code for each choice, not its title, so these asserts pin the code
        // each picked title maps to.
        assertEquals(70, settings().getInt("defaultFilterBy", 0));
        assertEquals(40, settings().getInt("defaultSortBy", 0));
        assertEquals(30, settings().getInt("cacheViewSize", 0));
        assertEquals(2, settings().getInt("SDCard", 0));

        // Kept selections: the next start leaves the list's filter and sort as they were.
        activity = StartupDialogsTest.restart(controller).get();
        // With keep-last on, the start leaves these keys alone; each default equals the expected
        // value, so the assert passes whether the key is missing or holds that value, and fails
        // only if a default was copied in.
        assertEquals(10, settings().getInt("appsFilterBy", 10));
        assertEquals(30, settings().getInt("appsSortBy", 30));
        // The reopened screen builds its rows from the stored codes, so each row shows the title
        // picked before the restart.
        root = openSettings(activity);
        assertTrue(((CheckBox) root.findViewById(R.id.defaultLastSelected)).isChecked());
        assertEquals("Starred apps", rowText(root, R.id.defaultFilterBy));
        assertEquals("App size", rowText(root, R.id.defaultSortBy));
        assertEquals("Cache view: over 1 MB", rowText(root, R.id.spinnerCacheSize));
        assertEquals("SD card: not available", rowText(root, R.id.spinnerSDCard));
    }

    @Test
    public void turningSystemAppsOffHidesThemAtOnceWithoutTheDialog() {
        // commit writes synchronously, so the first load already includes system apps and sees
        // keep-last off.
        settings().edit().putBoolean("showSystemApps", true).putBoolean("lastSelected", false).commit();
        MainActivity activity = TestDevice.start().get();
        closeStartupDialogs();
        assertTrue(listedLabels().contains("Gamma"));
        View root = openSettings(activity);
        CheckBox systemApps = root.findViewById(R.id.showSystemApps);
        assertTrue(systemApps.isChecked());
        // A saved "do not keep" shows the default filter and sort block.
        assertEquals(View.VISIBLE, root.findViewById(R.id.filterLayout).getVisibility());
        systemApps.performClick();
        TestDevice.idle();
        // Only the settings fragment is present: turning system apps off adds no info dialog.
        assertEquals(1, activity.getSupportFragmentManager().getFragments().size());
        // Back returns to the list, which must already have dropped Gamma without a reload step
        // from the test; Beta stays because no internal-storage filter is set here.
        activity.onBackPressed();
        TestDevice.idle();
        assertEquals(List.of("Alpha", "Beta", "Storage Manager"), listedLabels());
    }
}
