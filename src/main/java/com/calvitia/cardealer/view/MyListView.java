/*
 * A ListView that asks for enough height to show every row, plus a helper to refresh a
 * BaseAdapter.
 */
package com.calvitia.cardealer.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.BaseAdapter;
import android.widget.ListView;

/**
 * 嵌套在 ScrollView 中的 ListView：高度显示全部子项
 */
public class MyListView extends ListView {

    public MyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A MeasureSpec keeps its size in the low 30 bits, so MAX_VALUE >> 2 is the largest size
        // that fits; AT_MOST lets the list grow to fit all rows.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }

    /**
     * 数据变化后刷新列表
     */
    public void notifyChange() {
        // If the adapter is null or not a BaseAdapter, nothing is refreshed.
        if (getAdapter() instanceof BaseAdapter) {
            ((BaseAdapter) getAdapter()).notifyDataSetChanged();
        }
    }
}
