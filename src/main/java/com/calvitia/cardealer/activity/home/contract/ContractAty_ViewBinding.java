/*
 * Binds ContractAty's annotated fields and click methods to its layout. The constructor finds each
 * view by id in the source view, casts it to the field's type and assigns it on the target. It
 * also attaches debounced click listeners that call rlOnclick, ivClearOnclick and tvCancelOnclick.
 * unbind reverses this by nulling the target's view fields and detaching those listeners.
 */
package com.calvitia.cardealer.activity.home.contract;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseActivity_ViewBinding;

public class ContractAty_ViewBinding<T extends ContractAty> extends BaseActivity_ViewBinding<T> {
  /**
   * The three clickable views are kept here so unbind can still remove their listeners after the
   * target's fields are nulled.
   */
  private View rlSearchView;
  private View ivClearView;
  private View tvCancelView;

  @UiThread
  public ContractAty_ViewBinding(final T target, View source) {
    // The base binding runs first with the same target and source.
    super(target, source);

    View view;
    target.contractRbg = Utils.findRequiredViewAsType(source, R.id.rbg_car_contract, "field 'contractRbg'", RadioGroup.class);
    target.rbtConSelling = Utils.findRequiredViewAsType(source, R.id.rbt_contract_selling, "field 'rbtConSelling'", RadioButton.class);
    target.rbtConSellEnd = Utils.findRequiredViewAsType(source, R.id.rbt_contract_sellEnd, "field 'rbtConSellEnd'", RadioButton.class);
    // A required lookup throws if the id is absent, and the description string names the field and
    // the method in the error.
    view = Utils.findRequiredView(source, R.id.rl_search_contract, "field 'rlSearch' and method 'rlOnclick'");
    target.rlSearch = Utils.castView(view, R.id.rl_search_contract, "field 'rlSearch'", RelativeLayout.class);
    rlSearchView = view;
    // The debouncing listener ignores rapid repeat taps, so a quick double tap runs the handler
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rlOnclick();
      }
    });
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search_contract, "field 'etSearch'", EditText.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search_contract, "field 'ivSearch'", ImageView.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search_contract, "field 'tvSearch'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_clear_contract, "field 'ivClear' and method 'ivClearOnclick'");
    target.ivClear = Utils.castView(view, R.id.iv_clear_contract, "field 'ivClear'", ImageView.class);
    ivClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivClearOnclick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel_contract, "field 'tvCancel' and method 'tvCancelOnclick'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel_contract, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvCancelOnclick();
      }
    });
    target.titleVinTv2 = Utils.findRequiredViewAsType(source, R.id.title_right_tv_1, "field 'titleVinTv2'", TextView.class);
  }

  @Override
  public void unbind() {
    // Kept in a local so the target's fields can still be cleared after super.unbind has run.
    T target = this.target;

    super.unbind();

    target.contractRbg = null;
    target.rbtConSelling = null;
    target.rbtConSellEnd = null;
    target.rlSearch = null;
    target.etSearch = null;
    target.ivSearch = null;
    target.tvSearch = null;
    target.ivClear = null;
    target.tvCancel = null;
    target.titleVinTv2 = null;

    // Removing the listeners stops these views from holding a reference back to the activity.
    rlSearchView.setOnClickListener(null);
    rlSearchView = null;
    ivClearView.setOnClickListener(null);
    ivClearView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }
}
