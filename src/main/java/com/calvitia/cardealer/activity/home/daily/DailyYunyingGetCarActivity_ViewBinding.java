/*
 * Binds the acquisition screen's two header TextViews and its RecyclerView to the target's fields,
 * throwing at bind time if an id is missing or has another view type. unbind clears those three
 * fields again; no click listeners are set, so there are no views of its own to release.
 */
package com.calvitia.cardealer.activity.home.daily;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseActivity_ViewBinding;

public class DailyYunyingGetCarActivity_ViewBinding<T extends DailyYunyingGetCarActivity> extends BaseActivity_ViewBinding<T> {
    @UiThread
    public DailyYunyingGetCarActivity_ViewBinding(T target, View source) {
        super(target, source);

        target.carNumTv = Utils.findRequiredViewAsType(source, R.id.daily_get_car_revenue_tv,
            "field 'carNumTv'", TextView.class);

        target.payTv = Utils.findRequiredViewAsType(source, R.id.daily_get_car_pay_tv,
            "field 'payTv'", TextView.class);

        target.getCarRecyclerview = Utils.findRequiredViewAsType(source, R.id.daily_yunying_get_car_recyclerview,
            "field 'getCarRecyclerview'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        super.unbind();

        target.carNumTv = null;
        target.payTv = null;
        target.getCarRecyclerview = null;
    }
}
