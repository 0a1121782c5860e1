/*
 * Connects the view cuatomer_img_choose_first_price to the activity's chooseImg through a
 * debouncing click listener, after the base binding has run. The view is kept so that unbind can
 * detach the listener and drop the reference.
 */
package com.calvitia.cardealer.activity.customer.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseActivity_ViewBinding;

public class CustomerApplyFirstPayActivity_ViewBinding<T extends CustomerApplyFirstPayActivity> extends BaseActivity_ViewBinding<T> {
  private View view2131757026;

  @UiThread
  public CustomerApplyFirstPayActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // findRequiredView throws if the layout lacks this id, and the description names the target
    // method in that error.
    view = Utils.findRequiredView(source, R.id.cuatomer_img_choose_first_price, "method 'chooseImg'");
    view2131757026 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseImg();
      }
    });
  }

  @Override
  public void unbind() {
    super.unbind();

    // Clearing the listener releases its hold on the target activity.
    view2131757026.setOnClickListener(null);
    view2131757026 = null;
  }
}
