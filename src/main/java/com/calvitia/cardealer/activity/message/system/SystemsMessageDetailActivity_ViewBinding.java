/*
 * Binds the detail activity's WebView field to the sys_webview view in the given layout, and
 * clears that field on unbind after the base binding has unbound its own views.
 */
package com.calvitia.cardealer.activity.message.system;

import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.internal.Utils;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseActivity_ViewBinding;

public class SystemsMessageDetailActivity_ViewBinding<T extends SystemsMessageDetailActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public SystemsMessageDetailActivity_ViewBinding(T target, View source) {
    super(target, source);

    // ButterKnife raises an error naming this field if the view is missing or is not a WebView.
    target.sys_webView = Utils.findRequiredViewAsType(source, R.id.sys_webview, "field 'sys_webView'", WebView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.sys_webView = null;
  }
}
