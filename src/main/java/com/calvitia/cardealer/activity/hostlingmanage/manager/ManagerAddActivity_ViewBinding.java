/*
 * Connects a ManagerAddActivity instance to its inflated layout. The constructor looks up each
 * required view by id and stores it in the matching activity field. It also gives the VIN button
 * and the four image views debounced click listeners that forward taps to the activity's handler
 * methods. unbind() reverses this: it clears the activity's fields, then detaches and drops every
 * listener it attached. The constructor has to run before the activity uses those fields. unbind()
 * can run only once, because it nulls the saved views it depends on.
 */
package com.calvitia.cardealer.activity.hostlingmanage.manager;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseActivity_ViewBinding;

public class ManagerAddActivity_ViewBinding<T extends ManagerAddActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Views that received a click listener, kept so unbind() can detach those listeners. The VIN
   * EditText and the two price EditTexts get no listener and are not kept here.
   */
  private View btnVinView;
  private View carImgView;
  private View drivingLicenseImgView;
  private View listImgView;
  private View idCardImgView;

  @UiThread
  public ManagerAddActivity_ViewBinding(final T target, View source) {
    super(target, source);

    // The required lookups throw when the id is absent from source, quoting the field in the
    // message. A layout missing any of these ids therefore fails here instead of leaving a null
    // field for later.
    target.tvJingliZhengbeiVin = Utils.findRequiredViewAsType(source, R.id.tv_jingli_zhengbei_vin, "field 'tvJingliZhengbeiVin'", EditText.class);
    View view = Utils.findRequiredView(source, R.id.btn_vin, "field 'btnVin' and method 'onClick'");
    target.btnVin = Utils.castView(view, R.id.btn_vin, "field 'btnVin'", Button.class);
    btnVinView = view;
    // DebouncingOnClickListener drops a click that follows too closely on one already handled, so
    // a fast double tap reaches target.onClick() only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    // The local variable view is reused for each lookup. Each per-view field is written before the
    // variable is overwritten, and that is what lets unbind() reach every listener afterwards.
    view = Utils.findRequiredView(source, R.id.zhengbei_manager_car_img, "field 'carImg' and method 'showCarImg'");
    target.carImg = Utils.castView(view, R.id.zhengbei_manager_car_img, "field 'carImg'", ImageView.class);
    carImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showCarImg();
      }
    });
    view = Utils.findRequiredView(source, R.id.zhengbei_manager_driving_license_img, "field 'drivingLicenseImg' and method 'showLicenseImg'");
    target.drivingLicenseImg = Utils.castView(view, R.id.zhengbei_manager_driving_license_img, "field 'drivingLicenseImg'", ImageView.class);
    drivingLicenseImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showLicenseImg();
      }
    });
    view = Utils.findRequiredView(source, R.id.zhengbei_manager_list_img, "field 'listImg' and method 'showListImg'");
    target.listImg = Utils.castView(view, R.id.zhengbei_manager_list_img, "field 'listImg'", ImageView.class);
    listImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showListImg();
      }
    });
    view = Utils.findRequiredView(source, R.id.zhengbei_manager_id_card_img, "field 'idCardImg' and method 'showIdCardImg'");
    target.idCardImg = Utils.castView(view, R.id.zhengbei_manager_id_card_img, "field 'idCardImg'", ImageView.class);
    idCardImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showIdCardImg();
      }
    });
    target.et_manager_selfprice = Utils.findRequiredViewAsType(source, R.id.et_manager_selfprice, "field 'et_manager_selfprice'", EditText.class);
    target.et_manager_overprice = Utils.findRequiredViewAsType(source, R.id.et_manager_overprice, "field 'et_manager_overprice'", EditText.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local before super.unbind() runs, so the clearing below does not
    // depend on what the base class leaves in this.target.
    T target = this.target;
    super.unbind();

    target.tvJingliZhengbeiVin = null;
    target.btnVin = null;
    target.carImg = null;
    target.drivingLicenseImg = null;
    target.listImg = null;
    target.idCardImg = null;
    target.et_manager_selfprice = null;
    target.et_manager_overprice = null;

    // Nulling each listener breaks the path from the view back to the activity held by the
    // anonymous listener. The saved view is nulled afterwards, so a second unbind() would throw
    // NullPointerException here.
    btnVinView.setOnClickListener(null);
    btnVinView = null;
    carImgView.setOnClickListener(null);
    carImgView = null;
    drivingLicenseImgView.setOnClickListener(null);
    drivingLicenseImgView = null;
    listImgView.setOnClickListener(null);
    listImgView = null;
    idCardImgView.setOnClickListener(null);
    idCardImgView = null;
  }
}
