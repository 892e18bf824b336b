/*
 * Handles a dialog button by type. 0 logs the cancellation and finishes the main activity; any
 * other value sets the rating count to -1.
 */
package app.appslist;

import android.content.DialogInterface;

import com.fentaria.storeman.MainActivity;

import settings.AppSettings;

public final class ExitClickListener implements DialogInterface.OnClickListener {
    public final int type;

    public ExitClickListener(int type) {
        this.type = type;
    }

    @Override
    public final void onClick(DialogInterface dialog, int button) {
        switch (type) {
            case 0: {
                AppSettings.log("MainActivity", "onLoadingCancelled");
                MainActivity.instance.finish();
            }
                break;
            default: {
                // At -1, StartupRunnable neither decrements the count nor prompts, so rating
                // prompts stop.
                AppSettings.setRatingCount(-1);
            }
        }
    }
}
