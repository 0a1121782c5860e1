/*
 * Connects FragmentOnePos's public view fields to the views found by id in the inflated layout,
 * and sets them back to null on unbind. Each lookup goes through ButterKnife's
 * findRequiredViewAsType, which fails and names the given field when the id is missing or the view
 * has the wrong type.
 */
package com.calvitia.cardealer.fragment.pos;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.calvitia.cardealer.R;

public class FragmentOnePos_ViewBinding<T extends FragmentOnePos> implements Unbinder {
  protected T target;

  @UiThread
  public FragmentOnePos_ViewBinding(T target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_pos_car_list_rv, "field 'recyclerView'", RecyclerView.class);
    target.xRefreshView = Utils.findRequiredViewAsType(source, R.id.xrefreshview, "field 'xRefreshView'", XRefreshView.class);
    target.ivLeftUp = Utils.findRequiredViewAsType(source, R.id.iv_sort_left_is_up, "field 'ivLeftUp'", ImageView.class);
    target.ivLeftDown = Utils.findRequiredViewAsType(source, R.id.iv_sort_left_is_down, "field 'ivLeftDown'", ImageView.class);
    target.sortLeft = Utils.findRequiredViewAsType(source, R.id.ll_sort_left, "field 'sortLeft'", LinearLayout.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_sort_right, "field 'tvRight'", TextView.class);
    target.ivRightUp = Utils.findRequiredViewAsType(source, R.id.iv_sort_right_is_up, "field 'ivRightUp'", ImageView.class);
    target.ivRightDown = Utils.findRequiredViewAsType(source, R.id.iv_sort_right_is_down, "field 'ivRightDown'", ImageView.class);
    target.sortRight = Utils.findRequiredViewAsType(source, R.id.ll_sort_right, "field 'sortRight'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // target is set to null at the end of the first unbind, so a second unbind throws here instead
    // of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The fragment's references to the views are dropped so they can be collected once the view is
    // destroyed.
    target.recyclerView = null;
    target.xRefreshView = null;
    target.ivLeftUp = null;
    target.ivLeftDown = null;
    target.sortLeft = null;
    target.tvRight = null;
    target.ivRightUp = null;
    target.ivRightDown = null;
    target.sortRight = null;

    this.target = null;
  }
}
