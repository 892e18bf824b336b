package app.appslist;

import android.view.View;

import com.fentaria.storeman.MainActivity;

import tasks.OpenSettingsTask;

/**
 * Action 0 runs OpenSettingsTask with 1 after the progress display; any other value acts as Back.
 */
public final class ActivityClickListener implements View.OnClickListener
{
	public final int action;
	public final MainActivity activity;

	public ActivityClickListener(MainActivity activity, int targetAction)
	{
		action = targetAction;
		this.activity = activity;
	}

	@Override
	public final void onClick(View view)
	{
		switch (action)
		{
		case 0: {
			MainActivity.showProgressThen(new OpenSettingsTask(activity, 1));
			break;
		}
		default: {
			activity.onBackPressed();
			break;
		}
		}
	}
}
