/*
 * Binds the activity's views and click handlers. The constructor finds six required views by id,
 * stores them in the activity's fields and attaches debouncing click listeners that call address,
 * bankId, bankvideoFlow and commit. The four clickable views are kept here so unbind can clear
 * their listeners after the base unbind and after the activity's fields are nulled.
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

public class CustomerOutLineHomeCheckActivity_ViewBinding<T extends CustomerOutLineHomeCheckActivity> extends BaseActivity_ViewBinding<T> {
  private View addressClickView;
  private View bankClickView;
  private View videoClickView;
  private View commitClickView;

  @UiThread
  public CustomerOutLineHomeCheckActivity_ViewBinding(final T target, View source) {
    super(target, source);

    // findRequiredViewAsType fails when the id is absent or of the wrong type, using the quoted
    // text to name the field in its error.
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.customer_address_tv, "field 'addressTv'", TextView.class);
    View view;
    // One lookup serves both the field and the click handler; castView then checks the type.
    view = Utils.findRequiredView(source, R.id.customer_loan_get_loaction, "field 'getAddressTv' and method 'address'");
    target.getAddressTv = Utils.castView(view, R.id.customer_loan_get_loaction, "field 'getAddressTv'", TextView.class);
    addressClickView = view;
    // DebouncingOnClickListener drops clicks that arrive while an earlier click is still being
    // dispatched, so a quick double tap runs address once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.address();
      }
    });
    target.isSaveCheck = Utils.findRequiredViewAsType(source, R.id.customer_checkbox_is_save, "field 'isSaveCheck'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.home_check_bank, "field 'homevisit_BankTv' and method 'bankId'");
    target.homevisit_BankTv = Utils.castView(view, R.id.home_check_bank, "field 'homevisit_BankTv'", TextView.class);
    bankClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.bankId();
      }
    });
    view = Utils.findRequiredView(source, R.id.home_check_video, "field 'videoCheck' and method 'bankvideoFlow'");
    target.videoCheck = Utils.castView(view, R.id.home_check_video, "field 'videoCheck'", TextView.class);
    videoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.bankvideoFlow();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'commitTv' and method 'commit'");
    target.commitTv = Utils.castView(view, R.id.tv_commit, "field 'commitTv'", TextView.class);
    commitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.commit();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read into a local before the base unbind runs and is used for all the field
    // clearing below.
    T target = this.target;
    super.unbind();

    target.addressTv = null;
    target.getAddressTv = null;
    target.isSaveCheck = null;
    target.homevisit_BankTv = null;
    target.videoCheck = null;
    target.commitTv = null;

    // Each listener is removed before its reference is dropped, so the views no longer reach the
    // activity through the click handlers.
    addressClickView.setOnClickListener(null);
    addressClickView = null;
    bankClickView.setOnClickListener(null);
    bankClickView = null;
    videoClickView.setOnClickListener(null);
    videoClickView = null;
    commitClickView.setOnClickListener(null);
    commitClickView = null;
  }
}
