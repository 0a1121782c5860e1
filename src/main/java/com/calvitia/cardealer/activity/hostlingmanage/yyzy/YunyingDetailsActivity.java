/*
 * Shows the details of one handled task. initData reads the int "id" extra and fixes the role to
 * "yyzy". refreshData sends those parameters to "/hasDoTaskInfo.do", and its success callback
 * copies the response into a list adapter and many text views. Views come from two sources:
 * annotated fields set by the binding class, and plain fields looked up in initView. The callback
 * writes to both, so initView must have run before a response arrives. Most text fields show "无"
 * when the server sends an empty string.
 */
package com.calvitia.cardealer.activity.hostlingmanage.yyzy;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.adapter.YunYingDetailAdapter;
import com.calvitia.cardealer.adapter.hostlingmanage.zby.ZhengBeiDocumentImageAdapter;
import com.calvitia.cardealer.base.BaseActivity;
import com.calvitia.cardealer.model.BeanYuningCodeGet;
import com.calvitia.cardealer.net.NewCallBack;
import com.calvitia.cardealer.net.NewNetTool;
import com.calvitia.cardealer.view.MyListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class YunyingDetailsActivity extends BaseActivity {
    @BindView(R.id.tv_date_carName)//车辆名称
    public TextView tvCarName;//车辆型号
    @BindView(R.id.tv_deta_chepai)//车牌号
    public TextView tvOldCarNum;//之前车牌号
    @BindView(R.id.tv_key_num)//交接什么
    public TextView tvKeyNum;
    @BindView(R.id.tv_sale_car_Name)
    public TextView tvSalePName;//销售员姓名
    @BindView(R.id.tv_maiche_name_mob)
    public TextView tvSalePNum;//销售员电话
    @BindView(R.id.tv_remark_sxy)
    public TextView tvDSXYRemark;//信息员备注
    @BindView(R.id.tv_guohu_num)
    public TextView tvNewCarNum;//过户后车牌号

    //信息员信息
    @BindView(R.id.tv_deta_vin)//vin码
    TextView tvDetaVin;

    @BindView(R.id.tv_deta_xinxiyuan)//信息来源
    public TextView tvDetaXXY;

    @BindView(R.id.tv_xinxiName)//信息员姓名
    public TextView tvXXYName;

    @BindView(R.id.tv_xinxiMob)//信息员电话
    public TextView tvXXYMob;

    /**
     * A new adapter is built on every successful response rather than being reused.
     */
    private YunYingDetailAdapter adapter;
    private ZhengBeiDocumentImageAdapter adapterImage;
    private MyListView listView;
    @BindView(R.id.ll_yunying_details_gg)
    public LinearLayout llYYDetails;
    /**
     * This one list is cleared and refilled on each response, so the adapter only sees the latest
     * task items.
     */
    private List<BeanYuningCodeGet.DataBean.TaskInfoBean.MListBean> listdata = new ArrayList<>();
    /**
     * Holds the task id as text: an extra of 42 becomes "42", and a missing extra becomes "-1".
     */
    private String tid;
    /**
     * These header and price views are not set by the binding class. They are found by hand in
     * initView.
     */
    private TextView tv_car_name;
    private TextView tv_task_num;
    private TextView tv_task_time;
    private TextView sellCarPriceTv;
    private TextView overPriceTv;
    //政备信息
    @BindView(R.id.tv_zb_price)
    public TextView tvZBRealPrice;//总价

    @BindView(R.id.tv_zb_Dremark)
    public TextView tvDZBRemark;//政备备注

    @BindView(R.id.tv_buy_price)
    public TextView tvDBuyPrice;

    @BindView(R.id.tv_jl_remark)
    public TextView tvSCJLRemark;


    @Override
    public int setLayout() {
        return R.layout.activity_yunying_details;
    }

    @Override
    public void initView() {
        // The header text views are searched inside the rl_task_head container, so their ids only
        // need to be unique within that container.
        tv_car_name = (TextView) bindView(R.id.rl_task_head).findViewById(R.id.tv_car_name);
        tv_task_num = (TextView) bindView(R.id.rl_task_head).findViewById(R.id.tv_numbers);
        tv_task_time = (TextView) bindView(R.id.rl_task_head).findViewById(R.id.tv_time);
        sellCarPriceTv = (TextView) bindView(R.id.tv_sell_car_price_yunying_detail);
        overPriceTv = (TextView) bindView(R.id.tv_over_car_price_yunying_detail);
        // The list view is found with a plain findViewById rather than bindView.
        listView = (MyListView) findViewById(R.id.lv_detail_new);
    }

    @Override
    public void initData() {
        setTitle(getResources().getString(R.string.zhengbei_fache_yyzy));
        // The server receives the id as a string through the params map, so the int is
        // concatenated to text here.
        tid = getIntent().getIntExtra("id", -1) + "";
        Map<String, String> map = new HashMap<>();
        map.put("taskid", tid);
        map.put("roleName", "yyzy");
        refreshData(map);
    }

    /**
     * The raw map is sent unchanged as request parameters. Calling this again reloads the page
     * from a fresh response.
     */
    public void refreshData(Map params) {
        NewNetTool.getInstance().startRequest(this, true, "/hasDoTaskInfo.do", params, BeanYuningCodeGet.class, new NewCallBack<BeanYuningCodeGet>() {
            @Override
            public void onSuccess(BeanYuningCodeGet response) {
                // The list is cleared before addAll, so a repeated refresh replaces the items
                // instead of appending to them.
                listdata.clear();
                listdata.addAll(response.getData().getTaskInfo().getMList());
                adapter = new YunYingDetailAdapter(YunyingDetailsActivity.this);
                adapter.setData(listdata);
                listView.setAdapter(adapter);
                String vin = response.getData().getTaskInfo().getManagersxy().getVin();
                //vin码
                if ("".equals(vin)) {
                    tvDetaVin.setText("");
                } else {
                    tvDetaVin.setText(vin);
                }
                //信息来源和电话姓名
                if (response.getData().getTaskInfo().getManagersxy().getInfoSource() == 1) {
                    tvDetaXXY.setText("自到店");
                } else if (response.getData().getTaskInfo().getManagersxy().getInfoSource() == 2) {
                    tvDetaXXY.setText("信息员介绍");
                } else {
                    tvDetaXXY.setText("其他渠道");
                }
                // This check catches only an empty string. A null is not equal to "" and goes to
                // setText, which a TextView shows as empty.
                if ("".equals(response.getData().getTaskInfo().getManagersxy().getInfoName())) {
                    tvXXYName.setText("无");
                } else {
                    tvXXYName.setText(response.getData().getTaskInfo().getManagersxy().getInfoName());
                }
                if ("".equals(response.getData().getTaskInfo().getManagersxy().getInfoMobile())) {
                    tvXXYMob.setText("无");
                } else {
                    tvXXYMob.setText(response.getData().getTaskInfo().getManagersxy().getInfoMobile());
                }

                if ("".equals(response.getData().getCarName())) {
                    tvCarName.setText("无");
                } else {
                    tvCarName.setText(response.getData().getCarName());
                }//车辆型号

                if ("".equals(response.getData().getCarNum())) {
                    tvOldCarNum.setText("无");
                } else {
                    tvOldCarNum.setText(response.getData().getCarNum());
                }//车牌号
                //交接内容
                tvKeyNum.setText(String.valueOf(response.getData().getTaskInfo().getManagersxy().getKeysNum()));
                if ("".equals(response.getData().getTaskInfo().getManagersxy().getSelfName())) {
                    tvSalePName.setText("无");
                } else {
                    tvSalePName.setText(response.getData().getTaskInfo().getManagersxy().getSelfName());
                }
                if ("".equals(response.getData().getTaskInfo().getManagersxy().getSelfMobile())) {
                    tvSalePNum.setText("无");
                } else {
                    tvSalePNum.setText(response.getData().getTaskInfo().getManagersxy().getSelfMobile());
                }
                // Here equals is called on the returned remark itself, so this line needs a
                // non-null remark from the server.
                if (response.getData().getTaskInfo().getManagersxy().getRemark().equals("")) {
                    tvDSXYRemark.setText("无");
                } else {
                    tvDSXYRemark.setText(response.getData().getTaskInfo().getManagersxy().getRemark());
                }
                if ("".equals(response.getData().getLastCarNum())) {
                    tvNewCarNum.setText("无");
                } else {
                    tvNewCarNum.setText(response.getData().getLastCarNum());
                }
                // The price block is made visible and the total is filled only when the task list
                // has entries. For example, a zbMoney of 1500 gives "总计1500元". Otherwise the block
                // keeps the visibility set in the layout.
                if (response.getData().getTaskInfo().getMList().size() > 0) {
                    llYYDetails.setVisibility(View.VISIBLE);
                    tvZBRealPrice.setText("总计" + String.valueOf(response.getData().getTaskInfo().getManagerzby().getZbMoney()) + "元");
                }
                //政备备注
                if (response.getData().getTaskInfo().getManagerzby().getRemark().equals("")) {
                    tvDZBRemark.setText("无");
                } else {
                    tvDZBRemark.setText(response.getData().getTaskInfo().getManagerzby().getRemark());
                }
                //买入价格
                tvDBuyPrice.setText(response.getData().getTaskInfo().getBuyPrice());

                //市场备注信息
                if (response.getData().getTaskInfo().getPricingRemark().equals("")) {
                    // The pricing remark also gets equals called on it directly, so the server
                    // must send a non-null value.
                    tvSCJLRemark.setText("无");
                } else {
                    tvSCJLRemark.setText(response.getData().getTaskInfo().getPricingRemark());
                }
                // The header fields are filled without the "无" fallback, so an empty value shows
                // as blank.
                tv_task_num.setText(response.getData().getTaskNum());
                // The car name and the transferred plate are joined by three spaces: a name "A"
                // and a plate "B" give "A   B".
                tv_car_name.setText(response.getData().getCarName() + "   " + response.getData().getLastCarNum());
                overPriceTv.setText(response.getData().getTaskInfo().getOverprice());
                tv_task_time.setText(response.getData().getTaskTime());
                sellCarPriceTv.setText(response.getData().getTaskInfo().getSelfprice());
            }

            // A failed request changes nothing here, so every view keeps what it showed before.
            @Override
            public void onError(Throwable e) {

            }
        });
    }


}
