/*
 * Wires the views of ChooseWeChatCYZXActivity into its fields and routes taps on the pay row to
 * redNetWeChatPay; unbind undoes both.
 */
package com.calvitia.cardealer.activity.cyzx;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseActivity_ViewBinding;

public class ChooseWeChatCYZXActivity_ViewBinding<T extends ChooseWeChatCYZXActivity> extends BaseActivity_ViewBinding<T> {
  private View weChatPayView;

  @UiThread
  public ChooseWeChatCYZXActivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    // The row is looked up once and serves both the relativeLayout field and the click handler. A
    // layout without this id fails here with the quoted message.
    View view = Utils.findRequiredView(source, R.id.rl_weChatPay, "field 'relativeLayout' and method 'redNetWeChatPay'");
    target.relativeLayout = Utils.castView(view, R.id.rl_weChatPay, "field 'relativeLayout'", RelativeLayout.class);
    weChatPayView = view;
    // DebouncingOnClickListener drops a tap that arrives within the same main-thread frame as the
    // previous one, so a quick double tap sends one sign request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.redNetWeChatPay();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.tvPrice = null;
    target.relativeLayout = null;

    // Removing the listener releases the anonymous class's hold on the activity.
    weChatPayView.setOnClickListener(null);
    weChatPayView = null;
  }
}
