/*
 * Robolectric tests of the startup prompt that asks for usage access when the device has none.
 * setUp turns access off, so every start shows the prompt. continueAndReturn is the shared walk
 * through the flow: tap Continue, leave for the Usage Access settings screen, and come back with a
 * cancelled result. One test grants access while the user is away and expects the app list to
 * load. The other keeps access off and expects Cancel, or Back on the prompt shown again after
 * returning, to finish the activity.
 */
package com.fentaria.storeman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import app.appslist.AppsDataRepository;
import app.appslist.AppsListFragment;
import app.appslist.LoaderFragment;

/** Usage access, asked for when it is missing. */
@RunWith(RobolectricTestRunner.class)
public class UsageAccessTest extends OnDevice {
    @Before
    public void setUp() {
        // Access starts off in every test, so TestDevice.start() shows the prompt; a test that
        // wants the apps to load must grant access before returning.
        TestDevice.setUsageAccess(false);
    }

    /** Taps Continue on the prompt; the Usage Access screen it opens covers the app until the user comes back. */
    static void continueAndReturn(ActivityController<MainActivity> controller, AlertDialog prompt) {
        MainActivity activity = controller.get();
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the posted work, so the dialog has closed and the settings activity has been
        // started before either is checked.
        TestDevice.idle();
        assertFalse(prompt.isShowing());
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, started.intent.getAction());
        // Stop, restart, the result, then resume follow the order Android uses when a covering
        // activity finishes. The result is RESULT_CANCELED even when access was granted, so on
        // return the app has to check access again itself.
        controller.pause().stop();
        TestDevice.idle();
        controller.restart();
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_CANCELED, null);
        controller.resume();
        TestDevice.idle();
    }

    @Test
    public void continueOpensUsageAccessAndTheReturnLoadsTheApps() {
        ActivityController<MainActivity> controller = TestDevice.start();
        MainActivity activity = controller.get();
        AlertDialog prompt = StartupDialogsTest.showing();
        String name = activity.getString(R.string.app_name);
        assertEquals(activity.getString(R.string.usageStatsPrompt, name), StartupDialogsTest.message(prompt));
        assertTrue(StartTest.shown(activity) instanceof LoaderFragment);
        assertTrue(AppsDataRepository.instance.apps.isEmpty());
        TestDevice.setUsageAccess(true);
        continueAndReturn(controller, prompt);
        // Moves the clock 3.5 seconds on, so the loading started on return can finish before the
        // shown fragment is checked.
        TestDevice.idleFor(3_500);
        assertTrue(StartTest.shown(activity) instanceof AppsListFragment);
        assertEquals(3, AppsDataRepository.instance.apps.size());
    }

    @Test
    public void refusedAccessAsksAgainAndCancelOrBackFinishes() {
        MainActivity activity = TestDevice.start().get();
        // Cancel on the first prompt ends the activity at once, without opening settings.
        StartupDialogsTest.showing().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        TestDevice.idle();
        assertTrue(activity.isFinishing());

        TestDevice.reset();
        ActivityController<MainActivity> controller = TestDevice.start();
        activity = controller.get();
        AlertDialog prompt = StartupDialogsTest.showing();
        // Access is still off here, so coming back must raise a new prompt instance rather than
        // reuse the old one.
        continueAndReturn(controller, prompt);
        AlertDialog again = StartupDialogsTest.showing();
        assertNotSame(prompt, again);
        assertFalse(activity.isFinishing());
        // Back on the repeated prompt finishes the activity just as Cancel does, and the loader
        // stays shown because no apps were loaded.
        again.onBackPressed();
        TestDevice.idle();
        assertTrue(activity.isFinishing());
        assertTrue(StartTest.shown(activity) instanceof LoaderFragment);
    }
}
