/*
 * Shows a success page: for a card-binding result the content text is set to the repayment-card or
 * loan-card message, and tapping done hands RESULT_COMPLETE back to the caller and closes the
 * page.
 */
package com.calvitia.cardealer.activity.carloan.global;

import android.view.View;
import android.widget.TextView;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseActivity;

/**
 * 操作成功页（SuccessType 66：银行卡绑定成功，BankCardType 1 放款卡 / 2 还款卡），点击完成返回
 */
public class ShowSuccessDoneActivity extends BaseActivity {

    @Override
    public int setLayout() {
        return R.layout.activity_show_success_done;
    }

    @Override
    public void initView() {
        setTitle(getResources().getString(R.string.show_success_done_title));
    }

    @Override
    public void initData() {
        // If the success-type extra is missing, the default -1 is compared instead; when this
        // branch is skipped the text from the layout is left unchanged.
        if (getIntent().getIntExtra(BankingConstants.INTENT_SUCCESS_TYPE, -1) == BankingConstants.SUCCESS_TYPE_CARD) {
            // Only the exact string "2" picks the repayment-card text; null, a missing extra or
            // any other value falls through to the loan-card text.
            String cardType = getIntent().getStringExtra(BankingConstants.INTENT_CARD_TYPE);
            ((TextView) bindView(R.id.tv_success_content)).setText("2".equals(cardType)
                    ? getResources().getString(R.string.show_success_repay_card)
                    : getResources().getString(R.string.show_success_loan_card));
        }
        bindView(R.id.tv_success_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result is set before finish() so the calling activity receives it in
                // onActivityResult.
                setResult(BankingConstants.RESULT_COMPLETE);
                finish();
            }
        });
    }
}
