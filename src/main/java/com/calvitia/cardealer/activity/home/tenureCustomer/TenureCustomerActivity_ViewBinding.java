/*
 * Adds to the base web view binding a debounced click on title_right_rl_2 that calls detailClick.
 * unbind runs the base unbind, then removes that listener and drops the view reference.
 */
package com.calvitia.cardealer.activity.home.tenureCustomer;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseWebViewActivity_ViewBinding;

public class TenureCustomerActivity_ViewBinding<T extends TenureCustomerActivity> extends BaseWebViewActivity_ViewBinding<T> {
  private View titleRightRl2View;

  @UiThread
  public TenureCustomerActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    view = Utils.findRequiredView(source, R.id.title_right_rl_2, "method 'detailClick'");
    titleRightRl2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.detailClick();
      }
    });
  }

  @Override
  public void unbind() {
    super.unbind();

    // Clearing the listener drops the anonymous class's hold on the activity once the binding is
    // released.
    titleRightRl2View.setOnClickListener(null);
    titleRightRl2View = null;
  }
}
