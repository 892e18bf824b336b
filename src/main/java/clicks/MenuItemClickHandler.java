/*
 * Toolbar listener that handles only the sort item; kind and activity are not stored.
 */
package clicks;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.fentaria.storeman.R;

import app.appslist.PopupMenuHolder;

/**
 * Item clicks of the apps list toolbar (kind 2): menuSort opens the sort popup held in menu.
 */
public final class MenuItemClickHandler implements Toolbar.OnMenuItemClickListener {
    public final PopupMenuHolder menu;

    public MenuItemClickHandler(PopupMenuHolder menu, int kind, Object activity) {
        this.menu = menu;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.menuSort) {
            menu.popupMenu.show();
            return true;
        }
        // Returns false for any other item, reporting it as not handled here.
        return false;
    }
}
