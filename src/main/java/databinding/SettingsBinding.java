package databinding;

import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Guideline;


import info.AboutBinding;

/**
 * Views of activity_settings; about and settings are the bindings of its two included blocks.
 */
public final class SettingsBinding {
    public final Object about;
    public final Object buttonAds;
    public final Object buttonEmail;
    public final Object buttonFAQ;
    public final Object buttonPrivacy;
    public final Object buttonRate;
    public final Object header;
    public final Object settings;

    public SettingsBinding(LinearLayout root, AboutBinding about, ImageButton buttonAds, ImageButton buttonEmail, ImageButton buttonFAQ, ImageButton buttonPrivacy, ImageButton buttonRate, Guideline guideline1, Guideline guideline2, Toolbar header, SettingsBlockBinding settings) {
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
