/*
 * Wraps one LinearLayout row and the spinnerText TextView inside it; bind finds that text among
 * the row's children and builds the binding from them.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fentaria.storeman.R;

import androidx.viewbinding.ViewBindings;

/**
 * A LinearLayout row with one text: a spinner row (bound by bind) or the storage header (kind 16).
 * root and container are the same row.
 */
public final class SpinnerRowBinding {
    public final LinearLayout root;
    public final TextView text;
    public final LinearLayout container;

    public SpinnerRowBinding(LinearLayout root, TextView text, LinearLayout container, int kind, int unused) {
        this.root = root;
        this.text = text;
        this.container = container;
    }

    public static SpinnerRowBinding bind(View view) {
        TextView text = (TextView) ViewBindings.findChildViewById(view, R.id.spinnerText);
        // A layout without spinnerText fails here with a NullPointerException naming the missing
        // resource, rather than later when text is used.
        if (text == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.spinnerText)));
        }
        // The given view itself is the row, so it must be a LinearLayout or this cast throws.
        LinearLayout row = (LinearLayout) view;
        return new SpinnerRowBinding(row, text, row, 15, 0);
    }
}
