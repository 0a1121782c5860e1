/*
 * Looks up the account screen's views by resource id on the UI thread, stores them into the
 * activity's fields, and wires two debounced click handlers: the password row calls onClick() and
 * the empty-state layout calls addSonAccount(). The views that carry listeners are also kept in
 * this binding's own fields so unbind() can detach them later. unbind() nulls every activity field
 * it assigned here and then clears those two listeners.
 */
package com.calvitia.cardealer.activity.my.my.sub;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseActivity_ViewBinding;

public class SonAccountAty_ViewBinding<T extends SonAccountAty> extends BaseActivity_ViewBinding<T> {
  /**
   * Kept only so unbind() can remove the click listener from the password row.
   */
  private View sonAccountPasswordLlView;

  private View sonAccountNoShowView;

  @UiThread
  public SonAccountAty_ViewBinding(final T target, View source) {
    super(target, source);

    target.sonAccountPasswordTv = Utils.findRequiredViewAsType(source, R.id.son_account_password_tv, "field 'sonAccountPasswordTv'", TextView.class);
    View view;
    // One lookup serves both the field and the click handler; findRequiredView fails with an
    // exception naming this description if the id is absent from the layout.
    view = Utils.findRequiredView(source, R.id.son_account_password_ll, "field 'sonAccountPasswordLl' and method 'onClick'");
    target.sonAccountPasswordLl = Utils.castView(view, R.id.son_account_password_ll, "field 'sonAccountPasswordLl'", LinearLayout.class);
    sonAccountPasswordLlView = view;
    // Debounced, so repeat taps that arrive before the first one is handled are dropped and
    // onClick() runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.sonAccountLv = Utils.findRequiredViewAsType(source, R.id.son_account_lv, "field 'sonAccountLv'", ListView.class);
    target.sonRealNameTv = Utils.findRequiredViewAsType(source, R.id.son_real_name_tv, "field 'sonRealNameTv'", TextView.class);
    // The field titleVinTv2 is bound to the title_right_tv_1 id, and titleVinTv3 to a different
    // id, so search by id rather than by field name when editing the layout.
    target.titleVinTv2 = Utils.findRequiredViewAsType(source, R.id.title_right_tv_1, "field 'titleVinTv2'", TextView.class);
    target.titleVinTv3 = Utils.findRequiredViewAsType(source, R.id.title_right_tv_zhanwei, "field 'titleVinTv3'", TextView.class);
    target.noShowLayout = Utils.findRequiredViewAsType(source, R.id.son_account_no_show, "field 'noShowLayout'", LinearLayout.class);
    target.haveShowLayout = Utils.findRequiredViewAsType(source, R.id.son_account_have_show, "field 'haveShowLayout'", LinearLayout.class);
    // The empty-state layout is also the noShowLayout field; here it is bound for addSonAccount.
    view = Utils.findRequiredView(source, R.id.son_account_no_show, "method 'addSonAccount'");
    sonAccountNoShowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addSonAccount();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read into a local before calling the parent's unbind, and its fields are then
    // cleared here.
    T target = this.target;

    super.unbind();

    target.sonAccountPasswordTv = null;
    target.sonAccountPasswordLl = null;
    target.sonAccountLv = null;
    target.sonRealNameTv = null;
    target.titleVinTv2 = null;
    target.titleVinTv3 = null;
    target.noShowLayout = null;
    target.haveShowLayout = null;

    // Each listener is an inner class that holds the activity, so clearing it drops that reference
    // from the view.
    sonAccountPasswordLlView.setOnClickListener(null);
    sonAccountPasswordLlView = null;
    sonAccountNoShowView.setOnClickListener(null);
    sonAccountNoShowView = null;
  }
}
