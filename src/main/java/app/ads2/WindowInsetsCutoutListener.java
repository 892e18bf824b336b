/*
 * When the screen settings hold no cutout info yet, stores the display cutout's bounding
 * rectangles there, or an empty string if there is no cutout. Then, on every pass, it switches the
 * window to cutout mode 2 and lets the view apply the insets as usual. DisplayCutoutModeApplier
 * installs it right after setting short-edges mode.
 */
package app.ads2;

import android.app.Activity;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.DisplayCutout;
import android.view.View;
import android.view.WindowInsets;

import java.util.Locale;

import app.services.ServiceRegistry;

/**
 * Stores the bounding rectangles of the display cutout once and resets the window's cutout mode.
 */
public final class WindowInsetsCutoutListener implements View.OnApplyWindowInsetsListener {
	public final Activity activity;

	public WindowInsetsCutoutListener(final Activity activity) {
		this.activity = activity;
	}
	@Override
	public final WindowInsets onApplyWindowInsets(final View view, final WindowInsets windowInsets) {
		final var settingsProvider = ServiceRegistry.instance.settingsProvider;
		final var mainScreen = settingsProvider.c();
		mainScreen.ensureLoaded();
		final String storedCutoutInfo;
		synchronized (mainScreen.lock) {
			storedCutoutInfo = mainScreen.displayCutoutInfo;
		}
		// Only null triggers recording. An empty string left by an earlier pass counts as
		// recorded, so the rectangles are not stored again.
		if (storedCutoutInfo == null) {
			String cutoutInfo = "";
			final DisplayCutout displayCutout = windowInsets.getDisplayCutout();
			if (displayCutout != null) {
				final var mainScreen1 = settingsProvider.c();
				// rectangles as "left,top,right,bottom", separated by '|'
				for (final Rect rect : displayCutout.getBoundingRects()) {
					// Locale.US keeps the digits ASCII whatever the device locale is.
					final var cutoutRect = String.format(
							Locale.US,
							"%d,%d,%d,%d",
							rect.left, rect.top, rect.right, rect.bottom);
					// The separator goes in only after the first rectangle. One rectangle gives
					// "0,0,100,80"; two give "0,0,100,80|980,0,1080,80".
					if (!TextUtils.isEmpty(cutoutInfo)) {
						cutoutInfo += "|";
					}
					cutoutInfo += cutoutRect;
				}
				mainScreen1.setDisplayCutoutInfo(cutoutInfo);
			} else {
				// With no cutout, an empty string is still stored, so this listener and
				// DisplayCutoutModeApplier see a non-null value and stop recording.
				settingsProvider.c().setDisplayCutoutInfo("");
			}
		}
		// 2: LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER
		final var window = activity.getWindow();
		final var layoutParams = window.getAttributes();
		// Runs on every pass, not only the first, so the window stays in mode 2 after recording.
		if (2 != layoutParams.layoutInDisplayCutoutMode) {
			androidx.emoji2.text.y_2.w(layoutParams, 2);
			window.setAttributes(layoutParams);
		}
		// Hands the insets back to the view's own handling so they are still applied.
		return view.onApplyWindowInsets(windowInsets);
	}
}
