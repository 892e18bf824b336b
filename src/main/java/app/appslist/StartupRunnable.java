/*
 * Finishes startup unless the main activity is finishing. It swaps AppsListFragment into the
 * fragment view, posts the banner action, queues the first-run, what's-new and rating dialogs, and
 * stores the current apk number; success false also shows a load-failed toast.
 */
package app.appslist;

import android.content.SharedPreferences;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.fentaria.storeman.MainActivity;
import com.fentaria.storeman.R;

import dialogs.DialogProvider;
import settings.AppSettings;

public final class StartupRunnable implements Runnable {
    public final boolean success;

    public StartupRunnable(boolean success) {
        this.success = success;
    }

    @Override
    public final void run() {
        if (!MainActivity.instance.isFinishing()) {
            if (!success)
                Toast.makeText(MainActivity.instance, R.string.loaderFailed, Toast.LENGTH_LONG).show();
            // Load the new fragment
            FragmentManager manager = MainActivity.instance.getSupportFragmentManager();
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.replace(R.id.fragment_view, new AppsListFragment());
            // commitAllowingStateLoss lets the replace go through even after state is saved, where
            // commit would throw.
            transaction.commitAllowingStateLoss();
            // Post to the banner view
            MainActivity.instance.binding.adFrame.post(new DelayedAction(3));
            // Dialogs and messages and stuff
            if (AppSettings.firstRun) {
                // Both help dialogs are queued only when AppSettings.firstRun is set.
                DialogProvider.show(new HelpDialogFactory(true));
                DialogProvider.show(new DialogFactory(DialogFactory.SDCARD_STATUS));
            }
            // Show the new what's new
            int lastAPK = AppSettings.data.getInt("lastRunAPK", 0);
            // 0 is the default when no lastRunAPK is stored, and then no what's-new is shown.
            if (lastAPK != 0) {
                // Check any what's new information need showing
                int iteration = 0;
                StringBuilder messages = new StringBuilder(3);
                final String[] whatsNew = MainActivity.instance.getResources().getStringArray(R.array.whatsNew);
                search:
                for (int position = 0; iteration++ < 3 && position < whatsNew.length; position += 2) {
                    if (Integer.parseInt(whatsNew[position]) > lastAPK) {
                        // A blank line goes only before the second and later messages.
                        messages.append(String.format("%s%s", messages.length() > 0 ? "\n\n" : "", whatsNew[position + 1]));
                    } else
                        break search;
                }
                if (messages.length() != 0)
                    DialogProvider.show(new WhatsNewDialog(messages));
            }
            // Rating count
            int count = AppSettings.data.getInt("ratingCount", 5);
            // The count defaults to 5, and each start lowers it by one. A start that reads 1 shows
            // the rating dialog and resets the count to 5; -1 stops the cycle.
            if (count == 1) {
                AppSettings.setRatingCount(5);
                SharedPreferences.Editor editor = AppSettings.data.preferences.edit();
                // The flag is stored encoded, like lastRunAPK, and written with commit before the
                // dialog is queued.
                editor.putString("showRating", AppSettings.data.encode(Boolean.toString(true)));
                editor.commit();
                DialogProvider.show(new DialogFactory(2));
            } else if (count > -1)
                AppSettings.setRatingCount(count - 1);
            // Flag the last version of the apk used
            SharedPreferences.Editor editor = AppSettings.data.preferences.edit();
            // The next start shows only what's-new entries numbered above this value.
            editor.putString("lastRunAPK", AppSettings.data.encode(Integer.toString(142)));
            editor.commit();
        }
    }
}
