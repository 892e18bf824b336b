/*
 * Holds typed references to the settings block's controls, which are two check boxes, one text
 * view, one flexbox layout and four spinner rows, so settings code can read and set them without
 * finding views by id.
 */
package databinding;

import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;

/**
 * Views of the settings block of activity_settings (its root and cacheSize are not kept).
 */
public final class SettingsBlockBinding {
    /**
     * Each spinner row is its own SpinnerRowBinding, so its label is reached as, for example,
     * defaultSortBy.text and its row layout as defaultSortBy.root.
     */
    public final SpinnerRowBinding defaultFilterBy;
    public final CheckBox defaultLastSelected;
    public final SpinnerRowBinding defaultSortBy;
    public final FlexboxLayout filterLayout;
    public final CheckBox showSystemApps;
    public final SpinnerRowBinding spinnerCacheSize;
    public final SpinnerRowBinding spinnerSDCard;
    public final TextView textSDDetected;

    public SettingsBlockBinding(LinearLayout root, FlexboxLayout cacheSize, SpinnerRowBinding defaultFilterBy, CheckBox defaultLastSelected,
            SpinnerRowBinding defaultSortBy, FlexboxLayout filterLayout, CheckBox showSystemApps, SpinnerRowBinding spinnerCacheSize,
            SpinnerRowBinding spinnerSDCard, TextView textSDDetected) {
        this.defaultFilterBy = defaultFilterBy;
        this.defaultLastSelected = defaultLastSelected;
        this.defaultSortBy = defaultSortBy;
        this.filterLayout = filterLayout;
        this.showSystemApps = showSystemApps;
        this.spinnerCacheSize = spinnerCacheSize;
        this.spinnerSDCard = spinnerSDCard;
        this.textSDDetected = textSDDetected;
    }
}
