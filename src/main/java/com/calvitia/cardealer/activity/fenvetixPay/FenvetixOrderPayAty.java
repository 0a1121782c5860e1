/*
 * Shows an order's total, paid and remaining amounts taken from the intent, and lets the user
 * enter a bill amount to pay against the order. initView picks the title, and initData fills the
 * three amount labels and the input hint from the extras. allPayClick fills the input with the
 * remaining amount, and payClick validates the input, caps it at 500000 and asks the server to
 * create the bill. The activity finishes with result code 1 when the server reports success, and
 * shows the server's message when the response reports failure.
 */
package com.calvitia.cardealer.activity.fenvetixPay;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseActivity;
import com.calvitia.cardealer.model.fenvetix.CreatOrderBean;
import com.calvitia.cardealer.net.NewCallBack;
import com.calvitia.cardealer.net.NewNetTool;
import com.calvitia.cardealer.net.NewOkTool;
import com.calvitia.cardealer.util.Utils;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

public class FenvetixOrderPayAty extends BaseActivity {
    @BindView(R.id.car_pay_detail_order_car_pay_all_price)
    public TextView allAmountTv;
    @BindView(R.id.car_pay_detail_order_car_have_pay_price)
    public TextView havePayTv;
    @BindView(R.id.car_pay_detail_order_car_will_pay_price)
    public TextView willPayTv;
    @BindView(R.id.order_pay_bill_amount)
    public EditText billAmountEd;
    /**
     * Order amounts from the intent extras, 0 when an extra is missing; restAmount is reused later
     * by allPayClick.
     */
    private double totalAmount;
    private double payAmount;
    private double restAmount;
    private String type;
    private String orderNo;
    private String paymoney;

    @Override
    public int setLayout() {
        return R.layout.activity_fenvetix_order_pay;
    }

    @Override
    public void initView() {
        type = getIntent().getStringExtra("type");
        // An absent or empty type extra selects the car-list title, and any other value selects
        // the order-list title.
        if (TextUtils.isEmpty(type)) {
            setTitle(getResources().getString(R.string.pos_car_list));
        } else {
            setTitle(getResources().getString(R.string.pos_order_list));
        }
    }

    @Override
    public void initData() {
        orderNo = getIntent().getStringExtra("orderNo");
        totalAmount = getIntent().getDoubleExtra("totla_amount", 0);
        payAmount = getIntent().getDoubleExtra("pay_amount", 0);
        restAmount = getIntent().getDoubleExtra("rest_amount", 0);
        allAmountTv.setText(Utils.formatMoney("" + totalAmount));
        havePayTv.setText(Utils.formatMoney("" + payAmount));
        willPayTv.setText(Utils.formatMoney("" + restAmount));
        // The hint reads as prefix, then the formatted remaining amount, then the currency-unit
        // suffix, so the user sees what is still owed before typing.
        billAmountEd.setHint(getResources().getString(R.string.car_manage_to_pay_order_will_pay) + Utils.formatMoney("" + restAmount) + getResources().getString(R.string.the_price_yuan));
    }

    @OnClick(R.id.car_pay_detail_order_go_to_pay_button)
    public void payClick() {
        String billAmount = billAmountEd.getText().toString();
        if (TextUtils.isEmpty(billAmount)) {
            Utils.showShortToast(getResources().getString(R.string.car_manage_to_pay_bill_amount));
        } else {
            double billAmounfFloat;
            try {
                // Text that is not a number, such as "12a", reuses the empty-input toast and stops
                // here.
                billAmounfFloat = Double.parseDouble(billAmount);
            } catch (NumberFormatException e) {
                Utils.showShortToast(getResources().getString(R.string.car_manage_to_pay_bill_amount));
                return;
            }
            if (billAmounfFloat == 0) {
                Utils.showShortToast(getResources().getString(R.string.fenvetix_account_0));
            } else {
                // An amount such as 600000 falls outside the accepted range, so it is replaced by
                // 500000 and a toast says so, yet the request still goes ahead with the capped
                // value.
                if (!(0 < billAmounfFloat && billAmounfFloat <= 500000)) {
                    billAmounfFloat = 500000;
                    Utils.showShortToast(getResources().getString(R.string.fenvetix_account_max_500000));
                }
                Map<String, String> map = new HashMap<>();
                map.put("orderNo", orderNo);
                // The money value is the amount's string form, so 1234.5 is sent as "1234.5" and
                // the cap as "500000.0".
                map.put("money", "" + billAmounfFloat);
                String url = NewOkTool.formatGetParameter("/order/createBill.do", map);
                // The query string is already in url, so no separate parameter map is given.
                NewNetTool.getInstance().startRequestNoSuccess(this, true, url, null, CreatOrderBean.class, new NewCallBack<CreatOrderBean>() {
                    @Override
                    public void onSuccess(CreatOrderBean response) {
                        if (response.isSuccess()) {
                            // Result code 1 tells the launching screen that a bill was created
                            // before this screen closes.
                            setResult(1);
                            finish();
                        } else {
                            Utils.showShortToast(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
            }
        }
    }

    @OnClick(R.id.order_pay_all_pay)
    public void allPayClick() {
        if (0 < restAmount && restAmount <= 500000) {
            // ROUND_DOWN truncates to two decimals, so a remaining 1234.567 becomes "1234.56" and
            // 1234.5 becomes "1234.50"; a remaining amount of 0 or below leaves the input
            // untouched.
            BigDecimal productMoneybd = BigDecimal.valueOf(restAmount).setScale(2, BigDecimal.ROUND_DOWN);
            billAmountEd.setText(productMoneybd.toString());
        } else if (restAmount > 500000) {
            billAmountEd.setText("500000.00");
            Utils.showShortToast(getResources().getString(R.string.fenvetix_account_max_500000));
        }
    }
}
