package com.calvitia.cardealer.customizeview;

import android.content.Context;

import java.util.ArrayList;

/**
 * Brands under one initial letter, one name per row; taps are handled by ChexiFirstViewAdapter.
 */
public class ChexiFirstViewAdapterInner extends ChexiViewAdapterInner<ChexiFirstViewBean> {

    public ChexiFirstViewAdapterInner(Context context) {
        super(context);
    }

    public void setDataBean(ArrayList<ChexiFirstViewBean> data) {
        setData(data);
    }

    @Override
    protected String getName(ChexiFirstViewBean item) {
        return item.getName();
    }
}
