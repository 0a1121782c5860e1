/*
 * ButterKnife binding that finds the RecyclerView and the placeholder RelativeLayout by id and
 * assigns them to the activity. unbind clears both. A missing view or a wrong type makes the
 * lookup throw.
 */
package com.calvitia.cardealer.activity.home.daily.other;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseActivity_ViewBinding;

public class DailyOtherXibaoActivity_ViewBinding<T extends DailyOtherXibaoActivity> extends BaseActivity_ViewBinding<T> {
    @UiThread
    public DailyOtherXibaoActivity_ViewBinding(T target, View source) {
        super(target, source);

        target.shareRecyclerView = Utils.findRequiredViewAsType(source, R.id.daily_other_car_share_recyclerview, "field 'shareRecyclerView'", RecyclerView.class);
        // The placeholder's layout element must be a RelativeLayout to match the field's type.
        target.no_data_list_image = Utils.findRequiredViewAsType(source, R.id.daily_other_car_share_image, "field 'no_data_list_image'", RelativeLayout.class);

    }

    @Override
    public void unbind() {
        T target = this.target;

        super.unbind();

        target.shareRecyclerView= null;
        // Both references are dropped so neither view outlives the binding.
        target.no_data_list_image= null;
    }
}
