package databinding;

import android.view.View;

/**
 * Views of one inflated layout. kind 1: activity_main; kind 0: activity_loader; kind 3:
 * credits_confirm. Only the fields of the layout's kind are set.
 */
public final class DialogBinding {
    public final View root;
    public final int kind;
    // activity_main
    public Object adFrame;
    public Object promptView;
    public Object progressSpinner;
    // activity_loader and credits_confirm
    public Object progressBar;
    // activity_loader
    public Object logoLayout;
    public Object spinner;
    // credits_confirm
    public Object credits;
    public Object message;

    public DialogBinding(View root, Object adFrame, Object promptView, Object fragmentView, Object progressSpinner) {
        this.root = root;
        this.kind = 1;
        this.adFrame = adFrame;
        this.promptView = promptView;
        this.progressSpinner = progressSpinner;
    }

    public DialogBinding(View root, Object first, Object second, Object progressBar, Object fourth, int kind) {
        this.root = root;
        this.kind = kind;
        this.progressBar = progressBar;
        if (kind == 3) {
            credits = first;
            message = fourth;
        } else {
            logoLayout = second;
            spinner = fourth;
        }
    }

    public final View getRoot() {
        return root;
    }
}
