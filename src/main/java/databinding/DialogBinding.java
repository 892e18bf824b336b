/*
 * A single binding class for three layouts. The five-view constructor always sets kind 1, while
 * the general one takes kind from its caller and sorts its views by it.
 */
package databinding;

import android.view.View;
import android.widget.TextView;
import android.widget.ProgressBar;
import android.widget.FrameLayout;

import com.fentaria.common.adverts.BannerFrame;

/**
 * Views of one inflated layout. kind 1: activity_main; kind 0: activity_loader; kind 3:
 * credits_confirm. Only the fields of the layout's kind are set.
 */
public final class DialogBinding {
    public final View root;
    public final int kind;
    // activity_main
    public BannerFrame adFrame;
    public TextView promptView;
    public ProgressBar progressSpinner;
    // activity_loader and credits_confirm
    public ProgressBar progressBar;
    // activity_loader
    public FrameLayout logoLayout;
    public ProgressBar spinner;
    // credits_confirm
    public TextView credits;
    public TextView message;

    public DialogBinding(View root, BannerFrame adFrame, TextView promptView, FrameLayout fragmentView, ProgressBar progressSpinner) {
        this.root = root;
        // kind is fixed at 1, and fragmentView is not stored.
        this.kind = 1;
        this.adFrame = adFrame;
        this.promptView = promptView;
        this.progressSpinner = progressSpinner;
    }

    public DialogBinding(View root, TextView first, View second, ProgressBar progressBar, View fourth, int kind) {
        this.root = root;
        this.kind = kind;
        this.progressBar = progressBar;
        // For kind 3, first and fourth are the credits and message texts and second is unused; any
        // other kind, 0 included, casts second and fourth to FrameLayout and ProgressBar, and
        // other view types throw ClassCastException.
        if (kind == 3) {
            credits = first;
            message = (TextView) fourth;
        } else {
            logoLayout = (FrameLayout) second;
            spinner = (ProgressBar) fourth;
        }
    }

    public final View getRoot() {
        // Returns the same view as root.
        return root;
    }
}
