package com.calvitia.cardealer.activity.my;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** 账号各界面测试共用的几步：点一下（并让 ButterKnife 的防连点复位）、填字、读字、按文字点按钮或行。 */
public final class AccountScreens {

    private AccountScreens() {
    }

    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    public static void type(Activity activity, int id, String value) {
        ((EditText) activity.findViewById(id)).setText(value);
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** 点正在显示的对话框里文字为 label 的按钮。 */
    public static void clickInDialog(String label) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View button = withText(dialog.getWindow().getDecorView(), label);
        button.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** view 之下文字为 label 的第一个 TextView（没有则 null）。 */
    public static View withText(View view, String label) {
        if (view instanceof TextView && label.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View v = withText(((ViewGroup) view).getChildAt(i), label);
                if (v != null) return v;
            }
        }
        return null;
    }

    /** view 之下第一个 type 类的视图（没有则 null）。 */
    public static <T extends View> T first(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T v = first(((ViewGroup) view).getChildAt(i), type);
                if (v != null) return v;
            }
        }
        return null;
    }

    /** 列表里显示 label 的那一行（list 的直接子项），没有则 null。 */
    public static View rowWith(ViewGroup list, String label) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (withText(list.getChildAt(i), label) != null) return list.getChildAt(i);
        }
        return null;
    }
}
