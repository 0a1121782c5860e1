/*
 * ButterKnife binding that finds the two RecyclerViews and the two title TextViews by id and
 * assigns them to the activity's fields. unbind clears all four. Each lookup throws if its id is
 * missing or has a different view type. The TextView fields are package-private, so the binding
 * must stay in the activity's package.
 */
package com.calvitia.cardealer.activity.home.daily.other;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseActivity_ViewBinding;

public class DailyUserDescrActivity_ViewBinding<T extends DailyUserDescrActivity> extends BaseActivity_ViewBinding<T> {
    @UiThread
    public DailyUserDescrActivity_ViewBinding(T target, View source) {
        super(target, source);

        target.checkRecyclerview = Utils.findRequiredViewAsType(source, R.id.daily_other_daily_check_recyclerview, "field 'checkRecyclerview'", RecyclerView.class);
        target.yesRecclerView = Utils.findRequiredViewAsType(source, R.id.daily_other_daily_check_yes_recyclerview, "field 'yesRecclerView'", RecyclerView.class);
        // weifa_tv and yifa_tv must be present in the shared two-list layout, or binding fails at
        // creation.
        target.weifaTv = Utils.findRequiredViewAsType(source, R.id.weifa_tv, "field 'weifaTv'", TextView.class);
        target.yifaTv = Utils.findRequiredViewAsType(source, R.id.yifa_tv, "field 'yifaTv'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;

        super.unbind();

        target.checkRecyclerview = null;
        target.yesRecclerView = null;
        target.weifaTv = null;
        // All four view references are released after unbinding.
        target.yifaTv = null;
    }
}
