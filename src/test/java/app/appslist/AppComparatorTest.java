/*
 * Pins AppComparator's ordering by sorting small lists of hand-built entries and reading the
 * result back as concatenated labels, so "aBc" means a, then B, then c. Each comparator takes a
 * sort key, a byte threshold and a flag that lets movable apps compete by their total size.
 */
package app.appslist;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class AppComparatorTest {
    private static AppEntry app(String label, long appBytes, long cacheBytes, long dataBytes, boolean onSdCard, boolean movable) {
        AppEntry e = new AppEntry();
        e.label = label;
        e.appBytes = appBytes;
        e.cacheBytes = cacheBytes;
        e.dataBytes = dataBytes;
        e.onSdCard = onSdCard;
        e.movable = movable;
        return e;
    }

    /**
     * Sorts a copy, so the argument order chosen in each call is the input order the comparator
     * sees.
     */
    private static String order(int sortKey, long threshold, boolean prioritizeMovable, AppEntry... apps) {
        List<AppEntry> list = new ArrayList<>(Arrays.asList(apps));
        list.sort(new AppComparator(sortKey, threshold, prioritizeMovable));
        StringBuilder sb = new StringBuilder();
        for (AppEntry e : list)
            sb.append(e.label);
        return sb.toString();
    }

    @Test
    public void sortKeysOrderLargestFirstAndLabelsAscending() {
        AppEntry a = app("a", 300, 10, 5, false, false);
        AppEntry b = app("B", 100, 30, 50, false, false);
        AppEntry c = app("c", 200, 20, 500, true, false);
        // "aBc" requires case-insensitive labels: in plain char order B would come before a.
        assertEquals("aBc", order(10, 0, false, c, b, a));
        // Largest first: data 500, 50, 5 gives cBa; app 300, 200, 100 gives acB; cache 30, 20, 10
        // gives Bca.
        assertEquals("cBa", order(50, 0, false, a, b, c));
        assertEquals("acB", order(40, 0, false, b, c, a));
        assertEquals("Bca", order(30, 0, false, a, c, b));
        // Key 20: data plus app bytes, an app on the SD card adds no app bytes (c: 500, a: 305, B: 150).
        assertEquals("caB", order(20, 0, false, b, a, c));
    }

    @Test
    public void cacheSortPutsMovableAppsFirstOnlyAgainstSmallCaches() {
        AppEntry movable = app("m", 5000, 0, 0, false, true);
        AppEntry smallCache = app("s", 0, 500, 0, false, false);
        AppEntry bigCache = app("g", 0, 8000, 0, false, false);
        // A big cache outweighs the movable app's total; a small one goes after it.
        assertEquals("gms", order(30, 1000, true, smallCache, bigCache, movable));
        // Without the priority the movable app is only weighed by its (zero) cache.
        assertEquals("gsm", order(30, 1000, false, smallCache, bigCache, movable));
    }

    @Test
    public void twoMovableAppsWeighTheirTotalsAndAnAppOnTheSdCardIsNotMovable() {
        AppEntry small = app("s", 100, 50, 0, false, true);
        AppEntry large = app("l", 0, 200, 0, false, true);
        // Already on the SD card: weighed by its 120-byte cache, not its 1000-byte total.
        AppEntry moved = app("m", 1000, 120, 0, true, true);
        // Weights are l 200 and s 150 as movable totals and m only its 120 cache; counted by its
        // 1120 total, m would lead.
        assertEquals("lsm", order(30, 100, true, moved, small, large));
    }

    @Test
    public void aCacheEqualToTheThresholdIsWeighedOnEitherSide() {
        AppEntry movable = app("m", 90, 0, 0, false, true);
        AppEntry atThreshold = app("t", 0, 100, 0, false, false);
        AppEntry below = app("b", 0, 99, 0, false, false);
        // A cache of 100, at the threshold, is weighed and beats the movable app's 90 total; both
        // argument orders are checked so the comparison stays symmetric.
        assertEquals("tm", order(30, 100, true, movable, atThreshold));
        assertEquals("tm", order(30, 100, true, atThreshold, movable));
        // At 99, below the threshold, the movable app comes first even though 99 exceeds 90.
        assertEquals("mb", order(30, 100, true, below, movable));
        assertEquals("mb", order(30, 100, true, movable, below));
    }
}
