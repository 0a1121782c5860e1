/*
 * Binds the refresh view and the list view of DealerSchoolSpecialActivity from the given root view
 * after the base class binding runs, and clears both fields again on unbind.
 */
package com.calvitia.cardealer.activity.home.dealerSchool;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseActivity_ViewBinding;

public class DealerSchoolSpecialActivity_ViewBinding<T extends DealerSchoolSpecialActivity> extends BaseActivity_ViewBinding<T> {
    @UiThread
    public DealerSchoolSpecialActivity_ViewBinding(T target, View source) {
        super(target, source);

        // findRequiredViewAsType fails with an error naming the field if the id is absent or the
        // view has another type.
        target.xRefreshView = Utils.findRequiredViewAsType(source, R.id.xrefreshview, "field 'xRefreshView'", XRefreshView.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.sepcial_listview, "field 'listView'", ListView.class);
    }


    @Override
    public void unbind() {
        T target = this.target;

        super.unbind();

        // Nulling the fields drops the view references once the activity is unbound.
        target.xRefreshView = null;
        target.listView = null;
    }
}
