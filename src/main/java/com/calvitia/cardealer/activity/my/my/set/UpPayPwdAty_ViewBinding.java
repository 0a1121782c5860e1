/*
 * Wires the pay-password screen's views into the fields of the target activity, and routes clicks
 * on one view to that activity. The constructor looks up each view by id in the source view, casts
 * it and stores it on the target. It also attaches a debounced click listener to up_pay_over_tv,
 * which calls target.onClick(). unbind() later clears every field it set and detaches that
 * listener, so it is meant to follow one constructor call.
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

/**
 * The generic target type lets subclasses of UpPayPwdAty reuse this binding, while the base
 * binding handles the fields it declares.
 */
public class UpPayPwdAty_ViewBinding<T extends UpPayPwdAty> extends BaseActivity_ViewBinding<T> {
  /**
   * Keeps the clickable view apart from the target's field so unbind() can remove its listener
   * after the target field is nulled.
   */
  private View upPayOverTvView;

  @UiThread
  public UpPayPwdAty_ViewBinding(final T target, View source) {
    super(target, source);

    // Each lookup must succeed; the description string names the field in the error ButterKnife
    // raises when the id is missing or the view has another type.
    target.upPayTv1 = Utils.findRequiredViewAsType(source, R.id.up_pay_tv_1, "field 'upPayTv1'", TextView.class);
    target.upPayTv2 = Utils.findRequiredViewAsType(source, R.id.up_pay_tv_2, "field 'upPayTv2'", TextView.class);
    target.upPayTv3 = Utils.findRequiredViewAsType(source, R.id.up_pay_tv_3, "field 'upPayTv3'", TextView.class);
    target.upPayTv4 = Utils.findRequiredViewAsType(source, R.id.up_pay_tv_4, "field 'upPayTv4'", TextView.class);
    target.upPayTv5 = Utils.findRequiredViewAsType(source, R.id.up_pay_tv_5, "field 'upPayTv5'", TextView.class);
    target.upPayTv6 = Utils.findRequiredViewAsType(source, R.id.up_pay_tv_6, "field 'upPayTv6'", TextView.class);
    target.upPayOldEt = Utils.findRequiredViewAsType(source, R.id.up_pay_old_et, "field 'upPayOldEt'", EditText.class);
    target.upPayAgainTv1 = Utils.findRequiredViewAsType(source, R.id.up_pay_again_tv_1, "field 'upPayAgainTv1'", TextView.class);
    target.upPayAgainTv2 = Utils.findRequiredViewAsType(source, R.id.up_pay_again_tv_2, "field 'upPayAgainTv2'", TextView.class);
    target.upPayAgainTv3 = Utils.findRequiredViewAsType(source, R.id.up_pay_again_tv_3, "field 'upPayAgainTv3'", TextView.class);
    target.upPayAgainTv4 = Utils.findRequiredViewAsType(source, R.id.up_pay_again_tv_4, "field 'upPayAgainTv4'", TextView.class);
    target.upPayAgainTv5 = Utils.findRequiredViewAsType(source, R.id.up_pay_again_tv_5, "field 'upPayAgainTv5'", TextView.class);
    target.upPayAgainTv6 = Utils.findRequiredViewAsType(source, R.id.up_pay_again_tv_6, "field 'upPayAgainTv6'", TextView.class);
    target.upPayEt = Utils.findRequiredViewAsType(source, R.id.up_pay_et, "field 'upPayEt'", EditText.class);
    target.upPayAgainTv7 = Utils.findRequiredViewAsType(source, R.id.up_pay_again_tv_7, "field 'upPayAgainTv7'", TextView.class);
    target.upPayAgainTv8 = Utils.findRequiredViewAsType(source, R.id.up_pay_again_tv_8, "field 'upPayAgainTv8'", TextView.class);
    target.upPayAgainTv9 = Utils.findRequiredViewAsType(source, R.id.up_pay_again_tv_9, "field 'upPayAgainTv9'", TextView.class);
    target.upPayAgainTv10 = Utils.findRequiredViewAsType(source, R.id.up_pay_again_tv_10, "field 'upPayAgainTv10'", TextView.class);
    target.upPayAgainTv11 = Utils.findRequiredViewAsType(source, R.id.up_pay_again_tv_11, "field 'upPayAgainTv11'", TextView.class);
    target.upPayAgainTv12 = Utils.findRequiredViewAsType(source, R.id.up_pay_again_tv_12, "field 'upPayAgainTv12'", TextView.class);
    target.upPayAgainEt = Utils.findRequiredViewAsType(source, R.id.up_pay_again_et, "field 'upPayAgainEt'", EditText.class);
    View view;
    // This view is looked up once and cast separately because it serves both as a field and as a
    // click source, as the description string says.
    view = Utils.findRequiredView(source, R.id.up_pay_over_tv, "field 'upPayOverTv' and method 'onClick'");
    target.upPayOverTv = Utils.castView(view, R.id.up_pay_over_tv, "field 'upPayOverTv'", TextView.class);
    upPayOverTvView = view;
    // The debouncing listener drops rapid repeat taps, so one burst of taps triggers the handler
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler takes no arguments, so the clicked view is not passed on.
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read into a local before super.unbind(), so the nulling below still reaches
    // the activity even if the base class clears its own reference.
    T target = this.target;
    super.unbind();

    target.upPayTv1 = null;
    target.upPayTv2 = null;
    target.upPayTv3 = null;
    target.upPayTv4 = null;
    target.upPayTv5 = null;
    target.upPayTv6 = null;
    target.upPayOldEt = null;
    target.upPayAgainTv1 = null;
    target.upPayAgainTv2 = null;
    target.upPayAgainTv3 = null;
    target.upPayAgainTv4 = null;
    target.upPayAgainTv5 = null;
    target.upPayAgainTv6 = null;
    target.upPayEt = null;
    target.upPayAgainTv7 = null;
    target.upPayAgainTv8 = null;
    target.upPayAgainTv9 = null;
    target.upPayAgainTv10 = null;
    target.upPayAgainTv11 = null;
    target.upPayAgainTv12 = null;
    target.upPayAgainEt = null;
    target.upPayOverTv = null;

    // unbind() must run only once: after this line the stored view is null, and a second call
    // would fail here.
    upPayOverTvView.setOnClickListener(null);
    upPayOverTvView = null;
  }
}
