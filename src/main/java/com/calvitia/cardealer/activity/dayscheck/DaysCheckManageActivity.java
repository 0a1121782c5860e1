/*
 * Shows one day's vehicle checks on two pages, "not yet checked" and "already checked", both
 * filled from a single request made by refreshAll. initView reads the date and flags from the
 * intent, sets the permission flag and picks the title bar menus. initData registers a refresh
 * receiver, builds the pager with its two fragments, wires the radio group and then loads the
 * data. refreshAll runs again on each refresh broadcast and on return from the assignment screen
 * (request code 310). Each load outcome is reported to both fragments through the
 * OnRefreshInterface they expose via getInter().
 */
package com.calvitia.cardealer.activity.dayscheck;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.OnClick;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.activity.carloan.global.custom.StaticViewPager;
import com.calvitia.cardealer.activity.tip.TipDetailAty;
import com.calvitia.cardealer.adapter.carloan.BankingContentAdapter;
import com.calvitia.cardealer.base.BaseActivity;
import com.calvitia.cardealer.fragment.dayscheck.AlreadyCheckedFragment;
import com.calvitia.cardealer.fragment.dayscheck.NoCheckFragment;
import com.calvitia.cardealer.global.WXCallbackConstants;
import com.calvitia.cardealer.model.dayscheck.GetAllCarGroupByBean;
import com.calvitia.cardealer.net.NewCallBack;
import com.calvitia.cardealer.net.NewNetTool;
import com.calvitia.cardealer.util.LogUtil;
import com.calvitia.cardealer.util.SharedPreferencesUtils;
import com.calvitia.cardealer.util.Utils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DaysCheckManageActivity extends BaseActivity {

    private StaticViewPager showScheduleVp;
    private RadioGroup mGroup;
    private RadioButton noCheckRbtn;//今日未检
    private RadioButton alreadyCheckRbtn;//今日已检
    private TextView mIndiLeft;
    private TextView mIndiRight;
    private NoCheckFragment mNoCheckFragment;
    private AlreadyCheckedFragment mAlreadyCheckFragment;
    private OnRefreshBR mOnRefreshBR;
    /**
     * Date string from the "daily_time" extra, used as searchDate by refreshAll; it may be null.
     */
    private String time;
    //日检权限
    private List<String> roleStr = new ArrayList<>();
    /**
     * Whether unchecked vehicles may be checked. initView sets it from the intent or from the role
     * list, and refreshAll copies it onto every unchecked item.
     */
    private boolean isRj;
    /**
     * Set from the intent's "isRN" extra. When true, both the checkable flag and searchDate come
     * straight from the intent, with no role lookup and no fallback date.
     */
    Boolean isRN;

    @Override
    public void initView() {
        time = getIntent().getStringExtra("daily_time");
        // Cleared before copying so the list holds only the current entries of
        // DATA_DAYS_CHECK_ARR, which the later "rj" and "ryfp" lookups read.
        roleStr.clear();
        //日检权限
        roleStr.addAll(WXCallbackConstants.DATA_DAYS_CHECK_ARR);
        // An empty Bundle stands in when the intent has no extras, so the getBoolean calls return
        // false instead of failing on null; isRN then becomes false and the role list decides.
        Bundle bundle = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
        isRN = bundle.getBoolean("isRN");
        if (isRN) {
            isRj = bundle.getBoolean("canCheck");
        } else {
            isRj = roleStr.contains("rj");
        }

        LogUtil.d(SharedPreferencesUtils.getMain(this) + "");
//主账号或有人员分配权限时显示“人员分配”和“说明书”
        if (SharedPreferencesUtils.getMain(getApplicationContext())) {
            isRightMenu = true;
            initMenuDrawable(R.mipmap.people_assigned);
            titleRightTv1.setText("人员分配");
            titleRightRl2.setVisibility(View.VISIBLE);
            titleRightTv2.setText("说明书");
            titleRightIv2.setImageDrawable(getResources().getDrawable(R.mipmap.help));
        } else {
            boolean isRyFP = roleStr.contains("ryfp");
            if (isRyFP) {
                isRightMenu = true;
                initMenuDrawable(R.mipmap.people_assigned);
                titleRightTv1.setText("人员分配");
                titleRightIv2.setImageDrawable(getResources().getDrawable(R.mipmap.help));
                titleRightRl2.setVisibility(View.VISIBLE);
                titleRightTv2.setText("说明书");
            } else {
                isRightMenu = true;
                initMenuDrawable(R.mipmap.help);
                titleRightTv1.setText("说明书");
                titleRightRl2.setVisibility(View.GONE);
            }
        }

        setTitle(getResources().getString(R.string.daily_title_yunying_rijian));
        showScheduleVp = (StaticViewPager) bindView(R.id.vp_show_schedule);
        mGroup = (RadioGroup) bindView(R.id.rg_car_loan);
        noCheckRbtn = (RadioButton) bindView(R.id.rbt_no_check);
        alreadyCheckRbtn = (RadioButton) bindView(R.id.rbt_already_check);
        mIndiLeft = (TextView) bindView(R.id.tv_indicator_left);
        mIndiRight = (TextView) bindView(R.id.tv_indicator_right);
        //说明书提示框
        if (!SharedPreferencesUtils.getDialogIsShowImg(getApplicationContext(), SharedPreferencesUtils.getTel(getApplicationContext()) + "204")) {
            Dialog dialog = Utils.showDialog(getResources().getString(R.string.dialog_instructions_day_check), 204, DaysCheckManageActivity.this);
            dialog.show();
        }
    }

    @Override
    public void initData() {

        // The receiver is registered and the fragments are created before refreshAll, because its
        // callbacks dereference both fragment fields.
        initDefaultContent();

        initViewPager();

        initRadioGroup();

        refreshAll();

    }

    private void initViewPager() {
        ArrayList<Fragment> fragments = new ArrayList<>();
        //初始化“今日未检”Fragment
        mNoCheckFragment = new NoCheckFragment();
        fragments.add(mNoCheckFragment);
        //初始化“今日已检”Fragment
        mAlreadyCheckFragment = new AlreadyCheckedFragment();
        fragments.add(mAlreadyCheckFragment);
        BankingContentAdapter bankingContentAdapter = new BankingContentAdapter(getSupportFragmentManager());
        bankingContentAdapter.setData(fragments);

        // A limit of 3 is more than the two pages, so both fragments stay alive and can take data
        // whichever tab is showing.
        showScheduleVp.setOffscreenPageLimit(3);
        showScheduleVp.setAdapter(bankingContentAdapter);
        showScheduleVp.setScrollble(false);
        showScheduleVp.setCurrentItem(0);
    }

    private void initRadioGroup() {
        mGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // The radio ids map to pages, no-check to 0 and already-checked to 1, and the two
                // indicator views swap so that only one is visible.
                switch (checkedId) {
                    case R.id.rbt_no_check:
                        //今日未检
                        showScheduleVp.setCurrentItem(0, true);
                        mIndiLeft.setVisibility(View.VISIBLE);
                        mIndiRight.setVisibility(View.INVISIBLE);
                        break;
                    case R.id.rbt_already_check:
                        //今日已检
                        showScheduleVp.setCurrentItem(1, true);
                        mIndiLeft.setVisibility(View.INVISIBLE);
                        mIndiRight.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });
        // Set after the listener is attached, so if the button was not already checked the
        // listener fires and page 0 and the left indicator take their selected state.
        noCheckRbtn.setChecked(true);
    }

    //默认显示
    private void initDefaultContent() {
        //注册接收器
        mOnRefreshBR = new OnRefreshBR();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.calvitia.cardealer.onRefresh");
        // Any "com.calvitia.cardealer.onRefresh" broadcast reloads both lists until onDestroy
        // unregisters the receiver.
        registerReceiver(mOnRefreshBR, filter);
    }


    @Override
    public void doMenuClick() {
        super.doMenuClick();
        //判断是否为主账号
        if (SharedPreferencesUtils.getMain(getApplicationContext())) {
            // 310 is the request code that onActivityResult answers by reloading both lists.
            Intent intent = new Intent(this, PeopleAssignedActivity.class);
            startActivityForResult(intent, 310);
        } else {
            boolean isRyFP = roleStr.contains("ryfp");
            if (isRyFP) {
                Intent intent = new Intent(this, PeopleAssignedActivity.class);
                startActivityForResult(intent, 310);
            } else {
                // Users without assignment rights get the manual screen, keyed by the same 204
                // used for the dialog flag.
                Intent intent = new Intent(this, TipDetailAty.class);
                intent.putExtra("tip_video", 204);
                startActivity(intent);
            }
        }
    }

    @Override
    public int setLayout() {
        return R.layout.activity_days_check_manage;
    }

    /**
     * 刷新
     */
    public void refreshAll() {
        // searchDate is chosen in this order. With isRN it is time as-is, even if null. Otherwise
        // it is time when that is non-empty, else today formatted yyyy-MM-dd, which is always ten
        // characters because month and day are zero-padded.
        Date date = new Date();
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Map<String, String> params = new HashMap<String, String>();
        if (isRN) {
            params.put("searchDate", time);
        } else {
            if (time != null && !"".equals(time)) {
                params.put("searchDate", time);
            } else {
                params.put("searchDate", format.format(date));
            }
        }
        params.put("type", "other_check");
        NewNetTool.getInstance().startRequest(this, true, "/dailyReport/selectOtherReportList.do", params, GetAllCarGroupByBean.class, new NewCallBack<GetAllCarGroupByBean>() {
            @Override
            public void onSuccess(GetAllCarGroupByBean response) {
                try {
                    // "0000" marks success. Testing for null first sends a missing body to the
                    // failure branch rather than into an exception.
                    if (response != null && response.getRetCode().equals("0000")) {
                        //设置包含车辆数量
                        noCheckRbtn.setText("今日未检" + "(" + response.getData().getCount().getUncheckCount() + ")");
                        alreadyCheckRbtn.setText("今日已检" + "(" + response.getData().getCount().getCheckedCount() + ")");
                        //设置未检车辆是否可检
                        for (int i = 0; i < response.getData().getUncheck().size(); i++) {
                            for (int j = 0; j < response.getData().getUncheck().get(i).getValue().size(); j++) {
                                response.getData().getUncheck().get(i).getValue().get(j).setCanCheck(isRj);
                            }
                        }
                        //设置未检、已检列表的数据源
                        mNoCheckFragment.setUnCheckedList(response.getData().getUncheck());
                        mAlreadyCheckFragment.setCheckedList(response.getData().getChecked());
                        //通知未检列表刷新成功
                        mNoCheckFragment.getInter().OnRefreshSuccess();
                        //通知已检列表刷新成功
                        mAlreadyCheckFragment.getInter().OnRefreshSuccess();
                    } else {
                        //刷新失败提示
                        Utils.showShortToast(getString(R.string.net_error));
                        //通知未检列表刷新失败
                        mNoCheckFragment.getInter().OnRefreshFailed();
                        //通知已检列表刷新失败
                        mAlreadyCheckFragment.getInter().OnRefreshFailed();
                    }
                } catch (Exception e) {
                    //刷新失败提示
                    Utils.showShortToast(getString(R.string.net_error));
                    DaysCheckManageActivity.this.finish();
                }
            }

            @Override
            public void onError(Throwable e) {
                //刷新失败提示
                Utils.showShortToast(getString(R.string.net_error));
                //通知未检列表刷新失败
                mNoCheckFragment.getInter().OnRefreshFailed();
                //通知已检列表刷新失败
                mAlreadyCheckFragment.getInter().OnRefreshFailed();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The null check covers a destroy that happens before initData registered the receiver.
        if (mOnRefreshBR != null)
            unregisterReceiver(mOnRefreshBR);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the assignment screen's code triggers a reload. The result code is ignored, so
        // returning without changes reloads too.
        if (requestCode == 310) {
            refreshAll();
        }
    }

    /**
     * An inner, non-static class so that onReceive can call the enclosing activity's refreshAll.
     */
    public class OnRefreshBR extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            refreshAll();
        }
    }

    /**
     * Each fragment exposes this through getInter(). After a request, refreshAll calls one of the
     * two methods on both fragments, except on the exception path.
     */
    public interface OnRefreshInterface {
        //刷新成功调用
        void OnRefreshSuccess();

        //刷新失败调用
        void OnRefreshFailed();
    }


    /**
     * A click on tv_title_right opens the manual with tip 204, whatever the user's role.
     */
    @OnClick(R.id.tv_title_right)
    public void onClick() {
        Intent intent = new Intent(this, TipDetailAty.class);
        intent.putExtra("tip_video", 204);
        startActivity(intent);
    }
}
