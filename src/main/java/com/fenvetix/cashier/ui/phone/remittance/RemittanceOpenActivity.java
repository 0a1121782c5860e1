/*
 * Collects a bank, an outgoing card number (typed twice) and a cardholder name for a large-amount
 * transfer opening request, then submits it off the main thread. initUI wires the form, the custom
 * number keyboard and the agreement checkbox. onClick sends the submit button through isInputValid
 * into dredgeBigAmountBusiness, and sends the bank row to a bank-list screen whose result
 * onActivityResult stores in openBankInfo. The worker thread reports back only through
 * defaultHandler messages, which handleMessage turns into a progress bar, a toast or a move to
 * RemittanceCardListActivity. openBankInfo and info are shared between the UI thread and that
 * worker.
 */
package com.fenvetix.cashier.ui.phone.remittance;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.text.InputFilter;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.fenvetix.cashier.config.AppConfig;
import com.fenvetix.cashier.common.CardNumberTextWatcher;
import com.fenvetix.cashier.model.ApiResponse;
import com.fenvetix.cashier.model.BankInfo;
import com.fenvetix.cashier.net.api.QueryService;
import com.fenvetix.cashier.util.AssetDrawableLoader;
import com.fenvetix.cashier.util.CommonUtils;
import com.fenvetix.cashier.ui.common.CommonBankListActivity;
import com.fenvetix.cashier.ui.component.BtnWithTopLine;
import com.fenvetix.cashier.ui.custom.BasePwdAndNumberKeyboardActivity;
import com.fenvetix.cashier.ui.phone.common.ProtocalActivity;

/**
 * 大额开通申请界面
 */
public class RemittanceOpenActivity extends
        BasePwdAndNumberKeyboardActivity implements View.OnClickListener {

    private BtnWithTopLine nextButton;
    private TextView openBankEdit;
    private ImageView openBankImg;
    private EditText codeEdit;
    private EditText repeatCodeEdit;
    private EditText nameEdit;
    private LinearLayout repeatLayout;
    /**
     * Server message from the last submission; the worker thread writes it before posting
     * ERROR_MSG, and handleMessage reads it for the toast.
     */
    private String info = "";
    private CheckBox protocalCheck;
    private TextView protocalText;
    // 填入的数据
    private BankInfo openBankInfo = new BankInfo();

    /**
     * What-codes that the submission thread posts to defaultHandler: 0 shows progress, 1 hides it
     * after an exception, 2 is the success path and 3 shows the server message.
     */
    private final int DIALOG_SHOW = 0;
    private final int DIALOG_CANCEL = 1;
    private final int SHOW_NEXT = 2;
    private final int ERROR_MSG = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initUI, because initUI finds every view by id inside it.
        setContentView(this.getLayout("fenvetix_activity_remittance_open"));
        initUI();
    }

    @Override
    protected void initUI() {
        super.initUI();
        navigationBar.setTitle("大额开通申请");
        nextButton = (BtnWithTopLine) findViewById(this.getId("id_common_guide_button"));
        nextButton.setBtnText("提交申请");

        RelativeLayout bankLayout = (RelativeLayout) findViewById(this.getId("account_pay_bank"));
        TextView tv = (TextView) bankLayout.findViewById(this.getId("id_combination_text_image_text_image_LeftText"));
        openBankImg = (ImageView) bankLayout.findViewById(this.getId("id_combination_text_image_text_image_leftImage"));
        openBankEdit = (TextView) bankLayout.findViewById(this.getId("id_combination_text_image_text_image_rightText"));
        tv.setText(CommonUtils.formatLabel("银行名称"));
        // 设置点击事件
        findViewById(this.getId("id_combination_right_layout"))
                .setOnClickListener(this);
        bankLayout.setOnClickListener(this);

        // Each input row reuses the same child ids, so the label and the field are looked up
        // inside their own row container; a page-wide lookup would find the first row's child
        // instead.
        tv = (TextView) findViewById(this.getId("account_pay_code"))
                .findViewById(this.getId("id_combinatiion_text_edit_text"));
        codeEdit = (EditText) findViewById(this.getId("account_pay_code"))
                .findViewById(this.getId("id_combination_text_edit_edit"));
        tv.setText(CommonUtils.formatLabel("转出卡卡号"));
        codeEdit.setHint("输入卡号");
        // The phone input type brings up a digit-oriented keyboard, and long click is turned off
        // so the text menu cannot paste into the field.
        codeEdit.setInputType(InputType.TYPE_CLASS_PHONE);
        codeEdit.addTextChangedListener(new CardNumberTextWatcher());
        codeEdit.setLongClickable(false);

        // The visibility of repeatLayout decides whether isInputValid checks the confirmation
        // number; nothing in this class changes it, so it follows the layout.
        repeatLayout = (LinearLayout) findViewById(this.getId("id_repeat_layout"));
        tv = (TextView) findViewById(this.getId("account_pay_repeat_code"))
                .findViewById(this.getId("id_combinatiion_text_edit_text"));
        repeatCodeEdit = (EditText) findViewById(this.getId("account_pay_repeat_code"))
                .findViewById(this.getId("id_combination_text_edit_edit"));
        tv.setText(CommonUtils.formatLabel("转出卡卡号"));
        repeatCodeEdit.setHint("再次确认卡号");
        repeatCodeEdit.setInputType(InputType.TYPE_CLASS_PHONE);
        repeatCodeEdit.addTextChangedListener(new CardNumberTextWatcher());
        repeatCodeEdit.setLongClickable(false);

        tv = (TextView) findViewById(this.getId("account_pay_name"))
                .findViewById(this.getId("id_combinatiion_text_edit_text"));
        nameEdit = (EditText) findViewById(this.getId("account_pay_name"))
                .findViewById(this.getId("id_combination_text_edit_edit"));
        tv.setText(CommonUtils.formatLabel("持卡人姓名"));
        nameEdit.setHint("请输入真实姓名");
        nameEdit.setFocusableInTouchMode(true);
        // The name is capped at 20 characters by a length filter, so longer input is cut off while
        // typing rather than rejected at submit.
        InputFilter[] filters = new InputFilter[1];
        int maxNum = 20;
        filters[0] = new InputFilter.LengthFilter(maxNum);
        nameEdit.setFilters(filters);
        nameEdit.setInputType(InputType.TYPE_CLASS_TEXT);

        protocalCheck = (CheckBox) findViewById(this.getId("check_agree"));
        protocalText = (TextView) findViewById(this.getId("scan_agreement"));
        // The agreement title is underlined through HTML markup; tapping it opens ProtocalActivity
        // from onClick.
        String secStr = "<u>";
        String desc = "《示例支付转账汇款大额转账服务协议》";
        protocalText.setText(Html.fromHtml(secStr + desc + "</u>"));

        // Text size is chosen per screen density bucket; for any other value of
        // AppConfig.screenType the layout's own sizes stay.
        switch (AppConfig.screenType) {
            case XHDPI:

                protocalCheck.setTextSize(15);
                protocalText.setTextSize(15);
                break;

            case HDPI:
                protocalCheck.setTextSize(12);
                protocalText.setTextSize(12);
                break;

            case MDPI:
                protocalCheck.setTextSize(10);
                protocalText.setTextSize(10);
                break;
        }

        protocalText.setOnClickListener(this);
        // Checked before the listener is attached, so the initial state does not run it and the
        // button keeps its enabled look; unchecking later disables submit and swaps in the
        // disabled background.
        protocalCheck.setChecked(true);
        protocalCheck
                .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView,
                                                 boolean isChecked) {
                        if (isChecked) {
                            nextButton.setEnabled(true);
                            nextButton
                                    .setBackgroundResource(getDrawable("fenvetix_common_button_selector"));

                        } else {
                            nextButton.setEnabled(false);
                            nextButton
                                    .setBackgroundResource(getDrawable("fenvetix_disable_btn_bg"));
                        }
                    }
                });
        openBankEdit.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        // Both card-number fields are attached to the custom number keyboard, which is initialised
        // first.
        this.initNumberKeyboard();
        this.initNumberEdit(codeEdit, 0, 30);
        this.initNumberEdit(repeatCodeEdit, 0, 30);
    }

    /**
     * 返回键按下时的处理
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the screen only when neither custom keyboard is showing; the base class
        // still receives the key in every case.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && !isShowNumberKeyboard()
                && !isShowPwdKeyboard()) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(final View v) {
        // Submit hides the keyboard first and starts the request only if every field passes
        // isInputValid.
        if (v.getId() == this.getId("id_common_guide_button")) { // 下一步
            hideNumberKeyboard();
            if (isInputValid()) {
                dredgeBigAmountBusiness();
            }
        } else if (v.getId() == this.getId("id_combination_right_layout")
                || v.getId() == this.getId("account_pay_bank")) {
            hideNumberKeyboard();
            // The current bank name goes to the bank list; request code 8 is what onActivityResult
            // checks before accepting the returned BankInfo.
            String value = openBankEdit.getText().toString().trim();
            Intent intent = CommonBankListActivity.getIntent(this, value,
                    "M20021");
            startActivityForResult(intent, 8);
        } else if (v.getId() == this.getId("scan_agreement")) {
            Intent intent = new Intent(this, ProtocalActivity.class);
            intent.putExtra("protocalKey",
                    ProtocalActivity.EProtocalType.BIG_AMOUNT_REMITP_ROTOCAL);
            startActivity(intent);
        } else {
            super.onClick(v);
        }
    }

    @Override
    protected void onNumberKeyboardVisibilityChanged(boolean visible, int id) {
        ScrollView scrollView = (ScrollView) findViewById(this
                .getId("id_input_scroll"));
        this.resizeScrollView(scrollView);
    }

    @Override
    public boolean handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case DIALOG_SHOW:
                showProgressBar();
                break;
            case DIALOG_CANCEL:
                hideProgressBar();
                break;
            case SHOW_NEXT:
                hideProgressBar();
                // On success it opens the card list, reports RESULT_OK to the caller and closes
                // this form.
                startActivity(new Intent(this, RemittanceCardListActivity.class));
                this.setResult(Activity.RESULT_OK);
                finish();
                break;
            case ERROR_MSG:
                hideProgressBar();
                CommonUtils.showToast(info);
                break;

        }
        return true;
    }

    /**
     * 校验输入并填充数据
     */
    protected boolean isInputValid() {
        // 银行名称、收款人姓名、账号
        boolean isValid = false;
        // Copies the form into openBankInfo before checking, so bankId and bankCode from the bank
        // list are kept while the three typed fields are refreshed; checks run in screen order and
        // stop at the first failure with a toast, e.g. an empty bank name returns false without
        // looking at the card number.
        openBankInfo.bankName = openBankEdit.getText()
                .toString().trim();
        openBankInfo.accountNo = codeEdit.getText()
                .toString();
        openBankInfo.accountName = nameEdit.getText().toString()
                .trim();
        if (openBankInfo.bankName.length() == 0) {
            CommonUtils.showToast("请先选择收款银行");
        } else if (openBankInfo.accountNo.equals("")) {
            CommonUtils.showToast("请输入收款人账号");
        } else {
            // The confirmation is checked only while its row is visible; e.g. "1234" against
            // "1234" passes, while "1234" against "1243" returns false with the mismatch toast.
            String code = repeatCodeEdit.getText().toString().trim();
            if (repeatLayout.getVisibility() == View.VISIBLE) {
                if (code.equals("")) {
                    CommonUtils.showToast("再次确认卡号");
                    return isValid;
                } else if (!openBankInfo.accountNo.equals(code)) {
                    CommonUtils.showToast("两次输入的卡号不一致");
                    return isValid;
                }
            }
            if (openBankInfo.accountName.equals("")) {
                CommonUtils.showToast("请输入收款人姓名");
            } else {
                isValid = true;
            }
        }
        return isValid;
    }

    /**
     * 开通大额业务
     */
    private void dredgeBigAmountBusiness() {
        // The request runs on a new thread so the network call stays off the main thread; each
        // outcome reaches the UI only as a message to defaultHandler.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    defaultHandler.sendEmptyMessage(DIALOG_SHOW);
                    // Card number and user id come from the logged-in user in AppConfig.userInfo;
                    // the bank and account fields come from openBankInfo as isInputValid left it.
                    String cardNo = AppConfig.userInfo.cardNo;
                    String userId = AppConfig.userInfo.userId;
                    ApiResponse response = QueryService.getInstance().openBigAmountBusiness(
                            "M20021", cardNo,
                            "FENVETIX", userId, "", openBankInfo.bankName,
                            openBankInfo.bankId, openBankInfo.accountName,
                            openBankInfo.accountNo, "156");
                    String code = response.code;
                    // info is written before the message is posted, so handleMessage shows this
                    // response's message.
                    info = response.message;
                    // Only the response code "0000" counts as success; any other code shows the
                    // server message as a toast.
                    if (code.equals("0000")) {
                        defaultHandler.sendEmptyMessage(SHOW_NEXT);
                    } else {
                        defaultHandler.sendEmptyMessage(ERROR_MSG);
                    }
                } catch (Exception ex) {
                    // On an exception the progress bar is hidden and the error goes to
                    // exceptionFilter and the log; the info toast is not shown.
                    defaultHandler.sendEmptyMessage(DIALOG_CANCEL);
                    exceptionFilter(ex);
                    CommonUtils.logException(ex);
                }
            }
        }).start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores picks that return no data and results for any request code other than 8.
        if (data == null || requestCode != 8) {
            return;
        }
        // Replaces the whole openBankInfo with the picked bank, which carries the bankId sent at
        // submit; the logo comes from an asset named bankCode plus ".png" and stays unchanged if
        // none loads.
        openBankInfo = (BankInfo) data
                .getSerializableExtra("openBankInfo");
        openBankEdit.setText(openBankInfo.bankName);
        Drawable dr = AssetDrawableLoader
                .loadDrawable(openBankInfo.bankCode + ".png");
        if (dr != null) {
            openBankImg.setBackgroundDrawable(dr);
        }
    }
}
