package common;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/**
 * Looks an id up among the children of root (not root itself), as view bindings do.
 */
public final class ViewFinder {
    public static View find(View root, int id) {
        return ViewBindings.findChildViewById(root, id);
    }
}
