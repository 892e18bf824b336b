/*
 * Builds a "what's new" alert on MainActivity.instance showing the given text, with an OK button
 * that only closes it.
 */
package app.appslist;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import com.fentaria.storeman.MainActivity;
import com.fentaria.storeman.R;

import dialogs.DialogProvider;

public final class WhatsNewDialog extends DialogProvider {

    public final StringBuilder message;

    public WhatsNewDialog(StringBuilder whatsNew) {
        message = whatsNew;
    }

    @Override
    public final AlertDialog createDialog() {
        Activity activity = MainActivity.instance;
        // A finishing activity cannot host a new dialog, so null is returned instead, and callers
        // of createDialog must handle that.
        if (activity.isFinishing()) return null;

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(R.string.whatsNew);
        builder.setMessage(message);
        builder.setPositiveButton(R.string.buttonOk, null);
        return builder.create();
    }
}
