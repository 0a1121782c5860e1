/*
 * Shows a read-only summary of a transfer passed in the "trans_info" extra and forwards to payment
 * on confirm. initUI reads that RemittanceTransInfo, and initViewData fills the receiving bank,
 * card, name, transfer type, amount, fee and their total. The confirm button goes through
 * simulateClickNextStep to nextStep, which reuses this activity's own intent so every extra
 * carries on to RemittancePaymentActivity.
 */
package com.fenvetix.cashier.ui.phone.remittance;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.fenvetix.cashier.ui.BaseActivity;
import com.fenvetix.cashier.ui.component.BtnWithTopLine;
import com.fenvetix.cashier.util.CommonUtils;

/**
 * 汇款转账订单确认界面
 */
public class RemittanceOrderConfirmActivity extends BaseActivity implements
        View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(this
                .getLayout("fenvetix_activity_remittance_order_confirm"));
        getIntent();
        initUI();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void initUI() {
        super.initUI();
        navigationBar.setTitle("确认转账信息");
        BtnWithTopLine nextBtn = (BtnWithTopLine) findViewById(this
                .getId("id_common_guide_button"));
        nextBtn.setBtnText("确认转账");
        nextBtn.setOnClickListener(this);

        // Precondition: the launching intent must carry a RemittanceTransInfo under "trans_info",
        // since initViewData reads from it directly.
        RemittanceTransInfo trans = (RemittanceTransInfo) getIntent()
                .getSerializableExtra("trans_info");
        initViewData(trans);
    }

    /**
     * 填充转账信息
     */
    private void initViewData(RemittanceTransInfo trans) {
        // 填转入信息
        TextView tv = (TextView) findViewById(this.getId("tv_bankname"));
        tv.setText(trans.getBankName());
        tv = (TextView) findViewById(this.getId("tv_bankcardnu")); // 卡号
        tv.setText(trans.getCardNumber());
        tv = (TextView) findViewById(this.getId("tv_collectionname")); // 姓名
        tv.setText(trans.getName());
        tv = (TextView) findViewById(this.getId("tv_collection_date"));
        tv.setText(trans.getTranTypeText());

        // 转账金额信息
        tv = (TextView) findViewById(this.getId("tv_trans_money"));
        tv.setText(CommonUtils.formatAmount(trans.getAmount()));
        tv = (TextView) findViewById(this.getId("tv_trans_fee")); // 转账手续费
        tv.setText(CommonUtils.formatAmount(trans.getHandlingCharge()));
        tv = (TextView) findViewById(this.getId("tv_swiper_money"));
        // The total is amount plus fee summed by CommonUtils.addAmount, then formatted like the
        // two figures above it.
        tv.setText(CommonUtils.formatAmount(CommonUtils.addAmount(trans.getAmount(),
                trans.getHandlingCharge())));
        // The phone row keeps its layout visibility unless a phone number was supplied; an empty
        // string leaves it as it is.
        if (!trans.getPhoneNum().equals("")) {
            findViewById(this.getId("layout_phone")).setVisibility(View.VISIBLE);
            tv = (TextView) findViewById(this.getId("tv_collectin_phone"));
            tv.setText(trans.getPhoneNum());
        }
    }

    @Override
    protected void cancelClick() {
        // Cancelling from the navigation bar goes to usrCancel rather than a plain finish.
        usrCancel();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == this.getId("id_common_guide_button")) { // 下一步
            simulateClickNextStep();
        }
    }

    protected void nextStep() {
        // The same intent is retargeted with setClass, so RemittancePaymentActivity receives
        // trans_info and any other extras unchanged; this screen is not finished and stays on the
        // back stack.
        Intent nextIntent = getIntent();
        nextIntent.setClass(RemittanceOrderConfirmActivity.this,
                RemittancePaymentActivity.class);
        startActivity(nextIntent);
    }

    /**
     * Entry point for the confirm button; it only delegates to nextStep.
     */
    protected void simulateClickNextStep() {
        nextStep();
    }
}
