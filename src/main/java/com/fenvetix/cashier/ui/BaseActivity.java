/*
 * Base screen for the cashier activities: onCreate hides the title bar, locks portrait, keeps the
 * soft keyboard hidden and registers the activity with the FenvetixPayment singleton before
 * calling super. Subclasses call initUI or initNavigation after setting their layout, so the
 * titlebar views are found and wrapped in a NavigationBar. The back arrow, the system back key and
 * cancelClick all end in finish unless a subclass overrides them. Toast, dialog and progress
 * helpers go through runOnUiThread, so they can be called from work started with runOnBackThread.
 * Resource ids are resolved by name through ResourceHelper.
 */
package com.fenvetix.cashier.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.fenvetix.cashier.config.AppConfig;
import com.fenvetix.cashier.service.TaskRunner;
import com.fenvetix.cashier.ui.component.NavigationBar;
import com.fenvetix.cashier.ui.core.FenvetixPayment;
import com.fenvetix.cashier.ui.custom.CustomDialog;
import com.fenvetix.cashier.util.CommonUtils;
import com.fenvetix.cashier.util.ExceptionUtils;
import com.fenvetix.cashier.util.ResourceHelper;

public class BaseActivity extends FragmentActivity implements Handler.Callback {

    /**
     * Captured at construction and used as the Context for every ResourceHelper lookup and for the
     * progress dialog.
     */
    private Context me = this;

    protected Context context = me;

    /**
     * Bound to the looper of the thread that builds the activity, with this activity as its
     * callback, so messages reach handleMessage below.
     */
    protected Handler defaultHandler = new Handler(this);

    protected FenvetixPayment fenvetixPayment = FenvetixPayment.getInstance();

    /**
     * Created lazily by showProgressDialog, reused across calls, and dismissed and cleared in
     * onDestroy.
     */
    private Dialog progressDialog;

    protected NavigationBar navigationBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // 隐藏title栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 设置window features
        setWindowFeature();
        // 把当前activity加入栈中
        FenvetixPayment.getInstance().addActivity(this);
        // Set again after setWindowFeature so the keyboard stays hidden even if a subclass
        // overrides setWindowFeature without this call.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // Called only after the window features are requested, because requestWindowFeature must
        // run before any content is set.
        super.onCreate(savedInstanceState);

    }

    protected void setWindowFeature() {
        // 设置竖屏显示
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // 隐藏软键盘
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    /**
     * 初始化UI
     */
    protected void initUI() {

        // Needs a layout containing the titlebar ids to be set first; otherwise the back view is
        // null and setOnClickListener throws.
        initNavigation();
    }

    // 初始化navigationBar
    public void initNavigation() {

        // 设置后退按钮响应
        ImageView mNbBack = (ImageView) findViewById(getId("fenvetix_cashier_id_titlebar_back"));
        // The back arrow follows the same path as the system back key: onNavigationBackPressed,
        // then cancelClick, then finish.
        mNbBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onNavigationBackPressed();
            }
        });
        // 设置标题
        TextView mNbTitle = (TextView) findViewById(getId("fenvetix_cashier_id_titlebar_title"));
        // 设置右侧按钮
        TextView mNbAction = (TextView) findViewById(getId("fenvetix_cashier_id_titlebar_action"));
        // 初始化navigationBar
        navigationBar = new NavigationBar(mNbBack, mNbTitle, mNbAction);
    }

    /**
     * NavigationBar显示后退按钮
     */
    protected void showNavigationBack() {
        // navigationBar exists only after initNavigation, so this and the other title bar helpers
        // fail if called earlier.
        this.navigationBar.setBackVisibility(View.VISIBLE);
    }

    /**
     * NavigationBar隐藏后退按钮
     */
    protected void hideNavigationBack() {
        this.navigationBar.setBackVisibility(View.INVISIBLE);
    }

    /**
     * @Title: setTitle
     * @Description: 设置标题
     * @param title
     */
    protected void setTitle(String title) {
        // A String argument selects this overload, which writes to the custom title bar instead of
        // the window title.
        this.navigationBar.setTitle(title);
    }

    /**
     * navigation 后退按钮 当前只处理activity的finish,返回上一个activity
     */
    protected void onNavigationBackPressed() {
        this.cancelClick();
    }

    /**
     * 取消按钮响应
     */
    protected void cancelClick() {
        finish();
    }

    /**
     * 消息提示
     *
     * @param msg
     *            提示消息
     */
    protected void showToast(final String msg) {
        // runOnUiThread runs the toast at once when already on the UI thread and posts it
        // otherwise.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(BaseActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 显示加载框
     *
     * @param msg
     *            提示信息
     */
    protected void showProgressDialog(final String msg) {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {

                // The dialog cannot be cancelled by back or an outside touch, so only
                // hideProgressDialog or onDestroy removes it.
                if (null == progressDialog) {
                    progressDialog = new Dialog(me, getSyle("fenvetix_progress_dialog"));
                    progressDialog.setCancelable(false);
                    progressDialog.setCanceledOnTouchOutside(false);
                }

                if (progressDialog.isShowing()) {
                    // Already on the UI thread here, so the nested runOnUiThread dismisses the old
                    // dialog at once, before its content is replaced.
                    hideProgressDialog();
                }

                // A fresh view is inflated on each call and replaces the previous content, so the
                // tip text never carries over.
                View content = LayoutInflater.from(BaseActivity.this).inflate(getLayout("fenvetix_progress_dialog"), null);
                TextView tv_tips = (TextView) content.findViewById(getId("tv_dialog_tips"));
                progressDialog.setContentView(content);

                // A null or empty message hides the tip view; showProgressBar passes null and gets
                // a dialog with no text.
                if (!(msg == null || "".equals(msg))) {
                    tv_tips.setText(msg);
                    tv_tips.setVisibility(View.VISIBLE);
                } else {
                    tv_tips.setVisibility(View.GONE);
                }

                progressDialog.show();
            }
        });
    }

    /**
     * 中止加载框
     */
    protected void hideProgressDialog() {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        });
    }

    /**
     * 错误提示
     *
     * @param ex
     *            交易异常
     */
    protected void showErrorMessage(Exception ex) {
        // The exception becomes text, shown in a dialog whose OK button calls onBackPressed.
        showErrorMessage(ExceptionUtils.getErrorMessage(ex));
    }

    /**
     * 消息提示并退出sdk
     *
     * @param msg
     */
    protected void showErrorMsgAndExitSdk(final String msg) {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                CustomDialog builder = new CustomDialog(BaseActivity.this);
                builder.setTitle("提示");
                builder.setMessage(msg);
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Reports code 0 with the shown message before leaving the SDK; usrCancel
                        // reports code 1 instead.
                        fenvetixPayment.onInterrupted(0, msg);
                        fenvetixPayment.exitSDK();
                        dialog.dismiss();
                    }
                });
                builder.show();
            }
        });
    }

    /**
     * 消息提示并退出activity
     *
     * @param msg
     */
    protected void showErrorMessageAndFinish(final String msg) {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                CustomDialog builder = new CustomDialog(BaseActivity.this);
                builder.setTitle("提示");
                builder.setMessage(msg);
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The dialog is dismissed before finish so its window is not left attached
                        // to a finishing activity.
                        finish();
                    }
                });
                builder.show();
            }
        });
    }

    /**
     * 消息提示
     */
    protected void showErrorMessage(final String msg) {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                CustomDialog builder = new CustomDialog(BaseActivity.this);
                builder.setTitle("提示");
                builder.setMessage(msg);
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // onBackPressed calls cancelClick, so by default OK finishes the activity,
                        // as in showErrorMessageAndFinish, unless a subclass overrides either
                        // method.
                        onBackPressed();
                    }
                });
                builder.show();
            }
        });
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();

        // Dismisses a dialog still open when the activity is destroyed.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }

    }

    @Override
    public boolean handleMessage(Message msg) {
        // Returning false lets the Handler fall through to its own handleMessage; subclasses
        // override this to act on defaultHandler messages.
        return false;
    }

    protected final void runOnBackThread(String requestName, Runnable runnable) {

        // A null or empty name falls back to the runtime class name, so a task started from a
        // subclass is named after that subclass.
        if (requestName == null || "".equals(requestName)) {
            requestName = me.getClass().getName();
        }
        TaskRunner.execute(requestName, runnable);
    }

    /**
     * Each get* helper resolves a resource by name through ResourceHelper with this activity's
     * context.
     */
    protected int getSyle(String name) {

        return ResourceHelper.getStyleId(me, name);
    }

    protected int getStyleable(String name) {
        return ResourceHelper.getStyleableId(me, name);
    }

    protected int getId(String name) {

        return ResourceHelper.getViewId(me, name);
    }

    protected int getLayout(String name) {

        return ResourceHelper.getLayoutId(me, name);
    }

    protected int getDrawable(String name) {

        return ResourceHelper.getDrawableId(me, name);
    }

    protected int getArray(String name) {

        return ResourceHelper.getArrayId(me, name);
    }

    protected int getColor(String name) {

        return ResourceHelper.getColorId(me, name);
    }

    /**
     * 用户点击取消按钮 用户取消
     */
    protected void usrCancel() {
        // Code 1 marks a user cancel, unlike the code 0 sent when an error dialog exits the SDK.
        fenvetixPayment.onInterrupted(1, "用户取消退出");
        fenvetixPayment.exitSDK();
    }

    @Override
    public void onBackPressed() {
        cancelClick();
    }

    protected void disableButton(Button button) {

        if (button == null) {
            return;
        }
        // Disabling also sets the pressed state so the button looks held down; enableButton clears
        // both again.
        if (button.isEnabled()) {
            button.setEnabled(false);
            button.setPressed(true);
        }
    }

    /**
     * Same as disableButton, for any view; a null view is ignored.
     */
    protected void disableView(View view) {
        if (view == null) {
            return;
        }
        if (view.isEnabled()) {
            view.setEnabled(false);
            view.setPressed(true);
        }
    }

    protected void enableView(View view) {

        if (view == null) {
            return;
        }
        // Only a disabled view is changed, so calling this on an enabled view leaves its pressed
        // state alone.
        if (!view.isEnabled()) {
            view.setEnabled(true);
            view.setPressed(false);
        }
    }

    protected void enableButton(Button button) {

        if (button == null) {
            return;
        }
        if (!button.isEnabled()) {
            button.setEnabled(true);
            button.setPressed(false);
        }
    }

    protected void exceptionFilter(Exception ex) {

        CommonUtils.log("网络异常");
    }

    protected void showProgressBar() {
        showProgressDialog(null);
    }

    protected void hideProgressBar() {
        hideProgressDialog();
    }

    protected void showMessageAndExit(String message) {
        showErrorMessageAndFinish(message);
    }

    protected void showMessage(String message) {
        showErrorMessage(message);
    }

    protected boolean isUserTokenOk() {

        // Only an empty token counts as missing; a null token returns true.
        if ("".equals(AppConfig.TransType.userToken)) {
            return false;
        }
        return true;
    }

    /**
     * Looks the layout up by name, so screens need no layout constants.
     */
    public void setContentView(String name) {
        super.setContentView(getLayout(name));
    }

    /**
     * Looks the id up by name; the result is null when no view in the current layout has that id.
     */
    public View findViewById(String name) {
        return super.findViewById(getId(name));
    }
}
