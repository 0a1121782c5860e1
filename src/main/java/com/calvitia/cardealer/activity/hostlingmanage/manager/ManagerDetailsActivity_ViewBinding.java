/*
 * Wires a ManagerDetailsActivity to its layout. The constructor finds the VIN TextView and four
 * image views and stores them in the activity's fields. It then gives the images and the VIN
 * button debounced listeners that call showCarImg, showLicenseImg, showListImg, showIdCardImg and
 * onClick. unbind() clears those fields and removes each of the five listeners. Views the activity
 * fetches itself through bindView are not handled here.
 */
package com.calvitia.cardealer.activity.hostlingmanage.manager;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseActivity_ViewBinding;

public class ManagerDetailsActivity_ViewBinding<T extends ManagerDetailsActivity> extends BaseActivity_ViewBinding<T> {
  private View carImgView;
  private View drivingLicenseImgView;
  private View listImgView;
  private View idCardImgView;
  /**
   * The VIN button is kept only for unbinding. The activity has no field for it, so it is found
   * with findRequiredView and never cast.
   */
  private View btnManagerDetailVinView;

  @UiThread
  public ManagerDetailsActivity_ViewBinding(final T target, View source) {
    super(target, source);

    // Required lookups throw at once when an id is missing, quoting the field or method in the
    // message.
    target.tvManagerDetailVin = Utils.findRequiredViewAsType(source, R.id.tv_manager_detail_vin, "field 'tvManagerDetailVin'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.zhengbei_manager_car_img, "field 'carImg' and method 'showCarImg'");
    target.carImg = Utils.castView(view, R.id.zhengbei_manager_car_img, "field 'carImg'", ImageView.class);
    carImgView = view;
    // Each debounced listener drops clicks that follow too closely on a handled one, so a double
    // tap opens one image dialog, not two.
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
    // Only a listener is attached here; a tap on this button goes to onClick, which starts the
    // authorisation check.
    view = Utils.findRequiredView(source, R.id.btn_manager_detail_vin, "method 'onClick'");
    btnManagerDetailVinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    // Captured before super.unbind() so the activity fields can still be cleared below.
    T target = this.target;
    super.unbind();

    target.tvManagerDetailVin = null;
    target.carImg = null;
    target.drivingLicenseImg = null;
    target.listImg = null;
    target.idCardImg = null;

    // Detaching a listener drops its reference to the activity. The saved views are nulled
    // afterwards, so calling unbind() twice would throw NullPointerException here.
    carImgView.setOnClickListener(null);
    carImgView = null;
    drivingLicenseImgView.setOnClickListener(null);
    drivingLicenseImgView = null;
    listImgView.setOnClickListener(null);
    listImgView = null;
    idCardImgView.setOnClickListener(null);
    idCardImgView = null;
    btnManagerDetailVinView.setOnClickListener(null);
    btnManagerDetailVinView = null;
  }
}
