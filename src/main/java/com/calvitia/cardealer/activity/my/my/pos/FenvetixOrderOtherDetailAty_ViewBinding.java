/*
 * Butter Knife binding for FenvetixOrderOtherDetailAty. The constructor finds each view by id in
 * source, casts it, and stores it in the target's matching public field. It also attaches payClick
 * to the pay button through a debouncing listener. unbind reverses this: it sets every field to
 * null and detaches the listener. The target's fields can be used only between these two calls.
 * Each lookup is a required one, so a layout missing any of these ids makes the binding fail.
 */
package com.calvitia.cardealer.activity.my.my.pos;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseActivity_ViewBinding;

public class FenvetixOrderOtherDetailAty_ViewBinding<T extends FenvetixOrderOtherDetailAty> extends BaseActivity_ViewBinding<T> {
    /**
     * Kept apart from target.payButton so unbind can still reach the view to detach its listener
     * after the field is set to null.
     */
    private View payButtonView;

    @UiThread
    public FenvetixOrderOtherDetailAty_ViewBinding(final T target, View source) {
        // The base binding runs first and binds the fields that BaseActivity declares.
        super(target, source);
        //订单编号
        target.orderNoTv = Utils.findRequiredViewAsType(source, R.id.car_pay_detail_order_no, "field 'orderNoTv'", TextView.class);
        //订单状态
        target.orderStatusTv = Utils.findRequiredViewAsType(source, R.id.car_pay_detail_order_status, "field 'orderStatusTv'", TextView.class);
        //下单时间
        target.orderTimeTv = Utils.findRequiredViewAsType(source, R.id.car_pay_detail_order_time, "field 'orderTimeTv'", TextView.class);
        //车名
        target.nameTv = Utils.findRequiredViewAsType(source, R.id.car_pay_detail_order_car_name, "field 'nameTv'", TextView.class);
        //车时间
        target.carTimeTv = Utils.findRequiredViewAsType(source, R.id.car_pay_detail_order_car_time, "field 'carTimeTv'", TextView.class);
        //车销售
        target.sellerNameTv = Utils.findRequiredViewAsType(source, R.id.car_pay_detail_order_car_seller_name, "field 'sellerNameTv'", TextView.class);
        //车价格
        target.priceTv = Utils.findRequiredViewAsType(source, R.id.car_pay_detail_order_car_price, "field 'priceTv'", TextView.class);
        //价格
        target.allPriceTv = Utils.findRequiredViewAsType(source, R.id.car_pay_detail_order_car_all_price, "field 'allPriceTv'", TextView.class);
        //已付金额
        target.havePayPriceTv = Utils.findRequiredViewAsType(source, R.id.car_pay_detail_order_have_pay_price, "field 'havePayPriceTv'", TextView.class);
        //待付款
        target.willPayTv = Utils.findRequiredViewAsType(source, R.id.ccar_pay_detail_order_will_pay_amount, "field 'willPayTv'", TextView.class);

        target.fenvetixRecyclerView = Utils.findRequiredViewAsType(source, R.id.fenvetix_recyclerview, "field 'fenvetixRecyclerView'", RecyclerView.class);
        target.orderCancleTv = Utils.findRequiredViewAsType(source, R.id.car_pay_detail_order_cancle, "field 'orderCancleTv'", TextView.class);
        //点去支付
        View view = Utils.findRequiredView(source, R.id.car_pay_detail_order_go_to_pay_button, "field 'payButton' and method 'payClick'");
        target.payButton = Utils.castView(view, R.id.car_pay_detail_order_go_to_pay_button, "field 'payButton'", TextView.class);
        payButtonView = view;
        // The debouncing listener drops quick repeated taps, so a double tap does not open
        // FenvetixOrderPayAty twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.payClick();
            }
        });
        // Bound after the pay button but required all the same; initView and getOrderInfo expect
        // it to be non-null.
        target.billLayout= Utils.findRequiredViewAsType(source, R.id.order_pay_bill_layout, "field 'billLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        super.unbind();
        target.orderNoTv = null;
        target.orderStatusTv = null;
        target.orderTimeTv = null;
        target.nameTv = null;
        target.carTimeTv = null;
        target.sellerNameTv = null;
        target.priceTv = null;
        target.allPriceTv = null;
        target.havePayPriceTv = null;
        target.willPayTv = null;
        target.fenvetixRecyclerView = null;
        target.orderCancleTv = null;
        target.payButton = null;
        target.billLayout=null;
        // Detaching the listener stops a late click from calling payClick on an unbound target.
        payButtonView.setOnClickListener(null);
        payButtonView = null;
    }
}
