package com.calvitia.cardealer.adapter.dayscheck;

import android.content.Context;
import android.widget.ListView;

import com.calvitia.cardealer.model.dayscheck.GetAllCarBean;

/**
 * Cars to assign, grouped like CheckedEXPAdapter, each group's cars in a read-only
 * DaysCheckSparseOnlyShowAdapter list.
 */
public class DaysCheckOnlyShowAdapter extends CheckedEXPAdapter {

    public DaysCheckOnlyShowAdapter(Context context) {
        super(context);
    }

    @Override
    protected void showCars(ListView listView, GetAllCarBean.DataBean.CheckedBean group) {
        listView.setAdapter(new DaysCheckSparseOnlyShowAdapter(context, group.getValue()));
    }
}
