/*
 * Fills CarGroupsEXPAdapter with CheckedBean groups, naming each by getName and using its getValue
 * list as the cars, both for the header count and for the child list.
 */
package com.calvitia.cardealer.adapter.dayscheck;

import android.content.Context;
import android.widget.ListView;

import com.calvitia.cardealer.model.dayscheck.GetAllCarBean;

import java.util.List;

/**
 * 已检 cars in groups, each group's cars in a CheckedSparseAdapter list.
 */
public class CheckedEXPAdapter extends CarGroupsEXPAdapter<GetAllCarBean.DataBean.CheckedBean> {

    public CheckedEXPAdapter(Context context) {
        super(context);
    }

    @Override
    protected String getName(GetAllCarBean.DataBean.CheckedBean group) {
        return group.getName();
    }

    @Override
    protected List<?> getCars(GetAllCarBean.DataBean.CheckedBean group) {
        return group.getValue();
    }

    @Override
    protected void showCars(ListView listView, GetAllCarBean.DataBean.CheckedBean group) {
        // A new CheckedSparseAdapter is set on every bind, so a recycled child ListView never
        // keeps another group's adapter.
        CheckedSparseAdapter adapter = new CheckedSparseAdapter(context);
        listView.setAdapter(adapter);
        adapter.setData(context, group.getValue());
    }
}
