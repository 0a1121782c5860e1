/*
 * Connects the payment test text view to payTestClick through a click listener that debounces
 * repeated taps, so rapid double taps do not fire two apply requests at once. unbind detaches that
 * listener and clears the stored view.
 */
package com.calvitia.cardealer.activity.fenvetixPay.testPay;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseActivity_ViewBinding;

public class FenvetixTestRegisterPayAty_ViewBinding<T extends FenvetixTestRegisterPayAty> extends BaseActivity_ViewBinding<T> {
  private View payTestView;

  @UiThread
  public FenvetixTestRegisterPayAty_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // ButterKnife's required lookup fails at bind time if the layout lacks this id.
    view = Utils.findRequiredView(source, R.id.fenvetix_get_pay_test_textView, "method 'payTestClick'");
    payTestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.payTestClick();
      }
    });
  }

  @Override
  public void unbind() {
    super.unbind();

    // Removing the listener first stops the view from keeping the activity reachable after unbind.
    payTestView.setOnClickListener(null);
    payTestView = null;
  }
}
