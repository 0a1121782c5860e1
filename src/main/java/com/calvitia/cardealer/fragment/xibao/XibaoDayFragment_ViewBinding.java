/*
 * Finds the xibao_day_rv RecyclerView in a XibaoDayFragment's layout and stores it in the
 * fragment. unbind nulls it and the fragment reference, so a second call throws.
 */
package com.calvitia.cardealer.fragment.xibao;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvitia.cardealer.R;

public class XibaoDayFragment_ViewBinding<T extends XibaoDayFragment> implements Unbinder {
  protected T target;

  @UiThread
  public XibaoDayFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Fails at bind time if the id is missing or the view is not a RecyclerView.
    target.xibaoDayRv = Utils.findRequiredViewAsType(source, R.id.xibao_day_rv, "field 'xibaoDayRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.xibaoDayRv = null;

    this.target = null;
  }
}
