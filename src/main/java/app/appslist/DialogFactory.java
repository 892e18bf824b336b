package app.appslist;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fentaria.storeman.MainActivity;
import com.fentaria.storeman.R;

import binding.DialogBinding;
import common.AppSettings;
import common.ViewFinder;
import dialogs.DialogProvider;
import g.g_2;
import g.k_2;
import g.l_2;

// Builds the dialog chosen by mode: credits confirmation, SD card status, or (any other mode) a rating request.
public final class DialogFactory extends DialogProvider
{
	/**
	 * Any mode other than these two builds the rating request.
	 */
	public static final int
		CREDIT_CONFIRM = 0,
		NO_SDCARD = 1,
		defaultMode = CREDIT_CONFIRM;

	public final int mode;

	public DialogFactory(int modeNum)
	{
		mode = modeNum;
	}

	/**
	 * Returns null when the activity is finishing in the SD card and rating modes; credit mode
	 * builds its dialog regardless.
	 */
	@Override
	public final l_2 createDialog()
	{
		l_2 promptDialog = null;

		MainActivity mainContext = MainActivity.instance;

		switch (mode)
		{
		case CREDIT_CONFIRM:
			{
				View promptViews = mainContext.getLayoutInflater().inflate(R.layout.credits_confirm, null, false);

				// missingId always holds the ID being looked up, so the exception names the first
				// absent view.
				int missingId = R.id.credits;
				TextView creditsText = (TextView) ViewFinder.findChildViewById(promptViews, R.id.credits);
				if (creditsText != null)
				{
					missingId = R.id.credits_info;
					LinearLayout creditsInfo = (LinearLayout) ViewFinder.findChildViewById(promptViews, R.id.credits_info);
					if (creditsInfo != null)
					{
						missingId = R.id.progressSpinner;
						ProgressBar progressSpinner = (ProgressBar) ViewFinder.findChildViewById(promptViews, R.id.progressSpinner);
						if (progressSpinner != null)
						{
							missingId = R.id.textMessage;
							TextView messageText = (TextView) ViewFinder.findChildViewById(promptViews, R.id.textMessage);
							if (messageText != null)
							{
								DialogBinding promptWidgets = new DialogBinding((RelativeLayout) promptViews, creditsText, creditsInfo, progressSpinner, messageText, 3);

								RelativeLayout dialogRoot;
								switch (3)
								{
								case 1:
									dialogRoot = (RelativeLayout) promptWidgets.root;
									break;
								default:
									dialogRoot = (RelativeLayout) promptWidgets.root;
									break;
								}

								// Counts of 99 or more are capped in the display: 150 shows "99+",
								// 42 shows "42".
								int userCreditsAvailable = AppSettings.prefs.getInt("numCredits", 0);

								if (userCreditsAvailable >= 99)
								{
									((TextView) promptWidgets.credits).setText(String.format("%s+", 99));
								}
								else
								{
									((TextView) promptWidgets.credits).setText(String.valueOf(userCreditsAvailable));
								}

								((TextView) promptWidgets.message).setText(mainContext.getString(R.string.creditConfirm, 2));

								k_2 builder = new k_2(mainContext);
								builder.j(dialogRoot);
								builder.i(R.string.buttonOk, null);
								g_2 promptData = (g_2) builder.s;
								promptData.l = promptData.a.getText(R.string.buttonCancel);
								promptData.m = null;
								l_2 creditsDialog = builder.e();
								// The listener gets this dialog and its widgets, so it acts on the
								// same views once shown.
								creditsDialog.setOnShowListener(new CreditsShowListener(creditsDialog, promptWidgets, mainContext));

								promptDialog = creditsDialog;

								break;
							}
						}
					}
				}

				// Reached only when one of the four required views is absent from the credits
				// layout.
				String resourceName = promptViews.getResources().getResourceName(missingId);
				throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
			}
		case NO_SDCARD:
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

				k_2 builder = new k_2(mainContext);
				g_2 promptData = (g_2) builder.s;
				promptData.c = iconId;
				promptData.e = mainContext.getTitle();
				// The override label is the format argument of whichever message was chosen.
				promptData.g = mainContext.getString(promptTextId, mainContext.getString(R.string.SDcardOverride));
				builder.i(R.string.buttonOk, null);
				promptDialog = builder.e();
			}
			break;
		default:
			{
				if (!mainContext.isFinishing())
				{
					k_2 builder = new k_2(mainContext);
					g_2 promptData = (g_2) builder.s;
					promptData.e = promptData.a.getText(R.string.app_name);
					promptData.c = R.drawable.ic_star_filled;
					promptData.g = promptData.a.getText(R.string.requestRating);
					builder.i(R.string.buttonYes, new DialogButtonListener(1, mainContext));
					DialogDismissListener noThanksListener = new DialogDismissListener(1);
					promptData.j = promptData.a.getText(R.string.buttonNoThanks);
					promptData.k = noThanksListener;
					promptData.l = promptData.a.getText(R.string.buttonNotNow);
					promptData.m = null;
					promptData.n = false;
					promptDialog = builder.e();
				}
				break;
			}
		}

		return promptDialog;
	}
}
