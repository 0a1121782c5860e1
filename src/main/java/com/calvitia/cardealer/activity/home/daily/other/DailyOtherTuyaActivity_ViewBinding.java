/*
 * ButterKnife binding for the scrawl share screen. It looks up the RecyclerView by id, assigns it
 * to the activity, and clears the field on unbind. The lookup throws when the view is absent or
 * not a RecyclerView.
 */
package com.calvitia.cardealer.activity.home.daily.other;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseActivity_ViewBinding;

public class DailyOtherTuyaActivity_ViewBinding<T extends DailyOtherTuyaActivity> extends BaseActivity_ViewBinding<T> {
    @UiThread
    public DailyOtherTuyaActivity_ViewBinding(T target, View source) {
        super(target, source);

        target.shareRecyclerview = Utils.findRequiredViewAsType(source, R.id.daily_other_car_share_recyclerview, "field 'shareRecyclerview'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;

        super.unbind();

        // The field is nulled so the activity no longer refers to the view after unbind.
        target.shareRecyclerview = null;
    }
}
