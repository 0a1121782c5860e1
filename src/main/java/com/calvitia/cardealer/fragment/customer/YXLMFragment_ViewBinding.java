/*
 * Binds the three views of a YXLMFragment by id when constructed, with findRequiredViewAsType
 * failing if a view is missing or of the wrong type, and clears them again on unbind.
 */
package com.calvitia.cardealer.fragment.customer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.calvitia.cardealer.R;

public class YXLMFragment_ViewBinding<T extends YXLMFragment> implements Unbinder {
    protected T target;

    @UiThread
    public YXLMFragment_ViewBinding(T target, View source) {
        this.target = target;
        target.carSellList = Utils.findRequiredViewAsType(source, R.id.car_selling_lv, "field 'carSellList'", ListView.class);
        target.xRefreshView = Utils.findRequiredViewAsType(source, R.id.xrefreshview, "field 'xRefreshView'", XRefreshView.class);
        target.noCarIv = Utils.findRequiredViewAsType(source, R.id.qk_kc_no_car, "field 'noCarIv'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, since the first one nulled target; clearing the fields means the
        // fragment no longer holds these views.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.carSellList = null;
        target.xRefreshView = null;
        target.noCarIv = null;
        this.target = null;
    }
}
