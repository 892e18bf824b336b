/*
 * Handles picks from the sort popup once sortRequest is set: it saves the chosen sort category
 * under appsSortBy, retitles a menu item with the picked label and refreshes the apps list.
 * sortRequest's three slots must hold the title format, the menu item and the AppsListFragment in
 * that order, or the casts fail.
 */
package app.appslist;

import android.content.SharedPreferences;
import android.view.MenuItem;
import android.view.View;

import com.fentaria.storeman.MainActivity;

import app.ads.TaskRunner;
import settings.AppSettings;
import sorting.SortMapper;

public final class SortMenuHolder extends PopupMenuHolder
{
	public SortMenuHolder(MainActivity activity, View menu)
	{
		super(activity, menu);
	}

	public TaskRunner sortRequest = null;

	@Override
	public final void onItemPicked(MenuItem item)
	{
		if (sortRequest != null)
		{
			int sortCategory = SortMapper.mapper.valueFor(item.getItemId());
			CharSequence selectedLabel = item.getTitle();
			String titleFormat = (String) sortRequest.primary;
			MenuItem sortMenuItem = (MenuItem) sortRequest.secondary;
			AppsListFragment appsList = (AppsListFragment) sortRequest.tertiary;
			// apply writes asynchronously, but the new value is already in memory when refreshList
			// runs.
			SharedPreferences.Editor editor = AppSettings.preferences.edit();
			editor.putInt("appsSortBy", sortCategory);
			editor.apply();
			sortMenuItem.setTitle(String.format(titleFormat, selectedLabel));
			appsList.refreshList();
		}
	}

	@Override
	public final MenuItem findItem(int sortCategory)
	{
		// Takes a sort category rather than a menu id and converts it through SortMapper first.
		return super.findItem(SortMapper.mapper.menuIdFor(sortCategory));
	}
}
