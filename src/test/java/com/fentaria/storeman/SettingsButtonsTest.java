/*
 * Checks each button on the settings screen, and which buttons remain when ads never start. tap()
 * checks that a button is visible and that its tooltip equals its content description, clicks it
 * and returns the activity it started, or null. faqQuestions opens the FAQ dialog and counts its
 * questions, which come in question and answer pairs from the FAQlist array.
 */
package com.fentaria.storeman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.appslist.LoaderFragment;
import app.appslist.SettingsFragment;
import app.ads.Credits;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation.PrivacyOptionsRequirementStatus;
import dialogs.DialogProvider;
import settings.AppSettings;
import util.ConsentStore;

/** The buttons of the settings screen. */
@RunWith(RobolectricTestRunner.class)
public class SettingsButtonsTest extends OnDevice {
    static Intent tap(MainActivity activity, View button) {
        assertEquals(View.VISIBLE, button.getVisibility());
        assertEquals(button.getContentDescription(), button.getTooltipText());
        button.performClick();
        // The 300 ms lets the click's work run before the started activity is read.
        TestDevice.idleFor(300);
        return shadowOf(activity.getApplication()).getNextStartedActivity();
    }

    /** Opens the FAQ dialog and returns its questions. */
    static int faqQuestions(MainActivity activity, View root) {
        assertNull(tap(activity, root.findViewById(R.id.buttonFAQ)));
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        // The FAQ dialog is the last fragment added.
        DialogFragment faq = (DialogFragment) fragments.get(fragments.size() - 1);
        assertTrue(faq instanceof SettingsFragment.FaqDialogFragment);
        ExpandableListView list = faq.requireDialog().findViewById(R.id.faq_list);
        return list.getExpandableListAdapter().getGroupCount();
    }

    @Test
    public void eachButtonReachesItsScreen() {
        ConsentStore.privacyStatus = PrivacyOptionsRequirementStatus.REQUIRED;
        MainActivity activity = TestDevice.start().get();
        SettingsTest.closeStartupDialogs();
        // Rating is switched on with a value encoded by AppSettings.data, which makes the Rate
        // button show.
        AppSettings.data.preferences.edit().putString("showRating", AppSettings.data.encode("true")).commit();
        View root = SettingsTest.openSettings(activity);

        Intent rate = tap(activity, root.findViewById(R.id.buttonRate));
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=" + activity.getPackageName(), rate.getDataString());
        Intent mail = tap(activity, root.findViewById(R.id.buttonEmail));
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:" + activity.getString(R.string.emailAddress), mail.getDataString());

        // With ads running the FAQ holds every pair, the last one about ads.
        String[] pairs = activity.getResources().getStringArray(R.array.FAQlist);
        assertEquals(pairs.length / 2, faqQuestions(activity, root));
        ((DialogFragment) activity.getSupportFragmentManager().getFragments().get(1)).dismiss();
        TestDevice.idle();

        // The Ads button opens the credits dialog through DialogProvider and starts no activity.
        assertNull(tap(activity, root.findViewById(R.id.buttonAds)));
        assertTrue(DialogProvider.dialog.isShowing());
        assertTrue(DialogProvider.dialog.findViewById(R.id.credits) != null);
        DialogProvider.dialog.dismiss();
        TestDevice.idle();
        // With privacy options required, the Privacy button stays shown.
        assertEquals(View.VISIBLE, root.findViewById(R.id.buttonPrivacy).getVisibility());
    }

    @Test
    public void emailWithoutAMailAppLeavesTheScreenUp() {
        MainActivity activity = TestDevice.start().get();
        SettingsTest.closeStartupDialogs();
        View root = SettingsTest.openSettings(activity);
        // checkActivities(true) makes starting an activity that nothing can handle fail, as it
        // would with no mail app.
        shadowOf(activity.getApplication()).checkActivities(true);
        assertNull(tap(activity, root.findViewById(R.id.buttonEmail)));
        // The failure is handled: the activity stays up and the settings screen is still shown.
        assertFalse(activity.isFinishing());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_view) instanceof SettingsFragment);
    }

    @Test
    public void withoutAdsRatingOrPrivacyOnlyEmailAndAShorterFaqRemain() {
        // Consent is required but its form cannot load: ads never start, and the loader ends at its timeout.
        ConsentStore.consentRequired = true;
        ConsentForm.loadErrorCode = 1;
        MainActivity activity = TestDevice.start().get();
        LoaderFragment loader = (LoaderFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_view);
        // Setting the timeout to now ends the loader's wait at its next check, within the 300 ms
        // idle.
        loader.viewModel.timeoutTime = System.currentTimeMillis();
        TestDevice.idleFor(300);
        SettingsTest.closeStartupDialogs();
        assertNull(Credits.adHost);
        View root = SettingsTest.openSettings(activity);

        // With no ad host, the Rate, Ads and Privacy buttons are hidden.
        assertEquals(View.GONE, root.findViewById(R.id.buttonRate).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.buttonAds).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.buttonPrivacy).getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.buttonEmail).getVisibility());
        String[] pairs = activity.getResources().getStringArray(R.array.FAQlist);
        // There is one question fewer, because the ads pair is left out when ads have not started.
        assertEquals(pairs.length / 2 - 1, faqQuestions(activity, root));
    }
}
