/*
 * Shows the recharge denominations for the phone number passed as "phoneNumber" and lets the user
 * pick one. onCreate builds the UI, then queries the denominations on a worker thread and fills
 * rechargeList. On success, handleMessage lays out one radio button per entry: the first five go
 * in radioGroup, the rest in radioGroup1, with divider images between them. The selection is
 * tracked by lastCheckId, which is both the list index and the button id. The background drawables
 * reflect each button's position in its row and whether it is checked. The next step sends the
 * selected entry, with its mobile number set, to RechargePaymentActivity.
 */
package com.fenvetix.cashier.ui.phone.mobilecharge;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.fenvetix.cashier.model.ApiResponse;
import com.fenvetix.cashier.service.api.TransactionService;
import com.fenvetix.cashier.util.CommonUtils;
import com.fenvetix.cashier.ui.BaseActivity;
import com.fenvetix.cashier.ui.component.BtnWithTopLine;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 选择充值金额
 */
public class RechargeSelectAmountActivity extends BaseActivity implements View.OnClickListener {

    public static String INTENT_KEY_MOBILE_RECHARGE_INFO = "INTENT_KEY_MOBILE_RECHARGE_INFO";

    /**
     * 第一行个数
     */
    private int firstLineSize = 0;

    /**
     * 第二行个数
     */
    private int secondLineSize = 0;

    private BtnWithTopLine nextStepButton;
    /**
     * Filled by the worker thread and read on the UI thread only after REQUEST_OK; list index,
     * button id and lastCheckId all use the same numbering.
     */
    private List<MobileRechargeInfo> rechargeList = new ArrayList<MobileRechargeInfo>();

    private TextView phoneValue;
    private LinearLayout radioGroup;
    private LinearLayout radioGroup1;

    /**
     * Handler ——— network的返回结果
     */
    private final int MESSAGE_WHAT_REQUEST_OK = 1;
    private final int MESSAGE_WHAT_REQUEST_ERROR = 2;

    private final int MESSAGE_WHAT_SHOW_DIALOG = 3;

    /**
     * Buttons per row; onRadioButtonChanged uses the literal 4 as the last first-row id, which
     * equals itemPerLine - 1, so the two must change together.
     */
    private final int itemPerLine = 5;
    /**
     * Index of the checked entry; it stays 0 until the list is built, and is set to 1 when there
     * are at least two entries.
     */
    private int lastCheckId;
    private String channelNo = "";
    private String callbackUrl = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayout("fenvetix_activity_mobile_recharge_select_amount"));

        // 获取外部商户信息
        Intent intent = getIntent();
        if (intent != null) {
            channelNo = intent.getStringExtra("channelNo");
            callbackUrl = intent.getStringExtra("callbackUrl");
        }
        // initUI must run before the worker starts, because requestData reads the phone number
        // from phoneValue.
        initUI();

        // 网络查询充值面额
        new Thread(new Runnable() {
            @Override
            public void run() {
                requestData();
            }
        }).start();
    }

    @Override
    public boolean handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == MESSAGE_WHAT_REQUEST_OK) {

            hideProgressDialog();
            listRechargeAmount();
        } else if (msg.what == MESSAGE_WHAT_REQUEST_ERROR) {
            hideProgressDialog();

        } else if (msg.what == MESSAGE_WHAT_SHOW_DIALOG) {
            showProgressDialog(null);
        }
        return true;
    }

    /**
     * 从服务器请求可充值的面额
     */
    protected void requestData() {
        // requestData runs off the UI thread, so the progress dialog is requested through the
        // handler instead of being shown directly.
        defaultHandler.sendEmptyMessage(MESSAGE_WHAT_SHOW_DIALOG);
        try {

            ApiResponse response = TransactionService.getInstance().queryRechargeAmounts(
                    phoneValue.getText().toString());

            if ("0000".equals(response.code)) {
                // The data is expected to be a JSONArray; a failed cast or a missing
                // "cardName"/"cardCode" key throws and is reported as REQUEST_ERROR.
                JSONArray data = (JSONArray) response.data;
                for (int i = 0; i < data.length(); i++) {
                    JSONObject jsonObject = data.getJSONObject(i);
                    MobileRechargeInfo rechargeInfo = new MobileRechargeInfo();
                    rechargeInfo.setAmount(jsonObject.getString("cardName"));
                    rechargeInfo.code = jsonObject.getString("cardCode");
                    rechargeList.add(rechargeInfo);
                }
                defaultHandler.sendEmptyMessage(MESSAGE_WHAT_REQUEST_OK);
            } else {
                // The error path only hides the progress dialog; no buttons are added, so nextStep
                // will show the empty-list toast.
                defaultHandler.sendEmptyMessage(MESSAGE_WHAT_REQUEST_ERROR);
            }
        } catch (Exception e) {
            defaultHandler.sendEmptyMessage(MESSAGE_WHAT_REQUEST_ERROR);
            Log.e("requestData", e.toString());
        }
    }

    @Override
    protected void initUI() {
        super.initUI();
        nextStepButton = (BtnWithTopLine) findViewById(getId("id_common_guide_button"));
        TextView phoneTag = (TextView) findViewById(getId("id_combination_label_value_label"));
        phoneValue = (TextView) findViewById(getId("id_combination_label_value_value"));
        radioGroup = (LinearLayout) findViewById(getId("id_sjcz1_amount_radio_group"));
        radioGroup1 = (LinearLayout) findViewById(getId("id_sjcz1_amount_radio_group1"));
        phoneTag.setText("充值手机号");
        String phoneNumber = getIntent().getStringExtra("phoneNumber");
        phoneValue.setText(phoneNumber);
        phoneValue.setGravity(Gravity.LEFT);
        navigationBar.setTitle("充值面额");
        nextStepButton.setBtnText("下一步");
        nextStepButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Radio buttons are recognised by their tag; their view id is the list index, which is
        // passed on as the checked id.
        if ("radioButtonTag".equals((String) v.getTag())) {
            onRadioButtonChanged(v.getId());
        } else if (v.getId() == getId("id_common_guide_button")) {
            nextStep();
        }
    }

    /**
     * 下一步，进入支付界面
     */
    protected void nextStep() {
        if (rechargeList.isEmpty()) {
            CommonUtils.showToast("没有获得充值金额");
        } else {
            // Example: with a single entry no button is pre-checked, lastCheckId stays 0, and that
            // only entry is used.
            MobileRechargeInfo info = rechargeList.get(lastCheckId);
            info.mobile = getIntent().getStringExtra("phoneNumber");
            Intent intent = new Intent(this, RechargePaymentActivity.class);
            intent.putExtra("trans_info", info);
            startActivityForResult(intent, 0);
        }
    }

    private void listRechargeAmount() {
        int allRadioSize = rechargeList.size();
        // Example: 7 entries give a first row of 5 and a second row of 2; 3 entries give 3 and 0.
        firstLineSize = allRadioSize > itemPerLine ? itemPerLine : allRadioSize;
        secondLineSize = allRadioSize > itemPerLine ? (allRadioSize - itemPerLine) : 0;
        for (int i = 0; i < allRadioSize; i++) {
            RadioButton rb = (RadioButton) RadioButton.inflate(this, getLayout("fenvetix_radio_button"), null);
            rb.setText(rechargeList.get(i).getAmount() + "元");
            rb.setId(i);
            rb.setTag("radioButtonTag");
            rb.setOnClickListener(this);
            // The background is chosen by the button's index within its row and that row's size;
            // the second branch covers ids 5 to 9.
            if (i < itemPerLine) {
                setRadioButtonBackground(rb, i, firstLineSize, false);
            } else if ((i - itemPerLine) < itemPerLine) {
                setRadioButtonBackground(rb, i - itemPerLine, secondLineSize, false);
            }
            // 默认选中第二项
            if (i == 1) {
                setRadioButtonBackground(rb, i, firstLineSize, true);
                lastCheckId = i;
            }
            // 处理分割线布局
            if (i < itemPerLine) {
                radioGroup.addView(rb);
                // A divider follows each first-row button except the row's last and the list's
                // last, so first-row button i sits at child index 2*i. Example: 3 entries give
                // button, divider, button, divider, button.
                if ((i < (itemPerLine - 1)) && (i < rechargeList.size() - 1)) {
                    // 且如果总数小于2个，不添加分割线
                    if (rechargeList.size() != 1) {
                        addDivideLine(radioGroup);
                    }
                }
            } else {
                radioGroup1.addView(rb);
                // A divider follows each second-row button before row position 4 unless that row
                // holds exactly one button; second-row button k still sits at child index 2*k.
                if (((i - itemPerLine) < (itemPerLine - 1)) && ((rechargeList.size() - itemPerLine) != 1)) {
                    addDivideLine(radioGroup1);
                }

            }
        }

    }

    private void addDivideLine(LinearLayout linearLayout) {
        ImageView imageView = new ImageView(this);
        imageView.setBackgroundResource(getDrawable("fenvetix_dividing_lines"));
        linearLayout.addView(imageView);
    }

    private void onRadioButtonChanged(int checkedId) {
        // Dividers sit between buttons, so id n is child 2*n of its row. Example: id 6 is in the
        // second row at child 2*(6-5) = 2, with row size secondLineSize.
        int size = firstLineSize, radioId = 2 * checkedId;
        RadioButton rb = (RadioButton) radioGroup.getChildAt(radioId);
        if (checkedId > 4) {
            size = secondLineSize;
            radioId = 2 * (checkedId - itemPerLine);
            rb = (RadioButton) radioGroup1.getChildAt(radioId);
        }
        // 设置选中状态
        rb.setChecked(true);
        setRadioButtonBackground(rb, (checkedId > 4 ? (checkedId - itemPerLine) : checkedId), size, true);
        // 设置未选中状态
        if (lastCheckId != checkedId) {
            if (lastCheckId > 4) {
                int position = lastCheckId - itemPerLine;
                rb = (RadioButton) radioGroup1.getChildAt(2 * position);
                setRadioButtonBackground(rb, position, secondLineSize, false);
            } else {
                rb = (RadioButton) radioGroup.getChildAt(2 * lastCheckId);
                setRadioButtonBackground(rb, lastCheckId, firstLineSize, false);
            }
        }
        lastCheckId = checkedId;
    }

    /**
     * Index 0 gets the left drawable, or the standalone one if its row has a single button; index
     * groupSize-1 gets the right drawable; anything else gets the middle one. The "_down" variant
     * is used when the button is checked. Example: in a row of 5, index 4 is right and indices 1-3
     * are middle.
     */
    private void setRadioButtonBackground(RadioButton rb, int index, int groupSize, boolean isChecked) {
        if (index == 0) {
            if (groupSize == 1) {
                if (isChecked) {
                    rb.setBackgroundResource(getDrawable("fenvetix_recharge_bg_down"));
                } else {
                    rb.setBackgroundResource(getDrawable("fenvetix_recharge_bg"));
                }
            } else {
                if (isChecked) {
                    rb.setBackgroundResource(getDrawable("fenvetix_recharge_left_bg_down"));
                } else {
                    rb.setBackgroundResource(getDrawable("fenvetix_recharge_left_bg"));
                }
            }
        } else if (index == groupSize - 1) {
            if (isChecked) {
                rb.setBackgroundResource(getDrawable("fenvetix_recharge_right_bg_down"));
            } else {
                rb.setBackgroundResource(getDrawable("fenvetix_recharge_right_bg"));
            }
        } else {
            if (isChecked) {
                rb.setBackgroundResource(getDrawable("fenvetix_recharge_middle_bg_down"));
            } else {
                rb.setBackgroundResource(getDrawable("fenvetix_recharge_middle_bg"));
            }
        }
    }
}
