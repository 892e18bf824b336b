/*
 * Builds its popup once and registers itself as the click listener, so every pick goes through
 * onMenuItemClick to the subclass.
 */
package app.appslist;

import android.content.Context;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;

/**
 * A popup menu anchored to a view; a picked item goes to onItemPicked.
 */
public abstract class PopupMenuHolder implements PopupMenu.OnMenuItemClickListener {
    public final PopupMenu popupMenu;

    public PopupMenuHolder(Context context, View anchor) {
        popupMenu = new PopupMenu(context, anchor);
        popupMenu.setOnMenuItemClickListener(this);
    }

    public abstract void onItemPicked(MenuItem item);

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        onItemPicked(item);
        // Returns true, so the click counts as handled whatever the subclass does.
        return true;
    }

    public MenuItem findItem(int menuId) {
        // Returns null for an id that is not in the menu.
        return popupMenu.getMenu().findItem(menuId);
    }
}
