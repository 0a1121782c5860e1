/*
 * Binds LoginAty's view fields from the inflated layout and sends clicks on the login button to
 * loginTv() through a debouncing listener. unbind clears every field and detaches that listener.
 */
package com.calvitia.cardealer.activity.login;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseActivity_ViewBinding;

public class LoginAty_ViewBinding<T extends LoginAty> extends BaseActivity_ViewBinding<T> {
  /**
   * Kept so unbind can remove the click listener.
   */
  private View loginTvView;

  @UiThread
  public LoginAty_ViewBinding(final T target, View source) {
    super(target, source);

    // findRequiredViewAsType throws if the id is missing or the view has another type, so the
    // layout must contain each of these views.
    target.edPhone = Utils.findRequiredViewAsType(source, R.id.login_phone_et, "field 'edPhone'", EditText.class);
    target.edPassword = Utils.findRequiredViewAsType(source, R.id.login_password_et, "field 'edPassword'", EditText.class);
    target.ipTv = Utils.findRequiredViewAsType(source, R.id.login_choose_ip, "field 'ipTv'", Spinner.class);
    target.loginBgIv = Utils.findRequiredViewAsType(source, R.id.login_bg_iv, "field 'loginBgIv'", ImageView.class);
    target.zhanghaoIv = Utils.findRequiredViewAsType(source, R.id.zhanghao_iv, "field 'zhanghaoIv'", ImageView.class);
    target.mima1 = Utils.findRequiredViewAsType(source, R.id.mima_1, "field 'mima1'", ImageView.class);
    View view;
    // Looked up once because this view both fills the loginTv field and takes the click listener.
    view = Utils.findRequiredView(source, R.id.login_login_tv, "field 'loginTv' and method 'loginTv'");
    target.loginTv = Utils.castView(view, R.id.login_login_tv, "field 'loginTv'", TextView.class);
    loginTvView = view;
    // Debouncing drops clicks that arrive in quick succession, alongside loginTv disabling the
    // button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginTv();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    target.edPhone = null;
    target.edPassword = null;
    target.ipTv = null;
    target.loginBgIv = null;
    target.zhanghaoIv = null;
    target.mima1 = null;
    target.loginTv = null;

    // Clearing the listener drops the anonymous class, which holds a reference to the target.
    loginTvView.setOnClickListener(null);
    loginTvView = null;
  }
}
