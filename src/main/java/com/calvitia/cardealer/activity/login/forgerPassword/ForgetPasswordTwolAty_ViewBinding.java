/*
 * Binds ForgetPasswordTwolAty: the code field, the send-code label, which is both a field and a
 * click target, and the next button. Clicks go through ButterKnife's debouncing listener to
 * sendCodeClick and checkCode. unbind nulls both fields and removes both listeners.
 */
package com.calvitia.cardealer.activity.login.forgerPassword;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseActivity_ViewBinding;

public class ForgetPasswordTwolAty_ViewBinding<T extends ForgetPasswordTwolAty> extends BaseActivity_ViewBinding<T> {
  private View view2131755950;

  private View view2131755951;

  @UiThread
  public ForgetPasswordTwolAty_ViewBinding(final T target, View source) {
    super(target, source);

    target.etValCode = Utils.findRequiredViewAsType(source, R.id.forget_password_val_et, "field 'etValCode'", EditText.class);
    View view;
    // One lookup serves both uses: the view is cast to TextView for sendCodeTv and is also kept in
    // view2131755950 for its listener.
    view = Utils.findRequiredView(source, R.id.forget_password_two_val_gain_tv, "field 'sendCodeTv' and method 'sendCodeClick'");
    // castView fails with the quoted field name if the view found is not a TextView.
    target.sendCodeTv = Utils.castView(view, R.id.forget_password_two_val_gain_tv, "field 'sendCodeTv'", TextView.class);
    view2131755950 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendCodeClick();
      }
    });
    // The shared local view is reused for the next button, which is bound for clicks only.
    view = Utils.findRequiredView(source, R.id.forget_password_two_val_next_tv, "method 'checkCode'");
    view2131755951 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkCode();
      }
    });
  }

  @Override
  public void unbind() {
    // Captured before super.unbind() so that both fields below are cleared on the same activity.
    T target = this.target;
    super.unbind();

    target.etValCode = null;
    target.sendCodeTv = null;

    view2131755950.setOnClickListener(null);
    view2131755950 = null;
    view2131755951.setOnClickListener(null);
    view2131755951 = null;
  }
}
