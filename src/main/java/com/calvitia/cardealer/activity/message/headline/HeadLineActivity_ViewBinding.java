/*
 * Binds a HeadLineActivity's list, empty-state layout, two image views and a LinearLayout from the
 * source view, and routes clicks on two more views to the activity's one onClick handler. The
 * constructor throws if any view is missing or has the wrong type. unbind then clears those fields
 * and detaches both listeners, after the base binding's own unbind.
 */
package com.calvitia.cardealer.activity.message.headline;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseActivity_ViewBinding;

public class HeadLineActivity_ViewBinding<T extends HeadLineActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Kept only so unbind can reach this view and clear its listener.
   */
  private View view2131756009;

  private View view2131756007;

  @UiThread
  public HeadLineActivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.listView = Utils.findRequiredViewAsType(source, R.id.head_line_listview, "field 'listView'", ListView.class);
    target.no_head_image = Utils.findRequiredViewAsType(source, R.id.no_head_image, "field 'no_head_image'", RelativeLayout.class);
    target.img111 = Utils.findRequiredViewAsType(source, R.id.img111, "field 'img111'", ImageView.class);
    target.img1112 = Utils.findRequiredViewAsType(source, R.id.img1112, "field 'img1112'", ImageView.class);
    target.tanchuangQuanxuan1 = Utils.findRequiredViewAsType(source, R.id.tanchuang_quanxuan1, "field 'tanchuangQuanxuan1'", LinearLayout.class);
    View view;
    // Both views call the same target.onClick, so the activity tells them apart by the view it
    // receives; the debouncing wrapper drops repeat clicks that arrive together.
    view = Utils.findRequiredView(source, R.id.delete_tanchuang_rl1, "method 'onClick'");
    view2131756007 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yidu_tanchuang_rl1, "method 'onClick'");
    view2131756009 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Captured before super.unbind() so the fields below are cleared through this local rather
    // than the inherited reference.
    T target = this.target;
    super.unbind();

    target.listView = null;
    target.no_head_image = null;
    target.img111 = null;
    target.img1112 = null;
    target.tanchuangQuanxuan1 = null;

    view2131756007.setOnClickListener(null);
    view2131756007 = null;
    view2131756009.setOnClickListener(null);
    view2131756009 = null;
  }
}
