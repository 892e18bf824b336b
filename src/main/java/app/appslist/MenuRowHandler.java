/*
 * Ties a popup menu row to a MenuController. On each pick, the row's text is set to the item's
 * title before the pick is forwarded to the controller, so the row label reflects the latest
 * choice.
 */
package app.appslist;

import android.view.MenuItem;
import android.widget.LinearLayout;

import com.fentaria.storeman.MainActivity;

import databinding.SpinnerRowBinding;

public final class MenuRowHandler extends PopupMenuHolder
{
	public final MenuController menuController;
	public final SpinnerRowBinding row;

	@Override
	public final void onItemPicked(MenuItem item)
	{
		row.text.setText(item.getTitle());
		menuController.onItemPicked(item);
	}

	public MenuRowHandler(MenuController menuController, MainActivity activity, LinearLayout menuRow, SpinnerRowBinding row)
	{
		super(activity, menuRow);

		this.menuController = menuController;
		this.row = row;
	}
}
