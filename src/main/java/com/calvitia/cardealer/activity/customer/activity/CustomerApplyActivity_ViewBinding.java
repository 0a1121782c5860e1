/*
 * Connects CustomerApplyActivity's views on top of the base activity binding. The constructor
 * stores five status text views in the target and sends clicks on four step views to customerInfo,
 * customerLoanInfo, firstPay and firstPayReceipt. Each clickable view is kept in a field so unbind
 * can remove its listener. unbind runs the base unbind, then clears the text fields and the
 * listeners.
 */
package com.calvitia.cardealer.activity.customer.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseActivity_ViewBinding;

public class CustomerApplyActivity_ViewBinding<T extends CustomerApplyActivity> extends BaseActivity_ViewBinding<T> {
  private View customerInfoView;

  private View customerLoanView;

  private View firstPayView;

  private View firstPayReceiptView;

  @UiThread
  public CustomerApplyActivity_ViewBinding(final T target, View source) {
    // The base binding runs first with the same target and source, before this class's own
    // lookups.
    super(target, source);

    // Each required lookup throws if the id is missing from the layout or the view is not a
    // TextView, naming the field in the message.
    target.loanSelectTv = Utils.findRequiredViewAsType(source, R.id.customer_apply_loan_select_text, "field 'loanSelectTv'", TextView.class);
    target.loanFirstTv = Utils.findRequiredViewAsType(source, R.id.customer_status_first_text, "field 'loanFirstTv'", TextView.class);
    target.loanFirstReceiptTv = Utils.findRequiredViewAsType(source, R.id.customer_status_first_receipt_text, "field 'loanFirstReceiptTv'", TextView.class);
    target.infoTv = Utils.findRequiredViewAsType(source, R.id.customer_info_input_text, "field 'infoTv'", TextView.class);
    target.statusTv = Utils.findRequiredViewAsType(source, R.id.apply_status_tv, "field 'statusTv'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.customer_apply_customer_info, "method 'customerInfo'");
    customerInfoView = view;
    // Clicks pass through a debouncing listener, so a quick double tap on a step starts only one
    // screen or request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.customerInfo();
      }
    });
    view = Utils.findRequiredView(source, R.id.customer_apply_customer_loan, "method 'customerLoanInfo'");
    customerLoanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.customerLoanInfo();
      }
    });
    view = Utils.findRequiredView(source, R.id.customer_apply_first_pay, "method 'firstPay'");
    firstPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.firstPay();
      }
    });
    view = Utils.findRequiredView(source, R.id.customer_apply_customer_apply_first_receipt, "method 'firstPayReceipt'");
    firstPayReceiptView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.firstPayReceipt();
      }
    });
  }

  @Override
  public void unbind() {
    // target is read into a local before super.unbind() runs, and that local is used for the
    // clears below.
    T target = this.target;
    super.unbind();

    target.loanSelectTv = null;
    target.loanFirstTv = null;
    target.loanFirstReceiptTv = null;
    target.infoTv = null;
    target.statusTv = null;

    // Removing each listener keeps the views from holding the activity through the anonymous
    // listeners after unbind.
    customerInfoView.setOnClickListener(null);
    customerInfoView = null;
    customerLoanView.setOnClickListener(null);
    customerLoanView = null;
    firstPayView.setOnClickListener(null);
    firstPayView = null;
    firstPayReceiptView.setOnClickListener(null);
    firstPayReceiptView = null;
  }
}
