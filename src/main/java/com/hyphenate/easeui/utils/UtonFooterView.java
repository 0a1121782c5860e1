/*
 * Concrete footer that only forwards a layout resource and animated image id to the inflating base
 * constructor.
 */
package com.hyphenate.easeui.utils;

import android.content.Context;
import android.support.annotation.LayoutRes;

public class UtonFooterView extends BaseLoadMoreFooterView {

    public UtonFooterView(Context context, @LayoutRes int res, int gifImageId) {
        super(context, res, gifImageId);
    }
}
