/*
 * Checks how the consent flow at start gates the ads and the app's dialog queue. ConsentStore's
 * static switches make consent required, supply the privacy status and record whether a form was
 * shown. A loaded consent form holds DialogProvider until it is dismissed, and once ads may start,
 * a stored credit count can skip them.
 */
package com.fentaria.storeman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.ads.ConsentFormTask;
import app.ads.Credits;
import app.appslist.AppsListFragment;
import app.appslist.DialogFactory;
import app.appslist.HelpDialogFactory;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation.PrivacyOptionsRequirementStatus;
import com.google.android.ump.ConsentForm.OnConsentFormDismissedListener;
import dialogs.DialogProvider;
import settings.AppSettings;
import util.ConsentStore;

@RunWith(RobolectricTestRunner.class)
public class ConsentTest extends OnDevice {
    @Test
    public void requiredConsentFormIsShownThenAdsStart() {
        // Both switches are set before start, since the consent check runs while the activity
        // starts.
        ConsentStore.consentRequired = true;
        ConsentStore.privacyStatus = PrivacyOptionsRequirementStatus.REQUIRED;
        MainActivity activity = TestDevice.start().get();

        assertTrue("the form gave consent", ConsentStore.instance.obtained);
        assertFalse(DialogProvider.active);
        assertTrue(AppSettings.privacyOptionsRequired);
        assertNotNull(Credits.adHost);
        assertNotNull("banner requested", AdTestSupport.shownBanner(activity));
        assertNotNull("interstitial requested", Credits.interstitial.adState);
        // Ads started, and once the form was done the dialog queue went on with its help dialog.
        assertTrue("first-run dialogs follow", DialogProvider.current instanceof HelpDialogFactory);
    }

    /** A form held open keeps the dialog queue waiting; its dismissal brings the dialogs back. */
    @Test
    public void consentFormHoldsTheDialogQueue() {
        MainActivity activity = TestDevice.start().get();
        DialogProvider help = DialogProvider.current;
        OnConsentFormDismissedListener[] shown = new OnConsentFormDismissedListener[1];
        // show() keeps the listener without calling it, so the form stays open until the test
        // dismisses it.
        ConsentForm heldOpen = new ConsentForm() {
            @Override
            public void show(Activity host, OnConsentFormDismissedListener listener) {
                shown[0] = listener;
            }
        };

        new ConsentFormTask(activity.viewModel, activity.consentHost, activity, ConsentStore.instance)
                .onConsentFormLoadSuccess(heldOpen);
        // A dialog queued while the form is up has to wait: the queue stays active, but nothing is
        // shown.
        DialogProvider.show(new DialogFactory(DialogFactory.CREDIT_CONFIRM));
        TestDevice.idle();
        assertTrue(DialogProvider.active);
        assertNull("no dialog over the form", DialogProvider.dialog);

        // A null error is a plain dismissal; the queue then shows the help dialog that was current
        // before.
        shown[0].onConsentFormDismissed(null);
        TestDevice.idle();
        assertFalse(DialogProvider.active);
        assertSame(help, DialogProvider.current);
        assertNotNull(DialogProvider.dialog);
    }

    /** Consent completes twice at start (already allowed, then the info update): one credit is used, no ads start. */
    @Test
    public void consentCompletesOnceAndUsesOneCredit() {
        // Three stored credits: starting uses one, so 3 becomes 2, and although consent completes
        // twice the count drops only once.
        StartupDialogsTest.putData("numCredits", "3");
        MainActivity activity = TestDevice.start().get();

        assertTrue("the credits end the loader's wait", StartTest.shown(activity) instanceof AppsListFragment);
        assertEquals(2, AdTestSupport.credits());
        // Ads count as started, yet while a credit is held neither the banner nor the interstitial
        // manager is created.
        assertTrue(Credits.adsStarted);
        assertNull(Credits.bannerAds);
        assertNull(Credits.interstitial);
        assertNull(AdTestSupport.shownBanner(activity));
        assertFalse(AppSettings.privacyOptionsRequired);
    }
}
