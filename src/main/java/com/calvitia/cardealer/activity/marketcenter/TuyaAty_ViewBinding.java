/*
 * Binds TuyaAty's RecyclerView and XRefreshView from the source view by id, throwing if either is
 * missing or of another type. It clears both fields in unbind after the base class's unbind.
 */
package com.calvitia.cardealer.activity.marketcenter;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseActivity_ViewBinding;

public class TuyaAty_ViewBinding<T extends TuyaAty> extends BaseActivity_ViewBinding<T> {
    @UiThread
    public TuyaAty_ViewBinding(T target, View source) {
        super(target, source);

        target.tuyaRv = Utils.findRequiredViewAsType(source, R.id.tuya_rv, "field 'tuyaRv'", RecyclerView.class);
        target.tuyaXr = Utils.findRequiredViewAsType(source, R.id.tuya_xr, "field 'tuyaXr'", XRefreshView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        super.unbind();

        target.tuyaRv = null;
        target.tuyaXr = null;
    }
}
