package info;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Views of the about block of activity_settings.
 */
public final class AboutBinding {
    public final ConstraintLayout root;
    public final Object aboutIcon;
    public final Object aboutLayout;
    public final Object copyright;

    public AboutBinding(ConstraintLayout root, ImageView aboutIcon, LinearLayout aboutLayout, TextView copyright) {
        this.root = root;
        this.aboutIcon = aboutIcon;
        this.aboutLayout = aboutLayout;
        this.copyright = copyright;
    }
}
