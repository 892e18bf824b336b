/*
 * Runnable that swaps a new settings fragment into fragment_view through the given activity's
 * fragment manager.
 */
package tasks;

import androidx.fragment.app.FragmentTransaction;

import com.fentaria.storeman.MainActivity;
import com.fentaria.storeman.R;

import app.appslist.SettingsFragment;

/**
 * kind 1 (the storage header): opens the settings screen over the apps list; Back returns.
 */
public final class OpenSettingsTask implements Runnable {
    public final MainActivity activity;

    public OpenSettingsTask(MainActivity activity, int kind) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fragment_view, new SettingsFragment());
        transaction.addToBackStack(null);
        // Unlike commit, this does not throw when the activity's state is already saved, as when
        // the user has left before this runs.
        transaction.commitAllowingStateLoss();
    }
}
