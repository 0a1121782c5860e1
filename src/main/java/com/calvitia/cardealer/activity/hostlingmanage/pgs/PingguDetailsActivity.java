/*
 * Shows a read-only detail screen for one task requested with roleName pgs. The screen has a
 * header filled from the launching Intent, a VIN line, and four ViewPager pages switched by a
 * RadioGroup. initView binds the views. initData then reads the Intent, builds the request body,
 * sets up the pager and starts the request. The pager must exist before the request, because the
 * request callback appends fragments to data and hands them to adapter. Page positions 0 to 3 and
 * the four radio buttons are kept in step by two listeners.
 */
package com.calvitia.cardealer.activity.hostlingmanage.pgs;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.adapter.hostlingmanage.pgs.PingguAddViewPagerAdapter;
import com.calvitia.cardealer.base.BaseActivity;
import com.calvitia.cardealer.fragment.hostlingmanage.pgs.NeishiDetailsFragment;
import com.calvitia.cardealer.fragment.hostlingmanage.pgs.QimianDetailsFragment;
import com.calvitia.cardealer.fragment.hostlingmanage.pgs.QitaDetailsFragment;
import com.calvitia.cardealer.fragment.hostlingmanage.pgs.WaiguanDetailsFragment;
import com.calvitia.cardealer.model.hostlingmanage.pgs.PingguAlreadyBean;
import com.calvitia.cardealer.net.NewCallBack;
import com.calvitia.cardealer.net.NewNetTool;
import com.calvitia.cardealer.util.UtilsaToA;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class PingguDetailsActivity extends BaseActivity{

    private ViewPager viewPager;
    private RadioButton rb1, rb2, rb3, rb4;
    private RadioGroup rg;

    private PingguAddViewPagerAdapter adapter;
    /**
     * Fragments in page order 0 to 3. The list is created empty in initViewPager and filled only
     * by the request callback, which appends to it without clearing.
     */
    private ArrayList<Fragment> data;

    private String id;
    private String carName,carNum,taskNum,taskTime;
    private TextView tv_car_name, tv_task_num, tv_task_time;

    /**
     * Left package-private so PingguDetailsActivity_ViewBinding can assign it directly; it stays
     * null until that binding has run.
     */
    @BindView(R.id.pgs_details_vin_tv)
    TextView pgsDetailsVinTv;

    /**
     * 初始化布局
     *
     * @return
     */
    @Override
    public int setLayout() {
        return R.layout.activity_pinggu_details;
    }

    /**
     * 初始化控件
     */
    @Override
    public void initView() {
        viewPager = (ViewPager) bindView(R.id.vp_pinggu_add);
        rb1 = (RadioButton) bindView(R.id.rb_pinggu_add_waiguan);
        rb2 = (RadioButton) bindView(R.id.rb_pinggu_add_neishi);
        rb3 = (RadioButton) bindView(R.id.rb_pinggu_add_qimian);
        rb4 = (RadioButton) bindView(R.id.rb_pinggu_add_qita);
        rg = (RadioGroup) bindView(R.id.rg_pinggu_line);
        bindFormHead();
    }

    /**
     * 绑定表头控件
     */
    private void bindFormHead() {
        // The three header fields are searched for inside the rl_task_head view only, not across
        // the whole layout.
        tv_car_name = (TextView) bindView(R.id.rl_task_head).findViewById(R.id.tv_car_name);
        tv_task_num = (TextView) bindView(R.id.rl_task_head).findViewById(R.id.tv_numbers);
        tv_task_time = (TextView) bindView(R.id.rl_task_head).findViewById(R.id.tv_time);
    }

    /**
     * 初始化数据
     */
    @Override
    public void initData() {
        setTitle(getResources().getString(R.string.zhengbei_details_page));
        Intent intent = getIntent();
        // The int extra becomes the text sent as taskid, e.g. extra 42 gives "42", and a missing
        // extra gives "-1".
        id = intent.getIntExtra("id", -1)+"";

        // Needs the header TextViews set by bindFormHead, so initView must have run before this.
        setTextToFormHead(intent);

        Map<String, String> body = new HashMap<>();
        body.put("taskid", id);
        body.put("roleName", "pgs");

        // Installs UtilsaToA as the transformation method, which changes only how the VIN is
        // displayed, not the text stored by the later setText.
        pgsDetailsVinTv.setTransformationMethod(new UtilsaToA());

        // The pager and adapter must exist before refreshData, because its callback adds to data
        // and calls adapter.setData.
        initViewPager();
        refreshData(body);
    }

    /**
     * 设置表头数据
     * @param intent
     */
    private void setTextToFormHead(Intent intent) {
        // An absent extra comes back null, and the concatenation below would then show it as the
        // text "null".
        carName = intent.getStringExtra("carName");
        carNum = intent.getStringExtra("carNum");
        taskNum = intent.getStringExtra("taskNum");
        taskTime = intent.getStringExtra("taskTime");

        // Car name and number share one line, separated by three spaces.
        tv_car_name.setText(carName+"   "+carNum);
        tv_task_time.setText(taskTime);
        tv_task_num.setText(taskNum);
    }

    /**
     * ViewPager适配器
     */
    private void initViewPager() {
        data = new ArrayList<>();
        viewPager.setOffscreenPageLimit(5);
        adapter = new PingguAddViewPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        // Checked before the RadioGroup listener is attached, so this initial state does not
        // trigger setCurrentItem.
        rb1.setChecked(true);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Syncs the radio row to a swipe. Calling setChecked on a button that is already
                // checked changes nothing, so this does not loop back through the RadioGroup
                // listener.
                switch (position) {
                    case 0:
                        rb1.setChecked(true);
                        break;
                    case 1:
                        rb2.setChecked(true);
                        break;
                    case 2:
                        rb3.setChecked(true);
                        break;
                    case 3:
                        rb4.setChecked(true);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Maps each button id to its page index, the reverse of onPageSelected; an id not
                // listed leaves the page unchanged.
                switch (checkedId) {
                    case R.id.rb_pinggu_add_waiguan:
                        viewPager.setCurrentItem(0);
                        break;
                    case R.id.rb_pinggu_add_neishi:
                        viewPager.setCurrentItem(1);
                        break;
                    case R.id.rb_pinggu_add_qimian:
                        viewPager.setCurrentItem(2);
                        break;
                    case R.id.rb_pinggu_add_qita:
                        viewPager.setCurrentItem(3);
                        break;
                }
            }
        });
    }

    /**
     * 详情数据加载
     * @param body
     */
    public void refreshData(final  Map body) {
        // Posts body to /hasDoTaskInfo.do with PingguAlreadyBean as the response type. onSuccess
        // builds the four pages; onError does nothing, which leaves data empty and setData
        // uncalled.
        NewNetTool.getInstance().startRequest(this, true, "/hasDoTaskInfo.do", body, PingguAlreadyBean.class, new NewCallBack<PingguAlreadyBean>() {

            @Override
            public void onSuccess(PingguAlreadyBean response) {
                // With taskInfo present, the VIN is shown and each of the first three pages gets
                // its section when that section is non-null. Without taskInfo, the VIN keeps its
                // laid-out text and the three pages are built empty. The fourth page gets the
                // remark in both cases, and the add order must stay 0 to 3 to match the radio
                // buttons.
                if (response.getData().getTaskInfo() != null) {
                    pgsDetailsVinTv.setText(response.getData().getVin());
                    data.add(getPartOne(response));
                    data.add(getPartTwo(response));
                    data.add(getPartThree(response));
                    data.add(new QitaDetailsFragment(response.getData().getRemark()));
                    adapter.setData(data);
                } else {
                    data.add(new WaiguanDetailsFragment());
                    data.add(new NeishiDetailsFragment());
                    data.add(new QimianDetailsFragment());
                    data.add(new QitaDetailsFragment(response.getData().getRemark()));
                    adapter.setData(data);
                }
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }

    /**
     * Only called when taskInfo is non-null. Uses the constructor taking get_$3 when that section
     * exists, otherwise an empty QimianDetailsFragment.
     */
    private Fragment getPartThree(PingguAlreadyBean response) {
        return response.getData().getTaskInfo().get_$3() != null
                ? new QimianDetailsFragment(response.getData().getTaskInfo().get_$3())
                : new QimianDetailsFragment();
    }

    /**
     * Same pattern as getPartThree, for get_$2 and the second page.
     */
    private Fragment getPartTwo(PingguAlreadyBean response) {
        return response.getData().getTaskInfo().get_$2() != null
                ? new NeishiDetailsFragment(response.getData().getTaskInfo().get_$2())
                : new NeishiDetailsFragment();
    }

    /**
     * Same pattern, for get_$1 and the first page.
     */
    private Fragment getPartOne(PingguAlreadyBean response) {
        return response.getData().getTaskInfo().get_$1() != null
                ? new WaiguanDetailsFragment(response.getData().getTaskInfo().get_$1())
                : new WaiguanDetailsFragment();
    }
}
