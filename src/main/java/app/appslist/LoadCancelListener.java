/*
 * Logs and then finishes the main activity when the dialog it is attached to is cancelled, as
 * ExitClickListener type 0 does.
 */
package app.appslist;

import android.content.DialogInterface;

import com.fentaria.storeman.MainActivity;

import settings.AppSettings;

public final class LoadCancelListener implements DialogInterface.OnCancelListener {

    public LoadCancelListener() {
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        AppSettings.log("MainActivity", "onLoadingCancelled");
        MainActivity.instance.finish();
    }
}
