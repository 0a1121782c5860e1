// Stand-in for the wevey dialog library's NormalAlertDialog (com.lai.weavey:dialog, not served here): a Dialog built in code with a title, a text and one or two buttons that call back.
package com.wevey.selector.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class NormalAlertDialog extends Dialog {

    private final Builder builder;

    private NormalAlertDialog(Builder b) {
        super(b.context);
        builder = b;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Context c = b.context;
        LinearLayout root = new LinearLayout(c);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        int pad = dp(c, 12);
        root.setPadding(pad, pad, pad, pad);
        TextView title = text(c, b.titleText, b.titleTextColor, b.titleTextSize);
        title.setVisibility(b.titleVisible ? View.VISIBLE : View.GONE);
        root.addView(title, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        TextView content = text(c, b.contentText, b.contentTextColor, b.contentTextSize);
        root.addView(content, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        LinearLayout buttons = new LinearLayout(c);
        if (b.singleMode) {
            Button single = button(c, b.singleButtonText, b.singleButtonTextColor);
            single.setOnClickListener(b.singleListener);
            buttons.addView(single, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        } else {
            final Button left = button(c, b.leftButtonText, b.leftButtonTextColor);
            final Button right = button(c, b.rightButtonText, b.rightButtonTextColor);
            left.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (builder.onclickListener != null) builder.onclickListener.clickLeftButton(v);
                }
            });
            right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (builder.onclickListener != null) builder.onclickListener.clickRightButton(v);
                }
            });
            buttons.addView(left, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
            buttons.addView(right, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        }
        root.addView(buttons, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        setContentView(root);
        setCanceledOnTouchOutside(b.canceledOnTouchOutside);
    }

    @Override
    public void show() {
        super.show();
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        getWindow().setLayout((int) (dm.widthPixels * builder.width), (int) (dm.heightPixels * builder.height));
    }

    static int dp(Context c, float v) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, c.getResources().getDisplayMetrics());
    }

    static TextView text(Context c, String s, int colorRes, int sp) {
        TextView t = new TextView(c);
        t.setGravity(Gravity.CENTER);
        t.setText(s);
        t.setTextSize(sp);
        t.setTextColor(colorRes != 0 ? ContextCompat.getColor(c, colorRes) : Color.BLACK);
        return t;
    }

    static Button button(Context c, String s, int colorRes) {
        Button b = new Button(c);
        b.setText(s);
        b.setTextColor(colorRes != 0 ? ContextCompat.getColor(c, colorRes) : Color.BLACK);
        return b;
    }

    public static class Builder {
        private final Context context;
        private float height = 0.23f;
        private float width = 0.65f;
        private boolean titleVisible = true;
        private String titleText;
        private int titleTextColor;
        private int titleTextSize = 16;
        private String contentText;
        private int contentTextColor;
        private int contentTextSize = 14;
        private String leftButtonText;
        private int leftButtonTextColor;
        private String rightButtonText;
        private int rightButtonTextColor;
        private boolean singleMode;
        private String singleButtonText;
        private int singleButtonTextColor;
        private View.OnClickListener singleListener;
        private DialogOnClickListener onclickListener;
        private boolean canceledOnTouchOutside = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setHeight(float height) {
            this.height = height;
            return this;
        }

        public Builder setWidth(float width) {
            this.width = width;
            return this;
        }

        public Builder setTitleVisible(boolean titleVisible) {
            this.titleVisible = titleVisible;
            return this;
        }

        public Builder setTitleText(String titleText) {
            this.titleText = titleText;
            return this;
        }

        public Builder setTitleTextColor(int titleTextColor) {
            this.titleTextColor = titleTextColor;
            return this;
        }

        public Builder setContentText(String contentText) {
            this.contentText = contentText;
            return this;
        }

        public Builder setContentTextColor(int contentTextColor) {
            this.contentTextColor = contentTextColor;
            return this;
        }

        public Builder setContentTextSize(int contentTextSize) {
            this.contentTextSize = contentTextSize;
            return this;
        }

        public Builder setLeftButtonText(String leftButtonText) {
            this.leftButtonText = leftButtonText;
            return this;
        }

        public Builder setLeftButtonTextColor(int leftButtonTextColor) {
            this.leftButtonTextColor = leftButtonTextColor;
            return this;
        }

        public Builder setRightButtonText(String rightButtonText) {
            this.rightButtonText = rightButtonText;
            return this;
        }

        public Builder setRightButtonTextColor(int rightButtonTextColor) {
            this.rightButtonTextColor = rightButtonTextColor;
            return this;
        }

        public Builder setSingleMode(boolean singleMode) {
            this.singleMode = singleMode;
            return this;
        }

        public Builder setSingleButtonText(String singleButtonText) {
            this.singleButtonText = singleButtonText;
            return this;
        }

        public Builder setSingleButtonTextColor(int singleButtonTextColor) {
            this.singleButtonTextColor = singleButtonTextColor;
            return this;
        }

        public Builder setSingleListener(View.OnClickListener singleListener) {
            this.singleListener = singleListener;
            return this;
        }

        public Builder setOnclickListener(DialogOnClickListener onclickListener) {
            this.onclickListener = onclickListener;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public NormalAlertDialog build() {
            return new NormalAlertDialog(this);
        }
    }
}
