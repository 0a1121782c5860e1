package com.calvitia.cardealer.customizeview;

import android.content.Context;

/**
 * Car series of one maker, one name per row; taps are handled by ChexiSecondViewAdapter.
 */
public class ChexiSecondViewAdapterInner extends ChexiViewAdapterInner<ChexiSecondViewBean> {

    public ChexiSecondViewAdapterInner(Context context) {
        super(context);
    }

    @Override
    protected String getName(ChexiSecondViewBean item) {
        return item.getName();
    }
}
