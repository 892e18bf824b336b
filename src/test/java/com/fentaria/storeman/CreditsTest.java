/*
 * Exercises the ad credits dialog: watching a rewarded ad, the stored count and its display cap,
 * and the ways a pending request is abandoned. Each test reaches the dialog from the settings
 * screen through openCredits. watch() taps Watch and returns the AdHolder whose listener is the
 * live rewarded request, and a null listener means that request is gone.
 */
package com.fentaria.storeman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.DialogInterface;
import android.view.View;

import com.fentaria.common.adverts.BannerFrame;
import com.google.android.gms.ads.rewarded.RewardedAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.ads.RewardedAdLoadCallback;
import app.ads.Credits;
import app.appslist.AdCloseClickListener;
import app.widget.AdHolder;
import dialogs.DialogProvider;

@RunWith(RobolectricTestRunner.class)
public class CreditsTest extends OnDevice {
    /**
     * Set by openCredits; a test that starts the app itself uses a local instead.
     */
    MainActivity activity;

    /** Starts the app and opens the credits dialog from the settings screen's Ads button. */
    void openCredits() {
        activity = TestDevice.start().get();
        SettingsTest.closeStartupDialogs();
        SettingsTest.openSettings(activity);
        activity.findViewById(R.id.buttonAds).performClick();
        TestDevice.idle();
    }

    /** Taps Watch; returns the rewarded ad holder the request goes through. */
    static AdHolder watch() {
        AdTestSupport.button(DialogInterface.BUTTON_POSITIVE).performClick();
        // The dialog's close listener holds the same AdHolder as the request, which is how Close
        // can reach it.
        return ((AdCloseClickListener) AdTestSupport.closeListener()).ad;
    }

    @Test
    public void watchingARewardedAdAddsTwoCreditsAndRemovesTheAds() {
        openCredits();
        assertEquals("0", AdTestSupport.creditsShown());
        AdHolder rewarded = watch();
        TestDevice.idle();

        assertEquals(activity.getResources().getStringArray(R.array.ads_rewarded)[0],
                ((RewardedAdLoadCallback) rewarded.listener).adUnitId);
        // The reward adds two credits to the 0 shown before, and a positive count tears down the
        // banner and the interstitial, hiding and emptying the frame.
        assertEquals(2, AdTestSupport.credits());
        assertNull(Credits.bannerAds);
        assertNull(Credits.interstitial);
        BannerFrame frame = AdTestSupport.frame(activity);
        assertEquals(View.GONE, frame.getVisibility());
        assertEquals(0, frame.getChildCount());
        assertEquals("shown again with the new count", "2", AdTestSupport.creditsShown());
    }

    @Test
    public void countOf99OrMoreShowsAsCapped() {
        // A stored 100 is clamped to 99, and a count from 99 up is shown with a plus.
        StartupDialogsTest.putData("numCredits", "100");
        openCredits();
        assertEquals(99, AdTestSupport.credits());
        assertEquals("99+", AdTestSupport.creditsShown());
    }

    @Test
    public void negativeStoredCountIsResetAndAdsStart() {
        // A negative stored count is read as 0, and with no credits the ads start as usual.
        StartupDialogsTest.putData("numCredits", "-3");
        MainActivity activity = TestDevice.start().get();
        assertEquals(0, AdTestSupport.credits());
        assertNotNull(AdTestSupport.shownBanner(activity));
    }

    /** A request left by Close or by cancelling the dialog is not retried and grants nothing. */
    @Test
    public void closeAndCancelStopTheRequest() {
        openCredits();
        // Rewarded loads now never answer, so the request stays pending until the dialog drops it.
        RewardedAd.silent = true;
        AdHolder closed = watch();
        TestDevice.idle();
        assertNotNull("requested", closed.listener);
        // Close drops the request but keeps the dialog open, with Watch shown again.
        AdTestSupport.button(DialogInterface.BUTTON_NEUTRAL).performClick();
        TestDevice.idle();
        assertNull(closed.listener);
        assertEquals("the dialog is back for another try", View.VISIBLE,
                AdTestSupport.button(DialogInterface.BUTTON_POSITIVE).getVisibility());

        AdHolder cancelled = watch();
        TestDevice.idle();
        // Cancelling the dialog drops the request too and closes the dialog.
        DialogProvider.dialog.cancel();
        TestDevice.idle();
        assertNull(DialogProvider.dialog);
        // Loads answer again, yet 30 s later neither dropped request has come back or paid out.
        RewardedAd.silent = false;
        TestDevice.idleFor(30_000);
        assertNull(closed.listener);
        assertNull(cancelled.listener);
        assertEquals(0, AdTestSupport.credits());
    }
}
