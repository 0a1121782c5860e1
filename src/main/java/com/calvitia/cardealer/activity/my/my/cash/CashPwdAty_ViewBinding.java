/*
 * Binds CashPwdAty's six mask boxes, the password field and the confirm view by id, and sends
 * clicks on the confirm view to CashPwdAty.onClick. unbind nulls those fields and removes the
 * listener, so the activity stops holding its views.
 */
package com.calvitia.cardealer.activity.my.my.cash;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseActivity_ViewBinding;

public class CashPwdAty_ViewBinding<T extends CashPwdAty> extends BaseActivity_ViewBinding<T> {
  /**
   * Kept only so that unbind can detach the click listener from the confirm view.
   */
  private View view2131755540;

  @UiThread
  public CashPwdAty_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // A missing id or a view of another type makes this throw, with the field named in the
    // message.
    target.moneyTv1 = Utils.findRequiredViewAsType(source, R.id.money_tv_1, "field 'moneyTv1'", TextView.class);
    target.moneyTv2 = Utils.findRequiredViewAsType(source, R.id.money_tv_2, "field 'moneyTv2'", TextView.class);
    target.moneyTv3 = Utils.findRequiredViewAsType(source, R.id.money_tv_3, "field 'moneyTv3'", TextView.class);
    target.moneyTv4 = Utils.findRequiredViewAsType(source, R.id.money_tv_4, "field 'moneyTv4'", TextView.class);
    target.moneyTv5 = Utils.findRequiredViewAsType(source, R.id.money_tv_5, "field 'moneyTv5'", TextView.class);
    target.moneyTv6 = Utils.findRequiredViewAsType(source, R.id.money_tv_6, "field 'moneyTv6'", TextView.class);
    target.moneyEt = Utils.findRequiredViewAsType(source, R.id.money_et, "field 'moneyEt'", EditText.class);
    // The confirm view is looked up once as a plain View for the listener, then cast for the
    // field.
    view = Utils.findRequiredView(source, R.id.money_over_tv, "field 'moneyOverTv' and method 'onClick'");
    target.moneyOverTv = Utils.castView(view, R.id.money_over_tv, "field 'moneyOverTv'", TextView.class);
    view2131755540 = view;
    // Debouncing ignores a click that arrives before the previous one has been handled, so a
    // double tap does not send the password check twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    // target is read before super.unbind so the fields can still be cleared afterwards, whatever
    // the base class does to this.target.
    T target = this.target;
    super.unbind();

    target.moneyTv1 = null;
    target.moneyTv2 = null;
    target.moneyTv3 = null;
    target.moneyTv4 = null;
    target.moneyTv5 = null;
    target.moneyTv6 = null;
    target.moneyEt = null;
    target.moneyOverTv = null;

    // Removing the listener drops the view's reference to the activity through the click handler.
    view2131755540.setOnClickListener(null);
    view2131755540 = null;
  }
}
