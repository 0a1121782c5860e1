/*
 * Binds ContractTranstionAty's list and refresh view by id on top of the base activity's bindings,
 * and clears both fields on unbind. findRequiredViewAsType fails the binding when either view is
 * absent from the layout.
 */
package com.calvitia.cardealer.activity.home.contract;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseActivity_ViewBinding;

public class ContractTranstionAty_ViewBinding<T extends ContractTranstionAty> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public ContractTranstionAty_ViewBinding(T target, View source) {
    super(target, source);

    target.listView = Utils.findRequiredViewAsType(source, R.id.contract_manage_lv, "field 'listView'", ListView.class);
    target.xRefreshView = Utils.findRequiredViewAsType(source, R.id.xrefreshview, "field 'xRefreshView'", XRefreshView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();
    target.listView = null;
    target.xRefreshView = null;
  }
}
