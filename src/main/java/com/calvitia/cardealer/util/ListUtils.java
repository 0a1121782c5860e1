/*
 * Sets a ListView's height to the sum of all its rows plus dividers, so a list inside a ScrollView
 * shows every row instead of scrolling itself.
 */
package com.calvitia.cardealer.util;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 嵌套在 ScrollView 中的 ListView 按全部子项设置高度
 */
public class ListUtils {

    public static void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        // Without an adapter there are no rows to measure and the height is left as it is.
        if (adapter == null) {
            return;
        }
        int totalHeight = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View item = adapter.getView(i, null, listView);
            // Zero specs mean UNSPECIFIED, so each row reports its natural height without regard
            // to the list's width.
            item.measure(0, 0);
            totalHeight += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Example: 3 rows of 100px with a 2px divider give 300 + 2×2 = 304; an empty adapter gives
        // 0.
        params.height = totalHeight + listView.getDividerHeight() * Math.max(0, adapter.getCount() - 1);
        listView.setLayoutParams(params);
    }
}
