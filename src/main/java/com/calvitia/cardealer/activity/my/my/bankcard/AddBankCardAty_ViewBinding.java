/*
 * Binds the add-card form's seven views to their fields and hooks both clear icons and the finish
 * button to the activity's single onClick(View). It keeps each clickable view so unbind can detach
 * its listener. Unbind nulls every field and then each listener in turn.
 */
package com.calvitia.cardealer.activity.my.my.bankcard;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseActivity_ViewBinding;

public class AddBankCardAty_ViewBinding<T extends AddBankCardAty> extends BaseActivity_ViewBinding<T> {
  /**
   * Held only so unbind can remove the listener, because the target's own field is nulled first.
   */
  private View cardCleanIvView;
  private View addressCleanIvView;
  private View overTvView;

  @UiThread
  public AddBankCardAty_ViewBinding(T target, View source) {
    super(target, source);

    target.addBankCardNameTv = Utils.findRequiredViewAsType(source, R.id.add_bank_card_name_tv, "field 'addBankCardNameTv'", TextView.class);
    target.addBankCardIdTv = Utils.findRequiredViewAsType(source, R.id.add_bank_card_id_tv, "field 'addBankCardIdTv'", TextView.class);
    target.addBankCardCardEt = Utils.findRequiredViewAsType(source, R.id.add_bank_card_card_et, "field 'addBankCardCardEt'", EditText.class);
    View view;
    // Found first as a plain View so the same reference can be cast for the field and also receive
    // the click listener.
    view = Utils.findRequiredView(source, R.id.add_bank_card_card_clean_iv, "field 'addBankCardCardCleanIv' and method 'onClick'");
    target.addBankCardCardCleanIv = Utils.castView(view, R.id.add_bank_card_card_clean_iv, "field 'addBankCardCardCleanIv'", ImageView.class);
    cardCleanIvView = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession, which damps a
    // double tap on the finish button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view through so the activity's switch on getId picks the action.
        target.onClick(p0);
      }
    });
    target.addBankCardAddressEt = Utils.findRequiredViewAsType(source, R.id.add_bank_card_address_et, "field 'addBankCardAddressEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.add_bank_card_address_clean_iv, "field 'addBankCardAddressCleanIv' and method 'onClick'");
    target.addBankCardAddressCleanIv = Utils.castView(view, R.id.add_bank_card_address_clean_iv, "field 'addBankCardAddressCleanIv'", ImageView.class);
    addressCleanIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_bank_card_over_tv, "field 'addBankCardOverTv' and method 'onClick'");
    target.addBankCardOverTv = Utils.castView(view, R.id.add_bank_card_over_tv, "field 'addBankCardOverTv'", TextView.class);
    overTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.addBankCardNameTv = null;
    target.addBankCardIdTv = null;
    target.addBankCardCardEt = null;
    target.addBankCardCardCleanIv = null;
    target.addBankCardAddressEt = null;
    target.addBankCardAddressCleanIv = null;
    target.addBankCardOverTv = null;

    // Listeners are removed through the kept views, not through the target's fields, which were
    // already nulled above.
    cardCleanIvView.setOnClickListener(null);
    cardCleanIvView = null;
    addressCleanIvView.setOnClickListener(null);
    addressCleanIvView = null;
    overTvView.setOnClickListener(null);
    overTvView = null;
  }
}
