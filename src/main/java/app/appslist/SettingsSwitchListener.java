/*
 * Stores a switch's checked state in AppSettings.preferences under a key chosen by mode, then
 * updates the UI to match. Mode 0 may show the system-apps info dialog, and mode 1 toggles the
 * filter layout's visibility.
 */
package app.appslist;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.CompoundButton;

import androidx.fragment.app.FragmentActivity;

import settings.AppSettings;

public final class SettingsSwitchListener
        implements CompoundButton.OnCheckedChangeListener {

    public final SettingsFragment owner;
    // 0: system apps switch, 1: last selected switch
    public final int mode;
    public SettingsSwitchListener(final SettingsFragment owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        switch (mode) {
            case 0:
                SharedPreferences.Editor editor = AppSettings.preferences.edit();
                String key = "showSystemApps";
                editor.putBoolean(key, isChecked);
                // apply() updates the in-memory preferences at once and writes them to disk in the
                // background.
                editor.apply();
                // The dialog appears only when the switch is turned on and
                // AppSettings.skipSystemAppsDialog is false; turning it off shows nothing.
                if (isChecked && !AppSettings.skipSystemAppsDialog) {
                    FragmentActivity host = owner.getActivity();

                    // getActivity() returns null while the fragment is detached, and a finishing
                    // activity is skipped, so no dialog is shown in either case.
                    if (host != null && !host.isFinishing()) {
                        SettingsFragment.SystemAppsInfoDialog dialog =
                                new SettingsFragment.SystemAppsInfoDialog();
                        dialog.show(host.getSupportFragmentManager(), null);
                    }
                }
                break;
            case 1:
                SharedPreferences.Editor editor_ = AppSettings.preferences.edit();
                String KEY_LAST_SELECTED = "lastSelected";
                editor_.putBoolean(KEY_LAST_SELECTED, isChecked);
                editor_.apply();
                // Checked hides the filter layout with GONE, and unchecked shows it again.
                owner.binding.settings.filterLayout.setVisibility(isChecked ? View.GONE : View.VISIBLE);
                break;
        }
    }
}
