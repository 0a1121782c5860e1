/*
 * Finds the xibao_fenxiang_wei_rv RecyclerView in a XibaoNoSharedFragment's layout and stores it
 * in the fragment's field. unbind clears that field and the fragment reference, so it works only
 * once.
 */
package com.calvitia.cardealer.fragment.xibao;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvitia.cardealer.R;

public class XibaoNoSharedFragment_ViewBinding<T extends XibaoNoSharedFragment> implements Unbinder {
  protected T target;

  @UiThread
  public XibaoNoSharedFragment_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id or a view that is not a RecyclerView stops binding here with an exception.
    target.xibaoFenxiangWeiRv = Utils.findRequiredViewAsType(source, R.id.xibao_fenxiang_wei_rv, "field 'xibaoFenxiangWeiRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.xibaoFenxiangWeiRv = null;

    this.target = null;
  }
}
