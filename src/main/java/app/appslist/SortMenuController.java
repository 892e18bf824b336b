package app.appslist;

import android.view.MenuItem;

import com.fentaria.storeman.MainActivity;

import app.ads.TaskHandler;
import g.c_2;
import g.i0_2;
import sorting.SortMapper;

// Forwards sort menu selections to the listener as mapped values.
public final class SortMenuController extends i0_2
{
	public SortMenuController(MainActivity mainContext, c_2 menuHandler)
	{
		super(mainContext, menuHandler);
	}

	public TaskHandler listener = null;

	@Override
	public final void i(MenuItem item)
	{
		if (listener != null)
		{
			// SortMapper maps both ways, so value and menu ID must stay paired.
			listener.onFilterChanged(SortMapper.mapper.valueFor(item.getItemId()));
		}
	}

	@Override
	public final void k(int selectedCategory)
	{
		super.k(SortMapper.mapper.menuIdFor(selectedCategory));
	}
}
