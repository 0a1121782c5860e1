/*
 * Connects RePayPwdAty to its layout. The constructor looks up two rows of six text views, each
 * row followed by its own input field, plus a finish button, and writes them into the activity's
 * fields. Clicks on the finish button are debounced and call the activity's no-argument onClick().
 * unbind() clears every field it set and detaches the listener, so the views no longer reference
 * the activity.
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

public class RePayPwdAty_ViewBinding<T extends RePayPwdAty> extends BaseActivity_ViewBinding<T> {
  /**
   * The finish button, the only view given a listener, kept so unbind() can remove it.
   */
  private View forgetPayOverTvView;

  @UiThread
  public RePayPwdAty_ViewBinding(final T target, View source) {
    super(target, source);

    // Each lookup fails with the quoted description if its id is missing, so the layout must hold
    // all fifteen ids.
    target.forgetPayTv1 = Utils.findRequiredViewAsType(source, R.id.forget_pay_tv_1, "field 'forgetPayTv1'", TextView.class);
    target.forgetPayTv2 = Utils.findRequiredViewAsType(source, R.id.forget_pay_tv_2, "field 'forgetPayTv2'", TextView.class);
    target.forgetPayTv3 = Utils.findRequiredViewAsType(source, R.id.forget_pay_tv_3, "field 'forgetPayTv3'", TextView.class);
    target.forgetPayTv4 = Utils.findRequiredViewAsType(source, R.id.forget_pay_tv_4, "field 'forgetPayTv4'", TextView.class);
    target.forgetPayTv5 = Utils.findRequiredViewAsType(source, R.id.forget_pay_tv_5, "field 'forgetPayTv5'", TextView.class);
    target.forgetPayTv6 = Utils.findRequiredViewAsType(source, R.id.forget_pay_tv_6, "field 'forgetPayTv6'", TextView.class);
    // First input field, following the forgetPayTv row.
    target.forgetPayEt = Utils.findRequiredViewAsType(source, R.id.forget_pay_et, "field 'forgetPayEt'", EditText.class);
    target.forgetPayAgainTv1 = Utils.findRequiredViewAsType(source, R.id.forget_pay_again_tv_1, "field 'forgetPayAgainTv1'", TextView.class);
    target.forgetPayAgainTv2 = Utils.findRequiredViewAsType(source, R.id.forget_pay_again_tv_2, "field 'forgetPayAgainTv2'", TextView.class);
    target.forgetPayAgainTv3 = Utils.findRequiredViewAsType(source, R.id.forget_pay_again_tv_3, "field 'forgetPayAgainTv3'", TextView.class);
    target.forgetPayAgainTv4 = Utils.findRequiredViewAsType(source, R.id.forget_pay_again_tv_4, "field 'forgetPayAgainTv4'", TextView.class);
    target.forgetPayAgainTv5 = Utils.findRequiredViewAsType(source, R.id.forget_pay_again_tv_5, "field 'forgetPayAgainTv5'", TextView.class);
    target.forgetPayAgainTv6 = Utils.findRequiredViewAsType(source, R.id.forget_pay_again_tv_6, "field 'forgetPayAgainTv6'", TextView.class);
    // Second input field, following the forgetPayAgainTv row.
    target.forgetPayAgainEt = Utils.findRequiredViewAsType(source, R.id.forget_pay_again_et, "field 'forgetPayAgainEt'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.forget_pay_over_tv, "field 'forgetPayOverTv' and method 'onClick'");
    target.forgetPayOverTv = Utils.castView(view, R.id.forget_pay_over_tv, "field 'forgetPayOverTv'", TextView.class);
    forgetPayOverTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is dropped because the target's onClick takes no argument.
        target.onClick();
      }
    });
  }

  /**
   * Every field set in the constructor is nulled here, so a view added there needs a matching line
   * here.
   */
  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.forgetPayTv1 = null;
    target.forgetPayTv2 = null;
    target.forgetPayTv3 = null;
    target.forgetPayTv4 = null;
    target.forgetPayTv5 = null;
    target.forgetPayTv6 = null;
    target.forgetPayEt = null;
    target.forgetPayAgainTv1 = null;
    target.forgetPayAgainTv2 = null;
    target.forgetPayAgainTv3 = null;
    target.forgetPayAgainTv4 = null;
    target.forgetPayAgainTv5 = null;
    target.forgetPayAgainTv6 = null;
    target.forgetPayAgainEt = null;
    target.forgetPayOverTv = null;

    // Removing the listener drops the reference to the activity that it holds through target.
    forgetPayOverTvView.setOnClickListener(null);
    forgetPayOverTvView = null;
  }
}
