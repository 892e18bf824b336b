/*
 * Builds the help dialog on MainActivity.instance from the help layout. It first confirms that the
 * ads page frame and six image views exist. The inflated root is treated as a ScrollView and
 * placed in a DialogBuilder titled with the app name. The constructor flag decides whether a touch
 * outside the dialog dismisses it. Nothing is inflated, and null is returned, when the activity is
 * finishing.
 */
package app.appslist;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;

import com.fentaria.storeman.MainActivity;
import com.fentaria.storeman.R;
import app.ads.Credits;

import dialogs.DialogBuilder;
import dialogs.DialogProvider;
import androidx.appcompat.app.AlertDialog;
import androidx.viewbinding.ViewBindings;

public final class HelpDialogFactory extends DialogProvider
{
	public HelpDialogFactory(boolean ignoreOutsideTaps)
	{
		outsideTapsIgnored = ignoreOutsideTaps;
	}

	public final boolean outsideTapsIgnored;

	@Override
	public final AlertDialog createDialog()
	{
		AlertDialog helpDialog = null;
		MainActivity mainContext = MainActivity.instance;

		if (!mainContext.isFinishing())
		{
			final View helpViews = mainContext.getLayoutInflater().inflate(R.layout.help_layout, null, false);

			// missingId tracks the view about to be checked, so the exception below names the
			// first one not found; the image views are only checked for presence and are not kept.
			int missingId = R.id.help_ads_page;
			FrameLayout helpAdsPage = (FrameLayout) ViewBindings.findChildViewById(helpViews, R.id.help_ads_page);
			if (helpAdsPage != null)
			{
				missingId = R.id.imageView3;
				if ((ImageView) ViewBindings.findChildViewById(helpViews, R.id.imageView3) != null)
				{
					missingId = R.id.imageView4;
					if ((ImageView) ViewBindings.findChildViewById(helpViews, R.id.imageView4) != null)
					{
						missingId = R.id.imageView5;
						if ((ImageView) ViewBindings.findChildViewById(helpViews, R.id.imageView5) != null)
						{
							missingId = R.id.imageView6;
							if ((ImageView) ViewBindings.findChildViewById(helpViews, R.id.imageView6) != null)
							{
								missingId = R.id.imageView7;
								if ((ImageView) ViewBindings.findChildViewById(helpViews, R.id.imageView7) != null)
								{
									missingId = R.id.imageView8;
									if ((ImageView) ViewBindings.findChildViewById(helpViews, R.id.imageView8) != null)
									{
										// The cast requires the help layout's root to be a
										// ScrollView.
										ScrollView scrolledHelpViews = (ScrollView) helpViews;

										// When Credits.adHost is null, the ads help page is hidden.
										if (Credits.adHost == null)
										{
											helpAdsPage.setVisibility(View.GONE);
										}

										DialogBuilder builder = new DialogBuilder(mainContext);
										builder.titleView.setText(R.string.app_name);
										builder.setView(scrolledHelpViews);
										helpDialog = builder.create();

										// Only false is ever set here; with the flag off, the
										// dialog keeps its default outside-touch behaviour.
										if (outsideTapsIgnored) {
											helpDialog.setCanceledOnTouchOutside(false);
										}

										return helpDialog;
									}
								}
							}
						}
					}
				}
			}

			String resourceName = helpViews.getResources().getResourceName(missingId);
			throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
		}

		return helpDialog;
	}
}
