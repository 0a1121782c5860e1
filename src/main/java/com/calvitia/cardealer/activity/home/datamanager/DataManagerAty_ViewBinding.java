package com.calvitia.cardealer.activity.home.datamanager;

import android.support.annotation.UiThread;
import android.view.View;

import com.calvitia.cardealer.base.BaseWebViewActivity_ViewBinding;

/**
 * DataManagerAty adds no views of its own: its webView is bound by BaseWebViewActivity_ViewBinding.
 */
public class DataManagerAty_ViewBinding<T extends DataManagerAty> extends BaseWebViewActivity_ViewBinding<T> {
  @UiThread
  public DataManagerAty_ViewBinding(T target, View source) {
    super(target, source);
  }

  @Override
  public void unbind() {
    super.unbind();
  }
}
