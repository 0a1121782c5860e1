/*
 * ButterKnife binding for CarImageAty that looks up the escape text and the pager in the root view
 * and stores them in the activity's fields. Clicks on the escape text go to the activity's
 * no-argument onClick. unbind nulls both fields and detaches the listener.
 */
package com.calvitia.cardealer.activity.home.carManager;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseActivity_ViewBinding;

public class CarImageAty_ViewBinding<T extends CarImageAty> extends BaseActivity_ViewBinding<T> {
  private View view2131689727;

  @UiThread
  public CarImageAty_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // One lookup serves both the field and the click listener, so the description names both uses
    // for the error a missing id raises.
    view = Utils.findRequiredView(source, R.id.car_image_esc_tv, "field 'carImageEscTv' and method 'onClick'");
    target.carImageEscTv = Utils.castView(view, R.id.car_image_esc_tv, "field 'carImageEscTv'", TextView.class);
    view2131689727 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not passed on, because CarImageAty.onClick takes no arguments and
        // simply finishes.
        target.onClick();
      }
    });
    target.carImageVp = Utils.findRequiredViewAsType(source, R.id.car_image_vp, "field 'carImageVp'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.carImageEscTv = null;
    target.carImageVp = null;

    // The stored view is nulled after its listener is removed, so calling unbind a second time
    // would throw a NullPointerException here.
    view2131689727.setOnClickListener(null);
    view2131689727 = null;
  }
}
