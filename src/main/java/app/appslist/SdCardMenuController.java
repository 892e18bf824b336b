/*
 * Maps the SD card popup between menu ids and the stored values 0, 1 and 2. Picks are converted
 * with sdCardOptions and sent to the TaskHandler listener, and showSelection turns a remembered
 * value back into a menu id for the base class.
 */
package app.appslist;

import android.view.MenuItem;

import com.fentaria.storeman.MainActivity;
import com.fentaria.storeman.R;

import app.ads.TaskHandler;
import databinding.SpinnerRowBinding;
import options.MenuOption;
import options.OptionSet;

public final class SdCardMenuController extends MenuController
{
	public static final OptionSet sdCardOptions = new OptionSet(new MenuOption[] {
		new MenuOption(R.id.menuSDCardAutoDetect, 0),
		new MenuOption(R.id.menuSDCardAvailable, 1),
		new MenuOption(R.id.menuSDCardNotAvailable, 2)},
	                                                       0, R.id.menuSDCardAutoDetect);

	public SdCardMenuController(MainActivity activity, SpinnerRowBinding row)
	{
		super(activity, row);
	}

	public TaskHandler listener = null;

	@Override
	public final void onItemPicked(MenuItem item)
	{
		// A pick made with no listener set is ignored.
		if (listener != null)
		{
			listener.onOptionChanged(sdCardOptions.valueFor(item.getItemId()));
		}
	}

	@Override
	public final void showSelection(int rememberedSdCard)
	{
		super.showSelection(sdCardOptions.menuIdFor(rememberedSdCard));
	}
}
