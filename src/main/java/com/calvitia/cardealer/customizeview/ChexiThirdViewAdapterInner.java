package com.calvitia.cardealer.customizeview;

import android.content.Context;

/**
 * Car models of one group, one name per row; taps are handled by ChexiThirdViewAdapter.
 */
public class ChexiThirdViewAdapterInner extends ChexiViewAdapterInner<ChexiThirdViewBean> {

    public ChexiThirdViewAdapterInner(Context context) {
        super(context);
    }

    @Override
    protected String getName(ChexiThirdViewBean item) {
        return item.getName();
    }
}
