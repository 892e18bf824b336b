/*
 * Runnable that slides the layout's view t: mode 0 animates it back to translationY 0, and any
 * other mode moves it up by its own height; h() runs first, then the new animator is stored in Q
 * with listener R.
 */
package app.widget;

import androidx.appcompat.widget.ActionBarOverlayLayout;

/**
 * Manages show/hide the app bar.
 */
public final class ActionBarAnimator implements Runnable {
	public final int mode;
	public final ActionBarOverlayLayout layout;
	
	public ActionBarAnimator(ActionBarOverlayLayout layout, int direction) {
		mode = direction;
		this.layout = layout;
	}
	
	@Override
	public void run() {
		final ActionBarOverlayLayout layout = this.layout;

		if (mode == 0) {
			layout.h();
			layout.Q = layout.t.animate().translationY(0.0F).setListener(layout.R);
		} else {
			layout.h();
			layout.Q = layout.t.animate().translationY(-layout.t.getHeight()).setListener(layout.R);
		}
	}
}
