/*
 * Wires WXPayEntryActivity's views by id in the constructor: the WebView and the title TextView
 * are looked up with findRequiredViewAsType, and the back view gets a DebouncingOnClickListener
 * that calls onclickFinish. unbind clears these references and may run only once.
 */
package com.calvitia.cardealer.wxapi;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvitia.cardealer.R;

public class WXPayEntryActivity_ViewBinding<T extends WXPayEntryActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the back view so that unbind can remove its click listener.
   */
  private View view2131689670;

  @UiThread
  public WXPayEntryActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.webView = Utils.findRequiredViewAsType(source, R.id.wb_weChatPayResult, "field 'webView'", WebView.class);
    target.titleNew = Utils.findRequiredViewAsType(source, R.id.title_bar_tv, "field 'titleNew'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_back_renwu, "method 'onclickFinish'");
    view2131689670 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclickFinish();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.webView = null;
    target.titleNew = null;

    // Removing the listener drops the reference it holds to target.
    view2131689670.setOnClickListener(null);
    view2131689670 = null;

    this.target = null;
  }
}
