/*
 * Lists the contracts of one type for a car and lets the user open one or add a new one. initData
 * reads the car id, type and name, sets the title, fetches /contractList.do and wires
 * pull-to-refresh; a row tap opens ContractPdfShowActivity, and the add menu opens
 * ContractTransactionAddAty for a result. The list reloads on pull, on result code 1 and on any
 * String posted to the EventBus. In new-car mode the shared type field is switched to 16 before
 * viewing or adding and back to 10 before every list request.
 */
package com.calvitia.cardealer.activity.home.contract;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.andview.refreshview.XRefreshView;
import com.calvitia.cardealer.Constant;
import com.calvitia.cardealer.R;
import com.calvitia.cardealer.activity.carloan.cusview.XRefreshViewBuilder;
import com.calvitia.cardealer.adapter.contract.ContractSellTransactionAdapter;
import com.calvitia.cardealer.base.BaseActivity;
import com.calvitia.cardealer.model.contract.ContractTransactionBean;
import com.calvitia.cardealer.net.NewCallBack;
import com.calvitia.cardealer.net.NewNetTool;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.HashMap;
import java.util.Map;

/**
 * 合同 交易 合同具体类型
 */

public class ContractTranstionAty extends BaseActivity {
    @BindView(R.id.contract_manage_lv)
    public ListView listView;
    @BindView(R.id.xrefreshview)
    public XRefreshView xRefreshView;
    private ContractSellTransactionAdapter adapter;
    private Intent intent;
    private String type;                                                 //接收前一个页面的type值 用以判断添加交易单子的类型
    private String id;
    private String carName;                                              //接收前一个页面传递的车的名称
    /**
     * Read from sell_type; only 1 and 2 show the add button.
     */
    private int sellType;
    /**
     * Set when the incoming type is 10; from then on type alternates between 10 for list requests
     * and 16 for the viewer and add screens.
     */
    private boolean isNewCar = false;


    /**
     * Last list response; row clicks index its data by position, so it must have loaded before the
     * first tap.
     */
    private ContractTransactionBean transcationBean;

    @Override
    public int setLayout() {
        return R.layout.activity_contract_transtion_aty;
    }


    @Override
    public void initView() {
        // intent is stored here and read again in initData, so initView has to run first.
        intent = getIntent();
        sellType = intent.getIntExtra("sell_type", 0);
        titleRightTv1.setText(getResources().getString(R.string.xinzeng));

        // sell_type 1 and 2 behave alike; other values leave the right menu as the base activity
        // set it.
        switch (sellType) {
            case 1:
                isRightMenu = true;
                initMenuDrawable(R.mipmap.add_btn);                                   //右侧菜单显示icon
                break;
            case 2:
                isRightMenu = true;                                                    //右侧有菜单
                initMenuDrawable(R.mipmap.add_btn);
                break;
            default:
                break;
        }
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // type is reassigned before use, so each later list request resets it to 10 first.
                if (isNewCar)                                   //添加新车合同type
                    type = "16";
                Intent intent = new Intent(ContractTranstionAty.this, ContractPdfShowActivity.class);
                intent.putExtra("tranastion_constrac_type_intent", type);
                // The clicked row is taken from transcationBean by list position, matching the
                // data handed to the adapter.
                intent.putExtra("num", transcationBean.getData().get(position).getContract_num());
                intent.putExtra("id", transcationBean.getData().get(position).getId());
                // Set on the shared Constant field right before the viewer starts.
                Constant.KEY_INTENT_URL_PDF_TYPE = "2";
                intent.putExtra("url_pdf", transcationBean.getData().get(position).getContract_url());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initData.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initData() {

        // Registered so helloEventBus can reload the list when the add screen posts on its buy-car
        // exit.
        EventBus.getDefault().register(this);

        id = intent.getStringExtra("tranastion_manage_Id_intent");                 //获取车源id
        type = intent.getStringExtra("tranastion_constrac_type_intent");           //获取点击的不同的交易单的type值 用以判断合同类型
        carName = intent.getStringExtra("sellName");                              //获取 车名
        adapter = new ContractSellTransactionAdapter(getBaseContext());

        // As on the add screen, a null type extra makes this switch throw. Only type 10 turns on
        // new-car mode; types without a case keep the default title.
        switch (type) {
            case "1":                       //试乘试驾
                setTitle(getResources().getString(R.string.constract_try_drive_agreement));
                break;
            case "2":                       //赠送合同
                setTitle(getResources().getString(R.string.constract_give_car));
                break;
            case "3":                       //成交合同
                setTitle(getResources().getString(R.string.contract_transation));
                break;
            case "4":
                setTitle(getResources().getString(R.string.constract_sale_constract));
                break;
            case "5":
                setTitle(getResources().getString(R.string.constract_sale_constract_get_back));
                break;
            case "6":                      //售后合同
                setTitle(getResources().getString(R.string.constract_sale_quality));
                break;
            case "7":                     //收款合同
                setTitle(getResources().getString(R.string.constract_get_money));
                break;
            case "10":                    //新车合同
                setTitle(getResources().getString(R.string.contract_new_car));
                isNewCar = true;
                break;
            default:
                break;
        }

        // The first load passes true as isLoading; pull-to-refresh passes false.
        getInternet(true);
        XRefreshViewBuilder builder = new XRefreshViewBuilder(xRefreshView, this);

        builder.setYourListView(listView).setBaseAdapter(adapter).setRefreshListener(new XRefreshViewBuilder.XRefresh() {
            @Override
            public void doOnRefresh() {
                if (isNewCar)                                            //新车合同
                    type = "10";
                getInternet(false);
            }

            @Override
            public void doOnLoadMore() {
                // Load-more completes at once, since no next-page request exists and the whole
                // list comes from one call.
                xRefreshView.setLoadComplete(true);
            }
        }).build();

    }

    /**
     * Requests the list for the current id and type. On success it stops any refresh, stores the
     * response for row clicks and shows the list, or hides it when data is null; on error it only
     * stops the refresh and leaves the old rows.
     */
    private void getInternet(boolean isLoading) {
        Map<String, String> map = new HashMap<>();
        map.put("carid", id);
        map.put("contractType", type);
        NewNetTool.getInstance().startRequest(this, isLoading, "/contractList.do", map, ContractTransactionBean.class, new NewCallBack<ContractTransactionBean>() {
            @Override
            public void onSuccess(ContractTransactionBean response) {
                xRefreshView.stopRefresh();
                xRefreshView.setLoadComplete(false);
                transcationBean = response;
                if (response.getData() == null) {
                    listView.setVisibility(View.GONE);
                } else {
                    listView.setVisibility(View.VISIBLE);
                    adapter.setData(response);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable e) {
                xRefreshView.stopRefresh();
            }
        });
    }

    @Override
    public void doMenuClick() {
        super.doMenuClick();
        if (isNewCar)
            type = "16";                              //新车合同  添加
        // The add screen receives the car id, the current type and the name; request code 1 is
        // passed, but onActivityResult checks only the result code.
        Intent intent = new Intent();
        intent.setClass(this, ContractTransactionAddAty.class);
        intent.putExtra("constrac_car_id", id);
        intent.putExtra("tranastion_constrac_type_intent", type);
        intent.putExtra("sellName", carName);
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Result code 1 comes from the add screen's exit URLs; any other result, such as the
        // cancelled default after Back, changes nothing.
        if (resultCode == 1) {
            //刷新页面
            if (isNewCar)
                type = "10";
            // Same request as getInternet(false), but success leaves the refresh view untouched.
            Map<String, String> map = new HashMap<>();
            map.put("carid", id);
            map.put("contractType", type);
            NewNetTool.getInstance().startRequest(this, false, "/contractList.do", map, ContractTransactionBean.class, new NewCallBack<ContractTransactionBean>() {
                @Override
                public void onSuccess(ContractTransactionBean response) {
                    transcationBean = response;
                    if (response.getData() == null) {
                        listView.setVisibility(View.GONE);
                    } else {
                        listView.setVisibility(View.VISIBLE);
                        adapter.setData(response);
                    }
                    adapter.notifyDataSetChanged();
                }

                @Override
                public void onError(Throwable e) {
                    xRefreshView.stopRefresh();
                }
            });
        }
    }

    @Subscribe
    public void helloEventBus(String message) {
        if (isNewCar)                                            //新车合同
            type = "10";
        getInternet(true);

    }
}
