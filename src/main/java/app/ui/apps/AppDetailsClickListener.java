package app.ui.apps;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.fentaria.storeman.MainActivity;

import app.appslist.AppEntry;
import app.appslist.AppsListFragment;
import app.common.FragmentOwner;
import app.common.AppTask;

public final class AppDetailsClickListener implements View.OnClickListener {
	public final AppViewHolder holder;
	public final FragmentOwner owner;

	public AppDetailsClickListener(final AppViewHolder holder, final FragmentOwner owner) {
		this.holder = holder;
		this.owner = owner;
	}
	@Override
	public final void onClick(final View view) {
		// The holder's current AppEntry is read from the item view's tag at click time, so the
		// listener stays right after the holder is rebound.
		final var app = (AppEntry) holder.itemView.getTag();
		// A click only acts while pendingApp is null. The tapped entry is recorded there, so
		// further clicks are ignored while it stays set.
		if (AppsListFragment.pendingApp == null) {
			AppsListFragment.pendingApp = app;
			if (app != null) {
				// open the system settings page of the app
				final var intent = new Intent();
				intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
				// For example, a package name of "a.b" gives the URI "package:a.b".
				intent.setData(Uri.parse(String.format("package:%s", app.packageName)));
				MainActivity.showProgressThen(new AppTask(10, intent));
			}
		}
	}
}
