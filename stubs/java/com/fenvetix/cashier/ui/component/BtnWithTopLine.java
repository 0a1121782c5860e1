// Stand-in for the cashier SDK's BtnWithTopLine: a button with a thin line above it (the real SDK can't be had here).
package com.fenvetix.cashier.ui.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stacks a 1-pixel light grey line over a centred TextView at least 44dp high, which takes
 * android:text and shares this layout's pressed state.
 */
public class BtnWithTopLine extends LinearLayout {
    private final TextView button;

    public BtnWithTopLine(Context context) {
        this(context, null);
    }

    public BtnWithTopLine(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        View line = new View(context);
        line.setBackgroundColor(Color.LTGRAY);
        addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, 1));
        button = new TextView(context);
        button.setGravity(Gravity.CENTER);
        button.setMinHeight((int) (44 * context.getResources().getDisplayMetrics().density));
        button.setDuplicateParentStateEnabled(true);
        addView(button, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
            button.setText(a.getText(0));
            a.recycle();
        }
        setClickable(true);
    }

    public void setBtnText(String text) {
        button.setText(text);
    }

    @SuppressWarnings("deprecation")
    public void setBtnBackgroundDrawable(Drawable drawable) {
        button.setBackgroundDrawable(drawable);
    }
}
