package com.calvitia.cardealer.fragment.carManager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.calvitia.cardealer.R;

public class CarAlreadySellFragment_ViewBinding<T extends CarAlreadySellFragment> implements Unbinder {
  protected T target;

  @UiThread
  public CarAlreadySellFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.alreadyList = Utils.findRequiredViewAsType(source, R.id.already_lv, "field 'alreadyList'", ListView.class);
    target.xRefreshView = Utils.findRequiredViewAsType(source, R.id.xrefreshview, "field 'xRefreshView'", XRefreshView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.alreadyList = null;
    target.xRefreshView = null;

    this.target = null;
  }
}
