/*
 * Builds one of three AlertDialogs on MainActivity.instance, chosen by the mode given at
 * construction. The credits prompt inflates a layout, checks each required child view in turn and
 * wraps them in a DialogBinding. That binding goes to a DialogShowListener that runs when the
 * dialog is shown. The SD card and rating prompts use plain builders and are skipped, leaving
 * null, while the activity is finishing.
 */
package app.appslist;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fentaria.storeman.MainActivity;
import com.fentaria.storeman.R;

import databinding.DialogBinding;
import settings.AppSettings;
import dialogs.DialogProvider;
import androidx.appcompat.app.AlertDialog;
import androidx.viewbinding.ViewBindings;

// Builds the dialog chosen by mode: credits confirmation, SD card status, or (any other mode) a rating request.
public final class DialogFactory extends DialogProvider
{
	public static final int
		CREDIT_CONFIRM = 0,
		SDCARD_STATUS = 1;

	public final int mode;

	public DialogFactory(int modeNum)
	{
		mode = modeNum;
	}

	@Override
	public final AlertDialog createDialog()
	{
		AlertDialog promptDialog = null;

		MainActivity mainContext = MainActivity.instance;

		switch (mode)
		{
		case CREDIT_CONFIRM:
			{
				View promptViews = mainContext.getLayoutInflater().inflate(R.layout.credits_confirm, null, false);

				// missingId is set before each lookup, so if a lookup returns null it names the
				// first absent view; the chain then falls through to the exception below instead
				// of reaching the break.
				int missingId = R.id.credits;
				TextView creditsText = (TextView) ViewBindings.findChildViewById(promptViews, R.id.credits);
				if (creditsText != null)
				{
					missingId = R.id.credits_info;
					LinearLayout creditsInfo = (LinearLayout) ViewBindings.findChildViewById(promptViews, R.id.credits_info);
					if (creditsInfo != null)
					{
						missingId = R.id.progressSpinner;
						ProgressBar progressSpinner = (ProgressBar) ViewBindings.findChildViewById(promptViews, R.id.progressSpinner);
						if (progressSpinner != null)
						{
							missingId = R.id.textMessage;
							TextView messageText = (TextView) ViewBindings.findChildViewById(promptViews, R.id.textMessage);
							if (messageText != null)
							{
								DialogBinding promptWidgets = new DialogBinding((RelativeLayout) promptViews, creditsText, creditsInfo, progressSpinner, messageText, 3);

								int userCreditsAvailable = AppSettings.data.getInt("numCredits", 0);

								// Counts of 99 or more are capped in the display, so 150 shows as
								// 99+; lower counts, including the default 0 when numCredits is
								// unset, are shown as is.
								if (userCreditsAvailable >= 99)
								{
									promptWidgets.credits.setText(String.format("%s+", 99));
								}
								else
								{
									promptWidgets.credits.setText(String.valueOf(userCreditsAvailable));
								}

								promptWidgets.message.setText(mainContext.getString(R.string.creditConfirm, 2));

								AlertDialog.Builder builder = new AlertDialog.Builder(mainContext);
								builder.setView(promptWidgets.root);
								// The buttons are created without click listeners;
								// DialogShowListener receives the dialog, the bindings and the
								// activity when the dialog is shown.
								builder.setPositiveButton(R.string.buttonOk, null);
								builder.setNeutralButton(R.string.buttonCancel, null);
								AlertDialog creditsDialog = builder.create();
								creditsDialog.setOnShowListener(new DialogShowListener(creditsDialog, promptWidgets, mainContext));

								promptDialog = creditsDialog;

								break;
							}
						}
					}
				}

				// Reached only when a view lookup failed; the message carries the resource name of
				// the missing id.
				String resourceName = promptViews.getResources().getResourceName(missingId);
				throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
			}
		case SDCARD_STATUS:
			// While the activity is finishing, no dialog is built and null is returned.
			if (!mainContext.isFinishing())
			{
				int promptTextId, iconId;

				if (AppSettings.sdCardDetected)
				{
					promptTextId = R.string.SDcardDetected;
					iconId = R.drawable.ic_external_storage;
				}
				else
				{
					promptTextId = R.string.noSDcardDetected;
					iconId = R.drawable.ic_sd_card_alert;
				}

				AlertDialog.Builder builder = new AlertDialog.Builder(mainContext);
				builder.setIcon(iconId);
				builder.setTitle(mainContext.getTitle());
				// Both message strings are formatted with the R.string.SDcardOverride text as
				// their argument.
				builder.setMessage(mainContext.getString(promptTextId, mainContext.getString(R.string.SDcardOverride)));
				builder.setPositiveButton(R.string.buttonOk, null);
				promptDialog = builder.create();
			}
			break;
		default:
			{
				if (!mainContext.isFinishing())
				{
					AlertDialog.Builder builder = new AlertDialog.Builder(mainContext);
					builder.setTitle(R.string.app_name);
					builder.setIcon(R.drawable.ic_star_filled);
					builder.setMessage(R.string.requestRating);
					// Yes goes to SettingsClickListener and No thanks to ExitClickListener, both
					// with 1; Not now only dismisses, and setCancelable(false) stops the back key
					// from closing the dialog.
					builder.setPositiveButton(R.string.buttonYes, new SettingsClickListener(1, mainContext));
					builder.setNegativeButton(R.string.buttonNoThanks, new ExitClickListener(1));
					builder.setNeutralButton(R.string.buttonNotNow, null);
					builder.setCancelable(false);
					promptDialog = builder.create();
				}
				break;
			}
		}

		// Null for the SD card or rating modes when the activity was finishing.
		return promptDialog;
	}
}
