/*
 * Popup window that reads an overlap flag and a background from its styled attributes. From API 21
 * the flag goes to AppSettings.setOverlapAnchor; before that it is kept in overlapAnchor and
 * applied by moving yoff up by the anchor height in both showAsDropDown overloads and in update.
 */
package app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.PopupWindow;

import common.AppSettings;
import compat.Drawables;
import res.Styleables;

/**
 * Popup window that can overlap its anchor.
 */
public final class OverlapPopupWindow extends PopupWindow {
	/* Before API 21 the overlap is emulated by shifting the vertical offset. */
	public static final boolean LEGACY_LAYOUT = Build.VERSION.SDK_INT < 21;
	
	public boolean overlapAnchor;
	
	public OverlapPopupWindow(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		
		TypedArray ta = context.obtainStyledAttributes(attrs, Styleables.popupWindow, defStyleAttr, defStyleRes);
		boolean overlap;
		
		// If attribute 2 is unset neither branch runs, so overlapAnchor stays false.
		if (ta.hasValue(2)) {
			overlap = ta.getBoolean(2, false);
			
			if (LEGACY_LAYOUT) {
				overlapAnchor = overlap;
			} else {
				AppSettings.setOverlapAnchor(this, overlap);
			}
		}
		
		int resId;
		Drawable background;
		
		// A resource id is loaded through Drawables.load; otherwise getDrawable(0) is used, which
		// can return null.
		if (ta.hasValue(0) && (resId = ta.getResourceId(0, 0)) != 0) {
			background = Drawables.load(context, resId);
		} else {
			background = ta.getDrawable(0);
		}
		
		setBackgroundDrawable(background);
		ta.recycle();
	}
	
	@Override
	public void showAsDropDown(View anchor, int xoff, int yoff) {
		// Example: an anchor 48 px tall with yoff 0 gives -48, so the popup's top meets the
		// anchor's top.
		super.showAsDropDown(anchor, xoff, LEGACY_LAYOUT && overlapAnchor ? yoff - anchor.getHeight() : yoff);
	}
	
	@Override
	public void update(View anchor, int xoff, int yoff, int width, int height) {
		super.update(anchor, xoff, LEGACY_LAYOUT && overlapAnchor ? yoff - anchor.getHeight() : yoff, width, height);
	}
	
	@Override
	public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
		super.showAsDropDown(anchor, xoff, LEGACY_LAYOUT && overlapAnchor ? yoff - anchor.getHeight() : yoff, gravity);
	}
}
