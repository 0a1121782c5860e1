/*
 * Shows a confirmation dialog anchored to the bottom of the screen, with a message, a confirm
 * button and an optional cancel button. Callers set the message, the labels, the listeners and the
 * cancel-button flag through the setters, then show the dialog. onCreate inflates the layout and
 * binds the views through CustomDialog_ViewBinding. Only then does initView copy the stored values
 * into the views, so values set after the first show reach the screen only if initView is called
 * again.
 */
package com.calvitia.cardealer.util;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calvitia.cardealer.MyApp;
import com.calvitia.cardealer.R;

public class CustomDialog extends Dialog {

    /**
     * These fields are filled by ButterKnife.bind in onCreate and are null before that, so the
     * setters store plain values instead of touching views.
     */
    @BindView(R.id.dialog_tip_text)
    public TextView messageTv;
    @BindView(R.id.dialog_hide_button)
    public TextView cancleTv;
    @BindView(R.id.dialog_no_hide_button)
    public TextView sureTv;
    @BindView(R.id.dialog_view_line)
    public View viewLine;
    /**
     * These hold pending texts and the flag. A null string keeps whatever text the layout already
     * has.
     */
    private String messageStr;
    private String sureStr;
    private String cancelStr;
    private boolean isShowBtn;
    private onSureOnclickListener sureOnclickListener;
    private onCancelOnclickListener cancelOnclickListener;

    /**
     * Uses the tip_dialog_style theme; no views exist until onCreate runs on the first show.
     */
    public CustomDialog(@NonNull Context context) {
        super(context, R.style.tip_dialog_style);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_hide_price_dialog);
        ButterKnife.bind(this);

        setCanceledOnTouchOutside(false);
        // Must come after bind, because initView dereferences the bound views.
        initView();
        //设置dialog宽度及显示的位置
        Window dialogWindow = this.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);  //此处可以设置dialog显示的位置
        dialogWindow.setWindowAnimations(R.style.dialog_animation_style);  // 添加动画
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参值
        lp.x = 0; // 新位置X坐标
        lp.y = 0; // 新位置Y坐标
        // The width is the full screen width in pixels, read from the application context's
        // display metrics, so the dialog spans edge to edge.
        lp.width = MyApp.getmContext().getResources().getDisplayMetrics().widthPixels;
        // 宽度
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.alpha = 9f; // 透明度
        dialogWindow.setAttributes(lp);
    }

    /**
     * Copies the pending values into the views and wires both buttons; it can be called again
     * after the setters to refresh a dialog that is already showing.
     */
    public void initView() {
        if (messageStr != null) {
            messageTv.setText(messageStr);
        }
        if (sureStr != null) {
            sureTv.setText(sureStr);
        }
        if (cancelStr != null) {
            cancleTv.setText(cancelStr);
        }
        // A true flag hides the cancel button together with its divider line; false shows both.
        if (isShowBtn) {
            cancleTv.setVisibility(View.GONE);
            viewLine.setVisibility(View.GONE);
        } else {
            cancleTv.setVisibility(View.VISIBLE);
            viewLine.setVisibility(View.VISIBLE);
        }
        // Neither click handler dismisses the dialog, so a listener that wants it closed must call
        // dismiss itself. With no listener set, the click does nothing.
        cancleTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelOnclickListener != null) {
                    cancelOnclickListener.onCancelClick();
                }
            }
        });
        sureTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sureOnclickListener != null) {
                    sureOnclickListener.onSureClick();
                }
            }
        });
    }

    /**
     * A null label keeps the earlier label or the layout text. The listener is replaced even when
     * it is null, which turns the click into a no-op.
     */
    public void setSureOnClickListener(String label, onSureOnclickListener sureOnclickListener) {
        if (label != null) {
            sureStr = label;
        }
        this.sureOnclickListener = sureOnclickListener;
    }

    public void setCancelOnClickListener(String label, onCancelOnclickListener cancelOnclickListener) {
        if (label != null) {
            cancelStr = label;
        }
        this.cancelOnclickListener = cancelOnclickListener;
    }

    public void setIsShow(boolean isShow) {
        isShowBtn = isShow;

    }

    public void setMessage(String message) {
        messageStr = message;
    }

    public interface onSureOnclickListener {
        void onSureClick();
    }
    public interface onCancelOnclickListener {
        void onCancelClick();
    }
}
