/*
 * Feeds the apps RecyclerView from a list of AppEntry items. onCreateViewHolder inflates a row and
 * looks up each required child view in turn, building the binding only when all are found.
 * onBindViewHolder fills the row from its entry and tags the row with it for the click listeners.
 * Stable ids come from package-name hashes, and the two star labels are read once from resources.
 */
package app.ui.apps;

import android.content.pm.PackageManager;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.fentaria.storeman.R;

import app.appslist.AppEntry;
import app.common.FragmentOwner;

import app.views.AppsListItemBinding;
import settings.AppSettings;

import java.util.List;

public final class AppsAdapter extends RecyclerView.Adapter<AppViewHolder> {
	/**
	 * Read by position and kept by reference, not copied. After the list changes, the adapter must
	 * be notified.
	 */
	public final List items;
	public final LayoutInflater inflater;
	public final FragmentOwner owner;
	/**
	 * Content descriptions for the star icon, resolved once from the inflater's context.
	 */
	public final String starLabel;
	public final String unstarLabel;

	public AppsAdapter(final List items, final LayoutInflater inflater, final FragmentOwner owner) {
		this.items = items;
		this.inflater = inflater;
		this.owner = owner;
		final var context = inflater.getContext();
		// Stable ids may only be switched on while no observer is registered; a newly built
		// adapter has none, so this passes.
		if (hasObservers()) {
			throw new IllegalStateException("Cannot change whether this adapter has stable IDs while the adapter has registered observers.");
		}
		// getItemId supplies these ids, so a row keeps its identity when notifyItemChanged or list
		// changes move it.
		setHasStableIds(true);
		final var resources = context.getResources();
		starLabel = resources.getString(R.string.contentStarApp);
		unstarLabel = resources.getString(R.string.contentUnStarApp);
	}
	@Override
	public final AppViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
		final View root = inflater.inflate(R.layout.apps_list_item, parent, false);
		// id of the view looked up last, reported when it is missing
		int id = R.id.app_size;
		// Each lookup is nested inside the previous one, so the first missing view ends the chain
		// while id still names that view.
		final var appSize = (TextView) ViewBindings.findChildViewById(root, R.id.app_size);
		if (appSize != null) {
			id = R.id.cache_size;
			final var cacheSize = (TextView) ViewBindings.findChildViewById(root, R.id.cache_size);
			if (cacheSize != null) {
				id = R.id.divider1;
				final View divider1 = ViewBindings.findChildViewById(root, R.id.divider1);
				if (divider1 != null) {
					id = R.id.guideline1;
					final var guideline1 = (Guideline) ViewBindings.findChildViewById(root, R.id.guideline1);
					if (guideline1 != null) {
						id = R.id.image;
						final var image = (ImageView) ViewBindings.findChildViewById(root, R.id.image);
						if (image != null) {
							id = R.id.name;
							final var name = (TextView) ViewBindings.findChildViewById(root, R.id.name);
							if (name != null) {
								id = R.id.starredEmpty;
								final var starredEmpty = (ImageView) ViewBindings.findChildViewById(root, R.id.starredEmpty);
								if (starredEmpty != null) {
									id = R.id.starredFilled;
									final var starredFilled = (ImageView) ViewBindings.findChildViewById(root, R.id.starredFilled);
									if (starredFilled != null) {
										id = R.id.storageExternal;
										final var storageExternal = (ImageView) ViewBindings.findChildViewById(root, R.id.storageExternal);
										if (storageExternal != null) {
											id = R.id.storageInternal;
											final var storageInternal = (ImageView) ViewBindings.findChildViewById(root, R.id.storageInternal);
											if (storageInternal != null) {
												id = R.id.transfer;
												final var transfer = (ImageView) ViewBindings.findChildViewById(root, R.id.transfer);
												if (transfer != null) {
													// Reached only when all eleven child views were
													// found.
													final var binding = new AppsListItemBinding((ConstraintLayout) root, appSize, cacheSize,
															divider1, guideline1, image, name, starredEmpty, starredFilled, storageExternal,
															storageInternal, transfer);
													return new AppViewHolder(binding, owner);
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
		// Example: if image is missing, id was set to R.id.image just before its lookup, so the
		// message names the image view.
		final var resourceName = root.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
	}
	@Override
	public final void onBindViewHolder(final AppViewHolder holder, final int position) {
		final var app = (AppEntry) items.get(position);
		final var binding = holder.binding;
		final var context = holder.itemView.getContext();
		// The click listeners read the entry from the tag.
		holder.itemView.setTag(app);
		// Icons dropped on low memory are loaded again when the row is shown.
		if (app.icon == null) {
			try {
				// The icon is kept on the entry, so later binds of this entry skip the package
				// manager.
				app.icon = context.getPackageManager().getApplicationInfo(app.packageName, 0).loadIcon(context.getPackageManager());
			} catch (final PackageManager.NameNotFoundException e) {
				// If the package is gone, icon stays null: the image is cleared, and the lookup is
				// retried on the next bind.
				e.printStackTrace();
			}
		}
		binding.image.setImageDrawable(app.icon);
		binding.name.setText(app.label);
		// The size column follows the sort: 40 app size, 50 data size, any other value the
		// internal usage, where an app on the SD card adds no app bytes.
		final int sortBy = AppSettings.preferences.getInt("appsSortBy", 30);
		// Example with the default sort 30, appBytes 10 MB and dataBytes 4 MB: an internal app
		// shows 14 MB, and an app on the SD card shows 4 MB.
		final long size = sortBy == 40 ? app.appBytes : sortBy == 50 ? app.dataBytes : app.dataBytes + (app.onSdCard ? 0 : app.appBytes);
		binding.appSize.setText(Formatter.formatShortFileSize(context, size));
		binding.cacheSize.setText(Formatter.formatShortFileSize(context, app.cacheBytes));
		// Exactly one of the two star icons is visible: the filled one for a starred app, the
		// empty one otherwise.
		binding.starredFilled.setVisibility(app.starred ? View.VISIBLE : View.GONE);
		binding.starredEmpty.setVisibility(app.starred ? View.GONE : View.VISIBLE);
		// The shown star is described by what a long press on the row does.
		(app.starred ? binding.starredFilled : binding.starredEmpty).setContentDescription(app.starred ? unstarLabel : starLabel);
		// Likewise, exactly one storage icon shows, external for an app on the SD card.
		binding.storageExternal.setVisibility(app.onSdCard ? View.VISIBLE : View.GONE);
		binding.storageInternal.setVisibility(app.onSdCard ? View.GONE : View.VISIBLE);
		binding.transfer.setVisibility(app.movable ? View.VISIBLE : View.GONE);
	}
	@Override
	public final long getItemId(final int position) {
		// The id is the package name's String hash widened to long, so it follows the app rather
		// than its position.
		return ((AppEntry) items.get(position)).packageName.hashCode();
	}
	@Override
	public final int getItemCount() {
		return items.size();
	}
}
