/*
 * Builds a full-width dialog anchored to the bottom of the screen from an inflated layout, and
 * fills it with clickable text rows. builder() must run first, because it creates the dialog and
 * looks up the title view and row container that setTitle, addSheetItem and show use. The setters
 * return this so calls can be chained before show(). Each row and the cancel view dismiss the
 * dialog before calling their own listener.
 */
package com.calvitia.cardealer.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvitia.cardealer.R;

/**
 * 底部弹出的选择菜单：标题、若干选项、取消
 */
public class ActionSheetDialog {
    private Context context;
    private Dialog dialog;
    private TextView titleTv;
    private LinearLayout itemsLayout;
    private OnCancelItemClickListener cancelListener;
    /**
     * Counts the rows added so far; each new row takes the next value, so the first row added
     * reports 1, the second 2, and so on.
     */
    private int itemCount;

    public enum SheetItemColor {
        Blue("#037BFF");

        private final String color;

        SheetItemColor(String color) {
            this.color = color;
        }
    }

    public interface OnSheetItemClickListener {
        void onClick(int which);
    }

    public interface OnCancelItemClickListener {
        void onClick();
    }

    public ActionSheetDialog(Context context) {
        this.context = context;
    }

    public ActionSheetDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_core_action_sheet, null);
        titleTv = (TextView) view.findViewById(R.id.core_sheet_title);
        itemsLayout = (LinearLayout) view.findViewById(R.id.core_sheet_items);
        view.findViewById(R.id.core_sheet_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the optional callback runs, so a listener that
                // opens something new does so after this sheet is closing.
                dialog.dismiss();
                if (cancelListener != null) {
                    cancelListener.onClick();
                }
            }
        });
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        // Back presses and outside touches do not close the sheet; it closes through the cancel
        // view or a row.
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return this;
    }

    public ActionSheetDialog setTitle(String title) {
        titleTv.setText(title);
        titleTv.setVisibility(View.VISIBLE);
        return this;
    }

    public ActionSheetDialog cancelItem(OnCancelItemClickListener listener) {
        cancelListener = listener;
        return this;
    }

    public ActionSheetDialog addSheetItem(String text, SheetItemColor color, final OnSheetItemClickListener listener) {
        final int which = ++itemCount;
        TextView item = (TextView) LayoutInflater.from(context).inflate(R.layout.item_core_action_sheet, itemsLayout, false);
        item.setText(text);
        // parseColor turns the enum's hex string into an ARGB int for the row text.
        item.setTextColor(Color.parseColor(color.color));
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    // which is captured per row when it is added, so later addSheetItem calls do
                    // not change the index an earlier row reports.
                    listener.onClick(which);
                }
            }
        });
        itemsLayout.addView(item);
        return this;
    }

    public void show() {
        dialog.show();
    }
}
