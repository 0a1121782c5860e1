/*
 * Attaches the list screen's XRefreshView and RecyclerView after the base bindings, and in unbind
 * nulls both fields after the base unbinds. initRecyclerView reads both views, so they must be
 * bound before initData runs. Binding fails if either id is missing from the layout or has the
 * wrong view type.
 */
package com.calvitia.cardealer.activity.home.contract.outlintContract;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseActivity_ViewBinding;

public class ContractOutLineListAty_ViewBinding<T extends ContractOutLineListAty> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public ContractOutLineListAty_ViewBinding(T target, View source) {
    super(target, source);

    target.xRefreshView = Utils.findRequiredViewAsType(source, R.id.xrefreshview, "field 'xRefreshView'", XRefreshView.class);
    target.outLineContract = Utils.findRequiredViewAsType(source, R.id.recycler_view_contract_outline, "field 'outLineContract'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    target.xRefreshView = null;
    target.outLineContract = null;
  }
}
