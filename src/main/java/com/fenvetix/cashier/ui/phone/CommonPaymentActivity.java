/*
 * Runs a bank card payment through a card reader attached to the phone. It builds the screen from
 * the PaymentCallTransInfo in the "trans_info" extra, creates a swiper controller with this
 * activity as its callback, and turns each SwiperProcessState event into a prompt text and a tip
 * picture. Once the device passes validation, the transaction starts with the type name and
 * amount; when the reader asks for a soft PIN, PayPwdInputActivity is opened for a result and the
 * returned value goes to the controller's PIN listener. A failure shows an error panel with a
 * retry button, while success or timeout forwards the launching intent to the next screen.
 */
package com.fenvetix.cashier.ui.phone;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fenvetix.cashier.config.AppConfig;
import com.fenvetix.cashier.model.ApiResponse;
import com.fenvetix.cashier.service.api.TransactionService;
import com.fenvetix.cashier.swiper.controller.SwiperController2;
import com.fenvetix.cashier.swiper.controller.SwiperProcessState;
import com.fenvetix.cashier.swiper.controller.SwiperConnection;
import com.fenvetix.cashier.payment.PaymentCallTransInfo;
import com.fenvetix.cashier.swiper.SwiperInfo;
import com.fenvetix.cashier.swiper.SwiperManager;
import com.fenvetix.cashier.ui.FenvetixBaseActivity;
import com.fenvetix.cashier.ui.component.BtnWithTopLine;
import com.fenvetix.cashier.ui.component.VerticalListView;

import org.json.JSONObject;

/**
 * 银行卡支付
 */
public class CommonPaymentActivity extends FenvetixBaseActivity {

    /**
     * View references are looked up in initUI, so they stay null until it has run.
     */
    protected ImageView tipsImage;
    protected TextView prompt;
    protected TextView tips;
    protected VerticalListView confirmInfo;
    protected TextView bottomTips;
    protected ProgressBar progressBar;
    protected LinearLayout errorView;
    protected LinearLayout swipeLayout;
    protected TextView errorMsg;
    protected TextView secTitle;
    /**
     * Holds the last SwiperInfo delivered to onProcessEvent. onActivityResult reads its random
     * number, so it holds the info from the NEED_SOFT_PWD_INPUT event that opened the PIN screen.
     */
    private SwiperInfo swiperInfo;
    /**
     * onActivityResult matches this code to handle the PIN screen's result itself; other request
     * codes go to the superclass.
     */
    private final static int PWD_REQUEST_CODE = 0x0316;

    /**
     * Bound to the retry button in the error panel. It starts a new transaction on the existing
     * controller.
     */
    private View.OnClickListener reswipeClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            reSwipe();
        }
    };

    /**
     * Bound to the back button in the error panel. It behaves like the system back key.
     */
    private View.OnClickListener backClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onBackPressed();
        }
    };

	private final String para134 = "eydjaGFyc2V0JzondXRmLTgnLCdjaGFubmVsQ29kZSc6J1Q0MDAwMDAxJywndmVyc2lvbkNvZGUn " +
			"OicxJywncGFyYW1zJzoncWl4bm9UdmRSazdZaTZ4NTJ0bGV4cVowSzgzR0pKdytzQVh1cFh4OFVs " +
			"T3hQSkZRZ0w2R0p3QTBjQ1kvRTAycHFLNUlXVU5NNzhqVg0KUzVaV1NSa1FZTmE3OVljei8rS0M3 " +
			"eEx1K0JjT2Qxd0lIbzQzZlBkdHhJK2xzSVBrclBpeHp2NVlOZjdyNS9jTHFPU0VDM2J6UFc0QQ0K " +
			"aTJDL24vekVKSTQ3UExEOHZzMXI3THlubVBvNG9GejRWUFNuemhEWjFlcHBwaVJOU3Zrb2x1WGox " +
			"ZFpXWnVWQW9YbVUxaW1WdWJqKw0KS21Ud1RJdm15OTZQblpINC80VGxNMWxaUTdEMHdEYU45ZW9E " +
			"bHJLWXUvclpRVzlUejUycE1PK0R1Mjl1UDJmWjgvZS81SEtpQjZvRA0KTXp2MjBEcWZuQ3ZiWGRn " +
			"SmJ2VVpBVlVVLzFwQ2x5Vko4ZWk3dDZRc3RxcWJvSnlrWmtGNWo2bkk4a1RZSmxzRnNIelNIMzUv " +
			"UXZVdQ0KSGtPOGtubE1mNkw3ZFRzc2VJTlNrRFBHZ21IWTY0UlRJeUViRlYyUXlRS3dkeFI1dk1R " +
			"RVpqZTRValdjMzJzUzZVT09XelloZ0N0MA0KRjNZN240OThydk5FMCtVWWRoY2pnZXUyVTVBWDR5 " +
			"M1VnRk1lNys5WVl2eUF5OTJSN09rQVQyMFAnLCdzaWduJzonUlZoUnBzVGpqN2J1bTlmTklzeW5G " +
			"K21sVTVNS1k5czBPMEVhbVNDV0MzK3ZpaFA1bzAwY3AwQ2JlS01ZVDZJNE9GRjZYYWh6aWh6Yw0K " +
			"UEVHNXBVNlJKOFMwcFZWNm04eGdoUEhVcVpWZmFPaXlYTjBxSUwwd0JjS3pQOUNmNVcyTjZ2a1N1 " +
			"SmhhQTdjVkplZEhUUnZqNitiZA0KYU1TVTRyQzVxVnNaZVZQdTdkZz0nfQ=";

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        Log.e(getClass().getName(), " onCreateAction" + getIntent().getAction()
                + getIntent().getPackage() + getIntent().toString());

        super.onCreate(savedInstanceState);
        // Layouts and ids are resolved from name strings through getLayout and getId, so initUI
        // can only run after this call inflates the layout.
        setContentView(getLayout("fenvetix_phone_activity_validate"));
        initUI();
    }

    @Override
    protected void initUI() {
        initNavigation();
        transInfo = (PaymentCallTransInfo) getIntent().getSerializableExtra("trans_info");
        confirmInfo = (VerticalListView) findViewById(getId("confirm_info"));
        updateConfirmInfo();
        prompt = (TextView) findViewById(getId("prompt"));
        // This is only the starting text; onProcessEvent replaces it as reader events arrive.
        prompt.setText("请连接您的刷卡器");
        bottomTips = (TextView) findViewById(getId("bottom_tips"));
        errorMsg = (TextView) findViewById(getId("failed_reason"));
        errorView = (LinearLayout) findViewById(getId("failed_layout"));
        swipeLayout = (LinearLayout) findViewById(getId("image_layout"));
        progressBar = (ProgressBar) findViewById(getId("progress_bar"));
        tipsImage = (ImageView) findViewById(getId("tips_image"));
        secTitle = (TextView)this.findViewById(getId("sec_title"));
        showNavigationBack();
        BtnWithTopLine reSwipeView = (BtnWithTopLine) findViewById(getId("re_swip"));
        // The retry label is "重新" followed by the repayment name carried in transInfo.
        reSwipeView.setBtnText("重新" + transInfo.getRepayName());

        BtnWithTopLine backView = (BtnWithTopLine) findViewById(getId("goback_app"));
        backView.setBtnText("返回");

        findViewById(getId("re_swip")).setOnClickListener(reswipeClick);
        findViewById(getId("goback_app")).setOnClickListener(backClick);

        // The controller is created after all views exist, because its callbacks update the
        // prompt, pictures and panels.
        initSwiper();
        setTitle(transInfo.getTransTitle());
    }

    /**
     * Clears the list before adding rows, so a second call, such as the one from
     * onValidateTransInfoSucceed, replaces the rows instead of appending duplicates.
     */
    protected void updateConfirmInfo() {
        confirmInfo.removeAllViews();
        confirmInfo.addList(this, transInfo.getConfirmInfo(), true, getResources()
                .getColor(getColor("fenvetix_white")));
    }

    /**
     * Hiding uses INVISIBLE rather than GONE, so the bar keeps its space in the layout.
     */
    protected void setProgressVisibility(boolean bool) {
        if (bool) {
            progressBar.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.INVISIBLE);
        }
    }

    protected void updatePrompt(String promptWord) {
        prompt.setText(promptWord);
    }

    @SuppressWarnings("deprecation")
    private void updateTipPic(String pic) {
        // The String overload of getDrawable turns a resource name into an id, which
        // getResources().getDrawable then loads.
        tipsImage.setImageDrawable(getResources().getDrawable(getDrawable(pic)));
    }

    /**
     * The null check creates the controller only once. A later call, as in
     * onValidateTransInfoSucceed, keeps the existing controller and its callback.
     */
    public void initSwiper() {
        if (swiperManagerHandler == null) {
            swiperManagerHandler = new SwiperController2(this, SwiperConnection.class);
            swiperManagerHandler.setCallback(this);
        }
    }

    /**
     * Only restarts the transaction. The error panel is hidden later, when the
     * WAITING_FOR_CARD_SWIPE event calls showSwipeView.
     */
    @Override
    protected void reSwipe() {
        startSwiper();
    }

    @Override
    protected void reInputPin() {
        swiperManagerHandler.retryPinInput();
    }

    /**
     * Both finish callbacks just close this screen, and the card number argument is ignored.
     */
    @Override
    public void onNotifyFinish(String cardNum) {
        finish();
    }

    @Override
    public void notifyFinish() {
        finish();
    }

    /**
     * The choice uses the field transInfo, not the parameter. The launching intent is reused with
     * all its extras, so the signature or result screen reads the same "trans_info" extra. This
     * activity is not finished here.
     */
    @Override
    public void onPaymentSucceed(PaymentCallTransInfo paymentForCallTransInfo) {
        hideProgressDialog();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent intent = getIntent();
                if (transInfo.isSignatureNeeded()) {
                    intent.setClass(CommonPaymentActivity.this, BillSignatureActivity.class);
                } else {
                    intent.setClass(CommonPaymentActivity.this, ConfirmResultActivity.class);
                }
                startActivity(intent);
            }
        });
    }

    /**
     * The payment stays on this screen. showErrorView fills the panel from the field transInfo's
     * errMsg, and the user can retry or go back from there.
     */
    @Override
    public void onPaymentFailed(PaymentCallTransInfo transInfo) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideProgressDialog();
                showErrorView();
            }
        });

    }

    /**
     * A timeout always goes to the result screen, never to the signature screen, again reusing the
     * launching intent.
     */
    @Override
    public void onPaymentTimeout(PaymentCallTransInfo paymentForCallTransInfo) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideProgressDialog();
                Intent intent = getIntent();
                intent.setClass(CommonPaymentActivity.this, ConfirmResultActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * showErrorView and showSwipeView toggle the same two panels in opposite directions, so
     * exactly one of them is visible after either call.
     */
    protected void showErrorView() {
        errorMsg.setText(transInfo.errMsg);
        errorView.setVisibility(View.VISIBLE);
        swipeLayout.setVisibility(View.GONE);
    }

    protected void showSwipeView(){
        errorView.setVisibility(View.GONE);
        swipeLayout.setVisibility(View.VISIBLE);
    }

    /**
     * The superclass handles each event first. swiperInfo is then stored for onActivityResult.
     * States without a case leave the screen unchanged.
     */
    @Override
    public void onProcessEvent(SwiperProcessState swiperProcessState, SwiperInfo swiperInfo) {
        super.onProcessEvent(swiperProcessState, swiperInfo);
        this.swiperInfo = swiperInfo;
        switch (swiperProcessState) {
            // The validation result arrives in onValidateDeviceSucceed, which starts the
            // transaction. Without this step no swipe is requested.
            case DEVICE_PLUGGED: {
                updatePrompt("检测刷卡器连接……");

                // 刷卡器连接后，进行校验
                validateSwiperDevice(SwiperManager.getInstance(me));
                break;
            }
            case DEVICE_UNPLUGGED: {
                updatePrompt("断开连接");
                updateTipPic("fenvetix_connect");
                break;
            }
            case RND_ERROR: {
                updatePrompt("密码输入错误,请重新刷卡交易");
                break;
            }
            // showSwipeView here is what hides the error panel after a retry.
            case WAITING_FOR_CARD_SWIPE: {
                showSwipeView();
                setProgressVisibility(false);
                updatePrompt("请用刷卡器刷卡/插卡……");
                updateTipPic("fenvetix_swipe_both");
                break;
            }
            case WAITING_FOR_PIN_INPUT: {

                // The card number read so far is copied into transInfo before the PIN step.
                transInfo.setPaymentCardNo(swiperInfo.getCardNo());
                updateTipPic("fenvetix_input_pin");
                updatePrompt("请用刷卡器输入密码并按确认键……");
                break;
            }
            case NEED_SOFT_PWD_INPUT: {
                updatePrompt("请用输入密码并按确认……");
                // The soft-input flag is cleared before the PIN screen opens. onActivityResult
                // sets it back to true on both OK and cancel.
                swiperManagerHandler.setSoftPwdInput(false);
                startActivityForResult(new Intent(this, PayPwdInputActivity.class), PWD_REQUEST_CODE);
                break;
            }
            case SWIPE_TIMEOUT: {
                updatePrompt("刷卡超时");
                break;
            }
            case PIN_INPUT_TIMEOUT: {
                updatePrompt("密码输入超时");
                break;
            }
            case VALIDATION_START: {
                updatePrompt("正在验证您的设备");
                break;
            }
            case SIGN_UP_FAILED: {
                updatePrompt("设备验证未通过");
                break;
            }
            case SIGN_UP_SUCCESS: {
                updatePrompt("设备验证通过");
                break;
            }
            case SEARCHING: {
                updatePrompt("正在搜索蓝牙设备");
                break;
            }
            case PIN_INPUT_COMPLETE: {
                updatePrompt("正在交易……");
                break;
            }
        }
    }

    private void validateTransData() {

        final String para = getIntent().getStringExtra("param");

        runOnBackThread("validate params", new Runnable() {
            @Override
            public void run() {
                try {
                    showProgressDialog("正在验证商户信息");
                    ApiResponse response = TransactionService.getInstance().sendRequest(para == null ? para134 : para);
                    if (!"0000".equals(response.code)) {
                        throw new IllegalStateException(response.message);
                    }
                    final JSONObject json = (JSONObject) response.data;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                        }
                    });
                } catch (final Exception e) {

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            onValidateTransInfoFailed(e);
                        }
                    });
                } finally {
                    hideProgressDialog();
                }
            }
        });
    }

    @Override
    public void onConnectionState(SwiperConnection.State state) {
        super.onConnectionState(state);
    }

    /**
     * The new transInfo replaces the current one. Its token, user id, phone number and code are
     * copied into the global AppConfig fields that other code reads, and the confirm rows are then
     * redrawn from it.
     */
    @Override
    public void onValidateTransInfoSucceed(PaymentCallTransInfo transInfo) {
        initSwiper();
        this.transInfo = transInfo;
        AppConfig.userInfo.token = transInfo.getUserToken();
        AppConfig.userInfo.userId = transInfo.getUserId();
        AppConfig.userInfo.phoneNumber = transInfo.getPhoneNumber();
        AppConfig.minCode = transInfo.getMinCode();
        updateConfirmInfo();
    }

    @Override
    public void onValidateTransInfoFailed(Exception e) {
        showErrorMessage(e);
    }

    @Override
    public void onValidateDeviceSucceed() {
        super.onValidateDeviceSucceed();
        // 验证通过后立即开始检测刷卡或插卡
        startSwiper();
    }

    /**
     * This requires the controller from initSwiper and a non-null transInfo, so it must not run
     * before initUI.
     */
    protected void startSwiper() {
        swiperManagerHandler.startTrans(transInfo.getTransTypeName(), transInfo.getSwipeAmount());
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void onNavigationBackPressed() {
        super.onNavigationBackPressed();
    }

    /**
     * After the superclass handling, the prompt switches to the in-transaction text.
     * onRequestUploadIC55 below does the same.
     */
    @Override
    public void onMscProcessEnd(SwiperInfo swiperInfo) {
        super.onMscProcessEnd(swiperInfo);
        updatePrompt("正在交易……");
    }

    @Override
    public void onRequestUploadIC55(SwiperInfo swiperInfo) {
        super.onRequestUploadIC55(swiperInfo);
        updatePrompt("正在交易……");
    }

    /**
     * Shows the progress dialog with a null message.
     */
    protected void showProgressDialog() {
        showProgressDialog(null);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * On OK, the PIN string stored under "Intent_Pin_Key" goes to the controller's PIN listener
     * with the stored random number and a fixed length of 6. On cancel, this payment screen
     * finishes as well. The early return keeps the superclass from also handling this request
     * code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(requestCode == PWD_REQUEST_CODE){
            if (resultCode == Activity.RESULT_OK) {
               String  pinBlock = data.getStringExtra("Intent_Pin_Key");
                swiperManagerHandler.getPinListener().onPinInputCompleted(null,swiperInfo.getRandomNumber(),pinBlock,6);
                swiperManagerHandler.setSoftPwdInput(true);
            } else {
                swiperManagerHandler.setSoftPwdInput(true);
                finish();

            }
            
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

}
