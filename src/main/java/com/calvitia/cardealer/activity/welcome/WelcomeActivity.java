/*
 * Splash screen that checks the server for a newer app version once storage permission is granted,
 * can download and install it, and otherwise routes the user on after a three-second countdown.
 * Permission code 457 leads to requestSuccess, which posts to versionUpdateHandler so that
 * checkUpdate runs on the main thread. checkUpdate either shows the update dialog or calls
 * getCharacter. The download runs on downloadApkThread, which sends progress and completion to
 * mHandler and failures to versionUpdateHandler. installApk checks the signer before it opens the
 * installer. getCharacter settles mBankingFlag, sometimes after a role request, and starts
 * countTime; its onFinish opens the guide, login, main or task list screen.
 */
package com.calvitia.cardealer.activity.welcome;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.calvitia.cardealer.MyApp;
import com.calvitia.cardealer.R;
import com.calvitia.cardealer.activity.MainActivity;
import com.calvitia.cardealer.activity.carloan.ShowTaskListActivity;
import com.calvitia.cardealer.activity.login.LoginAty;
import com.calvitia.cardealer.activity.welcome.guide.GuideActivity;
import com.calvitia.cardealer.model.home.RoleListBean;
import com.calvitia.cardealer.model.update.UpdateBean;
import com.calvitia.cardealer.net.NewCallBack;
import com.calvitia.cardealer.net.NewNetTool;
import com.calvitia.cardealer.util.LogUtil;
import com.calvitia.cardealer.util.SharedPreferencesUtils;
import com.calvitia.cardealer.util.Utils;
import com.wevey.selector.dialog.DialogOnClickListener;
import com.wevey.selector.dialog.NormalAlertDialog;
import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionDenied;
import com.zhy.m.permission.PermissionGrant;

import java.io.Closeable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

public class WelcomeActivity extends Activity {
    /**
     * Message codes for mHandler: DOWNLOAD refreshes the progress views and DOWNLOAD_FINISH
     * installs the file. On versionUpdateHandler the same DOWNLOAD_FINISH value means failure.
     */
    private static final int DOWNLOAD = 1;
    private static final int DOWNLOAD_FINISH = 2;
    /**
     * Request code for the update dialog's own storage-permission request. It shares the value 1
     * with DOWNLOAD, but it is only compared in onRequestPermissionsResult.
     */
    private static final int MY_PERMISSIONS_REQUEST_DOWNLOAD = 1;
    /**
     * Assigned when showDownloadDialog inflates the progress layout, before the download thread
     * starts. DOWNLOAD messages therefore find it set.
     */
    public TextView mDownloadProgressText;
    @BindView(R.id.iv_welcome)
    public ImageView ivWelcomeImg;
    private SharedPreferences sp;
    private timeCount countTime;
    private boolean isFirst;
    private boolean isFromLink;
    /**
     * Volatile because the download loop polls it while onStop sets it on the main thread.
     * requestSuccess reads it to choose between a fresh version check and reopening the download
     * dialog, and clears it in the second case.
     */
    private volatile boolean cancelUpdate = false;
    /**
     * The current download thread. A thread keeps writing only while it is still this field's
     * value, so starting a new download makes an older thread stop after its current chunk.
     */
    private volatile downloadApkThread mDownloadThread;
    private ProgressBar mProgress;
    private Dialog mDownloadDialog;
    private NormalAlertDialog updateDialog;
    /**
     * Percentage written by the download thread and read by mHandler when a DOWNLOAD message
     * arrives.
     */
    private int progress;
    /**
     * Set by the download thread. installApk rebuilds the file path from it and versionNew, so
     * both must be set before DOWNLOAD_FINISH reaches mHandler.
     */
    private String mSavePath;

    private String versionNew;
    /**
     * versionNew padded to three dot-separated parts. For example, "2.1" becomes "2.1.0".
     * versionOlds holds the same padding for the installed version.
     */
    private String versionNews;
    private String newApkURL;
    private String description;//新版本更新内容
    private String isForceUpdate; //0:普通更新 1:强制更新
    private String versionOlds;
    private Handler versionUpdateHandler = new VersionUpdateHandler();
    private PushAgent mPushAgent;
    private boolean dialogDismiss = false;

    /**
     * Used by checkApplication, and as the FileProvider authority in installApk, which becomes
     * packageName plus ".provider".
     */
    private String packageName = "com.calvitia.cardealer";
    private boolean mBankingFlag = false;//是否是金融服务特权身份

    // 线程执行
    Runnable versionUpdate = new Runnable() {
        @Override
        public void run() {
            // Runs on a background thread but only posts message 1. The real work, checkUpdate,
            // therefore runs on the main thread, where versionUpdateHandler was created.
            Message message = new Message();
            message.what = 1;
            versionUpdateHandler.sendMessage(message);
        }
    };

    /**
     * Created during activity construction, so it handles messages on the main thread. The
     * download thread uses it to update views and to start installation.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case DOWNLOAD:
                    mProgress.setProgress(progress);
                    mDownloadProgressText.setText(progress + "%");
                    break;
                case DOWNLOAD_FINISH:
                    installApk();
                    break;
                default:
                    break;
            }
        }
    };
    /**匿名内部类 DialogInterface.OnKeyListener*/
    DialogInterface.OnKeyListener keylistener = new DialogInterface.OnKeyListener() {

        // Consumes the first back-key press so the download dialog stays open. Repeats and other
        // keys are reported as unhandled.
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode,
                             KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_BACK
                    && event.getRepeatCount() == 0) {
                return true;
            }

            return false;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent i_getvalue = getIntent();
        String action = i_getvalue.getAction();

        if (Intent.ACTION_VIEW.equals(action)) {
            i_getvalue.getData();
        }

        sp = getSharedPreferences("Launcher", MODE_PRIVATE);
        // The key is the current version name, so a new version name reads as a first launch
        // unless that key has been stored. A first launch makes onFinish open the guide.
        isFirst = sp.getBoolean(Utils.getVersion(this), true); //是否初次进入app


        setContentView(R.layout.activity_welcome);
        MobclickAgent.setDebugMode(true);
        // Three seconds in total with a one-second tick. onTick does nothing, and the timer only
        // starts later from onNext.
        countTime = new timeCount(3000, 1000);
        //友盟推送
        mPushAgent = PushAgent.getInstance(this);
        mPushAgent.onAppStart();
    }

    /**
     * Pads the installed version to three parts and asks the server for the latest Android
     * release. It then compares major, minor and patch in that order, and the first differing part
     * decides. Only a higher server part shows the update dialog. Example: installed "2.3" becomes
     * "2.3.0"; against "2.10.1" the majors match and minor 3 < 10, so showNoticeDialog runs. Every
     * other outcome, including errors, missing data and codes other than "0000", calls
     * getCharacter.
     */
    public void checkUpdate() {

        String versionOld = Utils.getVersion(WelcomeActivity.this);
        // Appends ".0" until there are three parts, for example "3" -> "3.0" -> "3.0.0". A version
        // with more parts is kept as is, and only its first three parts are compared.
        if (versionOld.split("\\.").length < 3) {
            StringBuilder sb = new StringBuilder(versionOld);
            while (sb.toString().split("\\.").length < 3) {
                sb.append(".0");
            }
            versionOlds = sb.toString();
        } else {
            versionOlds = versionOld;
        }

        Map<String, String> map = new HashMap<>();
        map.put("distinction", "android");
        NewNetTool.getInstance().startRequestNoSuccess(this, false, "/selectAppRecentInfo.do", map, UpdateBean.class, new NewCallBack<UpdateBean>() {
            @Override
            public void onSuccess(UpdateBean res) {
                if (null != res && null != res.getData()) {
                    if ("0000".equals(res.getRetCode())) {
                        if (null != res.getData()) {
                            versionNew = res.getData().getAppVersion();
                            newApkURL = res.getData().getDownloadUrl();
                            description = res.getData().getDescription();
                            isForceUpdate = res.getData().getIsForceUpdate();
                            if (versionNew.split("\\.").length < 3) {
                                StringBuilder sb = new StringBuilder(versionNew);
                                while (sb.toString().split("\\.").length < 3) {
                                    sb.append(".0");
                                }
                                versionNews = sb.toString();
                            } else {
                                versionNews = versionNew;
                            }
                            String[] version_old = versionOlds.split("\\.");
                            String[] version_new = versionNews.split("\\.");

                            // Parts are compared as integers, so "1.10.0" counts as newer than
                            // "1.9.0".
                            if (version_old[0] != null && version_new[0] != null && Integer.parseInt(version_old[0]) != Integer.parseInt(version_new[0])) {
                                if (Integer.parseInt(version_old[0]) < Integer.parseInt(version_new[0])) {
                                    showNoticeDialog();
                                } else {
                                    getCharacter();
                                }
                            } else if (version_old[1] != null && version_new[1] != null && Integer.parseInt(version_old[1]) != Integer.parseInt(version_new[1])) {
                                if (Integer.parseInt(version_old[1]) < Integer.parseInt(version_new[1])) {
                                    showNoticeDialog();
                                } else {
                                    getCharacter();
                                }
                            } else if (version_old[2] != null && version_new[2] != null && Integer.parseInt(version_old[2]) != Integer.parseInt(version_new[2])) {
                                if (Integer.parseInt(version_old[2]) < Integer.parseInt(version_new[2])) {
                                    showNoticeDialog();
                                } else {
                                    getCharacter();
                                }
                            } else {
                                getCharacter();
                            }
                        }
                    } else {
                        getCharacter();
                    }
                }else {
                    getCharacter();
                }
            }

            @Override
            public void onError(Throwable e) {
                getCharacter();
            }
        });
    }

    /**
     * 判断 packageName 对应的应用是否已安装
     * 如果安装返回true，否则返回false
     *
     * @return
     */
    public boolean checkApplication() {
        boolean installed = false;
        if (packageName == null || "".equals(packageName))
            return installed;
        try {
            // The lookup's success is the answer; NameNotFoundException means the package is not
            // installed.
            MyApp.getmContext().getPackageManager().getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        return installed;
    }

    // 显示更新程序对话框
    private void showNoticeDialog() {
        // The left button continues to getCharacter only when isForceUpdate is "0". Any other
        // value finishes the screen, so a forced update cannot be skipped. The right button starts
        // the download at once if write permission is held. Otherwise it requests both storage
        // permissions and lets onRequestPermissionsResult continue.
        updateDialog = new NormalAlertDialog.Builder(this)
                .setHeight(0.23f)
                .setWidth(0.65f)
                .setTitleVisible(true)
                .setTitleText(getResources().getString(R.string.update_explain))
                .setTitleTextColor(R.color.fontColor)
                .setContentText(description)
                .setContentTextColor(R.color.fontColor)
                .setLeftButtonText(getResources().getString(R.string.update_ignore))
                .setLeftButtonTextColor(R.color.gray)
                .setRightButtonText(getResources().getString(R.string.update_now))
                .setRightButtonTextColor(R.color.fontColor)
                .setCanceledOnTouchOutside(false)
                .setOnclickListener(new DialogOnClickListener() {
                    @Override
                    public void clickLeftButton(View view) {
                        updateDialog.dismiss();
                        if (isForceUpdate.equals("0")) {
                            getCharacter();
                        } else {
                            finish();
                        }
                    }

                    @Override
                    public void clickRightButton(View view) {
                        updateDialog.dismiss();
                        MobclickAgent.onEvent(WelcomeActivity.this, "download");
                        if (ContextCompat.checkSelfPermission(WelcomeActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(WelcomeActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST_DOWNLOAD);
                        } else {
                            showDownloadDialog();
                        }
                    }
                })
                .build();
        updateDialog.show();
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Asks for both storage permissions under code 457 on every start. The generated proxy
        // maps a grant to requestSuccess and a denial to requestFailed.
        MPermissions.requestPermissions(WelcomeActivity.this, 457, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @PermissionGrant(457)
    public void requestSuccess() {
        // Copies files through the OCR library's utility first. The version check then runs on a
        // new thread. If onStop had set cancelUpdate while a download dialog existed, the flag is
        // cleared instead and a fresh download dialog restarts the download.
        com.kernal.smartvisionocr.utils.Utils.copyFile(this);

        if (!cancelUpdate) {
            new Thread(versionUpdate).start();
        } else {
            cancelUpdate = false;
            showDownloadDialog();
        }
    }

    @PermissionDenied(457)
    public void requestFailed() {
        // A storage-permission denial closes the welcome screen.
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwarded first so the library can dispatch code 457. Only the first result,
        // READ_EXTERNAL_STORAGE in the request order, decides whether the download starts.
        MPermissions.onRequestPermissionsResult(WelcomeActivity.this, requestCode, permissions, grantResults);
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_DOWNLOAD:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    showDownloadDialog();
                } else {
                    Utils.showShortToast(getResources().getString(R.string.please_show));
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    // 显示下载对话框
    private void showDownloadDialog() {
        // Builds a non-cancelable bottom dialog as wide as the screen and points the progress
        // fields at its views. The download starts only afterwards, so the first DOWNLOAD message
        // finds those views.
        mDownloadDialog = new Dialog(this, R.style.tip_dialog_style);
        final RelativeLayout relativeLayout = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.update_progress, null);
        mProgress = (ProgressBar) relativeLayout.findViewById(R.id.update_progress);
        mDownloadProgressText = (TextView) relativeLayout.findViewById(R.id.download_progress_text);
        mDownloadDialog.setContentView(relativeLayout);
        mDownloadDialog.setOnKeyListener(keylistener);
        mDownloadDialog.setCancelable(false); //不响应返回键
        Window dialogWindow = mDownloadDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.dialog_animation_style); // 添加动画
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0; // 新位置X坐标
        lp.y = 0; // 新位置Y坐标
        lp.width = getApplicationContext().getResources().getDisplayMetrics().widthPixels; // 宽度
        lp.height = WindowManager.LayoutParams.MATCH_PARENT; // 高度
        lp.alpha = 9.0f; // 透明度
        dialogWindow.setAttributes(lp);
        mDownloadDialog.show();
        // 下载文件
        downloadApk();
    }

    // 下载文件线程
    private class downloadApkThread extends Thread {
        /**
         * Captures the dialog current at construction. A later showDownloadDialog that replaces
         * mDownloadDialog therefore does not change which dialog this thread dismisses when
         * cancelled.
         */
        private final Dialog mDialog = mDownloadDialog;

        @Override
        public void run() {
            HttpURLConnection conn = null;
            InputStream is = null;
            FileOutputStream fos = null;
            try {
                // 判断SD卡是否已挂载
                if (Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED)) {
                    // 获得存储卡的路径
                    String sdpath = Environment.getExternalStorageDirectory() + "/";
                    mSavePath = sdpath + "download";
                    URL url = new URL(newApkURL);
                    // 创建连接
                    conn = (HttpURLConnection) url.openConnection();
                    conn.connect();
                    // 获取文件大小
                    int length = conn.getContentLength();
                    // 创建输入流
                    is = conn.getInputStream();

                    File file = new File(mSavePath);
                    // 判断文件目录是否存在
                    if (!file.exists()) {
                        file.mkdir();
                    }
                    // The file is named by versionNew alone, and installApk must build the
                    // identical path.
                    File apkFile = new File(mSavePath, versionNew);
                    fos = new FileOutputStream(apkFile);
                    int count = 0;
                    // 缓存
                    byte buf[] = new byte[1024];
                    // 写入到文件中
                    do {
                        // Reads 1 KB at a time and posts progress after every read; for example,
                        // 51200 of 102400 bytes gives 50. A read of zero or less posts
                        // DOWNLOAD_FINISH and stops. The loop also stops without installing once
                        // cancelUpdate is set or mDownloadThread has been replaced.
                        int numread = is.read(buf);
                        count += numread;
                        // 计算进度条位置
                        progress = (int) (((float) count / length) * 100);
                        // 更新进度
                        mHandler.sendEmptyMessage(DOWNLOAD);
                        if (numread <= 0) {
                            // 下载完成通知安装
                            mHandler.sendEmptyMessage(DOWNLOAD_FINISH);
                            break;
                        }
                        // 写入文件
                        fos.write(buf, 0, numread);
                    } while (!cancelUpdate && mDownloadThread == this);// 取消时停止下载
                    fos.close();
                    is.close();
                } else {
                    // Without mounted external storage, the failure message leads to a toast and
                    // finish.
                    Message message = new Message();
                    message.what = DOWNLOAD_FINISH;
                    versionUpdateHandler.sendMessage(message);
                    mDialog.dismiss();
                }
                // 取消下载对话框显示
                if (cancelUpdate || mDownloadThread != this) {
                    // Only a cancelled or superseded thread closes its own dialog here; on normal
                    // completion installApk dismisses it.
                    mDialog.dismiss();
                }
            } catch (MalformedURLException e) {
                // Every failure goes to versionUpdateHandler, not mHandler, so it ends in the
                // failure toast and finish instead of installing.
                e.printStackTrace();
                Message message = new Message();
                message.what = DOWNLOAD_FINISH;
                versionUpdateHandler.sendMessage(message);
                mDownloadDialog.dismiss();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                Message message = new Message();
                message.what = DOWNLOAD_FINISH;
                versionUpdateHandler.sendMessage(message);
                mDownloadDialog.dismiss();
            } catch (IOException e) {
                e.printStackTrace();
                Message message = new Message();
                message.what = DOWNLOAD_FINISH;
                versionUpdateHandler.sendMessage(message);
                mDownloadDialog.dismiss();
            } finally {
                // Runs after the explicit closes on success too. closeQuietly ignores nulls and
                // logs close errors instead of throwing.
                closeQuietly(fos);
                closeQuietly(is);
                if (conn != null) {
                    conn.disconnect();
                }
            }
        }
    }

    private static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Message 1 starts checkUpdate. DOWNLOAD_FINISH here means failure and ends in a toast and
     * finish.
     */
    private class VersionUpdateHandler extends Handler {
        @Override
        public void handleMessage(Message message) {
            switch (message.what) {
                case 1:
                    checkUpdate();
                    break;
                case DOWNLOAD_FINISH:
                    Utils.showShortToast(getResources().getString(R.string.update_fail));
                    finish();
                default:
                    break;
            }
        }
    }

    private void downloadApk() {
        // Replacing the field before start makes any earlier thread see that it is no longer
        // current, so it leaves its loop.
        mDownloadThread = new downloadApkThread();
        mDownloadThread.start();
    }

    /**
     * Accepts the archive only if it parses and declares this app's package name. Its signature
     * set must also equal the installed app's, compared as sets, so order and duplicates do not
     * matter. Missing info or a failed lookup gives false.
     */
    private boolean hasSameSigner(File apkFile) {
        PackageManager pm = getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apkFile.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || archive.signatures.length == 0
                || !getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            if (installed.signatures == null || installed.signatures.length == 0) {
                return false;
            }
            return new HashSet<Signature>(Arrays.asList(installed.signatures))
                    .equals(new HashSet<Signature>(Arrays.asList(archive.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Does nothing if the file is absent. A file that fails the signer check is deleted and
     * reported as a failed update. Otherwise the system installer is opened with an APK view
     * intent and this screen finishes.
     */
    private void installApk() {
        File apkfile = new File(mSavePath, versionNew);
        if (apkfile.exists()) {
            if (!hasSameSigner(apkfile)) {
                apkfile.delete();
                mDownloadDialog.dismiss();
                Message message = new Message();
                message.what = DOWNLOAD_FINISH;
                versionUpdateHandler.sendMessage(message);
                return;
            }
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // From API 24 a FileProvider content URI with a read grant is used. Older versions
            // pass the file URI directly with a new-task flag.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//判读版本是否在7.0以上
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                Uri uri = FileProvider.getUriForFile(this, packageName + ".provider", apkfile);//在AndroidManifest中的android:authorities值
                intent.setDataAndType(uri, "application/vnd.android.package-archive");
            } else {
                intent.setDataAndType(Uri.fromFile(apkfile), "application/vnd.android.package-archive");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }

            startActivity(intent);

            mDownloadDialog.dismiss();
            finish();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mDownloadDialog != null) {
            // Set only once a download dialog exists; it stops a running download loop. When the
            // permission request grants again, requestSuccess sees the flag and reopens the
            // download.
            cancelUpdate = true;
        }
        if (updateDialog != null) {
            updateDialog.dismiss();
            updateDialog = null;
        }
    }

    /**
     * 监听返回--是否退出程序
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 是否触发按键为back键
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // Cancelling the countdown before finishing stops onFinish from opening another screen
            // after the user has left.
            countTime.cancel();
            finish();
            return true;
        } else { // 如果不是back键正常响应
            return super.onKeyDown(keyCode, event);
        }
    }

    public void getCharacter() {
        // Every path out of the version check ends here.
        onNext();
    }

    // 启动后去对应的页面
    private void onNext() {
        // Settles mBankingFlag, then starts the countdown. With no token, or with the stored
        // carloan or main flag, it starts at once. Otherwise the role list is fetched, and the
        // roles "ptxxry", "ptpzcsry" and "ptclpgs" set the flag. An empty list or a request error
        // starts the countdown with the flag false.
        String token = SharedPreferencesUtils.getToken(this);
        if (TextUtils.isEmpty(token)) {
            countTime.start();
        } else {

            if (SharedPreferencesUtils.getCarloan(this)) {   //是否是金融特权
                mBankingFlag = true;
                countTime.start();
                LogUtil.d("是金融服务特权账号");
            } else { //是否是业务身份
                if (SharedPreferencesUtils.getMain(this)) {
                    countTime.start();
                } else {
                    NewNetTool.getInstance().startGetRequest(this, true, "/getRoleList.do", null, RoleListBean.class, new NewCallBack<RoleListBean>() {
                        @Override
                        public void onSuccess(RoleListBean res) {
                            if (res.getData() == null || res.getData().size() == 0) {
                                countTime.start();
                            } else {
                                // A later role never clears the flag, so a single matching role
                                // anywhere in the list routes to the task list.
                                for (int i = 0; i < res.getData().size(); i++) {
                                    switch (res.getData().get(i)) {
                                        case "ptxxry":
                                            mBankingFlag = true;
                                            countTime.start();
                                            break;
                                        case "ptpzcsry":
                                            mBankingFlag = true;
                                            countTime.start();
                                            break;
                                        case "ptclpgs":
                                            mBankingFlag = true;
                                            countTime.start();
                                            break;
                                        default:
                                            countTime.start();
                                            break;
                                    }
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            countTime.start();
                        }
                    });
                }
            }
        }
    }

    /**
     * @desc 实现CountDownTimer类，重写里面的两个方法
     * @function timeCount(long millisInFuture,long countDownInterval):
     * @function 参数millisInFuture: 表示以毫秒为单位 倒计时的总数
     * @function 例如 millisInFuture=1000 表示1秒
     * @function 参数countDownInterval:表示 间隔 多少毫秒 调用一次 onTick
     * @function 例如:countDownInterval =1000 ; 表示每1000毫秒调用一次onTick()
     */
    class timeCount extends CountDownTimer {

        public timeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 总时间,单位时间

        }

        /**
         * First entry goes to the guide. With no token it goes to login. A financial-service user
         * goes to the task list; otherwise the saved per-phone data decides between login and the
         * main screen.
         */
        @Override
        public void onFinish() {// 计时完毕时触发
            String token = SharedPreferencesUtils.getToken(WelcomeActivity.this);
            if (isFirst) {
                Intent intent = new Intent(WelcomeActivity.this, GuideActivity.class);
                startActivity(intent);
                finish();
            } else {
                if (TextUtils.isEmpty(token)) {
                    Intent intent = new Intent(WelcomeActivity.this, LoginAty.class);
                    startActivity(intent);
                } else {
                    if (!mBankingFlag) {
                        String tel = SharedPreferencesUtils.getTel(WelcomeActivity.this);
                        String timeStr = SharedPreferencesUtils.getSellCarTime(WelcomeActivity.this, tel);
                        // Login is required when any of the seven saved time values for the stored
                        // phone number is empty. saveIsFirst then stores true for that number
                        // before login opens.
                        if (TextUtils.isEmpty(SharedPreferencesUtils.getTime(WelcomeActivity.this, SharedPreferencesUtils.getTel(WelcomeActivity.this)))
                                || TextUtils.isEmpty(SharedPreferencesUtils.getHeadTime(WelcomeActivity.this, SharedPreferencesUtils.getTel(WelcomeActivity.this)))
                                || TextUtils.isEmpty(timeStr)
                                || TextUtils.isEmpty(SharedPreferencesUtils.getSellPriceTime(WelcomeActivity.this, tel))
                                || TextUtils.isEmpty(SharedPreferencesUtils.getCarSourcePriceTime(WelcomeActivity.this, tel))
                                || TextUtils.isEmpty(SharedPreferencesUtils.getBackLogTime(WelcomeActivity.this, tel))
                                || TextUtils.isEmpty(SharedPreferencesUtils.getCompanyTime(WelcomeActivity.this, tel))) { // 跳转到登录页面
                            SharedPreferencesUtils.saveIsFirst(WelcomeActivity.this, true, SharedPreferencesUtils.getTel(WelcomeActivity.this));
                            Intent intent = new Intent(WelcomeActivity.this, LoginAty.class);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(WelcomeActivity.this, MainActivity.class);
                            if (isFromLink) {
                                intent.putExtra("from", "link");
                            }
                            startActivity(intent);
                        }
                    } else {
                        Intent intent = new Intent(WelcomeActivity.this, ShowTaskListActivity.class);
                        startActivity(intent);
                    }

                }
                // Every non-first path finishes here, so the welcome screen does not stay beneath
                // the next screen.
                finish();
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示


        }
    }

}
