/*
 * Checks the dialogs DialogProvider queues at start. A first run shows help and then the SD card
 * note; a later run shows what's new and then the rating prompt. Another test covers SD card
 * detection from the external files dirs. State crosses runs through the encoded "Data"
 * preferences, which putData writes before a start, and through restart, which destroys the
 * activity and resets statics but keeps files. showing reads the latest dialog Robolectric
 * recorded, so each step idles after a dismiss to let the queue show the next one.
 */
package com.fentaria.storeman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import core.DataPreferences;
import settings.AppSettings;

/** The startup dialogs, queued one after another. */
@RunWith(RobolectricTestRunner.class)
public class StartupDialogsTest extends OnDevice {
    /** The app with the external files dirs a test gives it (the second one stands for an SD card). */
    public static class SdCardApp extends MainApplication {
        /**
         * Static so a test can set it before the application object exists; the app is handed this
         * same array.
         */
        static File[] dirs;

        @Override
        public File[] getExternalFilesDirs(String type) {
            return dirs;
        }
    }

    static void putData(String key, String value) {
        SharedPreferences data = TestDevice.context().getSharedPreferences("Data", 0);
        // The value goes through DataPreferences.encode so it is stored in the same form the app
        // writes into "Data", not as plain text.
        data.edit().putString(key, new DataPreferences(TestDevice.context(), data).encode(value)).commit();
    }

    /** Ends the running activity and starts the app again as a new process would, keeping its files. */
    static ActivityController<MainActivity> restart(ActivityController<MainActivity> running) {
        // The old activity is taken through pause, stop and destroy before reset clears the
        // statics, so its teardown still runs against the state it was created with.
        running.pause().stop().destroy();
        TestDevice.reset();
        return TestDevice.start();
    }

    static AlertDialog showing() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Null when no dialog is showing, so assertNull(showing()) means the queue has nothing up.
        return dialog != null && dialog.isShowing() ? (AlertDialog) dialog : null;
    }

    static String message(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    static String string(int id, Object... args) {
        return TestDevice.context().getString(id, args);
    }

    @Test
    public void firstRunShowsHelpThenTheSdCardDialog() {
        TestDevice.start();
        AlertDialog help = showing();
        assertNotNull(help.findViewById(R.id.help_ads_page));
        Button close = help.getButton(AlertDialog.BUTTON_NEUTRAL);
        assertEquals(string(R.string.buttonClose), close.getText().toString());
        close.performClick();
        TestDevice.idle();
        AlertDialog sdCard = showing();
        // The SD card message is the noSDcardDetected template with the override string filled in.
        assertEquals(string(R.string.noSDcardDetected, string(R.string.SDcardOverride)), message(sdCard));
        sdCard.dismiss();
        TestDevice.idle();
        assertNull(showing());
        // A run records 142 as its last run, and a first run starts the rating countdown at 4.
        assertEquals(142, AppSettings.data.getInt("lastRunAPK", 0));
        assertEquals(4, AppSettings.data.getInt("ratingCount", 0));
    }

    @Test
    public void laterRunShowsWhatsNewThenTheRatingPrompt() {
        putData("lastRunAPK", "140");
        putData("ratingCount", "1");
        MainActivity activity = TestDevice.start().get();
        String[] whatsNew = activity.getResources().getStringArray(R.array.whatsNew);
        AlertDialog news = showing();
        // For a last run of 140, only entries 1 and 3 of the whatsNew array are shown, joined by a
        // blank line.
        assertEquals(whatsNew[1] + "\n\n" + whatsNew[3], message(news));
        news.dismiss();
        TestDevice.idle();
        AlertDialog rating = showing();
        assertEquals(string(R.string.requestRating), message(rating));
        // Accepting the prompt starts the store intent, resets the countdown to 5 and sets
        // showRating.
        rating.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestDevice.idleFor(300);
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals("market://details?id=" + activity.getPackageName(), store.getDataString());
        assertEquals(5, AppSettings.data.getInt("ratingCount", 0));
        assertTrue(AppSettings.data.getBoolean("showRating", false));
        assertEquals(142, AppSettings.data.getInt("lastRunAPK", 0));
    }

    @Test
    public void whatsNewShowsNothingWhenTheLastRunIsThisVersion() {
        putData("lastRunAPK", "142");
        TestDevice.start();
        assertNull(showing());
    }

    @Test
    public void ratingPromptComesWhenTheCountdownEnds() {
        putData("lastRunAPK", "142");
        putData("ratingCount", "2");
        ActivityController<MainActivity> running = TestDevice.start();
        assertNull(showing());
        // The countdown drops by one each start: 2 becomes 1 here with no prompt, and the next
        // start, beginning from 1, shows it.
        assertEquals(1, AppSettings.data.getInt("ratingCount", 0));
        running = restart(running);
        // The neutral button closes the prompt without launching anything and resets the countdown
        // to 5.
        showing().getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        TestDevice.idle();
        assertNull(showing());
        assertNull(shadowOf(running.get()).getNextStartedActivity());
        assertEquals(5, AppSettings.data.getInt("ratingCount", 0));
        // Set back to 1 so the next start prompts again.
        putData("ratingCount", "1");
        running = restart(running);
        showing().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        TestDevice.idle();
        // Declining stores -1, after which starts neither prompt nor change the value, as the last
        // restart shows.
        assertEquals(-1, AppSettings.data.getInt("ratingCount", 0));
        running = restart(running);
        assertNull(showing());
        assertEquals(-1, AppSettings.data.getInt("ratingCount", 0));
    }

    @Test
    @Config(application = SdCardApp.class)
    public void sdCardIsDetectedFromASecondExternalFilesDir() {
        File internal = TestDevice.context().getFilesDir();
        // A second, non-null external files dir counts as an SD card.
        SdCardApp.dirs = new File[] {internal, new File(internal, "card")};
        ActivityController<MainActivity> running = TestDevice.start();
        assertTrue(AppSettings.sdCardDetected);
        // The first dialog, help, is dismissed so that the SD card one comes up next.
        showing().dismiss();
        TestDevice.idle();
        assertEquals(string(R.string.SDcardDetected, string(R.string.SDcardOverride)), message(showing()));
        // A null second entry counts as no card on the next start.
        SdCardApp.dirs = new File[] {internal, null};
        restart(running);
        assertFalse(AppSettings.sdCardDetected);
    }
}
