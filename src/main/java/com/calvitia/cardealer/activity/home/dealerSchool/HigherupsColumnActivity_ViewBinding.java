/*
 * Binds the two views that HigherupsColumnActivity marks with @BindView: the constructor looks
 * them up by id after the base binding, and unbind clears them after the base unbind.
 */
package com.calvitia.cardealer.activity.home.dealerSchool;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseActivity_ViewBinding;

/**
 * 校园长专栏
 */
public class HigherupsColumnActivity_ViewBinding<T extends HigherupsColumnActivity> extends BaseActivity_ViewBinding<T> {
    @UiThread
    public HigherupsColumnActivity_ViewBinding(T target, View source) {
        super(target, source);
        // Fails with the quoted field description if the id is missing or the view has another
        // type.
        target.xRefreshView= Utils.findRequiredViewAsType(source, R.id.xrefreshview, "field 'xRefreshView'", XRefreshView.class);
        target.listView= Utils.findRequiredViewAsType(source, R.id.higherups_listview, "field 'listView'", ListView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        super.unbind();
        target.xRefreshView = null;
        target.listView = null;
    }
}
