/*
 * Wires the activity's layout to its fields and click methods. The constructor looks up six views
 * by id and routes clicks on four of them to address, bankId, bankvideoFlow and commit. It keeps
 * those four so their listeners can be removed later. unbind reverses this by clearing the fields
 * and detaching the listeners.
 */
package com.calvitia.cardealer.activity.customer.activity.outLine;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseActivity_ViewBinding;

public class CustomerOutLineovernightDataCheckActivity_ViewBinding<T extends CustomerOutLineovernightDataCheckActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * The clickable views are kept only so unbind can detach their listeners.
   */
  private View view2131757203;

  private View view2131757229;

  private View view2131757230;

  private View view2131755199;

  @UiThread
  public CustomerOutLineovernightDataCheckActivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.addressTv = Utils.findRequiredViewAsType(source, R.id.customer_address_tv, "field 'addressTv'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.customer_loan_get_loaction, "field 'getAddressTv' and method 'address'");
    target.getAddressTv = Utils.castView(view, R.id.customer_loan_get_loaction, "field 'getAddressTv'", TextView.class);
    view2131757203 = view;
    // The debouncing listener filters rapid repeat clicks, so a double tap does not run the target
    // method twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.address();
      }
    });
    target.isSaveCheck = Utils.findRequiredViewAsType(source, R.id.customer_checkbox_is_save, "field 'isSaveCheck'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.zhengxin_check_bank, "field 'zhengxinBankTv' and method 'bankId'");
    target.zhengxinBankTv = Utils.castView(view, R.id.zhengxin_check_bank, "field 'zhengxinBankTv'", TextView.class);
    view2131757229 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bankId();
      }
    });
    view = Utils.findRequiredView(source, R.id.zhengxin_check_video, "field 'videoCheck' and method 'bankvideoFlow'");
    target.videoCheck = Utils.castView(view, R.id.zhengxin_check_video, "field 'videoCheck'", TextView.class);
    view2131757230 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bankvideoFlow();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'commitTv' and method 'commit'");
    target.commitTv = Utils.castView(view, R.id.tv_commit, "field 'commitTv'", TextView.class);
    view2131755199 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commit();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read into a local before super.unbind runs, so the fields below can still be
    // nulled afterwards. Once they are cleared, the activity no longer holds these views.
    T target = this.target;

    super.unbind();
    target.addressTv = null;
    target.getAddressTv = null;
    target.isSaveCheck = null;
    target.zhengxinBankTv = null;
    target.videoCheck = null;
    target.commitTv = null;

    view2131757203.setOnClickListener(null);
    view2131757203 = null;
    view2131757229.setOnClickListener(null);
    view2131757229 = null;
    view2131757230.setOnClickListener(null);
    view2131757230 = null;
    view2131755199.setOnClickListener(null);
    view2131755199 = null;
  }
}
