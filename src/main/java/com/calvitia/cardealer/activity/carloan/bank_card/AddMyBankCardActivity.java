/*
 * Collects a bank card's holder name, number, type, bound phone and ID number, checks them locally
 * and posts them to the add-card endpoint. initData reads the card purpose from the BankCardType
 * extra (1 loan card, 2 repayment card, per the existing comments) and installs the commit
 * listener that carries it. The scan row opens a dialog from GlobalBankingDispatcher, and
 * onActivityResult fills the number and type from a recognition result. After a successful post, a
 * ShowSuccessDoneActivity is started with request code 36, and its return makes this screen finish
 * with RESULT_COMPLETE.
 */
package com.calvitia.cardealer.activity.carloan.bank_card;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.activity.carloan.bean.NormalResponseBean;
import com.calvitia.cardealer.activity.carloan.global.BankingConstants;
import com.calvitia.cardealer.activity.carloan.global.GlobalBankingDispatcher;
import com.calvitia.cardealer.activity.carloan.global.ShowSuccessDoneActivity;
import com.calvitia.cardealer.base.BaseActivity;
import com.calvitia.cardealer.net.NewCallBack;
import com.calvitia.cardealer.net.NewNetTool;
import com.calvitia.cardealer.util.RegexUtils;
import com.calvitia.cardealer.util.SharedPreferencesUtils;
import com.calvitia.cardealer.util.Utils;

import java.util.HashMap;

public class AddMyBankCardActivity extends BaseActivity {
    private TextView tvCommit;
    //    请输入持卡人姓名
    private EditText etHoldingName;
    //    您的卡号
    private EditText etCardNum;
    //    您的借记卡或信用卡类型
    private EditText etCardType;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 36 is the one used for the success screen in commitToSend. Whatever that
        // screen returns, this activity reports RESULT_COMPLETE and finishes. There is no return
        // here, so the result-code switch below still runs afterwards.
        if (requestCode == 36) {
            setResult(BankingConstants.RESULT_COMPLETE);
            finish();

        }

        // The card-recognition result is handled by result code, not request code. Code 51 carries
        // the card number and type. Each listed error code maps to a toast with the matching
        // string resource, and unlisted codes are ignored.
        switch (resultCode) {
            // 识别成功回调，银行卡识别
            case 51:
                if (data != null) {
                    // Only a card whose recognized type equals 借记卡 (debit card) fills the fields.
                    // Any other type leaves them untouched and shows a toast asking for a debit
                    // card.
                    if (data.getStringExtra("extra_card_type").equals("借记卡")) {
                        etCardNum.setText(data.getStringExtra("extra_card_number"));
                        etCardType.setText(data.getStringExtra("extra_card_type"));
                    } else Utils.showShortToast("银行卡类型错误，请添加借记卡");

                } else {
                    // A success code that arrives with no data Intent is reported with the generic
                    // network error message.
                    Utils.showShortToast(getString(R.string.net_error));
                }
                break;
            // 以下为识别失败的错误码
            case 2:
            case 3:
                Utils.showShortToast(getString(R.string.error_camera));
                break;
            case 4:
                Utils.showShortToast(getString(R.string.license_file_not_found));
                break;
            case 5:
            case 13:
                Utils.showShortToast(getString(R.string.error_wrong_state));
                break;
            case 6:
                Utils.showShortToast(getString(R.string.license_expire));
                break;
            case 7:
                Utils.showShortToast(getString(R.string.error_package_name));
                break;
            case 8:
                Utils.showShortToast(getString(R.string.license_invalid));
                break;
            case 9:
                Utils.showShortToast(getString(R.string.timeout));
                break;
            case 10:
                Utils.showShortToast(getString(R.string.model_fail));
                break;
            case 11:
                Utils.showShortToast(getString(R.string.model_not_found));
                break;
            case 12:
                Utils.showShortToast(getString(R.string.error_api_key_secret));
                break;
            case 14:
                Utils.showShortToast(getString(R.string.error_server));
                break;
            default:
                break;
        }
    }

    @Override
    public void initView() {
        tvCommit = (TextView) bindView(R.id.tv_commit);

        etHoldingName = (EditText) bindView(R.id.et_holding_name);
        etCardNum = (EditText) bindView(R.id.et_card_num);
        etCardType = (EditText) bindView(R.id.et_card_type);

    }

    @Override
    public void initData() {
//        标题
        setTitle("添加银行卡");
//        获得银行卡用途（1，放款卡 2，还款卡）
        int cardType = getIntent().getIntExtra("BankCardType", -1);
        // -1 is the default used when the BankCardType extra is absent. Without a purpose there is
        // nothing to submit, so the screen cancels back to its caller. A value such as 1 is passed
        // on as the string "1".
        if (cardType != -1) {
            initSendData(cardType + "");
        } else {
            Utils.showShortToast("内部错误");
            setResult(BankingConstants.RESULT_CANCEL);
            finish();
        }
//        扫描卡片
        findViewById(R.id.ll_scan_card).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new GlobalBankingDispatcher(AddMyBankCardActivity.this).showUploadMethodDialog(AddMyBankCardActivity.this);
            }
        });

    }

    /**
     * cardState is captured by the listener, so every tap sends the purpose read once in initData.
     */
    private void initSendData(final String cardState) {
        tvCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All five fields, including the phone and ID inputs looked up by id, must pass
                // checkEmpty before any format check. A true result lets the tap go on; otherwise
                // one "fill required fields" toast is shown.
                if (GlobalBankingDispatcher.checkEmpty(etHoldingName) && GlobalBankingDispatcher.checkEmpty(etCardNum) && GlobalBankingDispatcher.checkEmpty(etCardType) && GlobalBankingDispatcher.checkEmpty((EditText) findViewById(R.id.et_holding_tel)) && GlobalBankingDispatcher.checkEmpty((EditText) findViewById(R.id.et_holding_id))) {
                    // Checks run in a fixed order: phone format, then ID number, then card type.
                    // Only the first failure is reported, and the request is sent only when all
                    // three pass.
                    if (!RegexUtils.isMobile(((EditText) findViewById(R.id.et_holding_tel)).getText().toString())) {
                        Utils.showShortToast("请输入正确的手机号");
                    } else if (!RegexUtils.checkIdCard(((EditText) findViewById(R.id.et_holding_id)).getText().toString())) {
                        Utils.showShortToast("请输入正确的身份证号");
                    } else if (etCardType.getText().toString().trim().equals("借记卡")) {
                        commitToSend(cardState);
                    } else {
                        Utils.showShortToast("银行卡类型必须为借记卡");
                    }
                } else {
                    Utils.showShortToast("请填写必填字段");
                }
            }

        });
    }

    /**
     * 发送添加银行卡请求
     *
     * @param cardState 卡状态（1，放款卡 2，还款卡）
     */
    private void commitToSend(final String cardState) {
        // The account id comes from the phone number stored through SharedPreferencesUtils. Name,
        // number and type are trimmed, while the phone and ID values are sent as typed.
        HashMap<String, String> mapData = new HashMap<>();
        mapData.put("acountId", SharedPreferencesUtils.getTel(AddMyBankCardActivity.this));
//       持卡人姓名
        mapData.put("cardholder", etHoldingName.getText().toString().trim());
//        卡号
        mapData.put("bank_number", etCardNum.getText().toString().trim());
//       卡类型 （借记、信用卡）
        mapData.put("card_type", etCardType.getText().toString().trim());
//       卡状态 （1，放款卡 2，还款卡）
        mapData.put("card_state", cardState);
//        银行卡绑定的手机号码
        mapData.put("bankBindMobile", ((EditText) findViewById(R.id.et_holding_tel)).getText().toString());
//        持卡人身份证号
        mapData.put("cardHolderCardNo", ((EditText) findViewById(R.id.et_holding_id)).getText().toString());

        NewNetTool.getInstance().startRequest(AddMyBankCardActivity.this,
                true,
                "http://app.example/dealer/bankCard/addBankCard",
                mapData,
                NormalResponseBean.class,
                new NewCallBack<NormalResponseBean>() {
                    @Override
                    public void onSuccess(NormalResponseBean response) {
                        try {
                            // Only retCode "0000" counts as success, and the server message is
                            // toasted in both branches. A null response or retCode throws into the
                            // catch and shows the network error message instead.
                            if (response.getRetCode().equals("0000")) {
                                Utils.showShortToast(response.getRetMsg());
                                Intent intent = new Intent(AddMyBankCardActivity.this, ShowSuccessDoneActivity.class);
                                intent.putExtra("SuccessType", 66);
                                intent.putExtra("BankCardType", cardState);
                                // BankCardType is forwarded here as a string. Request code 36
                                // makes onActivityResult finish this screen with RESULT_COMPLETE
                                // once the success screen returns.
                                startActivityForResult(intent, 36);
                            } else Utils.showShortToast(response.getRetMsg());
                        } catch (Exception e) {
                            Utils.showShortToast(getString(R.string.net_error));

                        }


                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                }
        );
    }


    @Override
    public int setLayout() {
        return R.layout.activity_banking_add_bank_card;
    }
}
