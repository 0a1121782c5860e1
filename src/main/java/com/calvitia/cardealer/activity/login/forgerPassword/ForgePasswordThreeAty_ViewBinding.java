/*
 * Wires ForgePasswordThreeAty's views and click handler. The constructor looks up the phone label
 * and both password fields by id and hooks the finish button to overClick. unbind clears those
 * references and the listener, so the activity is no longer held after unbinding.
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

public class ForgePasswordThreeAty_ViewBinding<T extends ForgePasswordThreeAty> extends BaseActivity_ViewBinding<T> {
  /**
   * Kept only so that unbind can remove the listener from the finish button.
   */
  private View view2131755947;

  @UiThread
  public ForgePasswordThreeAty_ViewBinding(final T target, View source) {
    super(target, source);

    // Utils here is ButterKnife's internal helper, not the app's own class; the quoted text names
    // the field in the error raised when the id is missing from the layout.
    target.tvTel = Utils.findRequiredViewAsType(source, R.id.forget_password_three_phone_tv, "field 'tvTel'", TextView.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.forget_password_password_et, "field 'etPassword'", EditText.class);
    target.etAgainPassword = Utils.findRequiredViewAsType(source, R.id.forget_password_password_again_et, "field 'etAgainPassword'", EditText.class);
    view2131755947 = Utils.findRequiredView(source, R.id.forget_password_over_tv, "method 'overClick'");
    view2131755947.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.overClick();
      }
    });
  }

  @Override
  public void unbind() {
    // Read before super.unbind() runs, so the fields below are still cleared on this same
    // activity.
    T target = this.target;
    super.unbind();

    target.tvTel = null;
    target.etPassword = null;
    target.etAgainPassword = null;

    view2131755947.setOnClickListener(null);
    view2131755947 = null;
  }
}
