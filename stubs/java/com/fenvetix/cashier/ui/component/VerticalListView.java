// Stand-in for the cashier SDK's VerticalListView: shows ListItems as title/value rows one under another (the real SDK can't be had here).
package com.fenvetix.cashier.ui.component;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvetix.cashier.payment.ListItem;

import java.util.List;

public class VerticalListView extends LinearLayout {

    /** Icons a list row may carry. */
    public enum IconType {
    }

    public VerticalListView(Context context) {
        this(context, null);
    }

    public VerticalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void addList(Context context, List<ListItem> items) {
        addList(context, items, false, Color.BLACK);
    }

    /**
     * One row per item: the title, then the value, or the item's hint in grey when it has no value.
     * boldValue sets the values in bold; textColor colours titles and values.
     */
    public void addList(Context context, List<ListItem> items, boolean boldValue, int textColor) {
        if (items == null) {
            return;
        }
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        for (ListItem item : items) {
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(HORIZONTAL);
            row.setPadding(pad, pad / 2, pad, pad / 2);
            TextView title = new TextView(context);
            title.setText(item.getTitle());
            title.setTextColor(textColor);
            row.addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            TextView value = new TextView(context);
            value.setPadding(pad, 0, 0, 0);
            if (item.getSubtitle() != null) {
                value.setText(item.getSubtitle());
                value.setTextColor(textColor);
                value.getPaint().setFakeBoldText(boldValue);
            } else {
                value.setText(item.getHint());
                value.setTextColor(Color.GRAY);
            }
            row.addView(value, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            addView(row);
        }
    }
}
