/*
 * Shows two pages in a pager under a fixed title, with a radio group choosing between them: a base
 * fragment at index 0 and a contract fragment at index 1. initData builds the fragment list and
 * hands it to the adapter. It then attaches the adapter, opens page 0 and wires the listener last.
 * The order of the list decides which radio button maps to which page.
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
import com.calvitia.cardealer.fragment.carloan.customer.outLine.CustomerContrctFragment;
import com.calvitia.cardealer.fragment.carloan.customer.outLine.CustomerOutLineBaseFragment;

import java.util.ArrayList;

public class CustomerOutLineContractActivity extends BaseActivity {
    @BindView(R.id.vp_show_loan_outLine_mode)
    public StaticViewPager showScheduleVp;
    @BindView(R.id.customer_outline_choose)
    public RadioGroup rbCarloan;
    private BankingContentAdapter mBankingContentAdapter;

    @Override
    public int setLayout() {
        return R.layout.customer_apply_out_line_check_contract_acitivity;
    }

    @Override
    public void initView() {
        setTitle(getResources().getString(R.string.customer_apply_status_car_check_contract_title));

    }

    @Override
    public void initData() {
        // List order is page order, so the listener's indices 0 and 1 refer to the first and
        // second entries here, and reordering this list changes what each button shows.
        ArrayList<Fragment> modeList = new ArrayList<>();
        modeList.add(new CustomerOutLineBaseFragment());
        modeList.add(new CustomerContrctFragment());
        mBankingContentAdapter = new BankingContentAdapter(getSupportFragmentManager());
        mBankingContentAdapter.setData(modeList);
        showScheduleVp.setAdapter(mBankingContentAdapter);
        showScheduleVp.setCurrentItem(0);
        // With scrolling set off on the pager, the radio listener below is the only code shown
        // here that moves between pages.
        showScheduleVp.setScrollble(false);
        rbCarloan.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                switch (checkedId) {
                    case R.id.customer_outline_choose_base:
                        showScheduleVp.setCurrentItem(0, true);
                        break;
                    case R.id.customer_outline_choose_check:
                        showScheduleVp.setCurrentItem(1, true);
                        break;
                    // Any other checked id leaves the current page unchanged.
                    default:
                        break;
                }

            }
        });

    }


}
