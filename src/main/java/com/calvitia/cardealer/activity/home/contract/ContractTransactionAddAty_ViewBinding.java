/*
 * Looks up contract_add_web in the layout and assigns it to the activity's webView field after the
 * base bindings are made; unbind clears that field again.
 */
package com.calvitia.cardealer.activity.home.contract;

import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.internal.Utils;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseActivity_ViewBinding;

public class ContractTransactionAddAty_ViewBinding<T extends ContractTransactionAddAty> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public ContractTransactionAddAty_ViewBinding(T target, View source) {
    super(target, source);

    target.webView = Utils.findRequiredViewAsType(source, R.id.contract_add_web, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local before super.unbind so it can still be cleared afterwards.
    T target = this.target;

    super.unbind();
    target.webView = null;
  }
}
