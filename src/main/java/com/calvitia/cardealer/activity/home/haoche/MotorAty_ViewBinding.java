/*
 * Binds the hc_web WebView from the layout into MotorAty's hcWeb field after the base activity's
 * bindings. On unbind it releases the base bindings, then sets hcWeb to null.
 */
package com.calvitia.cardealer.activity.home.haoche;

import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.internal.Utils;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseActivity_ViewBinding;

public class MotorAty_ViewBinding<T extends MotorAty> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public MotorAty_ViewBinding(T target, View source) {
    super(target, source);

    target.hcWeb = Utils.findRequiredViewAsType(source, R.id.hc_web, "field 'hcWeb'", WebView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    target.hcWeb = null;
  }
}
