/*
 * Binds the GPS fragment's views and click handlers from an inflated layout, then undoes it all in
 * unbind. The constructor looks up each required view under source and stores it into the
 * fragment's fields. For five of them it also keeps a private reference and attaches a click
 * listener that calls one fragment method. unbind clears the fragment's fields, detaches those
 * five listeners and drops this object's target, so it must run only once, after binding.
 */
package com.calvitia.cardealer.fragment.carloan.customer.outLine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvitia.cardealer.R;

public class CustomerGpsFragment_ViewBinding<T extends CustomerGpsFragment> implements Unbinder {
  protected T target;

  /**
   * The clickable views are kept here only so unbind can detach their listeners; the address text
   * and check box have no listener and need no such reference.
   */
  private View gpsUpdateView;

  private View carImgView;

  private View videoView;

  private View commitView;

  private View getLocationView;

  @UiThread
  public CustomerGpsFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.customer_outline_gps_update, "field 'gpsUpdateTv' and method 'insuranceContract'");
    target.gpsUpdateTv = Utils.castView(view, R.id.customer_outline_gps_update, "field 'gpsUpdateTv'", TextView.class);
    gpsUpdateView = view;
    // Butterknife's debouncing listener shares one enabled flag across such listeners, so a second
    // tap arriving before the main thread runs again is dropped; here a tap calls
    // insuranceContract.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.insuranceContract();
      }
    });
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.customer_address_tv, "field 'addressTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.customer_outline_car_img_update, "field 'carImgTv' and method 'carImgContract'");
    target.carImgTv = Utils.castView(view, R.id.customer_outline_car_img_update, "field 'carImgTv'", TextView.class);
    carImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.carImgContract();
      }
    });
    view = Utils.findRequiredView(source, R.id.customer_outline_video, "field 'videoTv' and method 'videoContract'");
    target.videoTv = Utils.castView(view, R.id.customer_outline_video, "field 'videoTv'", TextView.class);
    videoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.videoContract();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'commitTv' and method 'commit'");
    target.commitTv = Utils.castView(view, R.id.tv_commit, "field 'commitTv'", TextView.class);
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commit();
      }
    });
    view = Utils.findRequiredView(source, R.id.customer_loan_get_loaction, "field 'getLocationTv' and method 'address'");
    target.getLocationTv = Utils.castView(view, R.id.customer_loan_get_loaction, "field 'getLocationTv'", TextView.class);
    getLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.address();
      }
    });
    // The check box is bound for reading only, with no listener, so unbind just nulls the field.
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.customer_status_contract_check, "field 'checkBox'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws because target was nulled at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.gpsUpdateTv = null;
    target.addressTv = null;
    target.carImgTv = null;
    target.videoTv = null;
    target.commitTv = null;
    target.getLocationTv = null;
    target.checkBox = null;

    // Removing each listener drops the anonymous callback, which captures the fragment, from the
    // view.
    gpsUpdateView.setOnClickListener(null);
    gpsUpdateView = null;
    carImgView.setOnClickListener(null);
    carImgView = null;
    videoView.setOnClickListener(null);
    videoView = null;
    commitView.setOnClickListener(null);
    commitView = null;
    getLocationView.setOnClickListener(null);
    getLocationView = null;

    this.target = null;
  }
}
