/*
 * Shows a base fragment and a check fragment as two pages of a pager under a fixed title, switched
 * by a radio group. initData builds the pages in order, attaches them through the adapter, opens
 * page 0 and then wires the listener. Besides switching pages, selecting the base button also
 * calls getDate() on the base fragment. That is why the base fragment is kept in a field rather
 * than only in the list.
 */
package com.calvitia.cardealer.activity.customer.activity.outLine;

import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.activity.carloan.global.custom.StaticViewPager;
import com.calvitia.cardealer.adapter.carloan.BankingContentAdapter;
import com.calvitia.cardealer.base.BaseActivity;
import com.calvitia.cardealer.fragment.carloan.customer.outLine.CustomerOutLineBaseFragment;
import com.calvitia.cardealer.fragment.carloan.customer.outLine.CustomerOutLineCheckFragment;

import java.util.ArrayList;

public class CustomerOutLineDetailActivity extends BaseActivity {
    @BindView(R.id.vp_show_loan_outLine_mode)
    public StaticViewPager showScheduleVp;
    @BindView(R.id.customer_outline_choose)
    public RadioGroup rbCarloan;
    /**
     * Set in initData before the listener is registered, so it is non-null whenever the listener
     * runs.
     */
    CustomerOutLineBaseFragment fragment1;
    private BankingContentAdapter mBankingContentAdapter;

    @Override
    public int setLayout() {
        return R.layout.customer_apply_out_line_check_acitivity;
    }

    @Override
    public void initView() {
        setTitle(getResources().getString(R.string.customer_apply_status_car_check_title));

    }

    @Override
    public void initData() {
        ArrayList<Fragment> modeList = new ArrayList<>();
         fragment1 = new CustomerOutLineBaseFragment();
        modeList.add(fragment1);

        modeList.add(new CustomerOutLineCheckFragment());
        mBankingContentAdapter = new BankingContentAdapter(getSupportFragmentManager());
        mBankingContentAdapter.setData(modeList);
        showScheduleVp.setAdapter(mBankingContentAdapter);
        showScheduleVp.setCurrentItem(0);
        // With scrolling set off, the radio listener is the only code here that changes the page.
        showScheduleVp.setScrollble(false);
        rbCarloan.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                switch (checkedId) {
                    case R.id.customer_outline_choose_base:
                        showScheduleVp.setCurrentItem(0, true);
                        // Runs after the page switch each time the base button becomes checked,
                        // including when coming back from page 1.
                        fragment1.getDate();
                        break;
                    case R.id.customer_outline_choose_check:
                        showScheduleVp.setCurrentItem(1, true);
                        break;
                    default:
                        break;
                }

            }
        });

    }


}
