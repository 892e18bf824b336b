package app.appslist;

import android.os.Handler;

import com.fentaria.storeman.MainActivity;

import store.SettingsStore;

public final class ActivityState
{
	public final SettingsStore settingsStore;

	/**
	 * Static, so every ActivityState shares one instance.
	 */
	public static final androidx.lifecycle.MutableLiveData sharedViewModel = new androidx.lifecycle.MutableLiveData();

	public ActivityState(MainActivity mainActivity, Handler backgroundLoaderSync)
	{
		// Receives this before handler is assigned, so handler is still null during that
		// constructor.
		settingsStore = new SettingsStore(this, mainActivity.getApplicationContext());
		handler = backgroundLoaderSync;
	}

	public final Handler handler;
}
