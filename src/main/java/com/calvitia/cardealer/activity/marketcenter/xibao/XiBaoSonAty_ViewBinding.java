/*
 * Binds the report list screen's views to its fields and routes clicks on the time button to
 * timeClick and on the share-type layout to shareType; unbind undoes both. Every lookup is
 * required, and the quoted text names the field and method for the failure message.
 */
package com.calvitia.cardealer.activity.marketcenter.xibao;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseActivity_ViewBinding;

public class XiBaoSonAty_ViewBinding<T extends XiBaoSonAty> extends BaseActivity_ViewBinding<T> {
  /**
   * The clickable views are kept so unbind can detach their listeners after the target's fields
   * are nulled.
   */
  private View timeRbView;
  private View shareTypeLayoutView;

  @UiThread
  public XiBaoSonAty_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    target.xibaoManagerRg = Utils.findRequiredViewAsType(source, R.id.xibao_manager_rg, "field 'xibaoManagerRg'", RadioGroup.class);
    target.xibaoRecyclerView = Utils.findRequiredViewAsType(source, R.id.xibao_recyclerview, "field 'xibaoRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.xibao_time_rb, "field 'timeRb' and method 'timeClick'");
    target.timeRb = Utils.castView(view, R.id.xibao_time_rb, "field 'timeRb'", RadioButton.class);
    timeRbView = view;
    // DebouncingOnClickListener wraps the handler so rapid repeated taps are filtered before
    // reaching the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.timeClick();
      }
    });
    target.shareTypeTv = Utils.findRequiredViewAsType(source, R.id.tv_share_type, "field 'shareTypeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.xibao_share_type_layout, "field 'shareTypeLayout' and method 'shareType'");
    target.shareTypeLayout = Utils.castView(view, R.id.xibao_share_type_layout, "field 'shareTypeLayout'", FrameLayout.class);
    shareTypeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareType();
      }
    });
  }

  @Override
  public void unbind() {
    // target is copied to a local before super.unbind() so the fields below can still be cleared
    // through it.
    T target = this.target;
    super.unbind();

    target.xibaoManagerRg = null;
    target.xibaoRecyclerView = null;
    target.timeRb = null;
    target.shareTypeTv = null;
    target.shareTypeLayout = null;

    timeRbView.setOnClickListener(null);
    timeRbView = null;
    shareTypeLayoutView.setOnClickListener(null);
    shareTypeLayoutView = null;
  }
}
