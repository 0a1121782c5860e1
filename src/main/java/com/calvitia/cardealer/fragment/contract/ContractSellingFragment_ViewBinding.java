/*
 * Does the same for ContractSellingFragment: the refresh wrapper and the list view are found by id
 * and stored in the fragment. unbind nulls them and drops the fragment reference, so a second
 * unbind throws.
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

public class ContractSellingFragment_ViewBinding<T extends ContractSellingFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ContractSellingFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.xRefreshView = Utils.findRequiredViewAsType(source, R.id.xrefreshview, "field 'xRefreshView'", XRefreshView.class);
    // The list is read from the already_lv id, so this fragment's layout must contain a ListView
    // under that id.
    target.listView = Utils.findRequiredViewAsType(source, R.id.already_lv, "field 'listView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.xRefreshView = null;
    target.listView = null;

    this.target = null;
  }
}
