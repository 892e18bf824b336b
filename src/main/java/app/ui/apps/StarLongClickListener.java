/*
 * A long press toggles the star on the row's tagged entry, redraws that row, and saves the change
 * in the packages preferences. The press is always consumed, even when the row has no entry.
 */
package app.ui.apps;

import android.content.SharedPreferences;
import android.view.View;

import app.appslist.AppEntry;
import app.appslist.AppsDataRepository;
import app.common.FragmentOwner;

import settings.AppSettings;

public final class StarLongClickListener implements View.OnLongClickListener {
	public final AppViewHolder holder;
	public final FragmentOwner owner;

	public StarLongClickListener(final AppViewHolder holder, final FragmentOwner owner) {
		this.holder = holder;
		this.owner = owner;
	}
	@Override
	public final boolean onLongClick(final View view) {
		final var app = (AppEntry) holder.itemView.getTag();
		if (app != null) {
			app.starred ^= true;
			// The row is found by its index in the repository's filtered list; indexOf returns -1
			// when the entry is not there.
			final int index = AppsDataRepository.instance.filteredApps.indexOf(app);
			owner.fragment.adapter.notifyItemChanged(index);
			// starred apps are stored as keys in the preferences
			final String packageName = app.packageName;
			final boolean starred = app.starred;
			final SharedPreferences.Editor editor = AppSettings.packages.edit();
			if (starred) {
				// Only the key matters; the empty value just marks the package as starred.
				editor.putString(packageName, "");
			} else {
				editor.remove(packageName);
			}
			// apply writes asynchronously, so the long press does not wait on disk.
			editor.apply();
		}
		return true;
	}
}
