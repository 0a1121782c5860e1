/*
 * Connects FragmentOtherPos's four input fields to their views and attaches a click listener on
 * the commit button that calls sellCommit. unbind sets the fields back to null and removes that
 * listener.
 */
package com.calvitia.cardealer.fragment.pos;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvitia.cardealer.R;

public class FragmentOtherPos_ViewBinding<T extends FragmentOtherPos> implements Unbinder {
  protected T target;

  /**
   * The button is kept so that unbind can remove the listener it attached.
   */
  private View viewSellCommit;

  @UiThread
  public FragmentOtherPos_ViewBinding(final T target, View source) {
    this.target = target;

    target.nameEd = Utils.findRequiredViewAsType(source, R.id.pos_sell_get_money_name, "field 'nameEd'", EditText.class);
    target.sellerNameEd = Utils.findRequiredViewAsType(source, R.id.pos_sell_get_money_seller_name, "field 'sellerNameEd'", EditText.class);
    target.amountEd = Utils.findRequiredViewAsType(source, R.id.pos_sell_get_money_amount, "field 'amountEd'", EditText.class);
    target.remarkEd = Utils.findRequiredViewAsType(source, R.id.pos_sell_get_money_reamrk, "field 'remarkEd'", EditText.class);
    viewSellCommit = Utils.findRequiredView(source, R.id.pos_other_sell_commit, "method 'sellCommit'");
    // ButterKnife's DebouncingOnClickListener ignores a second click that arrives before its
    // re-enable post runs, so a quick double tap calls sellCommit once.
    viewSellCommit.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sellCommit();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.nameEd = null;
    target.sellerNameEd = null;
    target.amountEd = null;
    target.remarkEd = null;

    // Removing the listener drops the anonymous class's reference to target, which it captured as
    // a final parameter.
    viewSellCommit.setOnClickListener(null);
    viewSellCommit = null;

    this.target = null;
  }
}
