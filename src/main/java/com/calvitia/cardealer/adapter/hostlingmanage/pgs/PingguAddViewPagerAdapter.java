package com.calvitia.cardealer.adapter.hostlingmanage.pgs;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Pages of the assessment form; getCurrentFragment gives the page shown.
 */
public class PingguAddViewPagerAdapter extends FragmentPagerAdapter {

    private ArrayList<Fragment> data = new ArrayList<>();
    private Fragment currentFragment;

    public PingguAddViewPagerAdapter(FragmentManager fm) {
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
        currentFragment = (Fragment) object;
    }

    public Fragment getCurrentFragment() {
        return currentFragment;
    }
}
