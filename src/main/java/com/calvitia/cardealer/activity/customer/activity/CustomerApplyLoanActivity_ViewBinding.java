/*
 * Binds each annotated field of CustomerApplyLoanActivity to its view by id through ButterKnife's
 * helpers. It also wires the term view to applyNumClick and the submit view to commit. The two
 * clickable views are kept so unbind can detach their listeners. unbind first lets the base
 * binding release its part, then sets to null every field the constructor assigned.
 */
package com.calvitia.cardealer.activity.customer.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseActivity_ViewBinding;

public class CustomerApplyLoanActivity_ViewBinding<T extends CustomerApplyLoanActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Views that carry click listeners, kept only so unbind can remove them.
   */
  private View view2131757008;

  private View view2131757014;

  @UiThread
  public CustomerApplyLoanActivity_ViewBinding(final T target, View source) {
    super(target, source);

    // findRequiredViewAsType fails with the quoted field name if the id is absent or the view has
    // a different type.
    target.loanRecyclerview = Utils.findRequiredViewAsType(source, R.id.customer_apply_loan_recyclerview, "field 'loanRecyclerview'", RecyclerView.class);
    target.carNameTv = Utils.findRequiredViewAsType(source, R.id.customer_apply_car_name, "field 'carNameTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.customer_apply_first_time, "field 'timeTv'", TextView.class);
    target.milesTv = Utils.findRequiredViewAsType(source, R.id.customer_apply_miles, "field 'milesTv'", TextView.class);
    target.salePriceTv = Utils.findRequiredViewAsType(source, R.id.customer_apply_sale_price, "field 'salePriceTv'", TextView.class);
    View view;
    // The term view is both a field and a click target, so it is looked up once, cast for the
    // field, then given a listener.
    view = Utils.findRequiredView(source, R.id.customer_loan_apply_num, "field 'numTv' and method 'applyNumClick'");
    target.numTv = Utils.castView(view, R.id.customer_loan_apply_num, "field 'numTv'", TextView.class);
    view2131757008 = view;
    // Drops repeated clicks that arrive in quick succession, so a double tap opens the picker
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.applyNumClick();
      }
    });
    target.firstPayTv = Utils.findRequiredViewAsType(source, R.id.customer_apply_loan_first_pay_price, "field 'firstPayTv'", TextView.class);
    target.restPrice = Utils.findRequiredViewAsType(source, R.id.customer_apply_loan_first_rest_price, "field 'restPrice'", TextView.class);
    target.eachCapitalTv = Utils.findRequiredViewAsType(source, R.id.customer_loan_each_capital, "field 'eachCapitalTv'", TextView.class);
    target.rateTv = Utils.findRequiredViewAsType(source, R.id.customer_loan_each_rate, "field 'rateTv'", TextView.class);
    target.loanAllTv = Utils.findRequiredViewAsType(source, R.id.customer_loan_all, "field 'loanAllTv'", TextView.class);
    target.knowEd = Utils.findRequiredViewAsType(source, R.id.customer_must_know_ed, "field 'knowEd'", TextView.class);
    view = Utils.findRequiredView(source, R.id.customer_loan_commit, "field 'loanCommitTv' and method 'commit'");
    target.loanCommitTv = Utils.castView(view, R.id.customer_loan_commit, "field 'loanCommitTv'", TextView.class);
    view2131757014 = view;
    // The same debouncing keeps a double tap from sending the save request twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commit();
      }
    });
    target.applyFlTv = Utils.findRequiredViewAsType(source, R.id.customer_loan_apply_fl, "field 'applyFlTv'", TextView.class);
    target.finalPriceEd = Utils.findRequiredViewAsType(source, R.id.customer_apply_final_price, "field 'finalPriceEd'", EditText.class);
  }

  @Override
  public void unbind() {
    // Copied to a local before super.unbind so the fields below are still cleared on this
    // reference.
    T target = this.target;
    super.unbind();

    target.loanRecyclerview = null;
    target.carNameTv = null;
    target.timeTv = null;
    target.milesTv = null;
    target.salePriceTv = null;
    target.numTv = null;
    target.firstPayTv = null;
    target.restPrice = null;
    target.eachCapitalTv = null;
    target.rateTv = null;
    target.loanAllTv = null;
    target.knowEd = null;
    target.loanCommitTv = null;
    target.applyFlTv = null;
    target.finalPriceEd = null;

    // The listeners capture target, so removing them stops these views from holding on to the
    // activity.
    view2131757008.setOnClickListener(null);
    view2131757008 = null;
    view2131757014.setOnClickListener(null);
    view2131757014 = null;
  }
}
