/*
 * Fills CarGroupsEXPAdapter with UncheckBean groups: getName gives the header, and getValue gives
 * the cars, both counted in the header and shown in the child list.
 */
package com.calvitia.cardealer.adapter.dayscheck;

import android.content.Context;
import android.widget.ListView;

import com.calvitia.cardealer.model.dayscheck.GetAllCarGroupByBean;

import java.util.List;

/**
 * 未检 cars in groups, each group's cars in an UnCheckSparseAdapter list.
 */
public class UnCheckEXPAdapter extends CarGroupsEXPAdapter<GetAllCarGroupByBean.DataBean.UncheckBean> {

    public UnCheckEXPAdapter(Context context) {
        super(context);
    }

    @Override
    protected String getName(GetAllCarGroupByBean.DataBean.UncheckBean group) {
        return group.getName();
    }

    @Override
    protected List<?> getCars(GetAllCarGroupByBean.DataBean.UncheckBean group) {
        return group.getValue();
    }

    @Override
    protected void showCars(ListView listView, GetAllCarGroupByBean.DataBean.UncheckBean group) {
        // Built and set afresh on every bind, so a recycled child ListView shows only this group's
        // cars.
        UnCheckSparseAdapter adapter = new UnCheckSparseAdapter(context);
        listView.setAdapter(adapter);
        adapter.setData(context, group.getValue());
    }
}
