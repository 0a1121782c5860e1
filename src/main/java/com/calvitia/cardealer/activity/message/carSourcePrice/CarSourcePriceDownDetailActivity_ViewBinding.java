/*
 * Binds the sys_webview view from the layout to the activity's sys_webView field, after the base
 * class has made its own bindings. unbind clears that field again.
 */
package com.calvitia.cardealer.activity.message.carSourcePrice;

import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.internal.Utils;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseActivity_ViewBinding;

public class CarSourcePriceDownDetailActivity_ViewBinding<T extends CarSourcePriceDownDetailActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public CarSourcePriceDownDetailActivity_ViewBinding(T target, View source) {
    super(target, source);

    // If the layout has no view with this id, or the view is not a WebView, binding fails at once.
    target.sys_webView = Utils.findRequiredViewAsType(source, R.id.sys_webview, "field 'sys_webView'", WebView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    // The field is cleared so the activity no longer holds the view after unbinding.
    target.sys_webView = null;
  }
}
