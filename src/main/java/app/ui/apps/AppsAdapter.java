package app.ui.apps;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.fentaria.storeman.R;

import app.common.FragmentOwner;
import app.layout.RecyclerAdapterBase;

import app.views.AppsListItemBinding;
import app.views.ViewFinder;

import java.util.List;

public final class AppsAdapter extends RecyclerAdapterBase {
	public final List items;
	public final LayoutInflater inflater;
	public final FragmentOwner owner;
	public final String starLabel;
	public final String unstarLabel;

	public AppsAdapter(final List items, final LayoutInflater inflater, final FragmentOwner owner) {
		this.items = items;
		this.inflater = inflater;
		this.owner = owner;
		final var context = inflater.getContext();
		// Stable IDs may only be switched before any observer registers, so this must run in the
		// constructor.
		if (observers.hasObservers()) {
			throw new IllegalStateException("Cannot change whether this adapter has stable IDs while the adapter has registered observers.");
		}
		hasStableIds = true;
		final var resources = context.getResources();
		// Both labels are resolved once from the inflater's context, not on every bind.
		starLabel = resources.getString(R.string.contentStarApp);
		unstarLabel = resources.getString(R.string.contentUnStarApp);
	}
	@Override
	public final AppViewHolder onCreateViewHolder(final RecyclerView parent) {
		// attachToRoot is false because RecyclerView attaches the item view itself.
		final View root = inflater.inflate(R.layout.apps_list_item, parent, false);
		// id of the view looked up last, reported when it is missing
		int id = R.id.app_size;
		final var appSize = (TextView) ViewFinder.findChildById(root, R.id.app_size);
		if (appSize != null) {
			id = R.id.cache_size;
			final var cacheSize = (TextView) ViewFinder.findChildById(root, R.id.cache_size);
			if (cacheSize != null) {
				id = R.id.divider1;
				final View divider1 = ViewFinder.findChildById(root, R.id.divider1);
				if (divider1 != null) {
					id = R.id.guideline1;
					final var guideline1 = (Guideline) ViewFinder.findChildById(root, R.id.guideline1);
					if (guideline1 != null) {
						id = R.id.image;
						final var image = (ImageView) ViewFinder.findChildById(root, R.id.image);
						if (image != null) {
							id = R.id.name;
							final var name = (TextView) ViewFinder.findChildById(root, R.id.name);
							if (name != null) {
								id = R.id.starredEmpty;
								final var starredEmpty = (ImageView) ViewFinder.findChildById(root, R.id.starredEmpty);
								if (starredEmpty != null) {
									id = R.id.starredFilled;
									final var starredFilled = (ImageView) ViewFinder.findChildById(root, R.id.starredFilled);
									if (starredFilled != null) {
										id = R.id.storageExternal;
										final var storageExternal = (ImageView) ViewFinder.findChildById(root, R.id.storageExternal);
										if (storageExternal != null) {
											id = R.id.storageInternal;
											final var storageInternal = (ImageView) ViewFinder.findChildById(root, R.id.storageInternal);
											if (storageInternal != null) {
												id = R.id.transfer;
												final var transfer = (ImageView) ViewFinder.findChildById(root, R.id.transfer);
												if (transfer != null) {
													// A binding is built only when every required view
													// was found. The root must be a ConstraintLayout or
													// the cast throws.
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
		// Reached when any lookup returns null. id then holds the first missing view, so if name
		// is absent the message names R.id.name.
		final var resourceName = root.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
	}
	@Override
	public final int getItemCount() {
		// The count reads the list directly, so changes to items need a notify call to show.
		return items.size();
	}
}
