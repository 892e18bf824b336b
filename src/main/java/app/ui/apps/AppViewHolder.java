/*
 * Row holder for the apps list. It keeps the item binding and attaches two listeners to the row
 * root: a tap opens the app's system details page, and a long press toggles its star.
 */
package app.ui.apps;

import app.common.FragmentOwner;
import androidx.recyclerview.widget.RecyclerView;

import app.views.AppsListItemBinding;

public final class AppViewHolder extends RecyclerView.ViewHolder {
	public final AppsListItemBinding binding;

	public AppViewHolder(final AppsListItemBinding binding, final FragmentOwner owner) {
		super(binding.root);
		this.binding = binding;
		// set listeners
		binding.root.setOnClickListener(new AppDetailsClickListener(this, owner));
		binding.root.setOnLongClickListener(new StarLongClickListener(this, owner));
	}
}
