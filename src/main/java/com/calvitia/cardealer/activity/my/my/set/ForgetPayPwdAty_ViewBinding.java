/*
 * Connects ForgetPayPwdAty to its layout: the constructor finds the code input and the two buttons
 * by id, stores them in the activity's fields, and routes clicks on both buttons to the activity's
 * onClick(View); unbind() undoes this.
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

public class ForgetPayPwdAty_ViewBinding<T extends ForgetPayPwdAty> extends BaseActivity_ViewBinding<T> {
  /**
   * Button views kept here so unbind() can detach their listeners.
   */
  private View forgetPayValTvView;

  private View forgetPayOverTvView;

  @UiThread
  public ForgetPayPwdAty_ViewBinding(final T target, View source) {
    super(target, source);

    target.forgetPayEt = Utils.findRequiredViewAsType(source, R.id.forget_pay_et, "field 'forgetPayEt'", EditText.class);
    View view;
    // Fails if the layout lacks this id; the description text names the field and method in that
    // error.
    view = Utils.findRequiredView(source, R.id.forget_pay_val_tv, "field 'forgetPayValTv' and method 'onClick'");
    target.forgetPayValTv = Utils.castView(view, R.id.forget_pay_val_tv, "field 'forgetPayValTv'", TextView.class);
    forgetPayValTvView = view;
    // Debouncing drops rapid repeat taps before they reach onClick, where each tap sends a network
    // request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.forget_pay_over_tv, "field 'forgetPayOverTv' and method 'onClick'");
    target.forgetPayOverTv = Utils.castView(view, R.id.forget_pay_over_tv, "field 'forgetPayOverTv'", TextView.class);
    forgetPayOverTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls the activity's view fields and removes both listeners, since each listener holds a
   * reference to the activity.
   */
  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.forgetPayEt = null;
    target.forgetPayValTv = null;
    target.forgetPayOverTv = null;

    forgetPayValTvView.setOnClickListener(null);
    forgetPayValTvView = null;
    forgetPayOverTvView.setOnClickListener(null);
    forgetPayOverTvView = null;
  }
}
