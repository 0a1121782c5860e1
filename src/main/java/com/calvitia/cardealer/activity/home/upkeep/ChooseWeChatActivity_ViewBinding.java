/*
 * Connects ChooseWeChatActivity's views to its fields and wires the pay row's click to
 * redNetWeChatPay. The constructor looks up tv_price and rl_weChatPay in the source view and
 * fails, quoting the field names, if either is missing. It keeps the row in a field so unbind can
 * remove the row's listener. unbind lets the base binding run first, then nulls both fields and
 * the listener.
 */
package com.calvitia.cardealer.activity.home.upkeep;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseActivity_ViewBinding;

public class ChooseWeChatActivity_ViewBinding<T extends ChooseWeChatActivity> extends BaseActivity_ViewBinding<T> {
  private View view2131689800;

  @UiThread
  public ChooseWeChatActivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.rl_weChatPay, "field 'relativeLayout' and method 'redNetWeChatPay'");
    target.relativeLayout = Utils.castView(view, R.id.rl_weChatPay, "field 'relativeLayout'", RelativeLayout.class);
    view2131689800 = view;
    // The debouncing listener filters out taps that arrive in quick succession, so a double tap
    // does not fire redNetWeChatPay twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.redNetWeChatPay();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is captured in a local before super.unbind runs, and the fields are cleared
    // through that local afterwards.
    T target = this.target;
    super.unbind();
    target.tvPrice = null;
    target.relativeLayout = null;

    view2131689800.setOnClickListener(null);
    view2131689800 = null;
  }
}
