/*
 * Dispatches a click by the type code given at construction. 0 opens the credits dialog, 1 queues
 * AppTask 13 behind the progress display, and any other value shows the FAQ dialog.
 */
package app.appslist;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.fentaria.storeman.MainActivity;
import app.ads.Credits;
import app.common.AppTask;

public final class ClickHandler implements View.OnClickListener {
    public final int type;
    public final SettingsFragment fragment;

    public ClickHandler(SettingsFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0: {
                // requireActivity throws if the fragment is not attached.
                Credits.showCreditsDialog(fragment.requireActivity());
            }
                break;
            case 1: {
                fragment.getClass();
                // Runs through showProgressThen, like the store-page action in
                // SettingsClickListener.
                MainActivity.showProgressThen(new AppTask(13, fragment));
            }
                break;
            default: {
                // getActivity is null once the fragment is detached. That case, and a finishing
                // activity, both skip the dialog.
                FragmentActivity activity = fragment.getActivity();
                if (activity != null && !activity.isFinishing())
                    (new SettingsFragment.FaqDialogFragment()).show(activity.getSupportFragmentManager(), null);
            }
        }
    }
}
