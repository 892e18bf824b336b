/*
 * Keeps a typed reference to the about block's icon view, which the settings screen reaches
 * through SettingsBinding.about.
 */
package databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Views of the about block of activity_settings.
 */
public final class SettingsAboutBinding {
    public final ImageView aboutIcon;

    public SettingsAboutBinding(ConstraintLayout root, ImageView aboutIcon, LinearLayout aboutLayout, TextView copyright) {
        this.aboutIcon = aboutIcon;
    }
}
