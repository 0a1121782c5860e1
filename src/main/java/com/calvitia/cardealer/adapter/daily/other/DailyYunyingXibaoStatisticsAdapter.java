package com.calvitia.cardealer.adapter.daily.other;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * Shared / not-shared pages of the 喜报 share statistics.
 */
public class DailyYunyingXibaoStatisticsAdapter extends FragmentPagerAdapter {

    private ArrayList<Fragment> data = new ArrayList<>();

    public DailyYunyingXibaoStatisticsAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Replaces the pages and refreshes the pager.
     */
    public void setData(ArrayList<Fragment> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return data.get(position);
    }

    @Override
    public int getCount() {
        return data != null ? data.size() : 0;
    }
}
