/*
 * Binds CarDetailPageAty's views out of a root view into the activity's fields with ButterKnife's
 * Utils, and routes clicks on two buttons to the activity's onClick(View). Every lookup is
 * required, so a missing id or a view of another type throws, and the quoted description names the
 * field involved. The constructor must run on the UI thread against a layout that holds all these
 * ids. The two button views are kept in fields so that unbind can detach their listeners. unbind
 * then nulls every bound field, leaving the activity with no view references.
 */
package com.calvitia.cardealer.activity.home.carManager;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.RadarChart;
import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseActivity_ViewBinding;

public class CarDetailPageAty_ViewBinding<T extends CarDetailPageAty> extends BaseActivity_ViewBinding<T> {
  /**
   * Button view for btn_vin_weibao, kept from the constructor until unbind so its click listener
   * can be removed there.
   */
  private View view2131689719;

  private View view2131689722;

  @UiThread
  public CarDetailPageAty_ViewBinding(final T target, View source) {
    super(target, source);

    target.tvName = Utils.findRequiredViewAsType(source, R.id.car_manager_detail_name, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.car_manager_detail_time, "field 'tvTime'", TextView.class);
    target.tvMiles = Utils.findRequiredViewAsType(source, R.id.car_manager_detail_miles, "field 'tvMiles'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.car_manager_detail_price, "field 'tvPrice'", TextView.class);
    target.tvMiniPrice = Utils.findRequiredViewAsType(source, R.id.car_manager_detail_mini_price, "field 'tvMiniPrice'", TextView.class);
    target.tvDay = Utils.findRequiredViewAsType(source, R.id.car_manager_detail_days, "field 'tvDay'", TextView.class);
    target.tvBrowse = Utils.findRequiredViewAsType(source, R.id.car_manager_detail_browse, "field 'tvBrowse'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.car_manager_detail_phone, "field 'tvPhone'", TextView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.car_manager_detail_city, "field 'tvCity'", TextView.class);
    target.tvSecondMiles = Utils.findRequiredViewAsType(source, R.id.car_manager_detail_two_miles, "field 'tvSecondMiles'", TextView.class);
    target.tvProduct = Utils.findRequiredViewAsType(source, R.id.car_manager_detail_product, "field 'tvProduct'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.pageMoney, "field 'tvMoney'", TextView.class);
    target.detailRv = Utils.findRequiredViewAsType(source, R.id.car_manager_detail_car_manager_detail_rv, "field 'detailRv'", RecyclerView.class);
    target.carManagerDetailTwoVin = Utils.findRequiredViewAsType(source, R.id.car_manager_detail_two_vin, "field 'carManagerDetailTwoVin'", TextView.class);
    target.carManagerDetailTwoWeibao = Utils.findRequiredViewAsType(source, R.id.car_manager_detail_two_weibao, "field 'carManagerDetailTwoWeibao'", TextView.class);
    target.carManagerDetailTwoWeibaoLl = Utils.findRequiredViewAsType(source, R.id.car_manager_detail_two_weibao_ll, "field 'carManagerDetailTwoWeibaoLl'", LinearLayout.class);
    target.carManagerDetailTwoJingzhunLl = Utils.findRequiredViewAsType(source, R.id.car_manager_detail_two_jingzhun_ll, "field 'carManagerDetailTwoJingzhunLl'", LinearLayout.class);
    target.carManagerDetailTwoGujia = Utils.findRequiredViewAsType(source, R.id.car_manager_detail_two_gujia, "field 'carManagerDetailTwoGujia'", TextView.class);
    // findRequiredView plus castView is used instead of findRequiredViewAsType because the same
    // view must both fill the field and receive the listener. The description mentions the method
    // too, so a failed lookup names both uses.
    View view = Utils.findRequiredView(source, R.id.btn_vin_weibao, "field 'btnVinWeibao' and method 'onClick'");
    target.btnVinWeibao = Utils.castView(view, R.id.btn_vin_weibao, "field 'btnVinWeibao'", Button.class);
    view2131689719 = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks. Both buttons call the same
    // target.onClick(View), which must tell them apart by the view it is passed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Reuses the local for the second button, following the same find, cast, store and listen
    // order as the first.
    view = Utils.findRequiredView(source, R.id.btn_vin_gujia, "field 'btnVinGujia' and method 'onClick'");
    target.btnVinGujia = Utils.castView(view, R.id.btn_vin_gujia, "field 'btnVinGujia'", Button.class);
    view2131689722 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The radar chart view is bound like any other view. A layout that puts a different widget
    // under this id fails the type check here.
    target.radarChart = Utils.findRequiredViewAsType(source, R.id.car_detail_score_chart, "field 'radarChart'", RadarChart.class);
    target.scoreTv = Utils.findRequiredViewAsType(source, R.id.car_detail_score_tv, "field 'scoreTv'", TextView.class);
  }

  @Override
  public void unbind() {
    // Taken into a local first, so the fields below are cleared on this same activity whatever
    // super.unbind() does to the binding's own state.
    T target = this.target;
    super.unbind();

    target.tvName = null;
    target.tvTime = null;
    target.tvMiles = null;
    target.tvPrice = null;
    target.tvMiniPrice = null;
    target.tvDay = null;
    target.tvBrowse = null;
    target.tvPhone = null;
    target.tvCity = null;
    target.tvSecondMiles = null;
    target.tvProduct = null;
    target.tvMoney = null;
    target.detailRv = null;
    target.carManagerDetailTwoVin = null;
    target.carManagerDetailTwoWeibao = null;
    target.carManagerDetailTwoWeibaoLl = null;
    target.carManagerDetailTwoJingzhunLl = null;
    target.carManagerDetailTwoGujia = null;
    target.btnVinWeibao = null;
    target.btnVinGujia = null;
    target.radarChart = null;
    target.scoreTv = null;

    // Removing the listeners drops the anonymous listeners, which capture target. These fields are
    // nulled right after, so a second unbind call would throw a NullPointerException here; unbind
    // is meant to run once.
    view2131689719.setOnClickListener(null);
    view2131689719 = null;
    view2131689722.setOnClickListener(null);
    view2131689722 = null;
  }
}
