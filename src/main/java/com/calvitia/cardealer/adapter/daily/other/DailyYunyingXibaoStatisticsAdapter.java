package com.calvitia.cardealer.adapter.daily.other;

import android.support.v4.app.FragmentManager;

import com.calvitia.cardealer.adapter.carloan.BankingContentAdapter;

/**
 * Shared / not-shared pages of the 喜报 share statistics.
 */
public class DailyYunyingXibaoStatisticsAdapter extends BankingContentAdapter {

    public DailyYunyingXibaoStatisticsAdapter(FragmentManager fm) {
        super(fm);
    }
}
