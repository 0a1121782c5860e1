/*
 * Binds RegisterTwoAty's layout to its fields and handlers. The constructor looks up each required
 * view by id, assigns the code field and send label, and attaches click listeners that call
 * sendCodeClick and checkCode. unbind reverses this by clearing those fields and detaching both
 * listeners.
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

public class RegisterTwoAty_ViewBinding<T extends RegisterTwoAty> extends BaseActivity_ViewBinding<T> {
  /**
   * Clicked views are kept only so unbind can remove their listeners.
   */
  private View sendCodeView;
  private View checkCodeView;

  @UiThread
  public RegisterTwoAty_ViewBinding(final T target, View source) {
    super(target, source);

    target.codeEd = Utils.findRequiredViewAsType(source, R.id.register_calidation_code_et, "field 'codeEd'", EditText.class);
    // One lookup serves both the sendCodeTv field and the sendCodeClick listener.
    View view = Utils.findRequiredView(source, R.id.register_send_verfication_code_tv, "field 'sendCodeTv' and method 'sendCodeClick'");
    target.sendCodeTv = Utils.castView(view, R.id.register_send_verfication_code_tv, "field 'sendCodeTv'", TextView.class);
    sendCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendCodeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.register_check_verfication_code, "method 'checkCode'");
    checkCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkCode();
      }
    });
  }

  @Override
  public void unbind() {
    // Target is read into a local before the base unbind, so the fields below are cleared on the
    // same activity.
    T target = this.target;
    super.unbind();

    target.codeEd = null;
    target.sendCodeTv = null;

    sendCodeView.setOnClickListener(null);
    sendCodeView = null;
    checkCodeView.setOnClickListener(null);
    checkCodeView = null;
  }
}
