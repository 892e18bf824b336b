package g;

import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fentaria.storeman.MainActivity;
import com.google.android.gms.internal.ads.ud;

import app.appslist.MenuRowHandler;

/**
 * Base of the menu controllers: a tap on the row opens its popup, and the row shows the title of
 * the selected item. Subclasses map option values to menu ids in k and handle picks in i.
 */
public abstract class i0_2 {
    public final c_2 holder;
    public final ud popup;

    public i0_2(MainActivity activity, c_2 row) {
        holder = row;
        popup = new MenuRowHandler(this, activity, (LinearLayout) row.root, row);
        ((LinearLayout) row.root).setOnClickListener(view -> popup.q.show());
    }

    public abstract void i(MenuItem item);

    public void k(int menuId) {
        ((TextView) holder.text).setText(popup.c(menuId).getTitle());
    }

    public final void setSelectedValue(int value) {
        k(value);
    }

    public final void setColor(int color) {
        ((TextView) holder.text).setTextColor(color);
    }
}
