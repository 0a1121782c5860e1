package com.calvitia.cardealer.adapter.carloan;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Pages of fragments shown in a StaticViewPager; getCurrentFragmentId tells which page is shown.
 */
public class BankingContentAdapter extends FragmentPagerAdapter {

    private ArrayList<Fragment> data = new ArrayList<>();
    /**
     * Position of the page the pager last made primary; 0 before the first layout.
     */
    private int currentFragmentId;

    public BankingContentAdapter(FragmentManager fm) {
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

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        currentFragmentId = position;
    }

    public int getCurrentFragmentId() {
        return currentFragmentId;
    }
}
