/*
 * Connects CarManagerAty's annotated fields and click handlers to the views inside a given root
 * view, and disconnects them again. The constructor looks up each required view by id and assigns
 * it to the target, failing with the quoted field description if the view is missing or of the
 * wrong type. The search row, clear icon and cancel text also get click listeners that forward to
 * rlOnclick, ivClearOnclick and tvCancelOnclick. Those three views are kept in fields so that
 * unbind can remove their listeners after nulling every bound field.
 */
package com.calvitia.cardealer.activity.home.mendian.qianke;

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
  /**
   * Views that hold click listeners, kept only so that unbind can detach them.
   */
  private View view2131689742;

  private View view2131689746;

  private View view2131689747;

  @UiThread
  public CarManagerAty_ViewBinding(final T target, View source) {
    super(target, source);

    target.rbgCarManager = Utils.findRequiredViewAsType(source, R.id.rbg_car_manager, "field 'rbgCarManager'", RadioGroup.class);
    target.rbtSelling = Utils.findRequiredViewAsType(source, R.id.rbt_car_selling, "field 'rbtSelling'", RadioButton.class);
    target.rbtSellEnd = Utils.findRequiredViewAsType(source, R.id.rbt_car_sellEnd, "field 'rbtSellEnd'", RadioButton.class);
    target.rbtNotPutWay = Utils.findRequiredViewAsType(source, R.id.rbt_car_notPutWay, "field 'rbtNotPutWay'", RadioButton.class);
    target.titleVinTv2 = Utils.findRequiredViewAsType(source, R.id.title_right_tv_1, "field 'titleVinTv2'", TextView.class);
    View view;
    // Found as a plain View first, so that one lookup serves both the field, through castView, and
    // the listener.
    view = Utils.findRequiredView(source, R.id.rl_search_manager, "field 'rlSearch' and method 'rlOnclick'");
    target.rlSearch = Utils.castView(view, R.id.rl_search_manager, "field 'rlSearch'", RelativeLayout.class);
    view2131689742 = view;
    // DebouncingOnClickListener drops clicks that arrive too quickly after one another, so a fast
    // double tap does not run rlOnclick twice.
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
    view2131689746 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivClearOnclick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel_manager, "field 'tvCancel' and method 'tvCancelOnclick'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel_manager, "field 'tvCancel'", TextView.class);
    view2131689747 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvCancelOnclick();
      }
    });
  }

  @Override
  public void unbind() {
    // Kept in a local before super.unbind so the target's fields can still be cleared afterwards.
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

    // Removing the listeners stops these views from holding references to the activity through
    // target.
    view2131689742.setOnClickListener(null);
    view2131689742 = null;
    view2131689746.setOnClickListener(null);
    view2131689746 = null;
    view2131689747.setOnClickListener(null);
    view2131689747 = null;
  }
}
