/*
 * Binds the activity's grid and refresh-view fields to the views found by id in the given root
 * view, and clears them again on unbind.
 */
package com.calvitia.cardealer.activity.home.dealerSchool;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;

import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseActivity_ViewBinding;

public class DealerSchoolSpecialMoreActivity_ViewBinding<T extends DealerSchoolSpecialMoreActivity> extends BaseActivity_ViewBinding<T> {
    @UiThread
    public DealerSchoolSpecialMoreActivity_ViewBinding(T target, View source) {
        // The base binding runs first, so inherited fields are bound before this class's own
        // fields.
        super(target, source);
        //专题布局
        target.gridView = Utils.findRequiredViewAsType(source, R.id.topics_dealer_school_listview, "field 'gridView'", GridView.class);
        target.xRefreshView = Utils.findRequiredViewAsType(source, R.id.xrefreshview, "field 'xRefreshView'", XRefreshView.class);


    }

    @Override
    public void unbind() {
        // The target is kept in a local before super.unbind(), and afterwards both fields are set
        // to null so the activity holds no view references.
        DealerSchoolSpecialMoreActivity target = (DealerSchoolSpecialMoreActivity) this.target;
        super.unbind();
        target.gridView = null;
        target.xRefreshView = null;
    }
}
