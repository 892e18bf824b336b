package com.google.android.gms.internal.ads;

import android.content.Context;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;

/**
 * A popup menu anchored to a view; a picked item goes to b.
 */
public abstract class ud implements PopupMenu.OnMenuItemClickListener {
    public final PopupMenu q;

    public ud(Context context, View anchor) {
        q = new PopupMenu(context, anchor);
        q.setOnMenuItemClickListener(this);
    }

    public abstract void b(MenuItem item);

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        b(item);
        return true;
    }

    public MenuItem c(int menuId) {
        return q.getMenu().findItem(menuId);
    }
}
