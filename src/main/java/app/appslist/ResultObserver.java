package app.appslist;

import android.app.Dialog;
import android.os.Build;
import android.view.View;
import android.widget.ProgressBar;

import com.fentaria.storeman.R;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.lifecycle.Observer;

import g.g_2;
import g.k_2;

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
		// Values must match kind: Integer for 0 and 1, Boolean for the rest.
		switch (kind)
		{
		case 0:
			((ProgressBar) owner.binding.progressBar).setMax((Integer) value);
			break;
		case 1:
			((ProgressBar) owner.binding.progressBar).setProgress(((Integer) value).intValue());
			break;
		case 2:
			((ProgressBar) owner.binding.spinner).setVisibility(View.VISIBLE);
			break;
		default:
			{
				Boolean setupRequired = (Boolean) value;
				// Unboxing a null value throws here.
				if (!setupRequired)
				{
					// The usage-stats prompt is shown only on Lollipop and later; earlier versions
					// show nothing.
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
					{
						String externMsg = owner.H().getResources().getString(R.string.app_name);
						k_2 builder = new k_2(owner.H());
						g_2 promptData = (g_2) builder.s;
						promptData.e = externMsg;
						promptData.g = owner.H().getResources().getString(R.string.usageStatsPrompt, externMsg);
						builder.i(R.string.buttonContinue, new DialogButtonListener(0, owner));
						DialogDismissListener cancelListener = new DialogDismissListener(0);
						promptData.j = promptData.a.getText(R.string.buttonCancel);
						promptData.k = cancelListener;
						Dialog warnDlg = builder.e();
						warnDlg.setOnCancelListener(new DialogCancelListener());
						// Outside taps cannot dismiss it; the cancel listener handles Back.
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
		// Refreshes on every result, whatever its result code.
		owner.viewModel.refresh();
	}
}
