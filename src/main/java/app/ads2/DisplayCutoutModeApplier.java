/*
 * Acts only when hi.d.c.a(il.M0) yields true and no cutout info has been stored yet. In that case,
 * unless the activity is in multi-window mode, it puts the window into short-edges cutout mode. It
 * then installs a WindowInsetsCutoutListener, which records the cutout and resets the mode.
 */
package app.ads2;

import android.app.Activity;

import com.google.android.gms.internal.ads.hi;
import com.google.android.gms.internal.ads.il;

import app.services.ServiceRegistry;

/**
 * Changes the DisplayCutout mode.
 */
public final class DisplayCutoutModeApplier extends MobileDataChecker {
	@Override
	public final void configureDisplayCutout(final Activity activity) {
		if ((Boolean) hi.d.c.a(il.M0)) {
			final var mainScreen = ServiceRegistry.instance.settingsProvider.c();
			mainScreen.ensureLoaded();
			final String storedCutoutInfo;
			// The value is read under the screen settings' lock and only after ensureLoaded, so
			// the loaded value is seen.
			synchronized (mainScreen.lock) {
				storedCutoutInfo = mainScreen.displayCutoutInfo;
			}
			// Null means nothing has been recorded yet. Once the listener stores a string, even an
			// empty one, later calls skip this branch.
			if (storedCutoutInfo == null && !activity.isInMultiWindowMode()) {
				final var layoutParams = activity.getWindow().getAttributes();
				// 1: LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
				if (1 != layoutParams.layoutInDisplayCutoutMode) {
					androidx.emoji2.text.y_2.w(layoutParams, 1);
					activity.getWindow().setAttributes(layoutParams);
				}
				// apply after setting DisplayCutoutMode
				activity.getWindow().getDecorView().setOnApplyWindowInsetsListener(new WindowInsetsCutoutListener(activity));
			}
		}
	}
}
