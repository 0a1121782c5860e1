/*
 * Binds the saved-card page's two display TextViews and its delete button, and routes a delete tap
 * to the activity's no-argument onClick. Unbind clears the three fields and removes the button's
 * listener.
 */
package com.calvitia.cardealer.activity.my.my.bankcard;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseActivity_ViewBinding;

public class MyBankCardAty_ViewBinding<T extends MyBankCardAty> extends BaseActivity_ViewBinding<T> {
  /**
   * Keeps the delete view so unbind can detach its listener after the target's field has been
   * nulled.
   */
  private View deleteTvView;

  @UiThread
  public MyBankCardAty_ViewBinding(T target, View source) {
    super(target, source);

    target.myBankCardAddressTv = Utils.findRequiredViewAsType(source, R.id.my_bank_card_address_tv, "field 'myBankCardAddressTv'", TextView.class);
    target.myBankCardCardTv = Utils.findRequiredViewAsType(source, R.id.my_bank_card_card_tv, "field 'myBankCardCardTv'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.my_bank_card_delete_tv, "field 'myBankCardDeleteTv' and method 'onClick'");
    target.myBankCardDeleteTv = Utils.castView(view, R.id.my_bank_card_delete_tv, "field 'myBankCardDeleteTv'", TextView.class);
    deleteTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is dropped because the activity's handler takes no arguments and only
        // this one view calls it.
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.myBankCardAddressTv = null;
    target.myBankCardCardTv = null;
    target.myBankCardDeleteTv = null;

    deleteTvView.setOnClickListener(null);
    deleteTvView = null;
  }
}
