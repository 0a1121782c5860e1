/*
 * Connects SetAty to its layout. Five views are both stored in the activity's fields and routed to
 * onClick(View). The set_version_ll row is only routed to onClick(View), and the
 * set_login_password_forget_ll and set_clear_cache_size views call forgetPassword() and
 * clearCatch() with no argument. The version and cache-size text views are stored without
 * listeners, and every listener is debounced. unbind() nulls the seven fields and detaches all
 * eight listeners.
 */
package com.calvitia.cardealer.activity.my.my.set;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseActivity_ViewBinding;

public class SetAty_ViewBinding<T extends SetAty> extends BaseActivity_ViewBinding<T> {
  /**
   * One field per clickable view, eight in all, so unbind() can detach each listener.
   */
  private View mySetSetPayPwdLlView;

  private View mySetUpPayPwdLlView;

  private View setForgetLlView;

  private View setPhoneLlView;

  private View mySetEscLoginView;

  private View setVersionLlView;

  private View setLoginPasswordForgetLlView;

  private View setClearCacheSizeView;

  @UiThread
  public SetAty_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // Required lookup: a missing id makes binding fail with this description in the error.
    view = Utils.findRequiredView(source, R.id.my_set_set_pay_pwd_ll, "field 'mySetSetPayPwdLl' and method 'onClick'");
    target.mySetSetPayPwdLl = Utils.castView(view, R.id.my_set_set_pay_pwd_ll, "field 'mySetSetPayPwdLl'", LinearLayout.class);
    mySetSetPayPwdLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Six views share onClick(View) and pass the clicked view so the activity can tell them
        // apart.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_set_up_pay_pwd_ll, "field 'mySetUpPayPwdLl' and method 'onClick'");
    target.mySetUpPayPwdLl = Utils.castView(view, R.id.my_set_up_pay_pwd_ll, "field 'mySetUpPayPwdLl'", LinearLayout.class);
    mySetUpPayPwdLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_forget_ll, "field 'setForgetLl' and method 'onClick'");
    target.setForgetLl = Utils.castView(view, R.id.set_forget_ll, "field 'setForgetLl'", LinearLayout.class);
    setForgetLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_phone_ll, "field 'setPhoneLl' and method 'onClick'");
    target.setPhoneLl = Utils.castView(view, R.id.set_phone_ll, "field 'setPhoneLl'", LinearLayout.class);
    setPhoneLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_set_esc_login, "field 'mySetEscLogin' and method 'onClick'");
    target.mySetEscLogin = Utils.castView(view, R.id.my_set_esc_login, "field 'mySetEscLogin'", TextView.class);
    mySetEscLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Display-only views: stored in fields but given no listener.
    target.versionTv = Utils.findRequiredViewAsType(source, R.id.tv_set_version, "field 'versionTv'", TextView.class);
    target.cacheSizeTv = Utils.findRequiredViewAsType(source, R.id.set_cache_size, "field 'cacheSizeTv'", TextView.class);
    // Only the listener is wired here; the activity has no field for this row, so its View is held
    // just in setVersionLlView.
    view = Utils.findRequiredView(source, R.id.set_version_ll, "method 'onClick'");
    setVersionLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The clicked view is not passed on, as forgetPassword() takes no argument.
    view = Utils.findRequiredView(source, R.id.set_login_password_forget_ll, "method 'forgetPassword'");
    setLoginPasswordForgetLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forgetPassword();
      }
    });
    // Tapping the clear-cache view calls clearCatch() without the view.
    view = Utils.findRequiredView(source, R.id.set_clear_cache_size, "method 'clearCatch'");
    setClearCacheSizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearCatch();
      }
    });
  }

  /**
   * Nulls the seven fields set in the constructor, then detaches all eight listeners; a view added
   * to the constructor needs its matching lines here.
   */
  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.mySetSetPayPwdLl = null;
    target.mySetUpPayPwdLl = null;
    target.setForgetLl = null;
    target.setPhoneLl = null;
    target.mySetEscLogin = null;
    target.versionTv = null;
    target.cacheSizeTv = null;

    // Removing each listener drops the reference to the activity that it holds through target.
    mySetSetPayPwdLlView.setOnClickListener(null);
    mySetSetPayPwdLlView = null;
    mySetUpPayPwdLlView.setOnClickListener(null);
    mySetUpPayPwdLlView = null;
    setForgetLlView.setOnClickListener(null);
    setForgetLlView = null;
    setPhoneLlView.setOnClickListener(null);
    setPhoneLlView = null;
    mySetEscLoginView.setOnClickListener(null);
    mySetEscLoginView = null;
    setVersionLlView.setOnClickListener(null);
    setVersionLlView = null;
    setLoginPasswordForgetLlView.setOnClickListener(null);
    setLoginPasswordForgetLlView = null;
    setClearCacheSizeView.setOnClickListener(null);
    setClearCacheSizeView = null;
  }
}
