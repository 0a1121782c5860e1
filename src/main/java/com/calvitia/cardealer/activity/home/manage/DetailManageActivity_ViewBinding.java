/*
 * Binds the activity's RecyclerView from the inflated layout after the base class has bound its
 * own views, and clears that field again on unbind.
 */
package com.calvitia.cardealer.activity.home.manage;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseActivity_ViewBinding;

public class DetailManageActivity_ViewBinding<T extends DetailManageActivity> extends BaseActivity_ViewBinding<T> {
    @UiThread
    public DetailManageActivity_ViewBinding(T target, View source) {
        super(target, source);

        // If no view with this id and type exists, Butter Knife throws instead of leaving the
        // field null.
        target.manageRecyclerview = Utils.findRequiredViewAsType(source, R.id.detail_manage_recyclerview, "field 'manageRecyclerview'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        // Read before super.unbind, so the field can be cleared no matter what the base unbind
        // does with this.target.
        T target = this.target;

        super.unbind();

        target.manageRecyclerview = null;
    }
}
