/*
 * A concrete header with no behaviour of its own, which lets the abstract base be created with a
 * given layout and image id.
 */
package com.calvitia.cardealer.activity.carloan.cusview;

import android.content.Context;
import android.support.annotation.LayoutRes;

public class UtonHeaderView extends BaseRefreshHeaderView {


    public UtonHeaderView(Context context, @LayoutRes int headerId, int gifIv) {
        super(context, headerId, gifIv);
    }


}
