/*
 * Wires SonLoginAty's layout to its fields. The constructor looks up three EditTexts and four
 * ImageViews by id and hooks the login button to sonLoginClick through a debouncing listener.
 * unbind clears all seven fields and detaches that listener.
 */
package com.calvitia.cardealer.activity.login;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseActivity_ViewBinding;

public class SonLoginAty_ViewBinding<T extends SonLoginAty> extends BaseActivity_ViewBinding<T> {
  /**
   * The login button has no field in the activity; it is kept here only so unbind can remove its
   * listener.
   */
  private View sonLoginView;

  @UiThread
  public SonLoginAty_ViewBinding(final T target, View source) {
    super(target, source);

    // Each required lookup fails with the quoted field name in its message if the id is missing
    // from the layout or the view has the wrong type.
    target.etMainTel = Utils.findRequiredViewAsType(source, R.id.son_main_tel_et, "field 'etMainTel'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.son_password_et, "field 'etPassword'", EditText.class);
    target.etSonTel = Utils.findRequiredViewAsType(source, R.id.son_son_tel_et, "field 'etSonTel'", EditText.class);
    target.subLoginBgIv = Utils.findRequiredViewAsType(source, R.id.sub_login_bg_iv, "field 'subLoginBgIv'", ImageView.class);
    target.subZhanghaoIv = Utils.findRequiredViewAsType(source, R.id.sub_zhanghao_iv, "field 'subZhanghaoIv'", ImageView.class);
    target.subMimaIv = Utils.findRequiredViewAsType(source, R.id.sub_mima_iv, "field 'subMimaIv'", ImageView.class);
    target.subSubIv = Utils.findRequiredViewAsType(source, R.id.sub_sub_iv, "field 'subSubIv'", ImageView.class);
    // The debouncing listener drops rapid repeated taps, so one burst of clicks does not start
    // several login requests.
    View view = Utils.findRequiredView(source, R.id.son_login_tv, "method 'sonLoginClick'");
    sonLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sonLoginClick();
      }
    });
  }

  @Override
  public void unbind() {
    // Target is held in a local before the base unbind, so the seven fields below are cleared on
    // the same activity.
    T target = this.target;
    super.unbind();

    target.etMainTel = null;
    target.etPassword = null;
    target.etSonTel = null;
    target.subLoginBgIv = null;
    target.subZhanghaoIv = null;
    target.subMimaIv = null;
    target.subSubIv = null;

    sonLoginView.setOnClickListener(null);
    sonLoginView = null;
  }
}
