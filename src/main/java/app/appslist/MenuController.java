/*
 * Binds one spinner row to a MenuRowHandler popup; the controller passes itself in, so picks in
 * the popup can reach onItemPicked here.
 */
package app.appslist;

import android.view.MenuItem;

import com.fentaria.storeman.MainActivity;

import databinding.SpinnerRowBinding;

/**
 * Base of the menu controllers: a tap on the row opens its popup, and the row shows the title of
 * the selected item. Subclasses map option values to menu ids in showSelection and handle picks
 * in onItemPicked.
 */
public abstract class MenuController {
    public final SpinnerRowBinding row;
    public final PopupMenuHolder popup;

    public MenuController(MainActivity activity, SpinnerRowBinding row) {
        this.row = row;
        popup = new MenuRowHandler(this, activity, row.root, row);
        // The click only shows the popup; picks arrive later through the popup's listener.
        row.root.setOnClickListener(view -> popup.popupMenu.show());
    }

    public abstract void onItemPicked(MenuItem item);

    public void showSelection(int menuId) {
        // menuId must exist in the popup's menu, or findItem returns null and getTitle throws
        // NullPointerException.
        row.text.setText(popup.findItem(menuId).getTitle());
    }

    public final void setSelectedValue(int value) {
        // Goes through showSelection so that a subclass's value-to-id mapping applies.
        showSelection(value);
    }

    public final void setColor(int color) {
        row.text.setTextColor(color);
    }
}
