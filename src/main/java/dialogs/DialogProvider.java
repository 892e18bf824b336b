/*
 * show enqueues a provider and calls update, which polls providers until one returns a dialog;
 * that dialog's dismiss listener clears the state and calls update for the next one. release keeps
 * current set, so a later update recreates that provider's dialog instead of polling a new one.
 */
package dialogs;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayDeque;

/**
 * Queue of start-up dialogs, shown one at a time: the next is created when the current one is
 * dismissed. While active is set (a consent form is on screen) no dialog is shown.
 */
public abstract class DialogProvider {
    public static boolean active = false;
    public static final ArrayDeque<DialogProvider> queue = new ArrayDeque<>();
    // The provider whose dialog is showing, kept across a release until the dialog is dismissed.
    public static DialogProvider current = null;
    public static AlertDialog dialog = null;

    /**
     * Returns null when there is nothing to show; the provider is then skipped.
     */
    public abstract AlertDialog createDialog();

    public static void show(DialogProvider provider) {
        queue.add(provider);
        update();
    }

    /**
     * While active, takes a showing dialog off the screen (its provider stays current, so it
     * comes back later); otherwise shows the current or next dialog if none is showing.
     */
    public static void update() {
        if (active) {
            release();
            return;
        }
        // Reuses current before polling, so a released provider comes back first. Example: with
        // queue A, B where A returns null, A is dropped, B is polled and shown, and the loop stops
        // because dialog is now set.
        while (dialog == null && (current != null || (current = queue.poll()) != null)) {
            dialog = current.createDialog();
            if (dialog == null) {
                current = null;
            } else {
                dialog.setOnDismissListener(d -> {
                    current = null;
                    dialog = null;
                    update();
                });
                dialog.show();
            }
        }
    }

    /**
     * Dismisses the showing dialog without moving on, so restore can show it again.
     */
    public static void release() {
        if (dialog != null) {
            // Removing the listener first keeps this dismiss from clearing current and moving on
            // to the next provider.
            dialog.setOnDismissListener(null);
            dialog.dismiss();
            dialog = null;
        }
    }

    /**
     * After the activity is re-created: shows the released dialog again, or the next one.
     */
    public static void restore() {
        update();
    }
}
