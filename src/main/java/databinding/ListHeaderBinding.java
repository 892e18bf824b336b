/*
 * Holds the apps list header's root layout and the text view that titles its size column, so
 * callers can retitle that column later without finding views by id again.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

/**
 * Views of the list header of apps_list_layout; the location view labels the size column.
 */
public final class ListHeaderBinding {
    public final ConstraintLayout root;
    public final TextView sizeLabel;

    public ListHeaderBinding(ConstraintLayout root, View divider1, Guideline guideline1, TextView location, TextView name) {
        this.root = root;
        this.sizeLabel = location;
    }

    public final ConstraintLayout getRoot() {
        return root;
    }
}
