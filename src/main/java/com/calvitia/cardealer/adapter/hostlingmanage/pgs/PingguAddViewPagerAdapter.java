/*
 * Extends BankingContentAdapter by also keeping the Fragment the pager last made primary,
 * alongside the inherited position.
 */
package com.calvitia.cardealer.adapter.hostlingmanage.pgs;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.ViewGroup;

import com.calvitia.cardealer.adapter.carloan.BankingContentAdapter;

/**
 * Pages of the assessment form; getCurrentFragment gives the page shown.
 */
public class PingguAddViewPagerAdapter extends BankingContentAdapter {

    /**
     * Null until the pager first sets a primary item; the cast holds because FragmentPagerAdapter
     * pages are Fragments.
     */
    private Fragment currentFragment;

    public PingguAddViewPagerAdapter(FragmentManager fm) {
        super(fm);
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
