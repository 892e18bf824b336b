package app.appslist;

import java.util.Comparator;

/**
 * sortKey 50 sorts by data size, 40 by app size, 30 by cache size, 20 by data plus app size,
 * and any other value by label. The numeric keys put the largest first; labels sort ascending,
 * ignoring case.
 */
@SuppressWarnings ({"ClassWithoutLogger", "InstanceVariableMayNotBeInitialized",
        "SuspiciousNameCombination"})
public final class AppComparator implements Comparator<AppEntry> {
    public final int sortKey;
    public final boolean prioritizeMovable;
    public final long threshold;

    public AppComparator(int sortKey, long threshold, boolean prioritizeMovable) {
        this.sortKey = sortKey;
        this.prioritizeMovable = prioritizeMovable;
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
                    order = ((leftVal = rightApp.dataBytes) < (rightVal = leftApp.dataBytes)) ? -1 : (leftVal == rightVal ? 0 : 1);
                    break;
                case 40:
                    order = ((leftVal = rightApp.appBytes) < (rightVal = leftApp.appBytes)) ? -1 : (leftVal == rightVal ? 0 : 1);
                    break;
                case 30:
                    // Only when prioritizeMovable is set are movable apps not on the SD card flagged
                    // and measured by app plus cache.
                    boolean lFlag = false, rFlag = false;
                    // Only movable apps not yet on the SD card are flagged, and only when prioritized
                    if (!leftApp.onSdCard && leftApp.movable && prioritizeMovable)
                        lFlag = true;
                    if (!rightApp.onSdCard && rightApp.movable && prioritizeMovable)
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
                    // Apps on the SD card add 0 app bytes, so they rank by data size alone.
                    order = ((rightVal = rightApp.dataBytes + (rightApp.onSdCard ? 0 : rightApp.appBytes)) < (leftVal = leftApp.dataBytes + (leftApp.onSdCard ? 0 : leftApp.appBytes))) ? -1 : (rightVal == leftVal ? 0 : 1);
                    break;
                default:
                    order = leftApp.label.compareToIgnoreCase(rightApp.label);
                    break;
            }
        }
        return order;
    }
}
