package com.calvitia.cardealer.adapter.hostlingmanage;

import android.content.Context;

/**
 * 整备 tasks already done, in the same rows as the tasks still to do.
 */
public class FormalityAlreadyAdapter extends FormalityLvAdapter {

    public FormalityAlreadyAdapter(Context context) {
        super(context);
    }
}
