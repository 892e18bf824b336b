/*
 * Gives every dialog a padded, empty TextView as its custom title, filled through titleView, and a
 * Close neutral button.
 */
package dialogs;

import android.content.Context;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import core.Labels;

/**
 * An AlertDialog builder whose title is a TextView the caller fills, with a Close button that
 * dismisses the dialog.
 */
public final class DialogBuilder extends AlertDialog.Builder {
    public final TextView titleView;

    public DialogBuilder(Context context) {
        super(context);
        titleView = new TextView(context);
        // 16 dp in pixels, truncated: density 2.0 gives 32 and 2.625 gives 42.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        titleView.setPadding(padding, padding, padding, 0);
        setCustomTitle(titleView);
        setNeutralButton(Labels.closeButton, null);
    }
}
