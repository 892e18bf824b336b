/*
 * Gathers the settings screen's typed view references in one object: its toolbar, its five image
 * buttons and the bindings of its about and settings blocks, which nest further down to
 * SpinnerRowBinding rows.
 */
package databinding;

import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Guideline;

/**
 * Views of activity_settings; about and settings are the bindings of its two included blocks.
 */
public final class SettingsBinding {
    public final SettingsAboutBinding about;
    public final ImageButton buttonAds;
    public final ImageButton buttonEmail;
    public final ImageButton buttonFAQ;
    public final ImageButton buttonPrivacy;
    public final ImageButton buttonRate;
    public final Toolbar header;
    public final SettingsBlockBinding settings;

    /**
     * Looks nothing up and only stores what it is given, so each field is exactly the view passed
     * in, null included.
     */
    public SettingsBinding(LinearLayout root, SettingsAboutBinding about, ImageButton buttonAds, ImageButton buttonEmail, ImageButton buttonFAQ, ImageButton buttonPrivacy, ImageButton buttonRate, Guideline guideline1, Guideline guideline2, Toolbar header, SettingsBlockBinding settings) {
        this.about = about;
        this.buttonAds = buttonAds;
        this.buttonEmail = buttonEmail;
        this.buttonFAQ = buttonFAQ;
        this.buttonPrivacy = buttonPrivacy;
        this.buttonRate = buttonRate;
        this.header = header;
        this.settings = settings;
    }
}
