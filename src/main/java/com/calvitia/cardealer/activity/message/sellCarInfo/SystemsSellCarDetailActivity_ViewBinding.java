/*
 * Binds the WebView with id sys_webview into SystemsSellCarDetailActivity.sys_webView after the
 * base binding runs, and fails if the view is missing or of another type. unbind runs the base
 * unbind first and then clears the field.
 */
package com.calvitia.cardealer.activity.message.sellCarInfo;

import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.internal.Utils;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseActivity_ViewBinding;

public class SystemsSellCarDetailActivity_ViewBinding<T extends SystemsSellCarDetailActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public SystemsSellCarDetailActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.sys_webView = Utils.findRequiredViewAsType(source, R.id.sys_webview, "field 'sys_webView'", WebView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    target.sys_webView = null;
  }
}
