/*
 * Connects SetPayPwdAty to its layout. It looks up two rows of six text views, each row with its
 * own input field, plus a finish button, and writes all fifteen into the activity's fields. A
 * debounced listener on the finish button calls the activity's no-argument onClick(). unbind()
 * nulls each of those fields and removes the listener.
 */
package com.calvitia.cardealer.activity.my.my.set;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseActivity_ViewBinding;

public class SetPayPwdAty_ViewBinding<T extends SetPayPwdAty> extends BaseActivity_ViewBinding<T> {
  /**
   * Kept so unbind() can detach the finish button's listener.
   */
  private View setPayOverTvView;

  @UiThread
  public SetPayPwdAty_ViewBinding(final T target, View source) {
    super(target, source);

    // Each required lookup fails with its quoted description if the layout lacks the id.
    target.setPayTv1 = Utils.findRequiredViewAsType(source, R.id.set_pay_tv_1, "field 'setPayTv1'", TextView.class);
    target.setPayTv2 = Utils.findRequiredViewAsType(source, R.id.set_pay_tv_2, "field 'setPayTv2'", TextView.class);
    target.setPayTv3 = Utils.findRequiredViewAsType(source, R.id.set_pay_tv_3, "field 'setPayTv3'", TextView.class);
    target.setPayTv4 = Utils.findRequiredViewAsType(source, R.id.set_pay_tv_4, "field 'setPayTv4'", TextView.class);
    target.setPayTv5 = Utils.findRequiredViewAsType(source, R.id.set_pay_tv_5, "field 'setPayTv5'", TextView.class);
    target.setPayTv6 = Utils.findRequiredViewAsType(source, R.id.set_pay_tv_6, "field 'setPayTv6'", TextView.class);
    // First input field, following the setPayTv row.
    target.setPayEt = Utils.findRequiredViewAsType(source, R.id.set_pay_et, "field 'setPayEt'", EditText.class);
    target.setPayAgainTv1 = Utils.findRequiredViewAsType(source, R.id.set_pay_again_tv_1, "field 'setPayAgainTv1'", TextView.class);
    target.setPayAgainTv2 = Utils.findRequiredViewAsType(source, R.id.set_pay_again_tv_2, "field 'setPayAgainTv2'", TextView.class);
    target.setPayAgainTv3 = Utils.findRequiredViewAsType(source, R.id.set_pay_again_tv_3, "field 'setPayAgainTv3'", TextView.class);
    target.setPayAgainTv4 = Utils.findRequiredViewAsType(source, R.id.set_pay_again_tv_4, "field 'setPayAgainTv4'", TextView.class);
    target.setPayAgainTv5 = Utils.findRequiredViewAsType(source, R.id.set_pay_again_tv_5, "field 'setPayAgainTv5'", TextView.class);
    target.setPayAgainTv6 = Utils.findRequiredViewAsType(source, R.id.set_pay_again_tv_6, "field 'setPayAgainTv6'", TextView.class);
    // Second input field, following the setPayAgainTv row.
    target.setPayAgainEt = Utils.findRequiredViewAsType(source, R.id.set_pay_again_et, "field 'setPayAgainEt'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.set_pay_over_tv, "field 'setPayOverTv' and method 'onClick'");
    target.setPayOverTv = Utils.castView(view, R.id.set_pay_over_tv, "field 'setPayOverTv'", TextView.class);
    setPayOverTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is discarded because onClick() here takes no argument.
        target.onClick();
      }
    });
  }

  /**
   * Every field assigned in the constructor is nulled here, so a view added there needs a matching
   * line here.
   */
  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.setPayTv1 = null;
    target.setPayTv2 = null;
    target.setPayTv3 = null;
    target.setPayTv4 = null;
    target.setPayTv5 = null;
    target.setPayTv6 = null;
    target.setPayEt = null;
    target.setPayAgainTv1 = null;
    target.setPayAgainTv2 = null;
    target.setPayAgainTv3 = null;
    target.setPayAgainTv4 = null;
    target.setPayAgainTv5 = null;
    target.setPayAgainTv6 = null;
    target.setPayAgainEt = null;
    target.setPayOverTv = null;

    // Clearing the listener drops its reference to the activity.
    setPayOverTvView.setOnClickListener(null);
    setPayOverTvView = null;
  }
}
