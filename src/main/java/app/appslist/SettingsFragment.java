/*
 * Builds the settings screen and the two dialogs it opens. View lookup happens in onCreateView,
 * which stops with a NullPointerException naming the first view it cannot find, so onViewCreated
 * can assume every control exists. Saved values come from AppSettings.preferences, while
 * AppSettings.data and other app state decide which action buttons are shown. Each control is
 * handed a listener object that carries a small integer choosing its action. FaqDialogFragment and
 * SystemAppsInfoDialog are separate DialogFragments that build their content from string
 * resources.
 */
package app.appslist;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.PopupMenu;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.fentaria.storeman.MainActivity;
import com.fentaria.storeman.R;
import com.google.android.flexbox.FlexboxLayout;

import app.ads.TaskHandler;
import app.ads.Credits;
import app.ui.apps.FaqAdapter;
import settings.AppSettings;
import databinding.SettingsBinding;
import databinding.SpinnerRowBinding;
import databinding.SettingsAboutBinding;
import databinding.SettingsBlockBinding;
import dialogs.DialogBuilder;
import androidx.appcompat.widget.TooltipCompat;
import androidx.viewbinding.ViewBindings;

/**
 * Settings screen. onCreateView inflates the layout and builds binding, then onViewCreated fills the controls
 * from AppSettings preferences and wires their listeners.
 */
public class SettingsFragment extends Fragment {
	
	/**
	 * Stays null until onCreateView finds every required view. onViewCreated dereferences it without a check,
	 * so onCreateView must have succeeded first.
	 */
	public SettingsBinding binding = null;
	
	/**
	 * Fragments need a public no-argument constructor so the framework can recreate them after a
	 * configuration change or process restart.
	 */
	public SettingsFragment() {
		super();
	}

	@Override
	public final void onViewCreated(View view, Bundle savedInstanceState) {
        AppSettings.log("SettingsView", "OnViewCreated");

        MainActivity activity = MainActivity.instance;
        // The about icon is watched for layout changes through LayoutChangeListener, which
        // receives this fragment and so can reach binding.
        binding.about.aboutIcon.addOnLayoutChangeListener(new LayoutChangeListener(this));

        // A missing "showSystemApps" key gives false. The value is set before the listener is
        // attached, so loading it does not fire SettingsSwitchListener 0.
        binding.settings.showSystemApps.setChecked(AppSettings.preferences.getBoolean("showSystemApps", false));
        binding.settings.showSystemApps.setOnCheckedChangeListener(new SettingsSwitchListener(this, 0));

        // Here the listener is attached before setChecked. If the stored "lastSelected" value,
        // which defaults to true, differs from the checkbox's current state,
        // SettingsSwitchListener 1 fires while the screen loads.
        binding.settings.defaultLastSelected.setOnCheckedChangeListener(new SettingsSwitchListener(this, 1));
        binding.settings.defaultLastSelected.setChecked(AppSettings.preferences.getBoolean("lastSelected", true));

        // tint for the spinner controls, read the way the running API level supports
        Resources resources = requireContext().getResources();
        int controlColour;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            controlColour = ResourcesCompat.getColor(resources, R.color.spinnerControl, null);
        else
            controlColour = resources.getColor(R.color.spinnerControl);

		// The four menu controllers share one pattern: a TaskHandler with its own id (2 filter, 3
		// sort, 4 cache size, 5 SD card), the menu resource inflated into the controller's popup,
		// the shared tint, and then the stored selection. The second getInt argument is the value
		// used when that key has never been saved.
		FilterMenuController filterMenu = new FilterMenuController(activity, binding.settings.defaultFilterBy);
		filterMenu.listener = new TaskHandler(2);
		PopupMenu filterPopup = filterMenu.popup.popupMenu;
		filterPopup.inflate(R.menu.menu_filter_by);
		filterMenu.setColor(controlColour);
		filterMenu.setSelectedValue(AppSettings.preferences.getInt("defaultFilterBy", 10));

        SortMenuController sortMenu = new SortMenuController(activity, binding.settings.defaultSortBy);
        sortMenu.listener = new TaskHandler(3);
        PopupMenu sortPopup = sortMenu.popup.popupMenu;
        sortPopup.inflate(R.menu.menu_sort_by);
        sortMenu.setColor(controlColour);
        sortMenu.setSelectedValue(AppSettings.preferences.getInt("defaultSortBy", 30));

		CacheSizeMenuController cacheMenu = new CacheSizeMenuController(activity, binding.settings.spinnerCacheSize);
        cacheMenu.listener = new TaskHandler(4);
        PopupMenu cachePopup = cacheMenu.popup.popupMenu;
        cachePopup.inflate(R.menu.menu_cache_view);
        cacheMenu.setColor(controlColour);
		cacheMenu.setSelectedValue(AppSettings.preferences.getInt("cacheViewSize", 40));

		SdCardMenuController sdCardMenu = new SdCardMenuController(activity, binding.settings.spinnerSDCard);
        sdCardMenu.listener = new TaskHandler(5);
        PopupMenu sdCardPopup = sdCardMenu.popup.popupMenu;
        sdCardPopup.inflate(R.menu.menu_sd_card);
        sdCardMenu.setColor(controlColour);
		sdCardMenu.setSelectedValue(AppSettings.preferences.getInt("SDCard", 0));

		// The SD card label only reports AppSettings.sdCardDetected. It does not depend on the
		// "SDCard" value chosen just above.
		binding.settings.textSDDetected.setText(AppSettings.sdCardDetected ? R.string.SDCardDetected : R.string.SDCardNotDetected);
		
		// The progress indicator is hidden only after every control has been filled from
		// preferences.
		MainActivity.hideProgress();
		
		//rate button
		if (AppSettings.data.getBoolean("showRating", false)) {
			// ConsentClickListener receives 1 for the rate button and 0 for the privacy button
			// further down.
			binding.buttonRate.setOnClickListener(new ConsentClickListener(1));
			TooltipCompat.setTooltipText(binding.buttonRate, binding.buttonRate.getContentDescription());
		}
		else
			binding.buttonRate.setVisibility(View.GONE);
		
		//email button
		binding.buttonEmail.setOnClickListener(new ClickHandler(this, 1));
		// The tooltip reuses the button's content description, so a long press shows the same
		// label that accessibility services read.
		TooltipCompat.setTooltipText(binding.buttonEmail, binding.buttonEmail.getContentDescription());
		
		//FAQ button
		binding.buttonFAQ.setOnClickListener(new ClickHandler(this,2));
		TooltipCompat.setTooltipText(binding.buttonFAQ, binding.buttonFAQ.getContentDescription());

        // This is the same Credits.adHost null test that FaqDialogFragment uses to drop its last entry, so
        // the ads button and that FAQ item appear or disappear together.
        if (Credits.adHost == null)
            binding.buttonAds.setVisibility(View.GONE);
        else {
            binding.buttonAds.setOnClickListener(new ClickHandler(this, 0));
            TooltipCompat.setTooltipText(binding.buttonAds, binding.buttonAds.getContentDescription());
        }

        // The privacy button is shown only when AppSettings.privacyOptionsRequired is set, and it
        // is removed from the layout otherwise.
        if (AppSettings.privacyOptionsRequired) {
            binding.buttonPrivacy.setOnClickListener(new ConsentClickListener(0));
            TooltipCompat.setTooltipText(binding.buttonPrivacy, binding.buttonPrivacy.getContentDescription());
        } else {
            binding.buttonPrivacy.setVisibility(View.GONE);
        }
        
        // The toolbar's navigation icon goes to ActivityClickListener 1 with the activity, not to
        // this fragment.
        binding.header.setNavigationOnClickListener(new ActivityClickListener(activity, 1));
	}
	
	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
		// attachToRoot is false because the fragment framework adds the returned view to parent
		// itself. Parent is still passed so the root's layout params are resolved against it.
		View root = inflater.inflate(R.layout.activity_settings, parent, false);
		
		// id always holds the view being looked up, so a failed lookup reports it
		int id = R.id.about;
		// Children of the about block are searched inside about_, and those of the settings block
		// inside settings_, so an id is only found under the include that holds it.
		View about_ = ViewBindings.findChildViewById(root, id);
		if (about_ != null) {
			id = R.id.aboutIcon;
			ImageView aboutIcon = (ImageView) ViewBindings.findChildViewById(about_, id);
			if (aboutIcon != null) {
				id = R.id.aboutLayout;
				LinearLayout aboutLayout = (LinearLayout) ViewBindings.findChildViewById(about_, id);
				if (aboutLayout != null) {
					id = R.id.copyright;
					TextView copyright = (TextView) ViewBindings.findChildViewById(about_, id);
					if (copyright != null) {
						// about_ is cast to ConstraintLayout, so the about block's root view must
						// be a ConstraintLayout or this line throws ClassCastException.
						SettingsAboutBinding about = new SettingsAboutBinding((ConstraintLayout) about_, aboutIcon, aboutLayout, copyright);

						id = R.id.buttonAds;
						ImageButton buttonAds = (ImageButton) ViewBindings.findChildViewById(root, id);
						if (buttonAds != null) {
							id = R.id.buttonEmail;
							ImageButton buttonEmail = (ImageButton) ViewBindings.findChildViewById(root, id);
							if (buttonEmail != null) {
								id = R.id.buttonFAQ;
								ImageButton buttonFAQ = (ImageButton) ViewBindings.findChildViewById(root, id);
								if (buttonFAQ != null) {
									id = R.id.buttonPrivacy;
									ImageButton buttonPrivacy = (ImageButton) ViewBindings.findChildViewById(root, id);
									if (buttonPrivacy != null) {
										id = R.id.buttonRate;
										ImageButton buttonRate = (ImageButton) ViewBindings.findChildViewById(root, id);
										if (buttonRate != null) {
											id = R.id.guideline1;
											Guideline guide1 = (Guideline) ViewBindings.findChildViewById(root, id);
											if (guide1 != null) {
												id = R.id.guideline2;
												Guideline guide2 = (Guideline) ViewBindings.findChildViewById(root, id);
												if (guide2 != null) {
													id = R.id.header;
													Toolbar header = (Toolbar) ViewBindings.findChildViewById(root, id);
													if (header != null) {
														id = R.id.settings;
														View settings_ = ViewBindings.findChildViewById(root, id);
														if (settings_ != null) {
															id = R.id.cacheSize;
															FlexboxLayout cacheSize = (FlexboxLayout) ViewBindings.findChildViewById(settings_, id);
															if (cacheSize != null) {
																id = R.id.defaultFilterBy;
																View defaultFilterBy_ = ViewBindings.findChildViewById(settings_, id);
																if (defaultFilterBy_ != null) {
																	// Each spinner row is bound through
																	// SpinnerRowBinding.bind, so its inner views are
																	// checked there and not here.
																	SpinnerRowBinding defaultFilterBy = SpinnerRowBinding.bind(defaultFilterBy_);
																	id = R.id.defaultLastSelected;
																	CheckBox lastSelected = (CheckBox) ViewBindings.findChildViewById(settings_, id);
																	if (lastSelected != null) {
																		id = R.id.defaultSortBy;
																		View defaultSortBy_ = ViewBindings.findChildViewById(settings_, id);
																		if (defaultSortBy_ != null) {
																			SpinnerRowBinding defaultSortBy = SpinnerRowBinding.bind(defaultSortBy_);
																			id = R.id.filterLayout;
																			FlexboxLayout filterLayout = (FlexboxLayout) ViewBindings.findChildViewById(settings_, id);
																			if (filterLayout != null) {
																				id = R.id.showSystemApps;
																				CheckBox showApps = (CheckBox) ViewBindings.findChildViewById(settings_, id);
																				if (showApps != null) {
																					id = R.id.spinnerCacheSize;
																					View spinnerCacheSize_ = ViewBindings.findChildViewById(settings_, id);
																					if (spinnerCacheSize_ != null) {
																						SpinnerRowBinding cacheSize_ = SpinnerRowBinding.bind(spinnerCacheSize_);
																						id = R.id.spinnerSDCard;
																						View sdCard_ = ViewBindings.findChildViewById(settings_, id);
																						if (sdCard_ != null) {
																							SpinnerRowBinding sdCard = SpinnerRowBinding.bind(sdCard_);
																							id = R.id.textSDDetected;
																							TextView textSDDetected = (TextView) ViewBindings.findChildViewById(settings_, id);
																							if (textSDDetected != null) {
																								// settings_ is cast to LinearLayout, which the
																								// settings block's root view must be.
																								SettingsBlockBinding settingsBinding = new SettingsBlockBinding((LinearLayout) settings_, cacheSize, defaultFilterBy, lastSelected, defaultSortBy, filterLayout, showApps, cacheSize_, sdCard, textSDDetected);

																								// binding is assigned only here, after every lookup
																								// has succeeded, so it is non-null exactly when
																								// onCreateView returns normally.
																								binding = new SettingsBinding((LinearLayout) root, about, buttonAds, buttonEmail, buttonFAQ, buttonPrivacy, buttonRate, guide1, guide2, header, settingsBinding);
																								return root;
																							}
																						}
																					}
																				}
																			}
																		}
																	}
																}
															}
														}
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
		
		// Reached when any lookup returns null. For example, if buttonFAQ is absent, id still
		// equals R.id.buttonFAQ, and getResourceName yields its full "package:id/buttonFAQ" name
		// for the message.
		throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
	}
	
	/**
	 * Shows the showSystemApps string under the app name, with a single OK button.
	 */
	public static class SystemAppsInfoDialog extends DialogFragment {
		
		@Override
		public final Dialog onCreateDialog(Bundle savedInstanceState) {
        	// requireActivity throws IllegalStateException if the fragment is not attached, so the
        	// dialog can only be built while it is attached.
        	AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        	builder.setTitle(R.string.app_name);
        	builder.setMessage(requireContext().getResources().getString(R.string.showSystemApps));
        	// A null listener still closes the dialog, because AlertDialog buttons dismiss it
        	// after any click.
        	builder.setPositiveButton(R.string.buttonOk, null);
        	return builder.create();
		}
	}

    public static class FaqDialogFragment extends DialogFragment {

        /**
         * The layout is inflated with a null parent because a dialog's content view has no parent
         * yet, and the annotation silences the lint warning about that.
         */
        @SuppressLint("InflateParams")
        @Override
        public final Dialog onCreateDialog(Bundle savedInstanceState) {
            FragmentActivity activity = requireActivity();
            LayoutInflater factory = activity.getLayoutInflater();
            View layout = factory.inflate(R.layout.faq_list, null, false);
            int id = R.id.faq_list;
            ExpandableListView faqlist = (ExpandableListView) ViewBindings.findChildViewById(layout, id);
            if (faqlist != null) {
                id = R.id.faq_preamble;
                TextView preamble = (TextView) ViewBindings.findChildViewById(layout, id);
                if (preamble != null) {
                    RelativeLayout root = (RelativeLayout) layout;

                    // FAQlist is read as alternating entries, question then answer, so its length
                    // must be even for each pair to line up.
                    String[] questionAndAnswers = activity.getResources().getStringArray(R.array.FAQlist);
                    // the last question/answer pair is left out when there is no ad support
                    int choiceOffset = Credits.adHost == null ? 2 : 0;
                    // Example: with ten strings and no adHost the size is (10 - 2) / 2 = 4, and
                    // the loop reads i = 0, 2, 4, 6 into j = 0 to 3. With ads present the size is
                    // 10 / 2 = 5.
                    String[] groupItem = new String[(questionAndAnswers.length - choiceOffset) / 2];
                    String[] childItem = new String[(questionAndAnswers.length - choiceOffset) / 2];
                    for (int i = 0, j = 0; i < questionAndAnswers.length - choiceOffset; i += 2, ++j) {
                        groupItem[j] = questionAndAnswers[i];
                        childItem[j] = questionAndAnswers[i + 1];
                    }
                    // groupItem and childItem are parallel arrays, so index j gives a question and
                    // its answer.
                    faqlist.setAdapter(new FaqAdapter(factory, groupItem, childItem));

                    // DialogBuilder exposes titleView, and the FAQ title is set on it directly.
                    // The layout root must be a RelativeLayout for the cast above.
                    DialogBuilder builder = new DialogBuilder(activity);
                    builder.titleView.setText(R.string.FAQtitle);
                    builder.setView(root);
                    return builder.create();
                }
            }

            // As in onCreateView, id names the view whose lookup failed.
            throw new NullPointerException("Missing required view with ID: ".concat(layout.getResources().getResourceName(id)));
        }
    }
}
