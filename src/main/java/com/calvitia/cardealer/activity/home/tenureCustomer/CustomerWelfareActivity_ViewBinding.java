/*
 * Binds the welfare form's input and label views to fields on the activity and sends a debounced
 * click on the commit view to welfarecommmit. The base binding runs first, through the super
 * constructor, and unbind clears the fields and detaches the listener.
 */
package com.calvitia.cardealer.activity.home.tenureCustomer;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseActivity_ViewBinding;

public class CustomerWelfareActivity_ViewBinding<T extends CustomerWelfareActivity> extends BaseActivity_ViewBinding<T> {
  private View welfareCommitView;

  @UiThread
  public CustomerWelfareActivity_ViewBinding(final T target, View source) {
    super(target, source);

    // findRequiredViewAsType throws if the id is missing from the layout or has the wrong view
    // type, and uses the quoted text to name the field in that error.
    target.buyAgainEd = Utils.findRequiredViewAsType(source, R.id.customer_welfare_buy_again_ed, "field 'buyAgainEd'", EditText.class);
    target.buyAgainTv = Utils.findRequiredViewAsType(source, R.id.customer_welfare_buy_again_tv, "field 'buyAgainTv'", TextView.class);
    target.recommendEd = Utils.findRequiredViewAsType(source, R.id.customer_welfare_recommend_ed, "field 'recommendEd'", EditText.class);
    target.recommendNumTv = Utils.findRequiredViewAsType(source, R.id.customer_welfare_recommend_num_tv, "field 'recommendNumTv'", TextView.class);
    target.policyEd = Utils.findRequiredViewAsType(source, R.id.customer_welfare_buy_policy_ed, "field 'policyEd'", EditText.class);
    target.policyTv = Utils.findRequiredViewAsType(source, R.id.customer_welfare_buy_policy_tv, "field 'policyTv'", TextView.class);
    target.remarked = Utils.findRequiredViewAsType(source, R.id.customer_welfare_remark_ed, "field 'remarked'", EditText.class);
    target.remarkTv = Utils.findRequiredViewAsType(source, R.id.customer_welfare_remark_tv, "field 'remarkTv'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.customer_welfare_commit, "method 'welfarecommmit'");
    // The commit view is kept so that unbind can remove its listener after the lookup is gone.
    welfareCommitView = view;
    // The debouncing listener drops rapid repeat taps, so a double tap does not run welfarecommmit
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.welfarecommmit();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read into a local before super.unbind(), so the fields below are cleared on
    // the same object whatever the base unbind does to this.target.
    T target = this.target;
    super.unbind();

    target.buyAgainEd = null;
    target.buyAgainTv = null;
    target.recommendEd = null;
    target.recommendNumTv = null;
    target.policyEd = null;
    target.policyTv = null;
    target.remarked = null;
    target.remarkTv = null;

    // Removing the listener drops the anonymous class's reference to the target, so the view no
    // longer keeps the activity reachable.
    welfareCommitView.setOnClickListener(null);
    welfareCommitView = null;
  }
}
