/*
 * ButterKnife binding that finds the two RecyclerViews by id in the inflated layout and assigns
 * them to the activity's public fields. unbind clears both fields. findRequiredViewAsType throws
 * if either id is missing or has another view type.
 */
package com.calvitia.cardealer.activity.home.daily.other;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseActivity_ViewBinding;

public class DailyOtherDailyCheckActivity_ViewBinding<T extends DailyOtherDailyCheckActivity> extends BaseActivity_ViewBinding<T> {
    @UiThread
    public DailyOtherDailyCheckActivity_ViewBinding(T target, View source) {
        super(target, source);

        target.checkRecyclerview = Utils.findRequiredViewAsType(source, R.id.daily_other_daily_check_recyclerview, "field 'checkRecyclerview'", RecyclerView.class);
        // The yes list is found by its own id, separate from the check list above.
        target.yesRecclerView = Utils.findRequiredViewAsType(source, R.id.daily_other_daily_check_yes_recyclerview, "field 'yesRecclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;

        super.unbind();

        target.checkRecyclerview = null;
        // Both views are released so the activity keeps no view references after unbinding.
        target.yesRecclerView = null;
    }
}
