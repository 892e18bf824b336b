/*
 * Serves a LoaderFragment as both a LiveData observer and an activity-result callback, with kind
 * deciding how each observed value is applied. Kinds 0 and 1 set the progress bar's maximum and
 * progress, and 2 reveals the spinner. Any other kind treats the value as a permission flag.
 */
package app.appslist;

import android.app.Dialog;
import android.os.Build;
import android.view.View;

import com.fentaria.storeman.R;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.lifecycle.Observer;

import androidx.appcompat.app.AlertDialog;

public final class ResultObserver implements Observer<Object>, ActivityResultCallback<ActivityResult>
{
	public final int kind;
	public final LoaderFragment owner;

	public ResultObserver(LoaderFragment owner, int kind)
	{
		this.kind = kind;
		this.owner = owner;
	}

	@Override
	public final void onChanged(Object value)
	{
		switch (kind)
		{
		case 0:
			owner.binding.progressBar.setMax((Integer) value);
			break;
		case 1:
			owner.binding.progressBar.setProgress(((Integer) value).intValue());
			break;
		case 2:
			owner.binding.spinner.setVisibility(View.VISIBLE);
			break;
		default:
			{
				// For this kind the value must be a Boolean. When it is false on Lollipop or
				// later, a prompt that outside touches cannot dismiss offers settings or cancel,
				// and cancelling it runs LoadCancelListener.
				Boolean granted = (Boolean) value;
				if (!granted)
				{
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
					{
						String appName = owner.requireContext().getResources().getString(R.string.app_name);
						AlertDialog.Builder builder = new AlertDialog.Builder(owner.requireContext());
						builder.setTitle(appName);
						builder.setMessage(owner.requireContext().getResources().getString(R.string.usageStatsPrompt, appName));
						builder.setPositiveButton(R.string.buttonContinue, new SettingsClickListener(0, owner));
						builder.setNegativeButton(R.string.buttonCancel, new ExitClickListener(0));
						Dialog warnDlg = builder.create();
						warnDlg.setOnCancelListener(new LoadCancelListener());
						warnDlg.setCanceledOnTouchOutside(false);

						warnDlg.show();
					}
				}
				break;
			}
		}
	}

	@Override
	public final void onActivityResult(ActivityResult result)
	{
		// Any result, whatever its code, triggers a reload through the view model.
		owner.viewModel.refresh();
	}
}
