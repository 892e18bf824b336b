/*
 * Ids and values are translated through the shared SortMapper.mapper, the same mapping
 * SortMenuHolder uses, so both menus agree on sort categories.
 */
package app.appslist;

import android.view.MenuItem;

import com.fentaria.storeman.MainActivity;

import app.ads.TaskHandler;
import databinding.SpinnerRowBinding;
import sorting.SortMapper;

// Forwards sort menu selections to the listener as mapped values.
public final class SortMenuController extends MenuController
{
	public SortMenuController(MainActivity activity, SpinnerRowBinding row)
	{
		super(activity, row);
	}

	public TaskHandler listener = null;

	@Override
	public final void onItemPicked(MenuItem item)
	{
		if (listener != null)
		{
			listener.onOptionChanged(SortMapper.mapper.valueFor(item.getItemId()));
		}
	}

	@Override
	public final void showSelection(int selectedCategory)
	{
		// A stored sort category is converted to its menu id before the base class displays it.
		super.showSelection(SortMapper.mapper.menuIdFor(selectedCategory));
	}
}
