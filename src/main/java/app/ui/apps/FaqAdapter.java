/*
 * Backs an expandable FAQ list from two parallel arrays: group i shows groupTitles[i] and has
 * exactly one child, childTexts[i]. A row is inflated only when the list passes no view to reuse.
 * The required text view is checked right after inflating. Ids are plain positions and are
 * declared unstable, and answers cannot be selected.
 */
package app.ui.apps;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fentaria.storeman.R;

import androidx.viewbinding.ViewBindings;

public final class FaqAdapter extends BaseExpandableListAdapter {
	public final LayoutInflater inflater;
	public final String[] groupTitles;
	/**
	 * Must be at least as long as groupTitles, because answers are indexed by group position.
	 */
	public final String[] childTexts;

	public FaqAdapter(final LayoutInflater inflater, final String[] groupTitles, final String[] childTexts) {
		this.inflater = inflater;
		this.groupTitles = groupTitles;
		this.childTexts = childTexts;
	}
	@Override
	public final View getChildView(final int groupPosition, final int childPosition, final boolean isLastChild, final View view, final ViewGroup parent) {
		// The answer is chosen by group alone; with one child per group, childPosition is always
		// 0.
		final var childText = childTexts[groupPosition];
		View itemView = view;
		// Null means there is no view to reuse, so a fresh faq_answer row is inflated. A passed
		// view is reused as is, and only its text is replaced.
		if (itemView == null) {
			final View inflated = inflater.inflate(R.layout.faq_answer, parent, false);
			// Checking right after inflating makes a layout without expandedListItem fail here,
			// naming the missing resource.
			if ((TextView) ViewBindings.findChildViewById(inflated, R.id.expandedListItem) == null) {
				final var resourceName = inflated.getResources().getResourceName(R.id.expandedListItem);
				throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
			}
			// This cast requires the root of faq_answer to be a LinearLayout.
			itemView = (LinearLayout) inflated;
		}
		((TextView) itemView.findViewById(R.id.expandedListItem)).setText(childText);
		return itemView;
	}
	@Override
	public final View getGroupView(final int groupPosition, final boolean isExpanded, final View view, final ViewGroup parent) {
		final var groupText = groupTitles[groupPosition];
		View itemView = view;
		if (itemView == null) {
			final View inflated = inflater.inflate(R.layout.faq_question, parent, false);
			// The same check, for faq_title in faq_question.
			if ((TextView) ViewBindings.findChildViewById(inflated, R.id.faq_title) == null) {
				final var resourceName = inflated.getResources().getResourceName(R.id.faq_title);
				throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
			}
			itemView = (LinearLayout) inflated;
		}
		((TextView) itemView.findViewById(R.id.faq_title)).setText(groupText);
		return itemView;
	}
	@Override
	public final Object getChild(final int groupPosition, final int childPosition) {
		return childTexts[groupPosition];
	}
	@Override
	public final long getChildId(final int groupPosition, final int childPosition) {
		return childPosition;
	}
	@Override
	public final int getChildrenCount(final int groupPosition) {
		// Each question has one answer, which keeps childPosition at 0 above.
		return 1;
	}
	@Override
	public final Object getGroup(final int groupPosition) {
		return groupTitles[groupPosition];
	}
	@Override
	public final int getGroupCount() {
		return groupTitles.length;
	}
	@Override
	public final long getGroupId(final int groupPosition) {
		return groupPosition;
	}
	@Override
	public final boolean hasStableIds() {
		// Ids are just positions, so they are not declared stable.
		return false;
	}
	@Override
	public final boolean isChildSelectable(final int groupPosition, final int childPosition) {
		return false;
	}
}
