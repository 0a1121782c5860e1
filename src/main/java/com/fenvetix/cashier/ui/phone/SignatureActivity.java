/*
 * Captures a customer signature on a landscape screen for the payment in the "trans_info" extra
 * and hands the outcome back to the calling activity. initUI derives the upload identifiers sid,
 * chrttCode and pan from that payment. The completed button stores the drawn bitmap in the
 * SignatureManager singleton's showPic and returns RESULT_OK. A second path asks for a mobile
 * number, uploads the cached signature through SignatureManager, routes the outcome through
 * handler messages and ends in completeEvent. showPic is state shared by both paths and by
 * rotation handling.
 */
package com.fenvetix.cashier.ui.phone;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.fenvetix.cashier.payment.PaymentCallTransInfo;
import com.fenvetix.cashier.ui.BaseActivity;
import com.fenvetix.cashier.ui.component.BtnWithTopLine;
import com.fenvetix.cashier.ui.custom.CustomDialog;
import com.fenvetix.cashier.ui.signature.SignatureManager;
import com.fenvetix.cashier.ui.signature.SignatureView;
import com.fenvetix.cashier.util.CommonUtils;

/**
 * 签名
 *
 */
public class SignatureActivity extends BaseActivity {
    private SignatureView signaturelayout;
    /**
     * Result extra key. Its boolean value is checkSignPath() at the moment the activity closes, on
     * both the RESULT_OK return and the RESULT_CANCELED return.
     */
    public static String RETURN_CHECK_SIGN = "RETURN_CHECK_SIGN";
    private String sid;
    private String chrttCode;
    private String pan;
    /**
     * Assigned only by the mobile-number dialog: the typed number on send, or an empty string on
     * don't send.
     */
    private String mobileNo;
    private CustomDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Requested before super.onCreate and before the layout is inflated, so the screen is
        // landscape from the first frame.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);
        setContentView(getLayout("fenvetix_activity_signatrue_layout"));
        initUI();
    }

    /**
     * Overridden with an empty body, so any window features the base class would request through
     * this hook are skipped here.
     */
    @Override
    protected void setWindowFeature() {
    }

    /**
     * Message codes for the handler below. startUpload posts SHOW_PROGRESS first, and the upload
     * listener later posts UPLOAD_SUCCESS or UPLOAD_FAILED.
     */
    private static final int UPLOAD_FAILED = 11;//上传失败
    private static final int UPLOAD_SUCCESS = 12;//上传成功
    private static final int SHOW_PROGRESS = 10;
    private View.OnClickListener completedClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            backToBillSignatureActivity();
        }
    };

    private View.OnClickListener reSignClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            signaturelayout.clear();
        }
    };

    @Override
    protected void initUI() {
        // Expects the "trans_info" extra to be present. A missing extra leaves paymentTransInfo
        // null, and the next line throws.
        PaymentCallTransInfo paymentTransInfo = (PaymentCallTransInfo) getIntent().getSerializableExtra("trans_info");
        sid = paymentTransInfo.getSid();
        // The upload's transaction code is built from the payment's signature time and system
        // reference, not read from the payment directly.
        chrttCode = SignatureManager.getTransCode(paymentTransInfo.getSignatureTime(), paymentTransInfo.getSysref());
        pan = paymentTransInfo.getPan();

        signaturelayout = (SignatureView) findViewById(getId("signature"));

        BtnWithTopLine resignBtn = (BtnWithTopLine) findViewById(getId("re_sign"));
        resignBtn.setBtnText("重新签名");

        BtnWithTopLine completedBtn = (BtnWithTopLine) findViewById(getId("completed"));
        completedBtn.setBtnText("完成");

        // The listeners are attached through fresh lookups of the same ids, so they land on the
        // same button views configured above.
        findViewById(getId("re_sign")).setOnClickListener(reSignClick);
        findViewById(getId("completed")).setOnClickListener(completedClick);
    }

    private void backToBillSignatureActivity() {
        // The bitmap travels through the singleton rather than the result Intent, which carries
        // only the boolean flag.
        SignatureManager.getInstance().showPic = signaturelayout.getOriginalBitmap();

        final Intent data = new Intent();
        data.putExtra(RETURN_CHECK_SIGN, signaturelayout.checkSignPath());
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // In landscape, a saved showPic is redrawn as the pad's background. In portrait, the
        // drawing is saved to showPic only when checkSignPath() is true, so an empty pad never
        // overwrites a bitmap saved earlier.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (SignatureManager.getInstance().showPic != null) {
                signaturelayout.setBackgroundDrawable(new BitmapDrawable(SignatureManager.getInstance().showPic));
            }
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (signaturelayout.checkSignPath()) {
                SignatureManager.getInstance().showPic = signaturelayout.getOriginalBitmap();
            }
        }
    }


    /**
     * Built on the thread that constructs the activity, the main thread. Upload callbacks are
     * therefore moved onto the UI thread before they touch dialogs or finish the activity.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {

                case SHOW_PROGRESS:
                    showProgressDialog(null);
                    break;

                case UPLOAD_FAILED:
                    hidePorgressBar();

                    // On failure, the upload is handed to SignatureManager's polling service with
                    // an empty final argument. The activity still completes with the same toast as
                    // on success.
                    SignatureManager.getInstance().startSignatruePollingSerice(sid, chrttCode, pan, "");

                    completeEvent();
                    break;
                case UPLOAD_SUCCESS:
                    hidePorgressBar();
                    completeEvent();
                    break;

                default:

                    break;
            }

        }
    };

    /**
     * Does nothing when dialog is null or already hidden, so both upload outcomes can call it
     * unconditionally.
     */
    private void hidePorgressBar() {
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();
    }

    private void startUpload() {
        handler.sendEmptyMessage(SHOW_PROGRESS);
        // Uploads the signature cached in SignatureManager, so showPic must be set before this
        // call; both dialog buttons set it first.
        SignatureManager.getInstance().uploadCacheSignatrue(sid, chrttCode, pan, mobileNo,
                new SignatureManager.UploadListener() {

                    @Override
                    public void onUploadFinish(boolean ifSuccess) {
                        if (ifSuccess) {
                            handler.sendEmptyMessage(UPLOAD_SUCCESS);
                        } else {
                            handler.sendEmptyMessage(UPLOAD_FAILED);
                        }
                    }
                });
    }

    /**
     * Reuses the launching Intent as result data and returns RESULT_CANCELED, whereas the
     * completed button returns RESULT_OK with a new Intent.
     */
    private void completeEvent() {
        Intent intent = getIntent();
        intent.putExtra(RETURN_CHECK_SIGN, signaturelayout.checkSignPath());
        setResult(RESULT_CANCELED, intent);
        finish();
        // finish() does not end the method, so the toast still appears as the activity closes.
        CommonUtils.showToast("提交成功");
    }

    private void alertMobileNoInputDialog() {
        View view = LayoutInflater.from(this).inflate(getLayout("fenvetix_mobile_no_input_dialog"), null);
        final EditText editMobileNo = (EditText) view.findViewById(getId("mobile_no"));

        CustomDialog customDialog = new CustomDialog(this);
        customDialog.setView(view);
        final CustomDialog cd = customDialog;

        customDialog.setPositiveButton("发送", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (editMobileNo.getText() == null) {
                    mobileNo = "";
                } else {
                    mobileNo = editMobileNo.getText().toString();
                }

                mobileNo = editMobileNo.getText().toString();
                // An invalid number only shows a toast and leaves the dialog open for another try.
                // Nothing is uploaded.
                if (!CommonUtils.isMobileNo(mobileNo)) {
                    CommonUtils.showToast("请输入正确的手机号");
                } else {
                    cd.dismiss();
                    SignatureManager.getInstance().showPic = signaturelayout.getOriginalBitmap();

                    startUpload();
                }
            }
        });
        customDialog.setNegativeButton("不发送", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Declining still uploads. This path matches the send path except that mobileNo is
                // empty.
                mobileNo = "";

                cd.dismiss();
                SignatureManager.getInstance().showPic = signaturelayout.getOriginalBitmap();

                startUpload();
            }
        });

        customDialog.show();
    }

}
