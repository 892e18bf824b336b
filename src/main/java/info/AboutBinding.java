package info;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Views of the about block of activity_settings.
 */
public final class AboutBinding {
    public final Object aboutIcon;

    public AboutBinding(ConstraintLayout root, ImageView aboutIcon, LinearLayout aboutLayout, TextView copyright) {
        this.aboutIcon = aboutIcon;
    }
}
