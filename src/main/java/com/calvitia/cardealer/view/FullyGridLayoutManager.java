/*
 * Adds nothing to GridLayoutManager but a constructor taking a context and span count; all
 * measuring comes from the superclass.
 */
package com.calvitia.cardealer.view;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * 可嵌套在 ScrollView 中的 GridLayoutManager：高度按全部子项测量（RecyclerView 的自动测量）
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }
}
