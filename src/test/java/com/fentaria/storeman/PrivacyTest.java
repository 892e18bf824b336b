/*
 * Covers the privacy options form reached from the settings screen and the two consent activities.
 * Both activities finish at once and show a form only when their static fields are set.
 * ConsentStore records whether a form was shown, and the completed flag records whether the
 * onComplete callback ran.
 */
package com.fentaria.storeman;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.fentaria.common.adverts.ConsentManagement$ConsentActivity;
import com.fentaria.common.adverts.ConsentManagement$PrivacyOptionsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.google.android.gms.ads.AdView;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation.PrivacyOptionsRequirementStatus;
import util.ConsentStore;

@RunWith(RobolectricTestRunner.class)
public class PrivacyTest extends OnDevice {
    /**
     * An array, so that the onComplete lambdas can set it; JUnit makes a new instance per test, so
     * each test gets a fresh flag.
     */
    final boolean[] completed = {false};

    @Before
    public void setUp() {
        // Privacy options are marked required so that the settings screen offers the Privacy
        // button.
        ConsentStore.privacyStatus = PrivacyOptionsRequirementStatus.REQUIRED;
    }

    /** Taps the settings screen's Privacy button; returns the banner shown before. */
    static AdView tapPrivacy(MainActivity activity) {
        SettingsTest.closeStartupDialogs();
        SettingsTest.openSettings(activity);
        // The banner is captured before the tap so the tests can tell whether the ads restarted.
        AdView before = AdTestSupport.shownBanner(activity);
        activity.findViewById(R.id.buttonPrivacy).performClick();
        TestDevice.idle();
        return before;
    }

    @Test
    public void privacyOptionsFormIsShownAndAdsRestartAfterIt() {
        MainActivity activity = TestDevice.start().get();
        AdView before = tapPrivacy(activity);
        assertTrue("the form was shown", ConsentStore.instance.obtained);
        assertNotNull(AdTestSupport.shownBanner(activity));
        assertNotSame("ads restarted", before, AdTestSupport.shownBanner(activity));
    }

    @Test
    public void formErrorLeavesTheAdsAsTheyAre() {
        // A show error keeps the banner that was there; ads restart only after a form has been
        // shown.
        ConsentForm.showErrorCode = 1;
        MainActivity activity = TestDevice.start().get();
        AdView before = tapPrivacy(activity);
        assertSame(before, AdTestSupport.shownBanner(activity));
    }

    <T extends Activity> T launch(Class<T> type) {
        // setup() runs the activity through to resumed, and the idle lets its queued work finish.
        T activity = Robolectric.buildActivity(type).setup().get();
        TestDevice.idle();
        return activity;
    }

    @Test
    public void privacyOptionsActivityShowsItsFormOnlyWithOnComplete() {
        // Without onComplete the activity finishes at once and shows no form.
        assertTrue(launch(ConsentManagement$PrivacyOptionsActivity.class).isFinishing());
        assertFalse(ConsentStore.instance.obtained);
        assertFalse(completed[0]);

        ConsentManagement$PrivacyOptionsActivity.onComplete = () -> completed[0] = true;
        assertTrue(launch(ConsentManagement$PrivacyOptionsActivity.class).isFinishing());
        assertTrue("the form was shown", ConsentStore.instance.obtained);
        assertTrue(completed[0]);
    }

    @Test
    public void consentActivityShowsItsFormOnlyWithBothFields() {
        // onComplete alone is not enough: without consentForm the activity finishes with no form
        // and no callback.
        ConsentManagement$ConsentActivity.onComplete = () -> completed[0] = true;
        assertTrue(launch(ConsentManagement$ConsentActivity.class).isFinishing());
        assertFalse(ConsentStore.instance.obtained);
        assertFalse(completed[0]);

        ConsentManagement$ConsentActivity.onComplete = () -> completed[0] = true;
        ConsentManagement$ConsentActivity.consentForm = new e4.k_2();
        assertTrue(launch(ConsentManagement$ConsentActivity.class).isFinishing());
        assertTrue("the form was shown", ConsentStore.instance.obtained);
        assertTrue(completed[0]);
    }
}
