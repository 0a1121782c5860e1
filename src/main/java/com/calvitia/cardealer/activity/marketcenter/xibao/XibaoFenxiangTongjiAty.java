/*
 * Shows, for one report, which people have and have not shared it, as two pages switched by a
 * radio group. initView binds the views, then initData builds the pager with its two fragments,
 * hooks up the radio group and requests the counts and lists. The fragments must exist before
 * refreshAll runs, because its success callback hands each fragment its list and also rewrites
 * both radio button labels with the counts. The left and right indicator views are toggled
 * together with the page, so exactly one of them is visible after any change.
 */
package com.calvitia.cardealer.activity.marketcenter.xibao;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.activity.carloan.global.custom.StaticViewPager;
import com.calvitia.cardealer.adapter.daily.other.DailyYunyingXibaoStatisticsAdapter;
import com.calvitia.cardealer.base.BaseActivity;
import com.calvitia.cardealer.fragment.xibao.XibaoNoSharedFragment;
import com.calvitia.cardealer.fragment.xibao.XibaoSharedFragment;
import com.calvitia.cardealer.model.xibao.XibaoRenyuanFenxiangBean;
import com.calvitia.cardealer.net.NewCallBack;
import com.calvitia.cardealer.net.NewNetTool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class XibaoFenxiangTongjiAty extends BaseActivity {
    private RadioButton noSharedRbtn;
    private RadioButton alreadySharedRbtn;
    private RadioGroup mGroup;
    private StaticViewPager showScheduleVp;
    private TextView mIndiLeft;
    private TextView mIndiRight;

    private XibaoNoSharedFragment mNoSharedFragment;
    private XibaoSharedFragment mSharedFragment;


    @Override
    public void initView() {
        setTitle(getResources().getString(R.string.fenxinagtongji));
        //初始化ViewPager布局
        showScheduleVp = bindView(R.id.vp_xibao_show_schedule);
        mGroup = bindView(R.id.rg_xibao_statistics);
        noSharedRbtn = bindView(R.id.rbt_no_shared);
        alreadySharedRbtn = bindView(R.id.rbt_already_shared);

        //viewpager标题指示器
        mIndiLeft = bindView(R.id.tv_xibao_indicator_left);
        mIndiRight = bindView(R.id.tv_xibao_indicator_right);
    }

    @Override
    public void initData() {
        initViewPager();

        initRadioGroup();

        //接口获取数量，加载Fragment中列表数据
        refreshAll();
    }

    /**
     * 设置布局文件
     *
     * @return 对应布局文件R.layout.layout_id
     */
    @Override
    public int setLayout() {
        return R.layout.activity_xibao_fenxiang_tongji_aty;
    }

    /**
     * 初始化Fragment
     */
    private void initViewPager() {
        // Page order here fixes the indexes used in initRadioGroup: index 0 is the not-shared
        // fragment and index 1 the shared one.
        ArrayList<Fragment> fragments = new ArrayList<>();
        mNoSharedFragment = new XibaoNoSharedFragment();
        fragments.add(mNoSharedFragment);
        mSharedFragment = new XibaoSharedFragment();
        fragments.add(mSharedFragment);

        DailyYunyingXibaoStatisticsAdapter statisticsAdapter = new DailyYunyingXibaoStatisticsAdapter(getSupportFragmentManager());
        statisticsAdapter.setData(fragments);
        // With a limit of 3 and only two pages, both fragments stay alive, so a list set on the
        // hidden page is still there when the user switches to it.
        showScheduleVp.setOffscreenPageLimit(3);
        showScheduleVp.setAdapter(statisticsAdapter);
        showScheduleVp.setScrollble(false);
        showScheduleVp.setCurrentItem(0);
    }

    /**
     * 初始化RadioButton组
     */
    private void initRadioGroup() {
        mGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // The checked id picks the page and shows only the matching indicator; passing
                // true to setCurrentItem animates the move between the two pages.
                switch (i) {
                    case R.id.rbt_no_shared:
                        showScheduleVp.setCurrentItem(0, true);
                        mIndiLeft.setVisibility(View.VISIBLE);
                        mIndiRight.setVisibility(View.INVISIBLE);
                        break;

                    case R.id.rbt_already_shared:
                        showScheduleVp.setCurrentItem(1, true);
                        mIndiLeft.setVisibility(View.INVISIBLE);
                        mIndiRight.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });
        // Checking this button after the listener is set makes the listener fire once, so page 0
        // and the left indicator are showing from the start.
        noSharedRbtn.setChecked(true);
    }

    /**
     * 加载数据
     */
    public void refreshAll() {
        // A missing extra gives 0, which is still sent; an id of 42 becomes the string "42" in the
        // reportId parameter.
        int reportId = getIntent().getIntExtra("xibao_id", 0);
        Map<String, String> mapParam = new HashMap<>();
        mapParam.put("reportId", "" + reportId);
        NewNetTool.getInstance().startGetRequest(this, true, "/getGleefulSharedRecordList.do", mapParam, XibaoRenyuanFenxiangBean.class, new NewCallBack<XibaoRenyuanFenxiangBean>() {
            @Override
            public void onSuccess(XibaoRenyuanFenxiangBean response) {

                // With an unshared count of 5 this label reads 未分享人员(5); both labels are
                // overwritten on each successful load.
                noSharedRbtn.setText("未分享人员(" + response.getData().getUnSharedCount() + ")");
                alreadySharedRbtn.setText("已分享人员(" + response.getData().getSharedCount() + ")");

                // These calls depend on initViewPager having created both fragments before
                // refreshAll was called.
                mNoSharedFragment.setUnSharedList(response.getData().getUnSharedList());
                mSharedFragment.setSharedList(response.getData().getSharedList());

            }

            @Override
            public void onError(Throwable ex) {

            }
        });
    }
}
