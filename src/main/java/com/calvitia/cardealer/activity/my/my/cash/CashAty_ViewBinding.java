/*
 * Binds CashAty's five view fields by id and routes clicks on the confirm view to CashAty.onClick.
 * unbind reverses both, so the activity no longer holds the views.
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

public class CashAty_ViewBinding<T extends CashAty> extends BaseActivity_ViewBinding<T> {
  /**
   * The clicked view is kept so that unbind can remove its listener.
   */
  private View view2131755529;

  @UiThread
  public CashAty_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // Each lookup throws an exception naming the field if the id is missing from the layout or the
    // view has another type.
    target.myCashNameTv = Utils.findRequiredViewAsType(source, R.id.my_cash_name_tv, "field 'myCashNameTv'", TextView.class);
    target.myCashCardTv = Utils.findRequiredViewAsType(source, R.id.my_cash_card_tv, "field 'myCashCardTv'", TextView.class);
    target.myCashAddressTv = Utils.findRequiredViewAsType(source, R.id.my_cash_address_tv, "field 'myCashAddressTv'", TextView.class);
    target.myCashMoneyEt = Utils.findRequiredViewAsType(source, R.id.my_cash_money_et, "field 'myCashMoneyEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.my_cash_over_tv, "field 'myCashOverTv' and method 'onClick'");
    target.myCashOverTv = Utils.castView(view, R.id.my_cash_over_tv, "field 'myCashOverTv'", TextView.class);
    view2131755529 = view;
    // Debouncing drops a click that arrives before the previous one has been handled, so a double
    // tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    // Reading target into a local first lets the fields be cleared whatever super.unbind does to
    // this.target.
    T target = this.target;
    super.unbind();

    target.myCashNameTv = null;
    target.myCashCardTv = null;
    target.myCashAddressTv = null;
    target.myCashMoneyEt = null;
    target.myCashOverTv = null;

    view2131755529.setOnClickListener(null);
    view2131755529 = null;
  }
}
