package com.calvitia.cardealer.activity.home.datamanager;

import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.internal.Utils;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseActivity_ViewBinding;

/**
 * Binds webView to data_manager_webview. Binding throws if the layout lacks that view.
 */
public class DataManagerAty_ViewBinding<T extends DataManagerAty> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public DataManagerAty_ViewBinding(T target, View source) {
    super(target, source);

    target.webView = Utils.findRequiredViewAsType(source, R.id.data_manager_webview, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    // Drops the reference so the activity stops holding the WebView after unbinding.
    target.webView = null;
  }
}
