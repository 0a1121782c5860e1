/*
 * Wraps an Android Dialog built from app layouts. Callers set a title, a message or a custom view,
 * button labels and listeners, cancel flags and a key listener, then call show. The first show
 * builds the dialog once and caches it in mobileNoinputDialog, so setters called later do not
 * change it. Any button without a listener is hidden, and dismiss and cancel act only while the
 * dialog is showing.
 */
package com.fenvetix.cashier.ui.custom;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface.OnClickListener;
import android.content.DialogInterface.OnKeyListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvetix.cashier.ui.component.BtnWithTopLine;
import com.fenvetix.cashier.util.ResourceHelper;

public class CustomDialog {
    /**
     * Null until the first show. isShowing, dismiss and cancel all check for that.
     */
    Dialog mobileNoinputDialog;
    private Context context;
    private String title = "提示";
    private String confirmMsg = "确定";
    private String cancelMsg = "取消";
    private String msg;
    private OnClickListener positiveClickListener;
    private OnClickListener negativeClickListener;
    private View myview = null;
    /**
     * 0 selects the Dialog(Context) constructor. Any other value is passed on as a theme resource.
     */
    private int theme = 0;//默认样式
    /**
     * Set only by setTitle, and only the custom-view layout reads it. The message layout always
     * shows a title, the default one if none was set.
     */
    private boolean hastitle = false;
    private boolean iscanable = true;
    private boolean isCanceledOnTouchOutside = true;
    private OnKeyListener keyListener;

    public CustomDialog(Context context) {
        this.context = context;
    }

    public CustomDialog(Context context, int t) {
        this.context = context;
        this.theme = t;
    }

    public void setMessage(String msg) {
        this.msg = msg;
    }

    public void setTitle(String title) {
        this.title = title;
        hastitle = true;
    }

    public void setCanable(boolean iscanable) {
        this.iscanable = iscanable;
    }

    public void setCanceledOnTouchOutside(boolean isCanceledOnTouchOutside) {
        this.isCanceledOnTouchOutside = isCanceledOnTouchOutside;
    }

    public void setPositiveButton(OnClickListener l) {
        this.positiveClickListener = l;
    }

    public void setNegativeButton(OnClickListener l) {
        this.negativeClickListener = l;
    }

    public void setPositiveButton(String msg, OnClickListener l) {
        this.positiveClickListener = l;
        this.confirmMsg = msg;
    }

    public void setNegativeButton(String msg, OnClickListener l) {
        this.negativeClickListener = l;
        this.cancelMsg = msg;
    }

    public void setView(View v) {
        this.myview = v;
    }


    public void show() {
        // Built only once. Later calls skip straight to showing the cached instance.
        if (mobileNoinputDialog == null) {
            View view;
            // Without a custom view, the message layout gets the title and message text. With one,
            // the view is added to the container with id myview, and since addView throws for a
            // view that already has a parent, the view must not be attached anywhere else.
            if (myview == null) {//单纯显示语句
                view = LayoutInflater.from(context).inflate(
                        ResourceHelper.getLayout(context, "fenvetix_common_dialog"), null);
                TextView titletv = (TextView) view.findViewById(ResourceHelper.getId(context, "dialog_title"));
                TextView msgtv = (TextView) view.findViewById(ResourceHelper.getId(context, "dialog_msg"));
                titletv.setText(title);
                msgtv.setText(msg);
            } else {
                view = LayoutInflater.from(context).inflate(
                        ResourceHelper.getLayout(context, "fenvetix_common_dialog_view"), null);
                // The title and its divider line are made visible only when setTitle was called.
                if (hastitle) {
                    TextView titletv = (TextView) view.findViewById(ResourceHelper.getId(context, "dialog_title"));
                    View lineView = view.findViewById(ResourceHelper.getId(context, "line"));
                    titletv.setVisibility(View.VISIBLE);
                    lineView.setVisibility(View.VISIBLE);
                    titletv.setText(title);
                }
                LinearLayout ll = (LinearLayout) view.findViewById(ResourceHelper.getId(context, "myview"));
                ll.addView(myview);
            }

            if (theme == 0) {
                mobileNoinputDialog = new Dialog(context);
            } else {
                mobileNoinputDialog = new Dialog(context, theme);
            }

            // Labels default to the built-in confirm and cancel strings unless the two-argument
            // button setters replaced them.
            BtnWithTopLine cancelbutton = (BtnWithTopLine) view.findViewById(ResourceHelper.getId(context, "dialog_cancel"));
            cancelbutton.setBtnText(cancelMsg);
            BtnWithTopLine createbutton = (BtnWithTopLine) view.findViewById(ResourceHelper.getId(context, "dialog_confirm"));
            createbutton.setBtnText(confirmMsg);
            mobileNoinputDialog.setCancelable(iscanable);
            mobileNoinputDialog.setCanceledOnTouchOutside(isCanceledOnTouchOutside);
            // The positive listener gets which = 0 and the negative one gets which = 1. Clicking
            // does not dismiss the dialog unless the listener does so.
            if (positiveClickListener != null) {
                createbutton.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        positiveClickListener.onClick(mobileNoinputDialog, 0);
                    }
                });
            } else {
                createbutton.setVisibility(View.GONE);
            }

            if (keyListener != null) {
                mobileNoinputDialog.setOnKeyListener(keyListener);
            }

            if (negativeClickListener != null) {
                cancelbutton.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        negativeClickListener.onClick(mobileNoinputDialog, 1);
                    }
                });
            } else {
                cancelbutton.setVisibility(View.GONE);
            }
            // Window.requestFeature throws once content is set, so it must come before
            // setContentView.
            mobileNoinputDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            mobileNoinputDialog.setContentView(view);
        }
        mobileNoinputDialog.show();
    }


    public void setKeyListener(OnKeyListener dialogInterface) {
        this.keyListener = dialogInterface;
    }

    public boolean isShowing() {
        // False before the first show, since no dialog exists yet.
        return mobileNoinputDialog == null ? false : mobileNoinputDialog.isShowing();
    }

    public void dismiss() {
        if (mobileNoinputDialog != null && mobileNoinputDialog.isShowing()) {
            mobileNoinputDialog.dismiss();
        }
    }

    /**
     * Unlike dismiss, this goes through the dialog's cancel path. Like dismiss, it does nothing
     * when the dialog is absent or hidden.
     */
    public void cancel() {
        if (mobileNoinputDialog != null && mobileNoinputDialog.isShowing()) {
            mobileNoinputDialog.cancel();
        }
    }
}
