/*
 * Binds ForgetPasswordOneAty: finds the phone EditText and sends clicks on the next button to
 * forgetPasswordClick through ButterKnife's debouncing listener. unbind drops the field and
 * detaches that listener.
 */
package com.calvitia.cardealer.activity.login.forgerPassword;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseActivity_ViewBinding;

public class ForgetPasswordOneAty_ViewBinding<T extends ForgetPasswordOneAty> extends BaseActivity_ViewBinding<T> {
  /**
   * Held so that unbind can clear the listener set on the next button.
   */
  private View view2131755942;

  @UiThread
  public ForgetPasswordOneAty_ViewBinding(final T target, View source) {
    super(target, source);

    target.etPhone = Utils.findRequiredViewAsType(source, R.id.forgetpassword_one_phone_et, "field 'etPhone'", EditText.class);
    view2131755942 = Utils.findRequiredView(source, R.id.forget_password_one_next_tv, "method 'forgetPasswordClick'");
    view2131755942.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forgetPasswordClick();
      }
    });
  }

  @Override
  public void unbind() {
    // Local copy taken before super.unbind() so that the field below is cleared on this same
    // activity.
    T target = this.target;
    super.unbind();

    target.etPhone = null;

    view2131755942.setOnClickListener(null);
    view2131755942 = null;
  }
}
