/*
 * Binds the activity's list view and refresh container to the views with their ids after the base
 * class binding, and sets both fields to null on unbind.
 */
package com.calvitia.cardealer.activity.home.dealerSchool;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseActivity_ViewBinding;

public class DealerSchoolHigherupsActivity_ViewBinding<T extends DealerSchoolHigherupsActivity> extends BaseActivity_ViewBinding<T> {

    @UiThread
    public DealerSchoolHigherupsActivity_ViewBinding(T target, View source) {
        super(target, source);
        // If either view is missing or has the wrong type, the lookup fails at once.
        target.listView = Utils.findRequiredViewAsType(source, R.id.higherups_dealer_school_listview, "field 'listView'", ListView.class);
        target.xRefreshView = Utils.findRequiredViewAsType(source, R.id.xrefreshview, "field 'xRefreshView'", XRefreshView.class);
    }

    @Override public void unbind() {
        T target = this.target;

        // The base class unbinds first, and the two fields are then set to null.
        super.unbind();
        target.listView = null;
        target.xRefreshView = null;
    }
}
