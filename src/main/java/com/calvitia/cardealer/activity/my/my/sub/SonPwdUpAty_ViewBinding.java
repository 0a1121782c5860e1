/*
 * Binds the password-change screen: the password EditText, a clear icon and a finishing TextView
 * are taken from the layout. Both clickable views send their clicks to the same onClick(View) on
 * the activity, which receives the clicked view and can tell them apart by id. unbind() clears the
 * three fields and detaches both listeners.
 */
package com.calvitia.cardealer.activity.my.my.sub;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseActivity_ViewBinding;

public class SonPwdUpAty_ViewBinding<T extends SonPwdUpAty> extends BaseActivity_ViewBinding<T> {
  private View mySonAddNameCleanIvView;

  private View sonPwdUpOverTvView;

  @UiThread
  public SonPwdUpAty_ViewBinding(final T target, View source) {
    super(target, source);

    target.sonPwdUpEt = Utils.findRequiredViewAsType(source, R.id.son_pwd_up_et, "field 'sonPwdUpEt'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.my_son_add_name_clean_iv, "field 'mySonAddNameCleanIv' and method 'onClick'");
    target.mySonAddNameCleanIv = Utils.castView(view, R.id.my_son_add_name_clean_iv, "field 'mySonAddNameCleanIv'", ImageView.class);
    mySonAddNameCleanIvView = view;
    // Passes the clicked view p0 through, unlike the no-argument onClick used on the account
    // screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.son_pwd_up_over_tv, "field 'sonPwdUpOverTv' and method 'onClick'");
    target.sonPwdUpOverTv = Utils.castView(view, R.id.son_pwd_up_over_tv, "field 'sonPwdUpOverTv'", TextView.class);
    sonPwdUpOverTvView = view;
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

    target.sonPwdUpEt = null;
    target.mySonAddNameCleanIv = null;
    target.sonPwdUpOverTv = null;

    // Listeners are removed before the references are dropped, since they capture the activity.
    mySonAddNameCleanIvView.setOnClickListener(null);
    mySonAddNameCleanIvView = null;
    sonPwdUpOverTvView.setOnClickListener(null);
    sonPwdUpOverTvView = null;
  }
}
