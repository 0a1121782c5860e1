/*
 * Connects RegisterThreeAty to its layout. The constructor assigns the phone text, type selector,
 * two password fields and inviter field, and routes clicks on the type selector and the finish
 * button to chooseUserType and overClick through debouncing listeners. unbind reverses this by
 * nulling each field and detaching both listeners, using the two View fields kept for that
 * purpose.
 */
package com.calvitia.cardealer.activity.login;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseActivity_ViewBinding;

public class RegisterThreeAty_ViewBinding<T extends RegisterThreeAty> extends BaseActivity_ViewBinding<T> {
  private View view2131756405;

  private View view2131756407;

  @UiThread
  public RegisterThreeAty_ViewBinding(final T target, View source) {
    super(target, source);

    target.tvTel = Utils.findRequiredViewAsType(source, R.id.register_three_tel_tv, "field 'tvTel'", TextView.class);
    View view;
    // One view serves as both the tvType field and the chooseUserType click source, so it is found
    // once and then cast to TextView.
    view = Utils.findRequiredView(source, R.id.register_choose_user_type_tv, "field 'tvType' and method 'chooseUserType'");
    target.tvType = Utils.castView(view, R.id.register_choose_user_type_tv, "field 'tvType'", TextView.class);
    view2131756405 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseUserType();
      }
    });
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.register_three_password_et, "field 'etPassword'", EditText.class);
    target.etPasswordAgain = Utils.findRequiredViewAsType(source, R.id.register_three_password_again_et, "field 'etPasswordAgain'", EditText.class);
    target.registerThreeYaoqingrenEt = Utils.findRequiredViewAsType(source, R.id.register_three_yaoqingren_et, "field 'registerThreeYaoqingrenEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.register_over_tv, "method 'overClick'");
    view2131756407 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.overClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();
    // The activity's view fields are nulled so it no longer refers to the released layout.
    target.tvTel = null;
    target.tvType = null;
    target.etPassword = null;
    target.etPasswordAgain = null;
    target.registerThreeYaoqingrenEt = null;

    view2131756405.setOnClickListener(null);
    view2131756405 = null;
    view2131756407.setOnClickListener(null);
    view2131756407 = null;
  }
}
