/*
 * Finds the WebView and the loading ProgressBar in a salesAty layout and stores them on the
 * activity. unbind clears both after the base class unbinds. A missing id or wrong type fails with
 * the quoted field name.
 */
package com.calvitia.cardealer.activity.home.sales;

import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.internal.Utils;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseActivity_ViewBinding;

public class salesAty_ViewBinding<T extends salesAty> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public salesAty_ViewBinding(T target, View source) {
    super(target, source);

    target.wvSales = Utils.findRequiredViewAsType(source, R.id.wv_sales, "field 'wvSales'", WebView.class);
    target.pg1 = Utils.findRequiredViewAsType(source, R.id.progressBar_loading, "field 'pg1'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.wvSales = null;
    target.pg1 = null;
  }
}
