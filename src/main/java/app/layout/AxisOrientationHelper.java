/*
 * Answers layout queries along one axis chosen at construction: orientation 0 uses left, right and
 * width, and any other value uses top, bottom and height. Decorated positions extend the view's
 * edges outward by item decoration and margin, and getTotalSpace is the layout manager's size
 * minus both paddings. getMeasuredSizeWithMargins measures across the other axis. The Rect
 * variants reuse tmpRect and return one edge of the transformed bounds.
 */
package app.layout;

import android.graphics.Rect;
import android.view.View;

public final class AxisOrientationHelper extends OrientationHelper {

    public AxisOrientationHelper(LayoutManager layoutManager, int orientation) {
        super(layoutManager);
        this.orientation = orientation;}

    // 0 measures along the horizontal axis, anything else along the vertical one.
    public final int orientation;

    @Override
public int getDecoratedEnd(View view) {
    switch (this.orientation) {
        case 0:
            LayoutParams layoutParams0 = (LayoutParams) view.getLayoutParams();
            // Example: right edge 200, right decoration 4 and right margin 8 give 212.
            return LayoutManager.getRightDecorationWidth(view) + view.getRight() + layoutParams0.rightMargin;
        default:
            LayoutParams layoutParams = (LayoutParams) view.getLayoutParams();
            return LayoutManager.getBottomDecorationHeight(view) + view.getBottom() + layoutParams.bottomMargin;
    }
}

    @Override
public int getDecoratedMeasurement(View view) {
    switch (this.orientation) {
        case 0:
            LayoutParams params0 =
                    (LayoutParams) view.getLayoutParams();
            Rect outInsets0 = ((LayoutParams) view.getLayoutParams()).decorInsets;
            // Example: measured width 100, insets 2 and 3, margins 4 and 5 give 114.
            return view.getMeasuredWidth() + outInsets0.right + outInsets0.left
                    + params0.leftMargin + params0.rightMargin;
        default:
            LayoutParams params1 =
                    (LayoutParams) view.getLayoutParams();
            Rect outInsets1 = ((LayoutParams) view.getLayoutParams()).decorInsets;
            return view.getMeasuredHeight() + outInsets1.bottom + outInsets1.top
                    + params1.topMargin + params1.bottomMargin;
    }
}

    @Override
public int getDecoratedStart(View view) {
    switch (this.orientation) {
        case 0:
            LayoutParams layoutParams0 = (LayoutParams) view.getLayoutParams();
            // Example: left 50, left decoration 4 and margin 8 give 38, the outer edge that
            // mirrors getDecoratedEnd.
            return view.getLeft() - LayoutManager.getLeftDecorationWidth(view) - layoutParams0.leftMargin;
        default:
            LayoutParams layoutParams = (LayoutParams) view.getLayoutParams();
            return view.getTop() - LayoutManager.getTopDecorationHeight(view) - layoutParams.topMargin;
    }
}

    @Override
public int getEnd() {
    switch (this.orientation) {
        case 0:
            return this.layoutManager.width;
        default:
            return this.layoutManager.height;
    }
}

    @Override
public int getEndAfterPadding() {
    switch (this.orientation) {
        case 0:
            // The far edge of the content area, equal to getEnd minus getEndPadding.
            return this.layoutManager.width - this.layoutManager.getPaddingRight();
        default:
            return this.layoutManager.height - this.layoutManager.getPaddingBottom();
    }
}

    @Override
public int getStart() {
    switch (this.orientation) {
        case 0:
            return this.layoutManager.widthMode;
        default:
            return this.layoutManager.heightMode;
    }
}

    @Override
public int getStartPadding() {
    switch (this.orientation) {
        case 0:
            return this.layoutManager.getPaddingLeft();
        default:
            return this.layoutManager.getPaddingTop();
    }
}

    @Override
public int getTotalSpace() {
    switch (this.orientation) {
        case 0:
            // Example: width 1080 with padding 16 on the left and 24 on the right gives 1040.
            return (this.layoutManager.width - this.layoutManager.getPaddingLeft())
                    - this.layoutManager.getPaddingRight();
        default:
            return (this.layoutManager.height - this.layoutManager.getPaddingTop())
                    - this.layoutManager.getPaddingBottom();
    }
}

    @Override
public int getDecoratedEndRect(View view) {
    switch (this.orientation) {
        case 0:
            // tmpRect is overwritten on each call, so the value is read before any other bounds
            // query.
            this.layoutManager.getTransformedBounds(view, this.tmpRect);
            return this.tmpRect.right;
        default:
            this.layoutManager.getTransformedBounds(view, this.tmpRect);
            return this.tmpRect.bottom;
    }
}

    @Override
public int getDecoratedStartRect(View view) {
    switch (this.orientation) {
        case 0:
            this.layoutManager.getTransformedBounds(view, this.tmpRect);
            return this.tmpRect.left;
        default:
            this.layoutManager.getTransformedBounds(view, this.tmpRect);
            return this.tmpRect.top;
    }
}

    @Override
public void offsetChildren(int amount) {
    switch (this.orientation) {
        case 0:
            this.layoutManager.offsetChildrenHorizontal(amount);
            break;
        default:
            this.layoutManager.offsetChildrenVertical(amount);
            break;
    }
}

    /**
     * Measures across the other axis: orientation 0 returns the decorated height, and any other
     * value returns the decorated width, each with margins and decoration insets added.
     */
    public int getMeasuredSizeWithMargins(View child) {
    switch (this.orientation) {
        case 0:
            LayoutParams params0 = (LayoutParams) child.getLayoutParams();
            Rect outInsets0 = ((LayoutParams) child.getLayoutParams()).decorInsets;
            return child.getMeasuredHeight() + outInsets0.top + outInsets0.bottom
                    + params0.topMargin + params0.bottomMargin;
        default:
            LayoutParams params1 = (LayoutParams) child.getLayoutParams();
            Rect outInsetsRect1 = ((LayoutParams) child.getLayoutParams()).decorInsets;
            return child.getMeasuredWidth() + outInsetsRect1.left + outInsetsRect1.right
                    + params1.leftMargin + params1.rightMargin;
    }
}

/**
 * Counterpart of getStartPadding at the end of the axis.
 */
public int getEndPadding() {
    switch (this.orientation) {
        case 0:
            return this.layoutManager.getPaddingRight();
        default:
            return this.layoutManager.getPaddingBottom();
    }
}

}
