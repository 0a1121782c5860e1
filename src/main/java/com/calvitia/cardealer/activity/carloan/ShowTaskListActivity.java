/*
 * Customer task list screen: two offline car-loan list fragments sit in a pager switched by a
 * radio button, and the title-right text acts as logout. Whenever a page change settles, the
 * fragment the adapter reports as current is told to refreshFirst. Logout removes the push alias,
 * opens LoginAty, clears the stored token, car-loan data and phone number, deletes all role rows
 * and closes this screen.
 */
package com.calvitia.cardealer.activity.carloan;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.calvitia.cardealer.MyApp;
import com.calvitia.cardealer.R;
import com.calvitia.cardealer.activity.carloan.global.BankingConstants;
import com.calvitia.cardealer.activity.carloan.global.custom.StaticViewPager;
import com.calvitia.cardealer.activity.login.LoginAty;
import com.calvitia.cardealer.adapter.carloan.BankingContentAdapter;
import com.calvitia.cardealer.base.BaseActivity;
import com.calvitia.cardealer.db.RoleDbBeanDao;
import com.calvitia.cardealer.fragment.carloan.OutLineCarLoanFragment;
import com.calvitia.cardealer.fragment.carloan.customer.outLine.outLineList.CustomerOutLineCarLoanFragment;
import com.calvitia.cardealer.util.LogUtil;
import com.calvitia.cardealer.util.SharedPreferencesUtils;
import com.calvitia.cardealer.util.Utils;

import java.util.ArrayList;

//客户列表
public class ShowTaskListActivity extends BaseActivity {
    private StaticViewPager showScheduleVp;
    private BankingContentAdapter mBankingContentAdapter;
    private RadioButton rbCarloan;
    /**
     * Obtained from the application's DaoSession in initView and used only at logout, to delete
     * every stored role row.
     */
    private RoleDbBeanDao roleDbBeanDao;

    @Override
    public int setLayout() {
        return R.layout.activity_costomer_task_list;
    }

    @Override
    public void initView() {
        showScheduleVp = (StaticViewPager)bindView(R.id.vp_show_loan_mode);
        rbCarloan = (RadioButton)bindView(R.id.message_choose_today_rb);
        roleDbBeanDao = MyApp.getInstances().getDaoSession().getRoleDbBeanDao();
    }

    @Override
    public void initData() {
        LogUtil.d("加载了任务列表");
        isRightMenu = true;
        isShowTitleImg = true;
        setTitle("");
        // The right title text becomes the logout label; the logout work itself is in doMenuClick.
        titleRightTv1.setText("退出登录");
        ArrayList<Fragment> modeList = new ArrayList<>();
        // Declared final so that the page listener below calls refreshFirst on the same instances
        // the adapter holds.
        final OutLineCarLoanFragment outLineCarLoanFragment = new OutLineCarLoanFragment();
        final CustomerOutLineCarLoanFragment customerOutLineCarLoanFragment = new CustomerOutLineCarLoanFragment();
        modeList.add(outLineCarLoanFragment);
        modeList.add(customerOutLineCarLoanFragment);
        mBankingContentAdapter = new BankingContentAdapter(getSupportFragmentManager());
        mBankingContentAdapter.setData(modeList);
        showScheduleVp.setAdapter(mBankingContentAdapter);
        showScheduleVp.setCurrentItem(0);
        showScheduleVp.setScrollble(false);
        showScheduleVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener(){
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // State 0 is ViewPager.SCROLL_STATE_IDLE, so the refresh runs once, after a page
                // change settles, rather than on every scroll frame. An id other than 0 or 1
                // refreshes nothing.
                if(state==0){
                    switch (mBankingContentAdapter.getCurrentFragmentId()) {
                        case 0:
                            outLineCarLoanFragment.refreshFirst();
                            break;
                        case 1:
                            customerOutLineCarLoanFragment.refreshFirst();
                            break;
                    }
                }
            }
        });
        // While consumer loans are disabled, the second button cannot be clicked; touching it
        // shows a toast, but the event is not consumed.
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

//        初始化车贷
        rbCarloan.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // An unchecked first button is taken to mean page 1 was chosen.
                if (isChecked) {
                    showScheduleVp.setCurrentItem(0, true);
                } else {
                    showScheduleVp.setCurrentItem(1, true);
                }
                Utils.hideSoftKeyboard(ShowTaskListActivity.this);
            }
        });

    }


    @Override
    public void doMenuClick() {
        super.doMenuClick();
        PushAgent mPushAgent = PushAgent.getInstance(this);
        // The phone number is read here before clearTel runs below, so this order must be kept.
        // Removal is asynchronous and its callback only logs the result, so the login screen opens
        // and the data is cleared whether or not it succeeds.
        mPushAgent.removeAlias(SharedPreferencesUtils.getTel(this), "subLogin", new UTrack.ICallBack() {
            @Override
            public void onMessage(boolean isSuccess, String message) {
                LogUtil.d("是否解除友盟成功？" + isSuccess);
            }
        });
        Intent intent = new Intent(this, LoginAty.class);
        startActivity(intent);
        SharedPreferencesUtils.clearToken(this);
        SharedPreferencesUtils.clearCarloan(this);
        SharedPreferencesUtils.clearTel(this);
        roleDbBeanDao.deleteAll();
        // Finishing means back on the login screen does not return to this list of the logged-out
        // user.
        finish();
    }
}
