/*
 * A ViewPager whose gesture handling is gated by a flag; while the flag is off it neither
 * intercepts nor consumes touches, so child views still receive them.
 */
package com.calvitia.cardealer.activity.carloan.global.custom;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 可关闭手势滑动的 ViewPager，关闭后只能通过 setCurrentItem 切换页面
 */
public class StaticViewPager extends ViewPager {

    /**
     * Starts true, so the pager behaves like a normal ViewPager until setScrollble(false) is
     * called.
     */
    private boolean isScrollble = true;

    public StaticViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param scrollble 是否允许手势滑动
     */
    public void setScrollble(boolean scrollble) {
        isScrollble = scrollble;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false while disabled skips ViewPager's drag handling entirely.
        return isScrollble && super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return isScrollble && super.onInterceptTouchEvent(ev);
    }
}
