/*
 * Hands a ViewPager one prepared ImageView per page. setData swaps in the list, instantiateItem
 * attaches the view at a position to the container and returns it as the page key, and destroyItem
 * detaches it again.
 */
package com.calvitia.cardealer.adapter.carManager;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * One page per ready-made ImageView of the full-size image viewer.
 */
public class CarImageAdapter extends PagerAdapter {

    private ArrayList<ImageView> data = new ArrayList<>();

    public void setData(ArrayList<ImageView> data) {
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView img = data.get(position);
        // A view can have only one parent, so destroyItem must remove it before the same page is
        // added again.
        container.addView(img);
        return img;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
