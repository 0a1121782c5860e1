/*
 * Binds the permission screen: the RecyclerView, the select-all CheckBox and the next TextView go
 * into the activity's fields. Clicks on the next view call nextClick(), and the save view, which
 * has no field, calls saveClick(). Both clickable views are also kept here so unbind() can clear
 * their listeners after nulling the three fields.
 */
package com.calvitia.cardealer.activity.my.my.sub;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseActivity_ViewBinding;

public class SonRoleAty_ViewBinding<T extends SonRoleAty> extends BaseActivity_ViewBinding<T> {
  private View roleNextView;

  private View roleSaveView;

  @UiThread
  public SonRoleAty_ViewBinding(final T target, View source) {
    super(target, source);

    target.roleRv = Utils.findRequiredViewAsType(source, R.id.son_account_role_lv, "field 'roleRv'", RecyclerView.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.role_check_all, "field 'checkBox'", CheckBox.class);
    View view;
    view = Utils.findRequiredView(source, R.id.role_next, "field 'nextTv' and method 'nextClick'");
    target.nextTv = Utils.castView(view, R.id.role_next, "field 'nextTv'", TextView.class);
    roleNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nextClick();
      }
    });
    // Only the click is bound for role_save, so the activity never holds a reference to this view.
    view = Utils.findRequiredView(source, R.id.role_save, "method 'saveClick'");
    roleSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    target.roleRv = null;
    target.checkBox = null;
    target.nextTv = null;

    // Detached because each listener holds the activity.
    roleNextView.setOnClickListener(null);
    roleNextView = null;
    roleSaveView.setOnClickListener(null);
    roleSaveView = null;
  }
}
