// Stand-in for the wevey dialog library's NormalSelectionDialog (com.lai.weavey:dialog, not served here): a Dialog built in code with a title, one button per item (reporting its position) and a cancel button.
package com.wevey.selector.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class NormalSelectionDialog extends Dialog {

    private final Builder builder;
    private final LinearLayout items;

    private NormalSelectionDialog(Builder b) {
        super(b.context);
        builder = b;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Context c = b.context;
        LinearLayout root = new LinearLayout(c);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        TextView title = NormalAlertDialog.text(c, b.titleText, b.titleTextColor, b.titleTextSize);
        title.setVisibility(b.titleVisible ? View.VISIBLE : View.GONE);
        root.addView(title, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, NormalAlertDialog.dp(c, b.titleHeight)));
        items = new LinearLayout(c);
        items.setOrientation(LinearLayout.VERTICAL);
        root.addView(items, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        Button cancel = NormalAlertDialog.button(c, b.cancleButtonText, 0);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        root.addView(cancel, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, NormalAlertDialog.dp(c, b.itemHeight)));
        setContentView(root);
        setCanceledOnTouchOutside(b.canceledOnTouchOutside);
    }

    public void setDataList(ArrayList<String> dataList) {
        items.removeAllViews();
        for (int i = 0; i < dataList.size(); i++) {
            final Button item = NormalAlertDialog.button(getContext(), dataList.get(i), builder.itemTextColor);
            item.setTextSize(builder.itemTextSize);
            final int position = i;
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (builder.onItemListener != null) builder.onItemListener.onItemClick(item, position);
                }
            });
            items.addView(item, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, NormalAlertDialog.dp(getContext(), builder.itemHeight)));
        }
    }

    @Override
    public void show() {
        super.show();
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        getWindow().setLayout((int) (dm.widthPixels * builder.itemWidth), -2);
    }

    public static class Builder {
        private final Context context;
        private boolean titleVisible = true;
        private int titleHeight = 40;
        private int titleTextSize = 14;
        private String titleText;
        private int titleTextColor;
        private int itemHeight = 40;
        private float itemWidth = 0.9f;
        private int itemTextColor;
        private int itemTextSize = 14;
        private String cancleButtonText;
        private DialogOnItemClickListener onItemListener;
        private boolean canceledOnTouchOutside = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setlTitleVisible(boolean titleVisible) {
            this.titleVisible = titleVisible;
            return this;
        }

        public Builder setTitleHeight(int titleHeight) {
            this.titleHeight = titleHeight;
            return this;
        }

        public Builder setTitleTextSize(int titleTextSize) {
            this.titleTextSize = titleTextSize;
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

        public Builder setItemHeight(int itemHeight) {
            this.itemHeight = itemHeight;
            return this;
        }

        public Builder setItemWidth(float itemWidth) {
            this.itemWidth = itemWidth;
            return this;
        }

        public Builder setItemTextColor(int itemTextColor) {
            this.itemTextColor = itemTextColor;
            return this;
        }

        public Builder setItemTextSize(int itemTextSize) {
            this.itemTextSize = itemTextSize;
            return this;
        }

        public Builder setCancleButtonText(String cancleButtonText) {
            this.cancleButtonText = cancleButtonText;
            return this;
        }

        public Builder setOnItemListener(DialogOnItemClickListener onItemListener) {
            this.onItemListener = onItemListener;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public NormalSelectionDialog build() {
            return new NormalSelectionDialog(this);
        }
    }
}
