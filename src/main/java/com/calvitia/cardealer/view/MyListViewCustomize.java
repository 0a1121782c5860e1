/*
 * Inherits all of MyListView's measuring and refresh behavior and adds only a constructor.
 */
package com.calvitia.cardealer.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 嵌套在 ScrollView 中的 ListView：高度显示全部子项
 */
public class MyListViewCustomize extends MyListView {

    public MyListViewCustomize(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
