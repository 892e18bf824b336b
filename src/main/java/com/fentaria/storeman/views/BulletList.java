/*
 * A vertical list that reads the items text array and an optional textSize from its XML
 * attributes. It then inflates one help_list_item row per item and sets its text.
 */
package com.fentaria.storeman.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fentaria.storeman.R;

public final class BulletList extends LinearLayout {

  public BulletList(Context context, AttributeSet attrs) {
    super(context, attrs, 0);

    setOrientation(VERTICAL);

    TypedArray styledAttrs = context.obtainStyledAttributes(attrs, R.styleable.BulletList, 0, 0);
    CharSequence[] items = styledAttrs.getTextArray(R.styleable.BulletList_items);
    // The pixel dimension is turned back into dp, which setTextSize scales by density alone. For
    // example, 48 px at density 3.0 gives 16.
    float textSize = styledAttrs.getDimension(R.styleable.BulletList_textSize, 0) /
        getResources().getDisplayMetrics().density;
    // The typed array is recycled only after both values are read, as it must not be read after
    // recycle.
    styledAttrs.recycle();

    for(CharSequence listItem : items) {
      LinearLayout layout = (LinearLayout) inflate(context,
          R.layout.help_list_item, null);
      TextView text = layout.findViewById(R.id.text);

      text.setText(listItem);
      // A textSize of 0 means the attribute was absent, so the row keeps the size from its own
      // layout.
      if(textSize != 0) {
        text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
      }
      addView(layout);
    }
  }
}
