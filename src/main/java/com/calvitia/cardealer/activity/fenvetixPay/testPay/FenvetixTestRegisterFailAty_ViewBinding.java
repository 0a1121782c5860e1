/*
 * Connects the call button on the failure screen to callClick through a click listener that
 * debounces repeated taps. On unbind it removes that listener and drops the view reference, so the
 * activity is no longer reachable through the view.
 */
package com.calvitia.cardealer.activity.fenvetixPay.testPay;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseActivity_ViewBinding;

public class FenvetixTestRegisterFailAty_ViewBinding<T extends FenvetixTestRegisterFailAty> extends BaseActivity_ViewBinding<T> {
  private View callView;

  @UiThread
  public FenvetixTestRegisterFailAty_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // Uses ButterKnife's required lookup, so a layout without this id fails here instead of
    // leaving the click unbound.
    view = Utils.findRequiredView(source, R.id.fenvetix_register_fail_call, "method 'callClick'");
    callView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.callClick();
      }
    });
  }

  @Override
  public void unbind() {
    super.unbind();

    // The listener is cleared before the reference is dropped, since the listener holds the
    // target.
    callView.setOnClickListener(null);
    callView = null;
  }
}
