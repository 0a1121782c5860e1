/*
 * Hosts two loan-bill pages in a pager and switches between them with a radio button. When
 * SharedPreferencesUtils.getMain is true, both real fragments are used and both buttons stay
 * enabled. Otherwise WXCallbackConstants.DATA_LOAN_ARR is scanned for "kcd" and "xfd", and a
 * missing entry puts an EmptyFragment in that slot and disables the matching button. The
 * title-right button opens AuditRecordAty; it is hidden on page 0 and shown when the first radio
 * button becomes unchecked.
 */
package com.calvitia.cardealer.activity.carloan;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.activity.carloan.global.BankingConstants;
import com.calvitia.cardealer.activity.carloan.global.custom.StaticViewPager;
import com.calvitia.cardealer.activity.customer.activity.auditrecord.AuditRecordAty;
import com.calvitia.cardealer.adapter.carloan.BankingContentAdapter;
import com.calvitia.cardealer.base.BaseActivity;
import com.calvitia.cardealer.fragment.carloan.CarloanFragment;
import com.calvitia.cardealer.fragment.carloan.ConsumerFragment;
import com.calvitia.cardealer.fragment.carloan.EmptyFragment;
import com.calvitia.cardealer.global.WXCallbackConstants;
import com.calvitia.cardealer.util.SharedPreferencesUtils;
import com.calvitia.cardealer.util.Utils;

import java.util.ArrayList;

/**
 * 描述:购车贷款账单界面列表切换
 */
public class ShowScheduleListActivity extends BaseActivity {
    private StaticViewPager showScheduleVp;
    private BankingContentAdapter mBankingContentAdapter;
    private int type1 = 0, type2 = 0,type3=0;
    private RadioButton rbCarloan;
    /**
     * isKCD and isXFD are set only on the non-main path and are read twice: to fill the pager
     * slots and to pick the starting page and the disabled buttons.
     */
    private boolean isKCD;
    private boolean isXFD;
    @BindView(R.id.title_right_ll)
    LinearLayout titleRightLl;

    @Override
    public int setLayout() {
        return R.layout.activity_show_schedule_list;
    }

    @Override
    public void initView() {
        showScheduleVp = (StaticViewPager) bindView(R.id.vp_show_loan_mode);
        rbCarloan = (RadioButton) bindView(R.id.message_choose_today_rb);
    }

    @Override
    public void initData() {
        getIntent();
        ArrayList<Fragment> modeList = new ArrayList<>();
        if (SharedPreferencesUtils.getMain(this)) {
            modeList.add(new CarloanFragment());
            modeList.add(new ConsumerFragment());
        } else {
            // Duplicate entries do no harm because the flags are only ever set to true.
            for (String s : WXCallbackConstants.DATA_LOAN_ARR) {
                if ("kcd".equals(s)) {
                    isKCD = true;
                } else if ("xfd".equals(s)) {
                    isXFD = true;
                }
            }
            // Slot order is fixed: index 0 is the car-loan page and index 1 the consumer page. For
            // example, with only "xfd" the list is [EmptyFragment, ConsumerFragment], and the
            // radio listener's indexes 0 and 1 still match the buttons.
            if (isKCD && isXFD) {
                modeList.add(new CarloanFragment());
                modeList.add(new ConsumerFragment());
            } else if (isKCD) {
                modeList.add(new CarloanFragment());
                modeList.add(new EmptyFragment());

            } else if (isXFD) {
                modeList.add(new EmptyFragment());
                modeList.add(new ConsumerFragment());
            } else {
                modeList.add(new EmptyFragment());
                modeList.add(new EmptyFragment());
            }

        }
        mBankingContentAdapter = new BankingContentAdapter(getSupportFragmentManager());
        mBankingContentAdapter.setData(modeList);
        showScheduleVp.setAdapter(mBankingContentAdapter);
        showScheduleVp.setScrollble(false);
        // The adapter was just attached and no item has been chosen, so the current item is 0 here
        // and the right button starts hidden.
        if (showScheduleVp.getCurrentItem() == 0){
            titleRightLl.setVisibility(View.GONE);
        }

        // Only the first button has a listener, so any uncheck of it is treated as choosing page
        // 1, which also shows the right button.
        rbCarloan.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    showScheduleVp.setCurrentItem(0, true);
                    titleRightLl.setVisibility(View.GONE);
                } else {
                    titleRightLl.setVisibility(View.VISIBLE);
                    showScheduleVp.setCurrentItem(1, true);
                }
                Utils.hideSoftKeyboard(ShowScheduleListActivity.this);
            }
        });
        // On the main path this block is skipped: the pager stays on page 0 and both buttons stay
        // enabled.
        if (!SharedPreferencesUtils.getMain(this)) {
            if (isKCD && isXFD) {
                showScheduleVp.setCurrentItem(0);
            } else if (isKCD) {
                showScheduleVp.setCurrentItem(0);
                closeRightBtn();
                // The listener is already attached, so checking this button runs it if the state
                // changes, which moves to page 0 and hides the right button.
                RadioButton radioButton = (RadioButton) findViewById(R.id.message_choose_today_rb);
                radioButton.setChecked(true);
            } else if (isXFD) {
                showScheduleVp.setCurrentItem(1);
                closeLeftBtn();
                RadioButton radioButton = (RadioButton) findViewById(R.id.message_choose_month_rb);
                radioButton.setChecked(true);
            } else {
                // With neither entry, both slots are empty, page 0 is shown, and both buttons are
                // disabled.
                showScheduleVp.setCurrentItem(0);
                closeRightBtn();
                closeLeftBtn();
            }
        }
        // This check does not depend on role, so it also runs on the main path. Its touch listener
        // replaces any one set earlier by closeRightBtn, because a view holds a single touch
        // listener.
        if (!BankingConstants.ConsumerLoanEnable) {
            findViewById(R.id.message_choose_month_rb).setClickable(false);
            findViewById(R.id.message_choose_month_rb).setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    Utils.showShortToast("该模块正在开发中，暂时无法使用");
                    return false;
                }
            });
        }
    }

    //    当左边按钮为真的时候禁用右边按钮
    private void closeRightBtn() {
        // onTouch returns false, so the touch is not consumed and only shows the toast; it is
        // setClickable(false) that keeps the button from toggling.
        findViewById(R.id.message_choose_month_rb).setClickable(false);
        findViewById(R.id.message_choose_month_rb).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Utils.showShortToast("该角色无操作权限");
                return false;
            }
        });
    }

    private void closeLeftBtn() {
        findViewById(R.id.message_choose_today_rb).setClickable(false);
        findViewById(R.id.message_choose_today_rb).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Utils.showShortToast("该角色无操作权限");
                return false;
            }
        });

    }

    /**
     * Clicks reach this method through the debounced listener that
     * ShowScheduleListActivity_ViewBinding attaches to title_right_ll.
     */
    @OnClick(R.id.title_right_ll)
    public void onClick() {
        Intent intent=new Intent(this,AuditRecordAty.class);
        startActivity(intent);
    }
}
