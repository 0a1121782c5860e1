/*
 * Places the home_web WebView into CarSourceAty's webView field when it is built, and clears that
 * field in unbind after the base binding has unbound.
 */
package com.calvitia.cardealer.activity.home.carSource;

import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.internal.Utils;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseActivity_ViewBinding;

public class CarSourceAty_ViewBinding<T extends CarSourceAty> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public CarSourceAty_ViewBinding(T target, View source) {
    super(target, source);

    target.webView = Utils.findRequiredViewAsType(source, R.id.home_web, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.webView = null;
  }
}
