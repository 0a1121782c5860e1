/*
 * Adds nothing to LinearLayoutManager but two constructors; all layout and measuring behavior is
 * inherited unchanged.
 */
package com.calvitia.cardealer.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * 可嵌套在 ScrollView 中的 LinearLayoutManager：高度按全部子项测量（RecyclerView 的自动测量）
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {

    public FullyLinearLayoutManager(Context context) {
        super(context);
    }

    /**
     * Passes orientation and reverseLayout straight through, e.g. a horizontal, non-reversed list.
     */
    public FullyLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
}
