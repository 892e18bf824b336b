/*
 * Holds the apps list header's worker handler and free-space updater; the text they publish lives
 * in one static LiveData.
 */
package app.appslist;

import android.os.Handler;

import androidx.lifecycle.MutableLiveData;

import com.fentaria.storeman.MainActivity;

public final class HeaderState
{
	public final FreeSpaceUpdater freeSpaceUpdater;

	/**
	 * Static, so every HeaderState shares one instance.
	 */
	public static final MutableLiveData freeSpaceText = new MutableLiveData();

	public HeaderState(MainActivity mainActivity, Handler workerHandler)
	{
		// Receives this before handler is assigned, so handler is still null during that
		// constructor.
		freeSpaceUpdater = new FreeSpaceUpdater(this, mainActivity.getApplicationContext());
		// The updater reads owner.handler only when it runs, so it must not run before this
		// assignment.
		handler = workerHandler;
	}

	public final Handler handler;
}
