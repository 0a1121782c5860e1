/*
 * Wires the sale screen's total car count, revenue and gross profit text views and its sale list
 * from the source view into the activity by id. On unbind it clears those four fields after the
 * base binding has been released.
 */
package com.calvitia.cardealer.activity.home.daily;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseActivity_ViewBinding;

public class DailyYunyingSaleActivity_ViewBinding<T extends DailyYunyingSaleActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public DailyYunyingSaleActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.caeNumTv = Utils.findRequiredViewAsType(source, R.id.daily_sale_car_all_car_num, "field 'caeNumTv'", TextView.class);
    target.revenueTv = Utils.findRequiredViewAsType(source, R.id.daily_sale_car_revenue_tv, "field 'revenueTv'", TextView.class);
    target.profitTv = Utils.findRequiredViewAsType(source, R.id.daily_sale_car_gross_profit_tv, "field 'profitTv'", TextView.class);
    target.saleRecyclerview = Utils.findRequiredViewAsType(source, R.id.daily_yunying_sale_recyclerview, "field 'saleRecyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // The target is read before super.unbind() so the four fields are nulled on the same activity
    // the base class just released.
    T target = this.target;

    super.unbind();
    target.caeNumTv = null;
    target.revenueTv = null;
    target.profitTv = null;
    target.saleRecyclerview = null;
  }
}
