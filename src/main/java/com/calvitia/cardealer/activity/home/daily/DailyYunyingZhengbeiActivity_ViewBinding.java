/*
 * Assigns the zhengbei screen's two summary text views and its list, found by id in the source
 * view, to the activity's fields, and sets them back to null on unbind.
 */
package com.calvitia.cardealer.activity.home.daily;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseActivity_ViewBinding;

public class DailyYunyingZhengbeiActivity_ViewBinding<T extends DailyYunyingZhengbeiActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public DailyYunyingZhengbeiActivity_ViewBinding(T target, View source) {
    super(target, source);

    // carNumTv is bound to the daily_zb_revenue_tv id, so that view is the one the activity fills
    // with the zb_day_num_yunyiing extra.
    target.carNumTv = Utils.findRequiredViewAsType(source, R.id.daily_zb_revenue_tv, "field 'carNumTv'", TextView.class);
    target.payTv = Utils.findRequiredViewAsType(source, R.id.daily_zb_pay_tv, "field 'payTv'", TextView.class);
    target.getCarRecyclerview = Utils.findRequiredViewAsType(source, R.id.daily_yunying_zb_recyclerview, "field 'getCarRecyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();
    target.carNumTv = null;
    target.payTv = null;
    target.getCarRecyclerview = null;
  }
}
