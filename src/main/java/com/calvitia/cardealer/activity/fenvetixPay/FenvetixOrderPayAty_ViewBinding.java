/*
 * Connects FenvetixOrderPayAty to its layout. The constructor looks up the three amount labels and
 * the bill input and assigns them to the activity's fields, then attaches click listeners that
 * forward the pay and pay-all buttons to payClick and allPayClick. unbind reverses this by
 * clearing the fields and detaching both listeners, and it should run only once because it leaves
 * the stored views null.
 */
package com.calvitia.cardealer.activity.fenvetixPay;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseActivity_ViewBinding;

public class FenvetixOrderPayAty_ViewBinding<T extends FenvetixOrderPayAty> extends BaseActivity_ViewBinding<T> {
    private View view2131690130;
    private View view2131690145;

    @UiThread
    public FenvetixOrderPayAty_ViewBinding(final T target, View source) {
        super(target, source);

        // Each lookup fails with an error naming the quoted field if the layout lacks that id, so
        // the layout and these ids must stay in step.
        target.billAmountEd = Utils.findRequiredViewAsType(source, R.id.order_pay_bill_amount, "field 'billAmountEd'", EditText.class);
        target.allAmountTv = Utils.findRequiredViewAsType(source, R.id.car_pay_detail_order_car_pay_all_price, "field 'allAmountTv'", TextView.class);
        target.havePayTv = Utils.findRequiredViewAsType(source, R.id.car_pay_detail_order_car_have_pay_price, "field 'havePayTv'", TextView.class);
        target.willPayTv = Utils.findRequiredViewAsType(source, R.id.car_pay_detail_order_car_will_pay_price, "field 'willPayTv'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.car_pay_detail_order_go_to_pay_button, "method 'payClick'");
        view2131690130 = view;
        // The debouncing listener ignores a repeat tap that arrives before it re-enables itself,
        // which keeps one quick double press from sending two bill requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick( View p0 ) {
                target.payClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.order_pay_all_pay, "method 'allPayClick'");
        view2131690145 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick( View p0 ) {
                target.allPayClick();
            }
        });
    }

    @Override
    public void unbind() {
        // Captured before super.unbind() so the clearing below works on the same activity the
        // binding was built for.
        T target = this.target;

        super.unbind();

        target.billAmountEd = null;
        target.allAmountTv = null;
        target.havePayTv = null;
        target.willPayTv = null;

        view2131690130.setOnClickListener(null);
        view2131690130 = null;
        view2131690145.setOnClickListener(null);
        view2131690145 = null;
    }
}
