/*
 * Checks how the apps list filters and orders the sample apps: each test writes a setting,
 * rebuilds the list and reads back the labels the repository keeps. Every setting chosen from a
 * menu is an OptionSet that maps menu item ids to stored values and back, with defaults for
 * unknown input. checkTable proves that each table matches its menu.
 */
package com.fentaria.storeman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.view.Menu;
import android.view.View;
import android.widget.PopupMenu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.Set;

import app.appslist.AppEntry;
import app.appslist.AppsDataRepository;
import app.appslist.AppsListFragment;
import app.appslist.CacheSizeMenuController;
import app.appslist.FilterMenuController;
import app.appslist.SdCardMenuController;
import options.OptionSet;
import settings.AppSettings;
import sorting.SortMapper;

/** The rules the apps list rests on: its filters, the cache sort's threshold and SD-card mode, the option tables. */
@RunWith(RobolectricTestRunner.class)
public class ListRulesTest extends OnDevice {
    /** Stores the setting and rebuilds the list as the settings and popups do; gives the labels in list order. */
    static String listWith(AppsListFragment list, String key, int value) {
        AppSettings.preferences.edit().putInt(key, value).commit();
        // The labels come from the repository's filteredApps, which refreshList refills.
        list.refreshList();
        StringBuilder labels = new StringBuilder();
        for (AppEntry app : AppsDataRepository.instance.filteredApps)
            labels.append(labels.length() > 0 ? "," : "").append(app.label);
        return labels.toString();
    }

    @Test
    public void filtersKeepTheirCategoryAndSystemAppsOnlyWhenAllowed() {
        // The preference is written before the app starts, so the first list already includes
        // system apps.
        TestDevice.context().getSharedPreferences("Settings", 0).edit().putBoolean("showSystemApps", true).commit();
        TestDevice.context().getSharedPreferences("Packages", 0).edit().putString("org.sample.alpha", "").commit();
        AppsListFragment list = AppsListTest.list(TestDevice.start().get());
        assertEquals("Alpha,Gamma,Beta,Storage Manager", listWith(list, "appsFilterBy", 10));
        assertEquals("Alpha,Gamma,Storage Manager", listWith(list, "appsFilterBy", 20));
        // Filter 30 keeps only Beta, and filter 20 keeps everything but Beta.
        assertEquals("Beta", listWith(list, "appsFilterBy", 30));
        assertEquals("Alpha", listWith(list, "appsFilterBy", 70));
        // A value no filter has keeps every app.
        assertEquals("Alpha,Gamma,Beta,Storage Manager", listWith(list, "appsFilterBy", 99));
        // With system apps hidden, Gamma drops out even under filter 10, which kept every app
        // before.
        AppSettings.preferences.edit().putBoolean("showSystemApps", false).commit();
        assertEquals("Alpha,Beta,Storage Manager", listWith(list, "appsFilterBy", 10));
    }

    @Test
    public void cacheSortWeighsMovableAppsAgainstTheCacheViewSizeInSdCardMode() {
        // Mover can go to the SD card; its app bytes are small and it has no cache.
        TestDevice.install("org.sample.mover", "Mover", 100_000, 0, 0, 0);
        // The AUTO install location makes Mover movable, so its row shows the transfer button.
        shadowOf(TestDevice.context().getPackageManager()).getInternalMutablePackageInfo("org.sample.mover").installLocation =
                PackageInfo.INSTALL_LOCATION_AUTO;
        AppsListFragment list = AppsListTest.list(TestDevice.start().get());
        assertEquals(View.VISIBLE, AppsListTest.row(list, 3).findViewById(R.id.transfer).getVisibility());
        // Stored value 1 turns SD card mode on; value 2 turns it off at the end.
        AppSettings.preferences.edit().putInt("SDCard", 1).commit();
        // 1 MB: only Alpha's 12 MB cache goes before Mover.
        assertEquals("Alpha,Mover,Beta,Storage Manager", listWith(list, "cacheViewSize", 30));
        // 100 MB: no cache is that large.
        assertEquals("Mover,Alpha,Beta,Storage Manager", listWith(list, "cacheViewSize", 50));
        // A stored value no option has takes the first size, 0: every cache is weighed against Mover's 100 kB.
        assertEquals("Alpha,Beta,Mover,Storage Manager", listWith(list, "cacheViewSize", 99));
        // SD card mode off: Mover is weighed by its cache alone.
        assertEquals("Alpha,Beta,Storage Manager,Mover", listWith(list, "SDCard", 2));
    }

    /**
     * Pairs an inflated menu with its table. The sizes agree, each item maps to a distinct value
     * that maps back to the same item, and the default menu id gives the default value. Unknown
     * input falls back: menu id 0 gives defaultValue, and value -5 gives defaultMenuId.
     */
    static void checkTable(int menuRes, OptionSet table) {
        // A PopupMenu on a bare anchor view serves only to inflate the menu resource.
        PopupMenu popup = new PopupMenu(TestDevice.context(), new View(TestDevice.context()));
        popup.inflate(menuRes);
        Menu menu = popup.getMenu();
        assertEquals(menu.size(), table.options.length);
        Set<Integer> values = new HashSet<>();
        for (int i = 0; i < menu.size(); i++) {
            int id = menu.getItem(i).getItemId();
            // Set.add returns false on a repeat, so two items sharing one value fail here.
            assertTrue(values.add(table.valueFor(id)));
            assertEquals(id, table.menuIdFor(table.valueFor(id)));
        }
        assertEquals(table.defaultValue, table.valueFor(table.defaultMenuId));
        assertEquals(table.defaultValue, table.valueFor(0));
        assertEquals(table.defaultMenuId, table.menuIdFor(-5));
    }

    @Test
    public void optionTablesPairEveryMenuItemAndFallBackToTheirDefaults() {
        checkTable(R.menu.menu_filter_by, FilterMenuController.filterOptions);
        checkTable(R.menu.menu_sort_by, SortMapper.mapper);
        checkTable(R.menu.menu_cache_view, CacheSizeMenuController.cacheOptions);
        checkTable(R.menu.menu_sd_card, SdCardMenuController.sdCardOptions);
    }
}
