/*
 * Checks when the interstitial is shown and how its loads are retried, all through pause and
 * resume of the started activity. Time away from the app adds up in Credits.timeAway across
 * visits. A resume that brings the total to 30 s shows the loaded ad, resets the total and loads
 * the next ad.
 */
package com.fentaria.storeman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.internal.ads.jq;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.ads.InterstitialAdLoadListener;
import app.ads.Credits;
import app.widget.AdHolder;

@RunWith(RobolectricTestRunner.class)
public class InterstitialTest extends OnDevice {
    ActivityController<MainActivity> controller;
    String[] ids;

    @Before
    public void setUp() {
        controller = TestDevice.start();
        // Interstitial ad unit ids in the order the loader tries them.
        ids = controller.get().getResources().getStringArray(R.array.ads_interstitial);
    }

    /** Leaves the app for the given time and comes back (the clock of the app classes is not Robolectric's). */
    void awayFor(long millis) {
        controller.pause();
        // Backdating pausedAt makes the resume see the given time away; the 300 ms idle lets the
        // resume handling finish.
        Credits.pausedAt = System.currentTimeMillis() - millis;
        controller.resume();
        TestDevice.idleFor(300);
    }

    static String requested() {
        return ((InterstitialAdLoadListener) Credits.interstitial.listener).adUnitId;
    }

    @Test
    public void interstitialShowsOnResumeAfterThirtySecondsAway() {
        AdHolder interstitial = Credits.interstitial;
        jq loaded = (jq) interstitial.adState;
        assertEquals(ids[0], requested());

        // At 31 s the first visit alone is past the 30 s threshold.
        awayFor(31_000);
        assertNotNull("shown", loaded.c.callback);
        assertEquals("showing resets the time", 0, Credits.timeAway);
        assertNotNull("the next one is loaded", interstitial.adState);
        assertNotSame(loaded, interstitial.adState);
    }

    @Test
    public void timeAwayAddsUpToThirtySeconds() {
        jq loaded = (jq) Credits.interstitial.adState;
        // The 20 s stays below the threshold and is kept; the next 10 s bring the total to 30 s,
        // which is enough.
        awayFor(20_000);
        assertNull(loaded.c.callback);
        assertTrue(Credits.timeAway >= 20_000 && Credits.timeAway < 21_000);
        awayFor(10_000);
        assertNotNull(loaded.c.callback);
    }

    @Test
    public void failedAndTimedOutLoadsAreRetried() {
        // Code 3 makes the first id fail, and 1 s later the next id is asked.
        InterstitialAd.failCode = 3;
        awayFor(31_000);
        assertEquals(ids[0], requested());
        assertNull(Credits.interstitial.adState);
        TestDevice.idleFor(1_000);
        assertEquals("no fill: the next id after 1 s", ids[1], requested());

        InterstitialAd.failCode = null;
        // Silent loads never answer: within 5 s the first id is asked again, and 15 s later the
        // request is dropped as timed out.
        InterstitialAd.silent = true;
        TestDevice.idleFor(5_000);
        assertEquals(ids[0], requested());
        TestDevice.idleFor(15_000);
        assertNull("timed out", Credits.interstitial.listener);

        InterstitialAd.silent = false;
        // After the timeout the retry waits 5 s, starts from the first id and now loads.
        TestDevice.idleFor(5_000);
        assertEquals(ids[0], requested());
        assertNotNull(Credits.interstitial.adState);
    }
}
