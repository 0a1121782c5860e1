/*
 * Binds a YXCarSellingFragment's list, its refresh wrapper and the qk_kc_no_car image view into
 * its fields, with no click handling. All three ids are required, so a layout missing any of them
 * fails in the constructor. unbind nulls the fields and may run only once.
 */
package com.calvitia.cardealer.fragment.customer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.calvitia.cardealer.R;

public class YXCarSellingFragment_ViewBinding<T extends YXCarSellingFragment> implements Unbinder {
  protected T target;

  @UiThread
  public YXCarSellingFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.carSellList = Utils.findRequiredViewAsType(source, R.id.car_selling_lv, "field 'carSellList'", ListView.class);
    target.xRefreshView = Utils.findRequiredViewAsType(source, R.id.xrefreshview, "field 'xRefreshView'", XRefreshView.class);
    // The view is cast to ImageView, so the view under that id must be an ImageView or a subclass
    // of it.
    target.noCarIv = Utils.findRequiredViewAsType(source, R.id.qk_kc_no_car, "field 'noCarIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.carSellList = null;
    target.xRefreshView = null;
    target.noCarIv = null;

    this.target = null;
  }
}
