package app.appslist;

import java.util.Comparator;

/**
 * sortKey 50 sorts by last used, 40 by app size, 30 by cache size, 20 by last used plus app size,
 * and any other value by label. The numeric keys put the largest first; labels sort ascending,
 * ignoring case.
 */
@SuppressWarnings ({"ClassWithoutLogger", "InstanceVariableMayNotBeInitialized",
        "SuspiciousNameCombination"})
public final class AppComparator implements Comparator<AppEntry> {
    public final int sortKey;
    public final boolean prioritizeNew;
    public final long threshold;

    public AppComparator(int sortKey, long threshold, boolean prioritizeNew) {
        this.sortKey = sortKey;
        this.prioritizeNew = prioritizeNew;
        this.threshold = threshold;
    }

    @Override
    public final int compare(AppEntry leftApp, AppEntry rightApp) {
        int order;
        // A null entry compares equal to anything.
        if (leftApp == null || rightApp == null)
            order = 0;
        else {
            long leftVal, rightVal;
            switch (sortKey) {
                case 50:
                    order = ((leftVal = rightApp.lastUsed) < (rightVal = leftApp.lastUsed)) ? -1 : (leftVal == rightVal ? 0 : 1);
                    break;
                case 40:
                    order = ((leftVal = rightApp.appBytes) < (rightVal = leftApp.appBytes)) ? -1 : (leftVal == rightVal ? 0 : 1);
                    break;
                case 30:
                    // Only when prioritizeNew is set are non-system running apps flagged and
                    // measured by app plus cache.
                    boolean lFlag = false, rFlag = false;
                    // Only non-system running apps are flagged, and only when prioritized
                    if (!leftApp.system && leftApp.running && prioritizeNew)
                        lFlag = true;
                    if (!rightApp.system && rightApp.running && prioritizeNew)
                        rFlag = true;
                    if (lFlag || rFlag) {
                        if (lFlag && rFlag) {
                            rightVal = rightApp.appBytes + rightApp.cacheBytes;
                            leftVal = leftApp.appBytes + leftApp.cacheBytes;
                            order = (rightVal < leftVal) ? -1 : (rightVal == leftVal ? 0 : 1);
                        } else {
                            // Flagged against unflagged: the flagged app goes first if the other's
                            // cache is under threshold. Otherwise the flagged app's total is
                            // weighed against the other's cache alone. Example: threshold 1000,
                            // flagged total 5000, other cache 8000, so the other app goes first.
                            final long threshold = this.threshold;
                            if (lFlag) {
                                order = ((rightVal = rightApp.cacheBytes) < threshold) ? -1 : ((rightVal < (leftVal = leftApp.appBytes + leftApp.cacheBytes)) ? -1 : (rightVal == leftVal ? 0 : 1));
                            } else {
                                order = ((leftVal = leftApp.cacheBytes) >= threshold) ? (((rightVal = rightApp.appBytes + rightApp.cacheBytes) < leftVal) ? -1 : (rightVal == leftVal ? 0 : 1)) : 1;
                            }
                        }
                    } else
                        order = ((leftVal = rightApp.cacheBytes) < (rightVal = leftApp.cacheBytes)) ? -1 : (leftVal == rightVal ? 0 : 1);
                    break;
                case 20:
                    // System apps add 0 bytes, so they rank by last used alone.
                    order = ((rightVal = rightApp.lastUsed + (rightApp.system ? 0 : rightApp.appBytes)) < (leftVal = leftApp.lastUsed + (leftApp.system ? 0 : leftApp.appBytes))) ? -1 : (rightVal == leftVal ? 0 : 1);
                    break;
                default:
                    order = leftApp.label.compareToIgnoreCase(rightApp.label);
                    break;
            }
        }
        return order;
    }
}
