/*
 * Binds the activity's six views from the inflated layout and wires four of them to click
 * handlers. The locate text calls address, the bank and video texts call bankId and bankvideoFlow,
 * and the commit text calls commit. The four clicked views are kept in fields, so unbind can clear
 * the activity's view fields, detach those listeners and then drop the views.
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

public class CustomerOutLineZhengxinCheckActivity_ViewBinding<T extends CustomerOutLineZhengxinCheckActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Each field is set in the constructor and used only by unbind to remove that view's click
   * listener.
   */
  private View view2131757203;

  private View view2131757229;

  private View view2131757230;

  private View view2131755199;

  /**
   * The required-view helpers fail with the quoted description when an id is missing or has the
   * wrong type. The debouncing listeners guard each handler against rapid repeated clicks.
   */
  @UiThread
  public CustomerOutLineZhengxinCheckActivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.addressTv = Utils.findRequiredViewAsType(source, R.id.customer_address_tv, "field 'addressTv'", TextView.class);
    View view;
    // The view is found as a plain View first, so the same instance can be cast into the activity
    // field and also kept for unbind.
    view = Utils.findRequiredView(source, R.id.customer_loan_get_loaction, "field 'getAddressTv' and method 'address'");
    target.getAddressTv = Utils.castView(view, R.id.customer_loan_get_loaction, "field 'getAddressTv'", TextView.class);
    view2131757203 = view;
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
    // The target is taken before super.unbind runs, so the clearing below works on the activity
    // this binding was built for.
    T target = this.target;
    super.unbind();

    target.addressTv = null;
    target.getAddressTv = null;
    target.isSaveCheck = null;
    target.zhengxinBankTv = null;
    target.videoCheck = null;
    target.commitTv = null;

    // Clearing the listeners stops the stored views from calling back into the activity after
    // unbinding.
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
