/*
 * Adds nothing to BankingContentAdapter; its only step is to pass the FragmentManager to that
 * adapter's constructor.
 */
package com.calvitia.cardealer.adapter.hostlingmanage.zby;

import android.support.v4.app.FragmentManager;

import com.calvitia.cardealer.adapter.carloan.BankingContentAdapter;

/**
 * Full-screen pages passed to SinglePageActivity.
 */
public class ZhengbeiyuanDetailsAdapter extends BankingContentAdapter {

    public ZhengbeiyuanDetailsAdapter(FragmentManager fm) {
        super(fm);
    }
}
