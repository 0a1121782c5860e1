/*
 * Looks up a ContractAlreadyFragment's refresh wrapper and list view in its inflated layout and
 * writes them into the fragment's fields, then clears them again on unbind. The constructor must
 * run on the UI thread with the layout already inflated, and unbind may run only once.
 */
package com.calvitia.cardealer.fragment.contract;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.calvitia.cardealer.R;

public class ContractAlreadyFragment_ViewBinding<T extends ContractAlreadyFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ContractAlreadyFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the quoted field when the id is
    // missing or the view has another type.
    target.xRefreshView = Utils.findRequiredViewAsType(source, R.id.xrefreshview, "field 'xRefreshView'", XRefreshView.class);
    target.contractAlreadyLv = Utils.findRequiredViewAsType(source, R.id.already_lv, "field 'contractAlreadyLv'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind lands here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.xRefreshView = null;
    target.contractAlreadyLv = null;

    this.target = null;
  }
}
