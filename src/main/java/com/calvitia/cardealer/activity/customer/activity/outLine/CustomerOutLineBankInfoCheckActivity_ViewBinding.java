/*
 * Binds CustomerOutLineBankInfoCheckActivity's views from the given root view. Seven fields are
 * looked up by id and cast, and the five tappable ones also get a debouncing click listener that
 * calls the matching activity handler. The clickable views are kept in fields so that unbind,
 * after it nulls the activity's view fields, can clear their listeners.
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

public class CustomerOutLineBankInfoCheckActivity_ViewBinding<T extends CustomerOutLineBankInfoCheckActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Kept only so that unbind can detach the click listener; the other four view fields below serve
   * the same purpose.
   */
  private View addressView;

  private View bankFlowView;

  private View bankIdView;

  private View bankVideoView;

  private View commitView;

  @UiThread
  public CustomerOutLineBankInfoCheckActivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.addressTv = Utils.findRequiredViewAsType(source, R.id.customer_address_tv, "field 'addressTv'", TextView.class);
    // The description names both the field and the method, so a missing id in the layout is
    // reported with both. findRequiredView fails instead of returning null.
    View view = Utils.findRequiredView(source, R.id.customer_loan_get_loaction, "field 'getAddressTv' and method 'address'");
    target.getAddressTv = Utils.castView(view, R.id.customer_loan_get_loaction, "field 'getAddressTv'", TextView.class);
    addressView = view;
    // DebouncingOnClickListener drops a click that follows another too closely, so a quick double
    // tap does not start two uploads or two commits.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.address();
      }
    });
    target.isSaveCheck = Utils.findRequiredViewAsType(source, R.id.customer_checkbox_is_save, "field 'isSaveCheck'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.bank_check_band_flow, "field 'flowCheck' and method 'bankFlow'");
    target.flowCheck = Utils.castView(view, R.id.bank_check_band_flow, "field 'flowCheck'", TextView.class);
    bankFlowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bankFlow();
      }
    });
    view = Utils.findRequiredView(source, R.id.bank_check_band_id_num, "field 'cardIdTv' and method 'bankId'");
    target.cardIdTv = Utils.castView(view, R.id.bank_check_band_id_num, "field 'cardIdTv'", TextView.class);
    bankIdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bankId();
      }
    });
    view = Utils.findRequiredView(source, R.id.bank_check_video, "field 'videoCheck' and method 'bankvideoFlow'");
    target.videoCheck = Utils.castView(view, R.id.bank_check_video, "field 'videoCheck'", TextView.class);
    bankVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bankvideoFlow();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'commitTv' and method 'commit'");
    target.commitTv = Utils.castView(view, R.id.tv_commit, "field 'commitTv'", TextView.class);
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commit();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read into a local before super.unbind(). The activity's view fields are then
    // set to null so the views can be released along with the layout.
    T target = this.target;
    super.unbind();

    target.addressTv = null;
    target.getAddressTv = null;
    target.isSaveCheck = null;
    target.flowCheck = null;
    target.cardIdTv = null;
    target.videoCheck = null;
    target.commitTv = null;

    // Each stored view loses its listener, which holds a reference to the activity, before its
    // field is cleared.
    addressView.setOnClickListener(null);
    addressView = null;
    bankFlowView.setOnClickListener(null);
    bankFlowView = null;
    bankIdView.setOnClickListener(null);
    bankIdView = null;
    bankVideoView.setOnClickListener(null);
    bankVideoView = null;
    commitView.setOnClickListener(null);
    commitView = null;
  }
}
