/*
 * Binds the activity's list and refresh views from the layout by id, and in unbind clears both
 * fields after the base binding releases its own.
 */
package com.calvitia.cardealer.activity.home.dealerSchool;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseActivity_ViewBinding;

public class DealerOutLineActivelAllActivity_ViewBinding<T extends DealerOutLineActivelAllActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public DealerOutLineActivelAllActivity_ViewBinding(T target, View source) {
    super(target, source);

    // Required lookups throw if either id is missing from the layout or the view has the wrong
    // type.
    target.listView = Utils.findRequiredViewAsType(source, R.id.outline_dealer_school_listview, "field 'listView'", ListView.class);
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
