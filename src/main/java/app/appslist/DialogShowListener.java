package app.appslist;

import android.content.DialogInterface;
import android.widget.Button;

import com.fentaria.storeman.MainActivity;

import databinding.DialogBinding;

/**
 * The buttons are wired in onShow, so controller.k and controller.s are read only after the dialog
 * has been shown.
 */
public final class DialogShowListener implements DialogInterface.OnShowListener {

    public final g.l_2 dialog;
    public final DialogBinding binding;
    public final MainActivity activity;

    public DialogShowListener(g.l_2 alertDialog, DialogBinding binding, MainActivity activity) {
        dialog = alertDialog;
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public final void onShow(DialogInterface d) {
        g.j_2 controller = dialog.u;
        Button watchButton = controller.k;
        Button closeButton = controller.s;
        // Only the watch button gets a new click listener here. The close button is passed along
        // and rewired once an ad is requested.
        watchButton.setOnClickListener(new RewardedAdClickListener(binding, watchButton, dialog, closeButton, activity));
    }
}
