/*
 * Wraps Dialog so that a theme and a content layout are applied in a single constructor call.
 */
package com.calvitia.cardealer.activity.carloan.global.custom;

import android.app.Dialog;
import android.content.Context;

/**
 * 金融模块通用对话框：用给定的样式和布局创建，show() 之后由调用方 findViewById 取控件设置内容和点击
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context, int themeResId, int layoutResId) {
        super(context, themeResId);
        // The content is set here, so the dialog's views exist as soon as it is constructed.
        setContentView(layoutResId);
    }
}
