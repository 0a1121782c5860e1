/*
 * Concrete header that only forwards a layout resource and animated image id to the abstract base
 * constructor.
 */
package com.hyphenate.easeui.utils;

import android.content.Context;
import android.support.annotation.LayoutRes;

public class UtonHeaderView extends BaseRefreshHeaderView {

    public UtonHeaderView(Context context, @LayoutRes int res, int gifImageId) {
        super(context, res, gifImageId);
    }
}
