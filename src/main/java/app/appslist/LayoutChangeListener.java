/*
 * Hides the about icon while the view's laid-out left edge is negative and shows it otherwise.
 */
package app.appslist;

import android.view.View;

public final class LayoutChangeListener implements View.OnLayoutChangeListener {
    public final SettingsFragment fragment;

    public LayoutChangeListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // A zero-width layout leaves the icon's visibility as it was.
        if (right - left == 0)
            // No size
            fragment.getClass();
        else
            fragment.binding.about.aboutIcon.setVisibility(left < 0 ? View.INVISIBLE : View.VISIBLE);
    }
}
