package com.calvitia.cardealer.fragment.carManager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.calvitia.cardealer.R;

public class CarNotPutFragment_ViewBinding<T extends CarNotPutFragment> implements Unbinder {
  protected T target;

  @UiThread
  public CarNotPutFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.already_lv, "field 'listView'", ListView.class);
    target.xRefreshView = Utils.findRequiredViewAsType(source, R.id.xrefreshview, "field 'xRefreshView'", XRefreshView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listView = null;
    target.xRefreshView = null;

    this.target = null;
  }
}
