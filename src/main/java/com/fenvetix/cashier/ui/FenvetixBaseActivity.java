/*
 * Base screen for card-reader payment flows, which forwards activity lifecycle events to the
 * reader controller and turns reader and payment events into dialogs and callbacks. The reader is
 * validated in a fixed order: validateSwiperDevice loads the KSN and verifies it over the network
 * on a background thread, then checkSwiperDeviceState picks a dialog or enables the reader;
 * binding a new reader reruns that validation. After a chip card's second issuance, the TC is
 * uploaded either asynchronously or through a register query, and transInfo.resultCode (1, 0 or
 * -1) selects the success, timeout or failure hook. State shared across threads includes
 * transInfo, customDialog, isScreenOn and the global AppConfig.ksn.
 */
package com.fenvetix.cashier.ui;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.fenvetix.cashier.config.AppConfig;
import com.fenvetix.cashier.payment.PaymentCallTransInfo;
import com.fenvetix.cashier.model.ApiResponse;
import com.fenvetix.cashier.model.RegisterResponse;
import com.fenvetix.cashier.service.NetworkVerifier;
import com.fenvetix.cashier.service.TaskRunner;
import com.fenvetix.cashier.service.api.BankInfoService;
import com.fenvetix.cashier.service.api.TransactionService;
import com.fenvetix.cashier.swiper.controller.SwiperCallback;
import com.fenvetix.cashier.swiper.controller.SwiperConnection;
import com.fenvetix.cashier.swiper.controller.SwiperController2;
import com.fenvetix.cashier.swiper.controller.SwiperProcessState;
import com.fenvetix.cashier.swiper.SwiperInfo;
import com.fenvetix.cashier.swiper.SwiperManager;
import com.fenvetix.cashier.swiper.SwiperState;
import com.fenvetix.cashier.device.connection.BluetoothConfig;
import com.fenvetix.cashier.data.db.LocalDatabase;
import com.fenvetix.cashier.ui.custom.CustomDialog;
import com.fenvetix.cashier.util.CommonUtils;
import com.fenvetix.cashier.util.ResourceHelper;
import com.fenvetix.cashier.util.TcContentCache;

/**
 * Implements three listener interfaces so that every subclass inherits a default reaction; many of
 * these callbacks here only log or are left empty for subclasses to fill in.
 */
public class FenvetixBaseActivity extends BaseActivity implements SwiperConnection.ConnectionListener2, SwiperCallback, ShouKuanProcessInterface {
    protected boolean isActivityAlive = false;
    protected final String TAG = this.getClass().getSimpleName();
    /**
     * The activity itself used as a Context, so that runnables on background threads can reach
     * toasts, resources and network calls.
     */
    protected Context me = this;
    protected Handler defaultHandler = new Handler();
    /**
     * Shared by every dialog method: some replace it with a fresh instance and others reuse
     * whatever it holds, so listeners that call customDialog.dismiss() act on the instance the
     * field holds at click time.
     */
    protected CustomDialog customDialog = new CustomDialog(this);
    /**
     * This class never assigns this field, yet onResume, onPause and the card callbacks use it
     * without a null check, so a subclass must set it before onResume runs.
     */
    protected SwiperController2 swiperManagerHandler;
    /**
     * When false, onPause leaves the reader controller running.
     */
    protected boolean resetable = true;
    /**
     * Local store of TC uploads that failed: uploadAsyTc saves into it and uploadTC asks it to
     * resend.
     */
    protected TcContentCache tcSyncManager;
    /**
     * Makes sendCallback report to fenvetixPayment and exit rather than just finishing this
     * activity.
     */
    protected boolean isEntranceActivity = false;
    /**
     * The transaction being paid; its resultCode is written by uploadTCService and read by
     * onlineTc and handTransResult, and it must be non-null before handleSecIssResult runs.
     */
    protected PaymentCallTransInfo transInfo;

    /**
     * Flipped by screenReceiver; while false, checkConnection skips the device probe.
     */
    protected boolean isScreenOn = true;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assumed on at creation, because the receiver only reports later screen changes.
        isScreenOn = true;
        isActivityAlive = true;
        // Paired with unregisterReceiver in onDestroy.
        registerScreenReceiver();
        tcSyncManager = new TcContentCache(FenvetixBaseActivity.this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The controller resumes before onHandleResume so that the delayed checkDevice call finds
        // it active.
        swiperManagerHandler.resume();
        onHandleResume();
    }

    /**
     * Hook run on every resume; subclasses can override it to skip closing the dialog or checking
     * the connection.
     */
    protected void onHandleResume() {
        hideRetryDialog();
        checkConnection();
    }

    private void hideRetryDialog() {
        if (customDialog != null && customDialog.isShowing()) {
            customDialog.dismiss();
        }
    }

    protected void checkConnection() {
        // 延迟检查刷卡器连接, 密码输入及二次发卡阶段不检查, 以免与按键输入冲突
        defaultHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The process state is read when the runnable fires, not when it is posted, so a
                // move into PIN input during the 300 ms delay still suppresses the probe.
                if (swiperManagerHandler != null && isScreenOn
                        && swiperManagerHandler.getProcessState() != SwiperProcessState.PIN_INPUT_COMPLETE
                        && swiperManagerHandler.getProcessState() != SwiperProcessState.EMV_FINISH
                        && swiperManagerHandler.getProcessState() != SwiperProcessState.WAITING_FOR_PIN_INPUT
                        && swiperManagerHandler.getProcessState() != SwiperProcessState.REQUEST_SEC_ISS) {
                    swiperManagerHandler.checkDevice();
                }
            }
        }, 300);
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Only pauses the controller when resetable is true.
        if (resetable) {
            swiperManagerHandler.pause();
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissed before destruction so the dialog's window is not left attached to a destroyed
        // activity.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }

        // Both calls share one try: if release throws, the receiver stays registered, and the
        // exception is only printed so super.onDestroy still runs.
        try {
            swiperManagerHandler.release();
            unregisterReceiver(screenReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.onDestroy();
    }

    /**
     * 把刷卡器信息入库
     */
    private void addToDbs(BluetoothConfig nlDevice) {
        // A null config is ignored; otherwise the row is deleted and re-inserted by device id, so
        // each device id keeps a single, freshly written row.
        if (nlDevice != null) {
            LocalDatabase localDatabase = LocalDatabase.getInstance();
            if (localDatabase.exists(nlDevice.getDeviceId())) {
                localDatabase.delete(nlDevice.getDeviceId());
            }
            localDatabase.insert(nlDevice);
        }
    }

    @Override
    protected void showToast(final String msg) {
        // Posted to the UI thread so background runnables such as bindSwiperDevice can call it; ""
        // + msg turns a null message into the text "null".
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(me, "" + msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    // 获取id
    @Override
    protected int getId(String id) {
        // Resource ids are looked up by name at run time through ResourceHelper instead of through
        // the generated R class.
        return ResourceHelper.getIdRes(me, id);
    }

    // 获取布局文件
    @Override
    protected int getLayout(String layout) {
        return ResourceHelper.getLayoutRes(me, layout);
    }

    // 获取资源文件
    @Override
    protected int getDrawable(String drawable) {
        return ResourceHelper.getDrawableRes(me, drawable);
    }

    @Override
    protected int getColor(String color) {
        return ResourceHelper.getColorRes(me, color);
    }

    @Override
    public void onNotifyFinish(String reason) {
        Log.e(TAG, " onNotifyFinish" + reason);
    }

    @Override
    public void onProcessEvent(final SwiperProcessState evt, final SwiperInfo swiperInfo) {
        // 耗时操作请启动线程，处理具体业务逻辑
        Log.e(TAG, " onProcessEvent " + evt);
        // Switched on the UI thread because every handled case builds and shows a dialog.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                switch (evt) {
                    case RND_ERROR:
                        handleRndError();
                        break;
                    case PIN_INPUT_TIMEOUT:
                        handlePinInputTimeout();
                        break;
                    case SWIPE_TIMEOUT:
                        handleSwipeTimeout();
                        break;
                    default:
                }
            }
        });
    }

    @Override
    public void swipeTypeValidated() {
        Log.e(TAG, " swipeTypeValidated ");
    }

    @Override
    public void notifyFinish() {
        Log.e(TAG, " notifyFinish ");
    }

    @Override
    public void onConnectionState(SwiperConnection.State state) {
        Log.e(TAG, " onConnectionState " + state);
    }

    /**
     * Empty hooks that subclasses override to react to validation and payment outcomes.
     */
    @Override
    public void onValidateTransInfoSucceed(PaymentCallTransInfo acquireTransInfo) {
    }

    @Override
    public void onValidateTransInfoFailed(Exception e) {
    }

    @Override
    public void onValidateDeviceSucceed() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Runs after checkSwiperDeviceState sees an enabled reader and stores that
                // reader's connection config via addToDbs.
                addToDbs(SwiperManager.getExistingInstance().getConnectConfig());
            }
        });
    }

    @Override
    public void onValidateDeviceFailed(Exception e) {
    }

    @Override
    public void onPaymentSucceed(PaymentCallTransInfo paymentCallTransInfo) {

    }

    @Override
    public void onPaymentFailed(PaymentCallTransInfo paymentCallTransInfo) {

    }

    /**
     * Called on the UI thread when the KSN cannot be loaded; empty here.
     */
    protected void onDeviceIdentifiedFailed() {

    }

    // 验证刷卡器硬件
    protected void validateSwiperDevice(final SwiperManager swiperManager) {
        // Posted to the UI thread first, so VALIDATION_START is queued before the background work
        // can report any result.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                onProcessEvent(SwiperProcessState.VALIDATION_START, null);
            }
        });

        runOnBackThread("validateSwiper", new Runnable() {
            @Override
            public void run() {
                // On failure, the progress dialog is hidden and onDeviceIdentifiedFailed runs;
                // NetworkVerifier and the state check are skipped.
                if (!swiperManager.validateAndLoadKsn()) {
                    hideProgressDialog();

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            onDeviceIdentifiedFailed();
                        }
                    });
                } else {
                    // Kept in the global config because bindSwiperDevice and uploadAsyTc read the
                    // KSN later.
                    AppConfig.ksn = swiperManager.getKsn();
                    CommonUtils.logMessage(TAG, "ksn is " + AppConfig.ksn);

                    try {
                        // 验证
                        NetworkVerifier.verify(me);
                    } catch (Exception e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showMessageAndExit("刷卡器联网验证失败");
                            }
                        });
                        CommonUtils.logException(e);
                        return;
                    }

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Reads AppConfig.swiperState, which this class never sets, and
                            // handles it on the UI thread because each branch shows a dialog.
                            checkSwiperDeviceState(AppConfig.swiperState);
                        }
                    });
                }
            }
        });
    }

    /**
     * In this class, state 0 is passed for reader and validation failures and 1 for a user cancel.
     */
    protected void sendCallback(int state, String msg) {
        // 如果是后台启动的话, finish掉后, 还得回调商户的activity
        if (isEntranceActivity) {
            fenvetixPayment.onInterrupted(state, msg);
            fenvetixPayment.exitSDK();
        } else {
            finish();
        }
    }

    // 显示自定义的对话框
    @Override
    protected void showMessageAndExit(final String message) {
        // Builds a new dialog on each call so buttons from an earlier dialog do not carry over; it
        // has only a confirm button, which closes it and calls sendCallback(0, message).
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                customDialog = new CustomDialog(FenvetixBaseActivity.this);
                customDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int arg1) {
                        dialog.dismiss();
                        sendCallback(0, message);
                    }
                });

                customDialog.setMessage(message);
                customDialog.show();
            }
        });
    }

    /**
     * 刷卡器未开通
     */
    protected void swiperNotOpenDialog() {

        // Reuses the current customDialog instead of creating one, so it must run on the UI
        // thread; cancel exits through sendCallback, and the other button starts bindSwiperDevice.
        customDialog.setMessage("刷卡器未开通");
        customDialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                customDialog.dismiss();
                sendCallback(0, "刷卡器未开通");
            }
        });
        customDialog.setPositiveButton("开通", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                bindSwiperDevice();
            }
        });

        customDialog.show();
    }

    private void swiperUsrConflict() {
        // Reuses the shared dialog; confirming exits with state 0 and the same text as the
        // message.
        customDialog.setMessage("用户身份冲突,请更换刷卡器或重新验证");
        customDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

                // 如果是后台启动的话, finish掉后, 还得回调商户的activity
                sendCallback(0, "用户身份冲突,请更换刷卡器或重新验证");
            }
        });
        customDialog.show();
    }

    protected void swiperUnusable() {
        // Same pattern as swiperUsrConflict, with its own message.
        customDialog.setMessage("刷卡器不可用,请更换刷卡器");
        customDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

                // 如果是后台启动的话, finish掉后, 还得回调商户的activity
                sendCallback(0, "刷卡器不可用,请更换刷卡器");
            }
        });
        customDialog.show();
    }

    protected void swiperImsiError() {
        // Same pattern, used for the imsiError state.
        customDialog.setMessage("刷卡器与当前设备冲突,请更换刷卡器");
        customDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

                // 如果是后台启动的话, finish掉后, 还得回调商户的activity
                sendCallback(0, "刷卡器与当前设备冲突,请更换刷卡器");
            }
        });
        customDialog.show();
    }

    protected void checkSwiperDeviceState(SwiperState swiperState) {
        // swiperState must be non-null, since toString is called on it before any check.
        CommonUtils.logMessage(TAG, swiperState.toString());
        // enable sends SIGN_UP_SUCCESS and enables the controller; disable keeps the stored reader
        // so it can be bound; any other state deletes the reader and sends SIGN_UP_FAILED.
        if (swiperState == SwiperState.enable) {
            onProcessEvent(SwiperProcessState.SIGN_UP_SUCCESS, null);
            swiperManagerHandler.setSwiperEnabled(true);
        } else if (swiperState != SwiperState.disable) {
            SwiperManager.getExistingInstance().deleteSwiper();
            onProcessEvent(SwiperProcessState.SIGN_UP_FAILED, null);
        }

        // The switch has no default, so a state it does not list gets the deletion and failure
        // event but no dialog.
        switch (swiperState) {
            case disable:
                swiperNotOpenDialog();
                break;
            case conflict:
                swiperUsrConflict();
                break;
            case enable:
                onValidateDeviceSucceed();
                break;
            case unusable:
                swiperUnusable();
                break;
            case imsiError:
                swiperImsiError();
                break;
        }
    }


    private void bindSwiperDevice() {
        // The whole bind runs on a background thread: it sends the transaction type, the KSN and
        // device identifiers to bindSwiper and branches on the response code.
        runOnBackThread("正在绑定设备", new Runnable() {
            @Override
            public void run() {
                try {
                    showProgressDialog("正在绑定设备");
                    String ksn = AppConfig.ksn;

                    CommonUtils.DeviceInfo deviceInfo = null;
                    String iccid = deviceInfo.getSimSerial(me);
                    String imsi = deviceInfo.getImsi();
                    String imei = deviceInfo.getDeviceId();
                    String mac = deviceInfo.getMacAddress();

                    ApiResponse response = TransactionService.getInstance().bindSwiper(AppConfig.transType.code, ksn, iccid, iccid, imsi, imei, mac);

                    String code = response.code;
                    // Code "0000" counts as success: a toast, then validation runs again so the
                    // newly bound reader's state is rechecked.
                    if ("0000".equals(code)) {
                        showToast("绑定成功");
                        hideProgressDialog();
                        validateSwiperDevice(SwiperManager.getInstance(me));
                    } else if ("1026".equals(code) && "".equals(iccid)) {
                        throw new IllegalStateException("开通刷卡器需要与SIM卡绑定，请插入SIM卡");
                    } else {
                        throw new IllegalStateException(response.message);
                    }
                } catch (Exception e) {
                    // Every exception, including the ones thrown above, ends in the same generic
                    // network-error exit dialog; the thrown message is not shown.
                    hideProgressDialog();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showMessageAndExit("网络连接异常");
                        }
                    });
                }
            }
        });
    }


    @Override
    public void onPaymentTimeout(PaymentCallTransInfo paymentCallTransInfo) {

    }

    /**
     * Creates a fresh dialog: cancel exits with state 1, and confirm calls the reSwipe hook.
     */
    protected void handleRndError() {
        customDialog = new CustomDialog(this);
        customDialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                customDialog.dismiss();
                sendCallback(1, "用户撤销");
            }
        });
        customDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                reSwipe();
            }
        });
        customDialog.setMessage("数据异常, 请重新刷卡");
        customDialog.show();
    }

    /**
     * Empty here; subclasses override it to restart card reading after a timeout or data error.
     */
    protected void reSwipe() {

    }

    /**
     * Empty here; subclasses override it to restart PIN entry.
     */
    protected void reInputPin() {

    }

    /**
     * Same two-button pattern as handleRndError, for a swipe timeout.
     */
    protected void handleSwipeTimeout() {
        customDialog = new CustomDialog(this);
        customDialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                customDialog.dismiss();
                sendCallback(1, "用户撤销");
            }
        });
        customDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                reSwipe();
            }
        });
        customDialog.setMessage("刷卡超时, 请重新刷卡");
        customDialog.show();
    }

    /**
     * Same pattern, but confirm calls reInputPin instead of reSwipe.
     */
    protected void handlePinInputTimeout() {
        customDialog = new CustomDialog(this);
        customDialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                customDialog.dismiss();
                sendCallback(1, "用户撤销");
            }
        });
        customDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                reInputPin();
            }
        });
        customDialog.setMessage("密码输入超时, 请重新输密");
        customDialog.show();
    }


    @Override
    public void onMscProcessEnd(SwiperInfo swiperInfo) {
        // Stops the controller's EMV flow before the card data is handed to startPayment.
        swiperManagerHandler.cancelEmvProcess(true);
        startPayment(swiperInfo);
    }

    @Override
    public void onRequestUploadIC55(SwiperInfo swiperInfo) {
        // Same hand-off as onMscProcessEnd, for the IC55 upload request.
        swiperManagerHandler.cancelEmvProcess(true);
        startPayment(swiperInfo);
    }

    @Override
    public void requestUploadTc(SwiperInfo swiperInfo) {
        // The TC request is routed straight into the result handling below.
        handleSecIssResult(swiperInfo);
    }

    /**
     * 开始支付
     *
     * @param swiperInfo 刷卡信息
     */
    public void startPayment(SwiperInfo swiperInfo) {

    }

    /**
     * 处理交易结果
     */
    protected void handleSecIssResult(final SwiperInfo swiperInfo) {
        // Only resultCode 1 leads to a TC upload; any other value reports failure on the UI thread
        // without uploading.
        if (transInfo.resultCode == 1) {
            onlineTc(swiperInfo);
        } else {
            runOnUiThread(new Runnable() {
                public void run() {
                    onPaymentFailed(transInfo);
                }
            });
        }
    }

    private void onlineTc(final SwiperInfo swiperInfo) {
        runOnBackThread("tc", new Runnable() {
            // uploadTC may overwrite transInfo.resultCode, so the switch reads it only after the
            // upload. For example, if the sync query throws, the code becomes 0 and
            // onPaymentTimeout fires even though handleSecIssResult saw 1; values other than 1, 0
            // and -1 fire nothing.
            public void run() {
                uploadTC(swiperInfo, transInfo);

                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        switch (transInfo.resultCode) {
                            case 1:
                                onPaymentSucceed(transInfo);
                                break;
                            case 0:
                                onPaymentTimeout(transInfo);
                                break;
                            case -1:
                                onPaymentFailed(transInfo);
                                break;
                        }

                    }
                });
            }
        });
    }

    private PaymentCallTransInfo uploadTC(SwiperInfo swiperInfo, PaymentCallTransInfo paymentForCallTransInfo) {

        // "0" selects the async upload, which leaves resultCode unchanged; any other flag, null
        // included, selects uploadTCService, which rewrites resultCode.
        if ("0".equals(paymentForCallTransInfo.getTc_asyflag())) {
            uploadAsyTc(swiperInfo);
        } else {
            FenvetixBaseActivity.this.uploadTCService(swiperInfo, CommonUtils.getSeries(me));
        }

        // The cache is flushed unless the sync query ended in 0; after an async upload, resultCode
        // is still 1, so the flush always runs.
        if (paymentForCallTransInfo.resultCode != 0) {
            // 既然是同步交易, 检测同步记录, 这个是客户端有做缓存, 检测一下
            tcSyncManager.uploadRecords();
        }

        return paymentForCallTransInfo;
    }

    public PaymentCallTransInfo uploadTCService(SwiperInfo swiperInfo, String series) {
        // Defaults: if nothing below changes them, the transaction is reported as failed with the
        // generic message.
        int resultCode = -1;
        String errMsg = "请咨询示例支付公司这笔交易的详细情况";
        try {
            RegisterResponse registerResponse;
            // The series argument is used only in this query; the other fields come from the
            // transInfo field, not from a parameter.
            registerResponse = TransactionService.getInstance().queryRegister(series, "MTC", swiperInfo,
                    transInfo.getSid(), transInfo.getAcinstcode(), transInfo.getOrderId(), transInfo.getChannelCode(), transInfo.getFenvetixOrderId());

            errMsg = registerResponse.getMessage();
            // Success gives 1 and non-success gives -1, with the server's message kept in both
            // cases.
            if (registerResponse.isSuccess()) {
                resultCode = 1;
            } else {
                errMsg = registerResponse.getMessage();
                resultCode = -1;
            }

            // Callback params and sysref are copied only when the query returned a response.
            transInfo.addCallbackParams(registerResponse.getCallbackParams());
            transInfo.setSysref(registerResponse.getSysref());

        } catch (Exception e) {
            Log.d("", "***", e);
            // An Exception gives 0, the timeout case; errMsg keeps whatever it held when the
            // exception was thrown.
            resultCode = 0;
        } catch (Throwable e) {
            // 结果仍在 finally 中写回
        } finally {
            // The return inside finally means the result is always written back and returned, and
            // a Throwable caught above is not rethrown; in that case resultCode stays at its last
            // value.
            transInfo.resultCode = resultCode;
            transInfo.errMsg = errMsg;

            return transInfo;
        }
    }

    /**
     * 处理交易结果
     */
    protected void handTransResult() {
        // Magstripe media maps resultCode directly to the succeed, timeout or failure hook; chip
        // media instead sends the online result to the reader through TaskRunner.
        runOnUiThread(new Runnable() {
            public void run() {

                if (SwiperManager.getExistingInstance().getTransRecord().getMediaType() == SwiperInfo.MediaType.MSC) {
                    if (transInfo.resultCode == 1) {
                        onPaymentSucceed(transInfo);
                    } else if (transInfo.resultCode == 0) {
                        onPaymentTimeout(transInfo);
                    } else {
                        onPaymentFailed(transInfo);
                    }
                } else {
                    TaskRunner.run("SecIss", new Runnable() {

                        @Override
                        public void run() {
                            // Only resultCode 1 counts as online; the reader also receives icc55
                            // and the auth code from transInfo.
                            boolean isOnline = transInfo.resultCode == 1;
                            swiperManagerHandler.sendTcResult(isOnline, transInfo.icc55, transInfo.getAuthcode());
                        }
                    });
                }
            }
        });
    }

    protected RegisterResponse uploadAsyTc(final SwiperInfo swiperInfo) {

        // A failed upload returns this empty response with needRetry set; uploadTC ignores the
        // returned value.
        RegisterResponse registerResponse = new RegisterResponse();
        try {
            registerResponse = BankInfoService.getInstance().uploadAsync("TCCHK", AppConfig.ksn,
                    swiperInfo, transInfo.getSid(), transInfo.getSytm(), transInfo.getSysref(), transInfo.getAcinstcode());
        } catch (Exception e) {
            // On failure, the record is saved on the UI thread so that a later uploadRecords call
            // can resend it.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    tcSyncManager.saveRecord("TCCHK", swiperInfo.getCardNo(), swiperInfo.getExpiryDate(),
                            swiperInfo.getTrack2(), transInfo.getSid(), AppConfig.ksn,
                            transInfo.getSytm(), transInfo.getSysref(), transInfo.getAcinstcode());
                }
            });

            registerResponse.setNeedRetry(true);
        }

        return registerResponse;
    }


    /**
     * 注册屏幕广播接收器
     */
    protected void registerScreenReceiver() {
        // Screen on and off broadcasts reach only receivers registered at run time, which is why
        // the receiver is registered in code.
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.action.SCREEN_OFF");
        filter.addAction("android.intent.action.SCREEN_ON");
        registerReceiver(screenReceiver, filter);
    }

    /**
     * Created when the activity object is constructed, so it already exists when onCreate
     * registers it.
     */
    protected BroadcastReceiver screenReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (Intent.ACTION_SCREEN_ON.equals(action)) {
                // 开屏
                isScreenOn = true;
            } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                // 锁屏
                isScreenOn = false;
            }
        }
    };

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Only forwards to super; subclasses override this to handle results.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
