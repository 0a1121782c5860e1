/*
 * Binds the activity's views and click handlers for the Butter Knife library. The constructor
 * looks up each view id in the source view, casts it and stores it in the matching public field of
 * the target. It then wires three clickable views to rlOnclick, ivClearOnclick and
 * tvCancelOnclick, and keeps those views in its own fields. unbind later clears every target field
 * and detaches those three listeners, so the constructor must have run before unbind is called.
 */
package com.calvitia.cardealer.activity.fenvetixPay;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseActivity_ViewBinding;

public class FenvetixOrderListAty_ViewBinding<T extends FenvetixOrderListAty> extends BaseActivity_ViewBinding<T> {
  /**
   * Kept only so unbind can remove the click listeners from these exact views.
   */
  private View rlSearchView;
  private View ivClearView;
  private View tvCancelView;

  @UiThread
  public FenvetixOrderListAty_ViewBinding(final T target, View source) {
    super(target, source);

    // A required lookup fails if the id is absent or of another type; the quoted text names the
    // field in that error.
    target.fenvetixOrderList = Utils.findRequiredViewAsType(source, R.id.fenvetix_order_list_recyclerview, "field 'fenvetixOrderList'", ListView.class);
    target.xRefreshView = Utils.findRequiredViewAsType(source, R.id.xrefreshview, "field 'xRefreshView'", XRefreshView.class);
    target.allRbt = Utils.findRequiredViewAsType(source, R.id.rbt_all_selling, "field 'allRbt'", RadioButton.class);
    target.willRbt = Utils.findRequiredViewAsType(source, R.id.rbt_will_pay, "field 'willRbt'", RadioButton.class);
    target.cancleRbt = Utils.findRequiredViewAsType(source, R.id.rbt_cancle_pay, "field 'cancleRbt'", RadioButton.class);
    target.alreadyRbt = Utils.findRequiredViewAsType(source, R.id.rbt_already_pay, "field 'alreadyRbt'", RadioButton.class);
    target.rgbOrderList = Utils.findRequiredViewAsType(source, R.id.rbg_order_list, "field 'rgbOrderList'", RadioGroup.class);
    View view;
    // One lookup serves both the field and the click method, so the message names both.
    view = Utils.findRequiredView(source, R.id.rl_search_manager, "field 'rlSearch' and method 'rlOnclick'");
    target.rlSearch = Utils.castView(view, R.id.rl_search_manager, "field 'rlSearch'", RelativeLayout.class);
    rlSearchView = view;
    // The debouncing listener ignores a click that comes right after another one, so a fast double
    // tap runs the handler once.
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
    // The target is held in a local first; the nulling below runs after the base class has
    // released its own bindings.
    T target = this.target;
    super.unbind();

    target.fenvetixOrderList = null;
    target.xRefreshView = null;
    target.allRbt = null;
    target.willRbt = null;
    target.cancleRbt = null;
    target.alreadyRbt = null;
    target.rgbOrderList = null;
    target.rlSearch = null;
    target.etSearch = null;
    target.ivSearch = null;
    target.tvSearch = null;
    target.ivClear = null;
    target.tvCancel = null;

    // Listeners are removed before the views are dropped so the views no longer refer back to the
    // activity.
    rlSearchView.setOnClickListener(null);
    rlSearchView = null;
    ivClearView.setOnClickListener(null);
    ivClearView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }
}
