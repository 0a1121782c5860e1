/*
 * Shows a recharge confirmation screen built from the transaction info that the launching intent
 * carries under "trans_info". It displays the product name and the formatted amount. The confirm
 * button forwards the same intent to the recharge payment screen. Both the system back key and the
 * navigation back button cancel through usrCancel.
 */
package com.fenvetix.cashier.ui.phone.recharge;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.fenvetix.cashier.payment.PaymentCallTransInfo;
import com.fenvetix.cashier.util.CommonUtils;
import com.fenvetix.cashier.ui.BaseActivity;
import com.fenvetix.cashier.ui.component.BtnWithTopLine;

public class FenvetixRechargeConfirmActivity extends BaseActivity {
    private PaymentCallTransInfo merchantPayTransInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayout("fenvetix_activity_merchant_recharge_confirm"));
        // This must be read before initUI runs, because initUI dereferences it. If the extra is
        // absent, getSerializableExtra returns null and initUI fails on its first use.
        merchantPayTransInfo = (PaymentCallTransInfo) getIntent().getSerializableExtra("trans_info");

        initUI();
    }

    @Override
    protected void initUI() {
        TextView tvProduct = (TextView) findViewById(getId("amount"));
        TextView tvOrganization = (TextView) findViewById(getId("tv_organization_value"));
        tvProduct.setText(merchantPayTransInfo.getProductName());
        tvOrganization.setText(CommonUtils.formatAmount(merchantPayTransInfo.getAmount()));

        BtnWithTopLine btnWithTopLine = (BtnWithTopLine) findViewById(getId("next"));
        btnWithTopLine.setBtnText("确定");
        // Tapping the button starts the payment screen without finishing this one.
        btnWithTopLine.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Reuse the incoming intent so the payment screen receives the same extras
                startActivity(getIntent().setClass(FenvetixRechargeConfirmActivity.this, FenvetixRechargePaymentActivity.class));
            }
        });

        initNavigation();
        setTitle(merchantPayTransInfo.getTransTitle());
        showNavigationBack();
    }

    @Override
    protected void onNavigationBackPressed() {
        usrCancel();
    }

    /**
     * The system back key cancels the user's transaction instead of just closing the screen.
     */
    @Override
    public void onBackPressed() {
        usrCancel();
    }
}
