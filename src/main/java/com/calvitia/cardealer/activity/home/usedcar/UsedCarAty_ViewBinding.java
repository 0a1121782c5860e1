/*
 * Binds the WebView with id home_used_car_wv into UsedCarAty's homeUsedCarWv after the base
 * binding, failing if that view is missing. unbind runs the base unbind first and then clears the
 * field.
 */
package com.calvitia.cardealer.activity.home.usedcar;

import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.internal.Utils;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseActivity_ViewBinding;

public class UsedCarAty_ViewBinding<T extends UsedCarAty> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public UsedCarAty_ViewBinding(T target, View source) {
    super(target, source);

    target.homeUsedCarWv = Utils.findRequiredViewAsType(source, R.id.home_used_car_wv, "field 'homeUsedCarWv'", WebView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    target.homeUsedCarWv = null;
  }
}
