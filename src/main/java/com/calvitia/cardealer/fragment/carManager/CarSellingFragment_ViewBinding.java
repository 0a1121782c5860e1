package com.calvitia.cardealer.fragment.carManager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.calvitia.cardealer.R;

public class CarSellingFragment_ViewBinding<T extends CarSellingFragment> implements Unbinder {
  protected T target;

  @UiThread
  public CarSellingFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.xRefreshView = Utils.findRequiredViewAsType(source, R.id.xrefreshview, "field 'xRefreshView'", XRefreshView.class);
    target.carSellList = Utils.findRequiredViewAsType(source, R.id.car_selling_lv, "field 'carSellList'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.xRefreshView = null;
    target.carSellList = null;

    this.target = null;
  }
}
