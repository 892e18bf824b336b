/*
 * Handles a dialog button by type. 0 treats the target as a LoaderFragment and opens usage-access
 * settings through its launcher. Any other value treats the target as the MainActivity and queues
 * AppTask 12 behind the progress display.
 */
package app.appslist;

import android.content.DialogInterface;
import android.content.Intent;

import com.fentaria.storeman.MainActivity;

import settings.AppSettings;
import app.common.AppTask;

public final class SettingsClickListener implements DialogInterface.OnClickListener {
    public final int type;
    public final Object target;

    public SettingsClickListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int button) {
        switch (type) {
            case 0: {
                // The cast throws ClassCastException if the target doesn't match the type.
                final LoaderFragment instance = (LoaderFragment) target;
                instance.getClass();
                try {
                    Intent usageAccess = new Intent(android.provider.Settings.ACTION_USAGE_ACCESS_SETTINGS);
                    instance.settingsLauncher.launch(usageAccess);
                    // The dialog is dismissed only after the launch succeeds. If the launch
                    // throws, loading goes on through StartupRunnable(false), which adds the
                    // load-failed toast.
                    dialog.dismiss();
                } catch (Exception ex) {
                    ex.printStackTrace();
                    // could not get the permission, just load!
                    AppSettings.log("MainActivity", "onLoadingComplete");
                    MainActivity.instance.runOnUiThread(new StartupRunnable(false));
                }
            }
                break;
            default: {
                final MainActivity instance = (MainActivity) target;
                MainActivity.showProgressThen(new AppTask(12, instance));
            }
        }
    }
}
