/*
 * Shows an update prompt built from the launching intent's extras: a title, a description, a
 * download address and a mandatory flag. It then drives the download and the install. The update
 * button starts DownloadService with the address, and an inner receiver registered for the
 * download broadcasts moves a progress dialog, records the finished file's path and reports
 * failure. For a mandatory update the prompt stays open and has no cancel button, so a second tap
 * installs the downloaded file. An optional update closes the screen once the download completes.
 * onDestroy unregisters the receiver and dismisses both dialogs.
 */
package com.fenvetix.cashier.ui.phone.common;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;

import com.fenvetix.cashier.config.AppConfig;
import com.fenvetix.cashier.config.download.DownloadService;
import com.fenvetix.cashier.ui.core.FenvetixPayment;
import com.fenvetix.cashier.ui.custom.CustomDialog;
import com.fenvetix.cashier.ui.custom.DialogCreator;
import com.fenvetix.cashier.ui.phone.entrance.MainEntranceActivity;
import com.fenvetix.cashier.util.CommonUtils;

import java.io.File;
import java.lang.reflect.Field;

/**
 * 检查更新应用
 */
public class UpdateActivity extends Activity {
    /**
     * Set from the intent in onCreate. The receiver reads it to choose between finishing after
     * download (optional) and staying open (mandatory).
     */
    private boolean mustup = false;
    private String clientUrl = null; // 客户端下载地址
    /**
     * Stays empty until ACTION_DOWNLOAD_COMPLETE delivers a "filepath" extra. The mandatory update
     * button checks for emptiness to choose between downloading and installing.
     */
    private String filepath = ""; // 下载完成的安装包路径
    private Context context = this;
    private CustomDialog dialog;
    private ProgressDialog progressDialog;
    /**
     * Only one receiver is registered at a time, because startDownload unregisters the old one
     * before creating a new one.
     */
    private AppStatusChangedReceiver appStatusChangedReceiver;

    /**
     * Extra keys the launching intent must use for the title, description, download address and
     * mandatory flag.
     */
    private static final String UPDATE_CLIENTDESC = "clientDesc";
    private static final String UPDATE_CLIENTURL = "clientUrl";
    private static final String UPDATE_DESCTITLE = "descTitle";
    private static final String UPDATE_MUSTUP = "mustup";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 读取更新信息
        Intent data = getIntent();
        String desc_title = data.getStringExtra(UPDATE_DESCTITLE);
        String desc_content = data.getStringExtra(UPDATE_CLIENTDESC);
        clientUrl = data.getStringExtra(UPDATE_CLIENTURL);
        // A missing extra gives false, which means an optional update.
        mustup = data.getBooleanExtra(UPDATE_MUSTUP, false);
        // Kept in a field so that onDestroy and the download-failure branch can cancel it.
        dialog = createUnpdateAppDialog(desc_title, desc_content, clientUrl, mustup);
        // Runs after the create method, so it overrides the setCanceledOnTouchOutside(true) made
        // there. Touching outside never closes the prompt.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    public CustomDialog createUnpdateAppDialog(String desc_title, String desc_content, final String clientUrl, final boolean mustup) {
        DialogInterface.OnClickListener cancelUpdateClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (mustup) {
                    FenvetixPayment.getInstance().exitSDK();
                } else {
                    dialog.cancel();
                    UpdateActivity.this.finish();
                }
            }
        };

        // Shared by both flows. The mandatory branch keeps the prompt open and switches to install
        // once a file path is known.
        DialogInterface.OnClickListener updateAndDownloadClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (mustup) {
                    // 强制更新时阻止对话框在点击后关闭
                    try {
                        // Sets the private mShowing flag, which it looks up on the dialog's
                        // superclass, to false. The dialog's dismiss after the click then finds it
                        // not showing and leaves it on screen. If the field is not found, the
                        // exception is logged and the dialog closes as usual.
                        Field filed_mShowing = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
                        filed_mShowing.setAccessible(true);
                        filed_mShowing.set(dialog, false);
                    } catch (Exception e) {
                        CommonUtils.logException(e);
                    }

                    // The first tap downloads. After the complete broadcast fills filepath, the
                    // next tap installs that file.
                    if (filepath.equals("")) {
                        startDownload();
                    } else {
                        instanllApk(new File(filepath), UpdateActivity.this);
                    }
                } else {
                    // The optional flow always downloads here. The receiver finishes the activity
                    // on completion and does not install anything.
                    startDownload();
                }
            }
        };

        CustomDialog customDialog = new CustomDialog(context);
        customDialog.setPositiveButton("更新", updateAndDownloadClickListener);
        String negBtnLabel = "取消";
        if (this.mustup) {
            negBtnLabel = "关闭应用";
        }
        // Only optional updates get a cancel button and a back-key handler. Back cancels the
        // dialog and finishes the activity, and returning false lets the event go on.
        if (!mustup) {
            customDialog.setNegativeButton(negBtnLabel, cancelUpdateClickListener);
            customDialog.setKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

                    // 对back键做相应的处理
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        dialog.cancel();
                        UpdateActivity.this.finish();
                    }
                    return false;
                }
            });
        }
        customDialog.setTitle(desc_title);
        customDialog.setMessage(desc_content);
        customDialog.setCanceledOnTouchOutside(true);
        if (mustup) {
            customDialog.setCanable(false);
        }
        return customDialog;

    }

    /**
     * The progress dialog is created first so that receiver callbacks find progressDialog set. The
     * receiver is registered before the service starts so that early broadcasts are not missed.
     */
    private void startDownload() {
        createDownloadDialog();
        if (appStatusChangedReceiver != null) {
            appStatusChangedReceiver.unregisterReceiver();
        }
        appStatusChangedReceiver = new AppStatusChangedReceiver(this);
        startDownloadService();
    }

    private void startDownloadService() {
        Intent intent = new Intent(UpdateActivity.this, DownloadService.class);
        intent.putExtra("downloadUrl", clientUrl);
        UpdateActivity.this.startService(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver when one was created, so the registration does not outlive the
        // activity.
        if (appStatusChangedReceiver != null) {
            appStatusChangedReceiver.unregisterReceiver();
        }
        if (null != progressDialog) {
            progressDialog.cancel();
        }

        if (null != this.dialog) {
            this.dialog.cancel();
        }
    }

    /**
     * 创建下载提示框
     */
    private void createDownloadDialog() {
        // The range 0..100 matches the percent values from progress broadcasts. The dialog cannot
        // be cancelled, so the user cannot dismiss it while the download runs.
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setTitle("下载");
        progressDialog.setMessage("开始下载");
        progressDialog.setProgress(0);
        progressDialog.setMax(100);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    /**
     * 安装 apk
     */
    private void instanllApk(File file, Context context) {
        // An ACTION_VIEW intent with the package-archive MIME type hands the file to the system
        // installer. FLAG_ACTIVITY_NEW_TASK lets the launch work from a Context that is not an
        // Activity.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

    /**
     * The constructor registers the receiver right away on the given context for the five download
     * actions. Each instance must be unregistered once through unregisterReceiver.
     */
    public class AppStatusChangedReceiver extends BroadcastReceiver {
        private Context context = null;
        public AppStatusChangedReceiver(Context context) {
            this.context = context;
            registerReceiver();
        }

        public void registerReceiver() {
            if (this.context != null) {
                IntentFilter intent = new IntentFilter();
                intent.addAction(AppConfig.ACTION_DOWNLOAD_START);
                intent.addAction(AppConfig.ACTION_DOWNLOAD_PROGRESS);
                intent.addAction(AppConfig.ACTION_DOWNLOAD_COMPLETE);
                intent.addAction(AppConfig.ACTION_DOWNLOAD_FAILED);
                intent.addAction(AppConfig.ACTION_DOWNLOAD_CANCEL);
                this.context.registerReceiver(this, intent);
            }
        }

        public void unregisterReceiver() {
            if (this.context != null) {
                this.context.unregisterReceiver(this);
            }
        }
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Saves the finished path and closes the progress dialog. The optional flow finishes,
            // while the mandatory flow keeps the still-open prompt so the user can tap update
            // again to install.
            if (AppConfig.ACTION_DOWNLOAD_COMPLETE.equals(action)) {// 下载完成
                filepath = intent.getExtras().getString("filepath");
                progressDialog.cancel();
                if (!mustup) {
                    finish();
                }
            } else if (AppConfig.ACTION_DOWNLOAD_START.equals(action)) {// 下载开始

            } else if (AppConfig.ACTION_DOWNLOAD_CANCEL.equals(action)) {// 下载取消
                progressDialog.cancel();
            } else if (AppConfig.ACTION_DOWNLOAD_FAILED.equals(action)) {// 下载失败
                // Closes both dialogs and shows a one-button error dialog whose confirm action is
                // connectExcptionOnClickListener.
                progressDialog.cancel();
                UpdateActivity.this.dialog.cancel();
                DialogCreator.createOneConfirmButtonDialog(UpdateActivity.this, "确认", "下载更新文件失败", connectExcptionOnClickListener).show();
            } else if (AppConfig.ACTION_DOWNLOAD_PROGRESS.equals(action)) {// 下载中
                if (intent != null) {
                    // The percent arrives as text. For example, "42" moves the bar to 42 of 100. A
                    // missing value or the literal text "null" leaves the bar unchanged.
                    String precent = intent.getExtras().getString("download_precent");
                    if (precent != null && !precent.equals("null")) {
                        progressDialog.setProgress(Integer.parseInt(precent));
                    }
                }
            }
        }
    }

    /**
     * For a mandatory update, builds an intent for the main entrance screen with a close=true
     * extra and the NO_HISTORY and CLEAR_TOP flags. That intent is only returned as result data
     * under result code 1988 and is not started. Both flows then finish the activity.
     */
    private DialogInterface.OnClickListener connectExcptionOnClickListener = new DialogInterface.OnClickListener() {

        @Override
        public void onClick(DialogInterface dialog, int which) {
            if (mustup) {
                Intent i = new Intent(UpdateActivity.this, MainEntranceActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                i.putExtra("close", true);
                setResult(1988, i);
                if (dialog != null) {
                    dialog.cancel();
                }
            }
            finish();
        }
    };

}
