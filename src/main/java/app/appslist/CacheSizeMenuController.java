/*
 * Connects the cache-size popup to a TaskHandler in both directions. A picked item's id is turned
 * into its stored value through cacheOptions and sent to listener. showSelection goes the other
 * way, turning a remembered value into a menu id for the base class to display. The trailing 40
 * and R.id.menuCache10M match the 10M entry.
 */
package app.appslist;

import android.os.Build;
import android.view.MenuItem;

import com.fentaria.storeman.MainActivity;
import com.fentaria.storeman.R;

import app.ads.TaskHandler;
import databinding.SpinnerRowBinding;
import options.MenuOption;
import options.OptionSet;

public final class CacheSizeMenuController extends MenuController
{
	public static final OptionSet cacheOptions = new OptionSet(new MenuOption[] {
		new MenuOption(R.id.menuCacheAll, 10),
		new MenuOption(R.id.menuCache100K, 20),
		new MenuOption(R.id.menuCache1M, 30),
		new MenuOption(R.id.menuCache10M, 40),
		new MenuOption(R.id.menuCache100M, 50)},
	                                                    40, R.id.menuCache10M);

	// Above SDK 24 sizes use multiples of 1000, otherwise multiples of 1024.
	public static final long[] cacheSizes = Build.VERSION.SDK_INT > Build.VERSION_CODES.N ? new long[] {0, 100000, 1000000, 10000000, 100000000} : new long[] {0, 102400, 1048576, 10485760, 104857600};

	public CacheSizeMenuController(MainActivity activity, SpinnerRowBinding row)
	{
		super(activity, row);
	}

	public TaskHandler listener = null;

	@Override
	public final void onItemPicked(MenuItem item)
	{
		// Picks are ignored until a listener is assigned; for example, choosing the 1M item sends
		// 30.
		if (listener != null)
		{
			listener.onOptionChanged(cacheOptions.valueFor(item.getItemId()));
		}
	}

	@Override
	public final void showSelection(int rememberedCacheSize)
	{
		super.showSelection(cacheOptions.menuIdFor(rememberedCacheSize));
	}
}
