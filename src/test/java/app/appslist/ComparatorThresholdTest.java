package app.appslist;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/** The cache sort's branches for movable apps that AppComparatorTest leaves out. */
public class ComparatorThresholdTest {
    private static AppEntry app(String label, long appBytes, long cacheBytes, boolean onSdCard, boolean movable) {
        AppEntry e = new AppEntry();
        e.label = label;
        e.appBytes = appBytes;
        e.cacheBytes = cacheBytes;
        e.system = onSdCard;
        e.running = movable;
        return e;
    }

    private static String cacheOrder(long threshold, AppEntry... apps) {
        List<AppEntry> list = new ArrayList<>(Arrays.asList(apps));
        list.sort(new AppComparator(30, threshold, true));
        StringBuilder sb = new StringBuilder();
        for (AppEntry e : list)
            sb.append(e.label);
        return sb.toString();
    }

    @Test
    public void twoMovableAppsWeighTheirTotalsAndAnAppOnTheSdCardIsNotMovable() {
        AppEntry small = app("s", 100, 50, false, true);
        AppEntry large = app("l", 0, 200, false, true);
        // Already on the SD card: weighed by its 120-byte cache, not its 1000-byte total.
        AppEntry moved = app("m", 1000, 120, true, true);
        assertEquals("lsm", cacheOrder(100, moved, small, large));
    }

    @Test
    public void aCacheEqualToTheThresholdIsWeighedOnEitherSide() {
        AppEntry movable = app("m", 90, 0, false, true);
        AppEntry atThreshold = app("t", 0, 100, false, false);
        AppEntry below = app("b", 0, 99, false, false);
        assertEquals("tm", cacheOrder(100, movable, atThreshold));
        assertEquals("tm", cacheOrder(100, atThreshold, movable));
        assertEquals("mb", cacheOrder(100, below, movable));
        assertEquals("mb", cacheOrder(100, movable, below));
    }
}
