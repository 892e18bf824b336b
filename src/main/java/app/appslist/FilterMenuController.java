/*
 * Connects the app filter popup to an OptionChangeListener. Menu ids are turned into filter values
 * 10, 20, 30 or 70 through filterOptions, and showSelection turns a saved filter value back into
 * its menu id. The trailing 10 and R.id.menuFilterAllApps match the all-apps entry.
 */
package app.appslist;

import android.view.MenuItem;

import com.fentaria.storeman.MainActivity;
import com.fentaria.storeman.R;

import databinding.SpinnerRowBinding;
import options.MenuOption;
import options.OptionSet;

public final class FilterMenuController extends MenuController
{
	public static final OptionSet filterOptions = new OptionSet(new MenuOption[] {
		new MenuOption(R.id.menuFilterAllApps, 10),
		new MenuOption(R.id.menuFilterInternalApps, 20),
		new MenuOption(R.id.menuFilterExternalApps, 30),
		new MenuOption(R.id.menuFilterStarredApps, 70)},
	                                                     10, R.id.menuFilterAllApps);

	public FilterMenuController(MainActivity activity, SpinnerRowBinding row)
	{
		super(activity, row);
	}

	public OptionChangeListener listener = null;

	@Override
	public final void onItemPicked(MenuItem item)
	{
		// Picks made before a listener is assigned are ignored.
		if (listener != null)
		{
			listener.onOptionChanged(filterOptions.valueFor(item.getItemId()));
		}
	}

	@Override
	public final void showSelection(int filterMode)
	{
		super.showSelection(filterOptions.menuIdFor(filterMode));
	}
}
