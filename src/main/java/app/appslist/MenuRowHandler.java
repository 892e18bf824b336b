package app.appslist;

import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fentaria.storeman.MainActivity;
import com.google.android.gms.internal.ads.ud;

import g.c_2;
import g.i0_2;

/**
 * Keeps a text view in step with the chosen menu item.
 */
public final class MenuRowHandler extends ud
{
	public final i0_2 menuController;
	public final c_2 menuHolder;

	/**
	 * Shows the item's title first, then passes the same item to the controller.
	 */
	@Override
	public final void b(MenuItem item)
	{
		((TextView) menuHolder.text).setText(item.getTitle());
		menuController.i(item);
	}

	public MenuRowHandler(i0_2 menuController, MainActivity mainContext, LinearLayout menuRow, c_2 menuHandler)
	{
		super(mainContext, menuRow);

		this.menuController = menuController;
		this.menuHolder = menuHandler;
	}
}
