/*
 * Layout listener that, each time the SearchView lays out, sizes and shifts the drop-down of its
 * AutoCompleteTextView F to match the width of view N. The width and offset take in the drop-down
 * background's padding, the start padding of H and, when f0 is set, an extra icon column.
 */
package app.widget;

import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;
import android.widget.AutoCompleteTextView;

import androidx.appcompat.widget.SearchView;

import com.fentaria.storeman.R;

/**
 * Keeps the SearchView's suggestion drop-down aligned with its anchor after layout.
 */
public final class SearchLayoutChangeListener implements View.OnLayoutChangeListener {
	public final SearchView searchView;
	
	public SearchLayoutChangeListener(SearchView searchView) {
		this.searchView = searchView;
	}
	
	@Override
	public void onLayoutChange(View view, int figLeft, int figTop, int figRight, int figBottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
		final View v = searchView.N;
		// Does nothing while N is 1 px wide or less.
		if (v.getWidth() <= 1) return;
		
		final Resources res = searchView.getContext().getResources();
		final AutoCompleteTextView p = searchView.F;
		final int startPadding = searchView.H.getPaddingLeft();
		int left = 0;
		
		final Rect b = new Rect();
		final boolean rtl = ViewDirection.isRtl(searchView);
		
		if (searchView.f0) {
			left = res.getDimensionPixelSize(R.dimen.abc_dropdownitem_icon_width) + res.getDimensionPixelSize(R.dimen.abc_dropdownitem_text_padding_left);
		}
		
		p.getDropDownBackground().getPadding(b);
		// Example, left to right: startPadding 16, left 0 and background padding 8 on each side
		// give offset 8, and with N 300 wide the width is 300.
		p.setDropDownHorizontalOffset(rtl ? -b.left : startPadding - (left + b.left));
		p.setDropDownWidth(v.getWidth() + b.left + b.right + left - startPadding);
	}
}
