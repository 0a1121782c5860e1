/*
 * The constructor looks up each view in source by id, and each required lookup fails when the id
 * is absent or the view has another type, with the quoted text naming the field or method in the
 * error. The two clickable views are stored in fields so that unbind can detach their listeners,
 * which means unbind expects both stored views to be set. After unbind, every view field of the
 * activity is null.
 */
package com.calvitia.cardealer.activity.fenvetixPay;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseActivity_ViewBinding;

/**
 * Binds FenvetixOrderDetailAty's fields and its two click handlers, and undoes both on unbind.
 */
public class FenvetixOrderDetailAty_ViewBinding<T extends FenvetixOrderDetailAty> extends BaseActivity_ViewBinding<T> {
  /**
   * The pay button, kept only so unbind can clear its listener.
   */
  private View viewPayButton;

  /**
   * The car-detail layout, kept for the same reason; the activity has no field for it.
   */
  private View viewCarDetailLayout;

  @UiThread
  public FenvetixOrderDetailAty_ViewBinding(final T target, View source) {
    super(target, source);

    target.orderNoTv = Utils.findRequiredViewAsType(source, R.id.car_pay_detail_order_no, "field 'orderNoTv'", TextView.class);
    target.orderStatusTv = Utils.findRequiredViewAsType(source, R.id.car_pay_detail_order_status, "field 'orderStatusTv'", TextView.class);
    target.orderTimeTv = Utils.findRequiredViewAsType(source, R.id.car_pay_detail_order_time, "field 'orderTimeTv'", TextView.class);
    target.carImg = Utils.findRequiredViewAsType(source, R.id.car_pay_detail_order_car_img, "field 'carImg'", ImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.car_pay_detail_order_car_name, "field 'nameTv'", TextView.class);
    target.carTimeTv = Utils.findRequiredViewAsType(source, R.id.car_pay_detail_order_car_time, "field 'carTimeTv'", TextView.class);
    target.carNilesTv = Utils.findRequiredViewAsType(source, R.id.car_pay_detail_order_car_niles, "field 'carNilesTv'", TextView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.car_pay_detail_order_car_price, "field 'priceTv'", TextView.class);
    target.allPriceTv = Utils.findRequiredViewAsType(source, R.id.car_pay_detail_order_car_all_price, "field 'allPriceTv'", TextView.class);
    target.havePayPriceTv = Utils.findRequiredViewAsType(source, R.id.car_pay_detail_order_have_pay_price, "field 'havePayPriceTv'", TextView.class);
    target.willPayTv = Utils.findRequiredViewAsType(source, R.id.ccar_pay_detail_order_will_pay_amount, "field 'willPayTv'", TextView.class);
    target.fenvetixRecyclerView = Utils.findRequiredViewAsType(source, R.id.fenvetix_recyclerview, "field 'fenvetixRecyclerView'", RecyclerView.class);
    target.orderCancleTv = Utils.findRequiredViewAsType(source, R.id.car_pay_detail_order_cancle, "field 'orderCancleTv'", TextView.class);
    // The pay button is both a field and a click target, so it is found once as a plain View and
    // then cast, instead of being looked up twice.
    View view = Utils.findRequiredView(source, R.id.car_pay_detail_order_go_to_pay_button, "field 'payButton' and method 'payClick'");
    target.payButton = Utils.castView(view, R.id.car_pay_detail_order_go_to_pay_button, "field 'payButton'", TextView.class);
    viewPayButton = view;
    // DebouncingOnClickListener ignores quick repeat clicks, so a fast double tap calls payClick
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.payClick();
      }
    });
    target.allPayLayour = Utils.findRequiredViewAsType(source, R.id.pos_all_pay_layout, "field 'allPayLayour'", LinearLayout.class);
    target.billLayout = Utils.findRequiredViewAsType(source, R.id.order_pay_bill_layout, "field 'billLayout'", LinearLayout.class);
    // Only the click method binds to this layout, so no field on the target is set.
    view = Utils.findRequiredView(source, R.id.order_car_detail_layout, "method 'carDetailClick'");
    viewCarDetailLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.carDetailClick();
      }
    });
  }

  @Override
  public void unbind() {
    // target is copied to a local before super.unbind(), so the fields below are cleared on that
    // copy whatever the base class does with its own reference.
    T target = this.target;
    super.unbind();

    target.orderNoTv = null;
    target.orderStatusTv = null;
    target.orderTimeTv = null;
    target.carImg = null;
    target.nameTv = null;
    target.carTimeTv = null;
    target.carNilesTv = null;
    target.priceTv = null;
    target.allPriceTv = null;
    target.havePayPriceTv = null;
    target.willPayTv = null;
    target.fenvetixRecyclerView = null;
    target.orderCancleTv = null;
    target.payButton = null;
    target.allPayLayour = null;
    target.billLayout = null;

    // Removing the listeners stops these views from calling back into the activity.
    viewPayButton.setOnClickListener(null);
    viewPayButton = null;
    viewCarDetailLayout.setOnClickListener(null);
    viewCarDetailLayout = null;
  }
}
