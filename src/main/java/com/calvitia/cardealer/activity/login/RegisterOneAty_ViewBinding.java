/*
 * Connects RegisterOneAty to its layout. The constructor looks up the phone field and the next
 * button, failing if either is missing, and wires the button through a debouncing listener to
 * registerNextClick. unbind clears the field and detaches that listener.
 */
package com.calvitia.cardealer.activity.login;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseActivity_ViewBinding;

public class RegisterOneAty_ViewBinding<T extends RegisterOneAty> extends BaseActivity_ViewBinding<T> {
  private View view2131756400;

  @UiThread
  public RegisterOneAty_ViewBinding(final T target, View source) {
    super(target, source);

    target.etRegisterPhone = Utils.findRequiredViewAsType(source, R.id.register_phone_et, "field 'etRegisterPhone'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.register_next_tv, "method 'registerNextClick'");
    // The button is kept so unbind can remove its listener.
    view2131756400 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.registerNextClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();
    target.etRegisterPhone = null;

    view2131756400.setOnClickListener(null);
    view2131756400 = null;
  }
}
