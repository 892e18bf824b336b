/*
 * Lays out, top to bottom, one inflated help_list_item row for each string in the BulletList_items
 * attribute, optionally forcing every row's text size.
 */
package com.fentaria.storeman;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class BulletList extends LinearLayout {
  public BulletList(Context context, AttributeSet attrs) {
    super(context, attrs, 0);
    setOrientation(LinearLayout.VERTICAL);

    // Both attributes are copied into locals before recycle, so they remain usable after the
    // TypedArray is released.
    TypedArray ary = context.obtainStyledAttributes(attrs, R.styleable.BulletList, 0, 0);
    CharSequence[] items = ary.getTextArray(R.styleable.BulletList_items);
    float textSize = ary.getDimension(R.styleable.BulletList_textSize, 0f);
    ary.recycle();
    // getDimension returns pixels and setTextSize is given dp, e.g. 24px at density 2 becomes
    // 12.
    textSize /= getResources().getDisplayMetrics().density;
    LinearLayout item;
    TextView textView;
    for (CharSequence text : items) {
      // Each row is inflated without a parent and then added, so rows are stacked in attribute
      // order.
      item = (LinearLayout) View.inflate(context, R.layout.help_list_item, null);
      textView = item.findViewById(R.id.text);
      textView.setText(text);
      // A size of 0 means the attribute was absent, and the row keeps the size from its layout.
      if (textSize != 0)
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
      addView(item);
    }
  }
}
