/*
 * Drives the banner ad lifecycle through the real activity and checks its timing rules on the
 * virtual clock: the collapsed frame while loading, the 60 s refresh, the id rotation on failures,
 * the 15 s timeout, the pause bookkeeping and the offline text. The static failCode and silent
 * fields of AdView decide how each load ends. AdTestSupport reads the frame and the banner it
 * shows. start() fills the shared activity and ids fields, so a test that uses ids must call it
 * first.
 */
package com.fentaria.storeman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.view.ViewGroup;

import com.fentaria.common.adverts.BannerFrame;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.ads.BannerAdManager;
import app.ads.Credits;

@RunWith(RobolectricTestRunner.class)
public class BannerTest extends OnDevice {
    MainActivity activity;
    /**
     * The banner ad unit ids in the order the rotator tries them; set by start().
     */
    String[] ids;

    ActivityController<MainActivity> start() {
        ActivityController<MainActivity> controller = TestDevice.start();
        activity = controller.get();
        ids = activity.getResources().getStringArray(R.array.ads_banner_app_refresh);
        return controller;
    }

    /**
     * The id of the frame's current AdView, which stays readable after a failed view has been
     * taken off screen, so it gives the last id requested.
     */
    String requested() {
        return AdTestSupport.frame(activity).currentAdView.getAdUnitId();
    }

    @Test
    public void bannerShowsAfterLoadingRefreshesAndGoesOnExit() {
        // TestDevice.start() in two halves, to see the frame while the loader shows.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        BannerFrame frame = AdTestSupport.frame(activity);
        // Before the loader finishes, the frame is held 1 px high; after the idles below it wraps
        // its banner.
        assertEquals("collapsed while loading", 1, frame.getLayoutParams().height);
        TestDevice.idle();
        TestDevice.idleFor(3_500);
        TestDevice.idle();

        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, frame.getLayoutParams().height);
        AdView first = AdTestSupport.shownBanner(activity);
        assertEquals(activity.getResources().getStringArray(R.array.ads_banner_app_refresh)[0], first.getAdUnitId());
        assertTrue(Credits.bannerLoaded);
        // Sixty seconds of visible time trigger the refresh; the old view is destroyed and
        // replaced rather than stacked, so the frame keeps a single child.
        TestDevice.idleFor(60_000);
        assertNotSame("refreshed", first, AdTestSupport.shownBanner(activity));
        assertTrue("replaced banner destroyed", first.destroyed);
        assertEquals(1, frame.getChildCount());

        // After both back presses the frame is emptied and the manager no longer holds it.
        activity.onBackPressed();
        activity.onBackPressed();
        assertEquals(0, frame.getChildCount());
        assertNull(Credits.bannerAds.bannerFrame);
    }

    @Test
    public void noFillMovesToTheNextIdAndOtherErrorsReturnToTheFirst() {
        start();
        // Trace with codes 3 and 9, which both advance: ids[0] fails at 0 ms, ids[1] is asked at
        // 1000 and ids[2] at 2000. Past the last id the wait is 5 s, so ids[0] comes at 7000 and
        // ids[1] at 8000.
        AdView.failCode = 3;
        activity.loadBannerAd();
        TestDevice.idle();
        assertEquals(ids[0], requested());
        assertNull("failed view removed", AdTestSupport.shownBanner(activity));
        TestDevice.idleFor(900);
        assertEquals(ids[0], requested());
        TestDevice.idleFor(100);
        assertEquals(ids[1], requested());
        AdView.failCode = 9;
        TestDevice.idleFor(1_000);
        assertEquals(ids[2], requested());
        // After the last id the rotator starts over, after its retry delay.
        TestDevice.idleFor(4_900);
        assertEquals(ids[2], requested());
        TestDevice.idleFor(100);
        assertEquals(ids[0], requested());
        // Code 2 does not advance: ids[1] failing with it at 8000 leads back to ids[0] 5 s later,
        // at 13000, when loads succeed again.
        AdView.failCode = 2;
        TestDevice.idleFor(1_000);
        assertEquals(ids[1], requested());
        TestDevice.idleFor(4_900);
        assertEquals(ids[1], requested());
        AdView.failCode = null;
        TestDevice.idleFor(100);
        assertEquals("other errors retry the first id after 5 s", ids[0], requested());
        assertNotNull(AdTestSupport.shownBanner(activity));
    }

    @Test
    public void timedOutRequestIsDroppedAndRetried() {
        start();
        // Silent loads never call back, so only the 15 s timeout ends the request: the pending
        // view is still shown at 14.9 s and gone at 15 s, with its listener cleared.
        AdView.silent = true;
        activity.loadBannerAd();
        TestDevice.idle();
        AdView pending = AdTestSupport.shownBanner(activity);
        TestDevice.idleFor(14_900);
        assertSame(pending, AdTestSupport.shownBanner(activity));
        TestDevice.idleFor(100);
        assertNull(AdTestSupport.shownBanner(activity));
        assertNull(Credits.bannerAds.currentListener);

        // The retry after a timeout waits 5 s and starts again from the first id.
        AdView.silent = false;
        TestDevice.idleFor(5_000);
        assertEquals(ids[0], AdTestSupport.shownBanner(activity).getAdUnitId());
    }

    /** A banner seen for 45 s before a pause is refreshed 15 s after the resume, not 60 s. */
    @Test
    public void pauseKeepsTheVisibleTimeForTheRefresh() {
        ActivityController<MainActivity> controller = start();
        BannerAdManager banner = Credits.bannerAds;
        AdView shown = AdTestSupport.shownBanner(activity);
        // Backdating loadedAt fakes 45 s of visible time, because the manager reads
        // System.currentTimeMillis and not Robolectric's clock; the duration is taken at pause,
        // hence the 45 to 46 s window.
        banner.loadedAt = System.currentTimeMillis() - 45_000;
        controller.pause();
        assertTrue(banner.paused);
        assertTrue(banner.visibleDuration >= 45_000 && banner.visibleDuration < 46_000);
        TestDevice.idleFor(90_000);
        assertSame("no refresh while paused", shown, AdTestSupport.shownBanner(activity));

        // On resume only the remaining 60 − 45 = 15 s must pass: the banner is still the same at
        // 14 s and replaced at 15 s.
        controller.resume();
        TestDevice.idleFor(14_000);
        assertSame(shown, AdTestSupport.shownBanner(activity));
        TestDevice.idleFor(1_000);
        assertNotSame(shown, AdTestSupport.shownBanner(activity));
    }

    /** Offline the frame shows its text after 5 s; a network coming up takes it away. */
    @Test
    public void networkCallbackSwapsTheOfflineText() {
        start();
        BannerFrame frame = AdTestSupport.frame(activity);
        // With code 2 the load fails, and after 5 s the frame holds its offline text view.
        AdView.failCode = 2;
        activity.loadBannerAd();
        TestDevice.idleFor(5_000);
        assertSame(frame, frame.textView.getParent());

        AdView.failCode = null;
        ConnectivityManager manager = activity.getSystemService(ConnectivityManager.class);
        // Firing onAvailable on every registered callback plays a network coming up.
        for (ConnectivityManager.NetworkCallback callback : shadowOf(manager).getNetworkCallbacks())
            callback.onAvailable(null);
        TestDevice.idle();
        assertNull(frame.textView.getParent());
        // The text goes at once, while the banner itself arrives with the next load 5 s later.
        TestDevice.idleFor(5_000);
        assertNotNull(AdTestSupport.shownBanner(activity));
    }
}
