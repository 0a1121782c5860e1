/*
 * Binds the car-manager screen's radio group, radio buttons, title text and search-bar views into
 * fields of the activity, after the base binding has run. It also wires three debounced click
 * handlers (search area, clear icon, cancel text) to the activity's methods. unbind clears every
 * field set here, then detaches those three listeners through the views kept in private fields.
 */
package com.calvitia.cardealer.activity.home.carManager;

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

public class CarManagerAty_ViewBinding<T extends CarManagerAty> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public CarManagerAty_ViewBinding(final T target, View source) {
    // The base binding runs first and stores the target that unbind reads back later.
    super(target, source);

    // ButterKnife's findRequiredViewAsType throws if the id is absent from the inflated layout or
    // the view is not of the given class; the quoted text names the field in that error.
    target.rbgCarManager = Utils.findRequiredViewAsType(source, R.id.rbg_car_manager, "field 'rbgCarManager'", RadioGroup.class);
    target.rbtSelling = Utils.findRequiredViewAsType(source, R.id.rbt_car_selling, "field 'rbtSelling'", RadioButton.class);
    target.rbtSellEnd = Utils.findRequiredViewAsType(source, R.id.rbt_car_sellEnd, "field 'rbtSellEnd'", RadioButton.class);
    target.rbtNotPutWay = Utils.findRequiredViewAsType(source, R.id.rbt_car_notPutWay, "field 'rbtNotPutWay'", RadioButton.class);
    target.titleVinTv2 = Utils.findRequiredViewAsType(source, R.id.title_right_tv_1, "field 'titleVinTv2'", TextView.class);
    View view;
    // The view is looked up once and used twice: cast into the activity field, and kept in
    // rlSearchView so unbind can still reach it after the field is nulled.
    view = Utils.findRequiredView(source, R.id.rl_search_manager, "field 'rlSearch' and method 'rlOnclick'");
    target.rlSearch = Utils.castView(view, R.id.rl_search_manager, "field 'rlSearch'", RelativeLayout.class);
    rlSearchView = view;
    // A debouncing listener ignores a repeat tap that arrives while an earlier tap is still being
    // dispatched, so rlOnclick is not run twice for one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rlOnclick();
      }
    });
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search_manager, "field 'etSearch'", EditText.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search_manager, "field 'ivSearch'", ImageView.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search_manager, "field 'tvSearch'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_clear_manager, "field 'ivClear' and method 'ivClearOnclick'");
    target.ivClear = Utils.castView(view, R.id.iv_clear_manager, "field 'ivClear'", ImageView.class);
    ivClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivClearOnclick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel_manager, "field 'tvCancel' and method 'tvCancelOnclick'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel_manager, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvCancelOnclick();
      }
    });
  }

  @Override
  public void unbind() {
    // Read into a local before the base unbind runs; the field clearing below goes through this
    // local.
    T target = this.target;
    super.unbind();

    target.rbgCarManager = null;
    target.rbtSelling = null;
    target.rbtSellEnd = null;
    target.rbtNotPutWay = null;
    target.titleVinTv2 = null;
    target.rlSearch = null;
    target.etSearch = null;
    target.ivSearch = null;
    target.tvSearch = null;
    target.ivClear = null;
    target.tvCancel = null;

    // Each anonymous listener captures the final target, so removing it stops the views from
    // holding the activity after unbind.
    rlSearchView.setOnClickListener(null);
    rlSearchView = null;
    ivClearView.setOnClickListener(null);
    ivClearView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }

  /**
   * Only the three clickable views are kept, because only they carry listeners that unbind has to
   * remove.
   */
  private View rlSearchView;
  private View ivClearView;
  private View tvCancelView;
}
