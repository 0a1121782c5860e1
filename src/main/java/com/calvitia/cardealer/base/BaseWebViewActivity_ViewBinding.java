/*
 * Extends the base binding for BaseWebViewActivity, and the superclass constructor runs first. The
 * WebView and progress bar are bound optionally, while both network panels and the refresh button
 * are required, so a layout missing any of them fails at bind time. The refresh button's debounced
 * click calls refresh(), and unbind clears these fields and removes that listener.
 */
package com.calvitia.cardealer.base;

import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvitia.cardealer.R;

public class BaseWebViewActivity_ViewBinding<T extends BaseWebViewActivity> extends BaseActivity_ViewBinding<T> {
  private View refreshView;

  @UiThread
  public BaseWebViewActivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.webView = Utils.findOptionalViewAsType(source, R.id.Wd_web, "field 'webView'", WebView.class);
    target.pg1 = Utils.findOptionalViewAsType(source, R.id.progressBar_loading, "field 'pg1'", ProgressBar.class);
    target.noNetLayout = Utils.findRequiredViewAsType(source, R.id.no_net_show_layout, "field 'noNetLayout'", LinearLayout.class);
    target.haveNetLayout = Utils.findRequiredViewAsType(source, R.id.have_net_show_layout, "field 'haveNetLayout'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.webview_refresh, "method 'refresh'");
    // Kept so unbind can remove the click listener.
    refreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.refresh();
      }
    });
  }

  @Override
  public void unbind() {
    // Read before super.unbind, which sets this.target to null.
    T target = this.target;

    super.unbind();
    target.webView = null;
    target.pg1 = null;
    target.noNetLayout = null;
    target.haveNetLayout = null;

    refreshView.setOnClickListener(null);
    refreshView = null;
  }
}
