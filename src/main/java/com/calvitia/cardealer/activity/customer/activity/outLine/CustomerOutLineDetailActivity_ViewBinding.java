/*
 * Binds the detail activity's pager and radio group fields to views found in a source view, then
 * releases them on unbind. Each lookup throws if its id is absent or the view is not of the
 * expected type.
 */
package com.calvitia.cardealer.activity.customer.activity.outLine;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.internal.Utils;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.activity.carloan.global.custom.StaticViewPager;
import com.calvitia.cardealer.base.BaseActivity_ViewBinding;

public class CustomerOutLineDetailActivity_ViewBinding<T extends CustomerOutLineDetailActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public CustomerOutLineDetailActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.showScheduleVp = Utils.findRequiredViewAsType(source, R.id.vp_show_loan_outLine_mode, "field 'showScheduleVp'", StaticViewPager.class);
    target.rbCarloan = Utils.findRequiredViewAsType(source, R.id.customer_outline_choose, "field 'rbCarloan'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    // Read before super.unbind() so the fields below can still be nulled.
    T target = this.target;

    super.unbind();

    target.showScheduleVp = null;
    target.rbCarloan = null;
  }
}
