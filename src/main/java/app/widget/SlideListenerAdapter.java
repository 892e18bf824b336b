/*
 * Adapter that forwards slide start and end counts to SlideTarget's static dispatchers for its
 * owner, which is also passed to SlideCallback with 2.
 */
package app.widget;

import motion.SlideCallback;

/**
 * Translates slide events to {@link SlideTarget} events.
 */
public final class SlideListenerAdapter extends SlideCallback {
	public final SlideTarget owner;
	
	public SlideListenerAdapter(SlideTarget v) {
		super(2, v);
		owner = v;
	}
	
	@Override
	public void onSlideStart(int count) {
		SlideTarget.dispatchSlideStart(owner, count);
	}
	
	@Override
	public void onSlideEnd(int count) {
		SlideTarget.dispatchSlideEnd(owner, count);
	}
}
