package app.appslist;

import android.content.DialogInterface;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import com.fentaria.storeman.MainActivity;

import databinding.DialogBinding;

/**
 * The buttons are wired in onShow, so the positive and neutral buttons are read only after the dialog
 * has been shown.
 */
public final class DialogShowListener implements DialogInterface.OnShowListener {

    public final AlertDialog dialog;
    public final DialogBinding binding;
    public final MainActivity activity;

    public DialogShowListener(AlertDialog alertDialog, DialogBinding binding, MainActivity activity) {
        dialog = alertDialog;
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public final void onShow(DialogInterface shownDialog) {
        Button watchButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        Button closeButton = dialog.getButton(DialogInterface.BUTTON_NEUTRAL);
        // Only the watch button gets a new click listener here. The close button is passed along
        // and rewired once an ad is requested.
        watchButton.setOnClickListener(new RewardedAdClickListener(binding, watchButton, dialog, closeButton, activity));
    }
}
