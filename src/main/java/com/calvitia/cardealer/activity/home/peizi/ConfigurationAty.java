/*
 * Shows a pull-to-refresh list of funding applications fetched from "/getApplyFundsList.do", plus
 * two status rows whose icons and text come from "/isIdcardverify.do" and "/getUserInfo.do".
 * initData wires the refresh view, then starts all three requests. Each callback writes into
 * shared fields (dataSource, realName, isMerchantAudit) and updates the bound views. The two click
 * handlers read the last stored status values, so before a response arrives they see the default
 * 0. A delivered String event re-runs only the real-name query.
 */
package com.calvitia.cardealer.activity.home.peizi;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.andview.refreshview.XRefreshView;
import com.calvitia.cardealer.R;
import com.calvitia.cardealer.activity.carloan.cusview.XRefreshViewBuilder;
import com.calvitia.cardealer.activity.my.my.data.RealNameAty;
import com.calvitia.cardealer.activity.my.my.data.RealStoreAty;
import com.calvitia.cardealer.adapter.peizi.ConfiguraAdapter;
import com.calvitia.cardealer.base.BaseActivity;
import com.calvitia.cardealer.model.mybean.IsRealBean;
import com.calvitia.cardealer.model.mybean.MyDataBean;
import com.calvitia.cardealer.model.peizi.ConfiguraBean;
import com.calvitia.cardealer.model.peizi.ConfiguraListBean;
import com.calvitia.cardealer.net.NewCallBack;
import com.calvitia.cardealer.net.NewNetTool;
import com.calvitia.cardealer.util.Utils;

import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * 配资申请
 */
public class ConfigurationAty extends BaseActivity {

    @BindView(R.id.pz_lv)
    public ListView listView;

    @BindView(R.id.xrefreshview)
    public XRefreshView xRefreshView;

    @BindView(R.id.real_name_icon)
    public ImageView realNameIcon;

    @BindView(R.id.shop_real_name_icon)
    public ImageView shopRealNameIcon;

    @BindView(R.id.real_name_tv)
    public TextView realNameTv;

    /**
     * Wraps dataSource itself, so the list must be changed in place and followed by
     * notifyDataSetChanged rather than replaced with a new list.
     */
    private ConfiguraAdapter adapter;

    /**
     * This one list instance is shared with the adapter; it is cleared and refilled on every
     * successful load.
     */
    private List<ConfiguraListBean> dataSource = new ArrayList<>();

    /**
     * Last isVerify value returned by the server, 0 until the first response; realClick forwards
     * it as a string extra.
     */
    private int realName;

    /**
     * Last merchant audit value from "/getUserInfo.do", 0 until answered; only the value 1 lets
     * shopRealClick open the store screen.
     */
    private int isMerchantAudit;

    @Override
    public int setLayout() {
        return R.layout.activity_configuration_aty;
    }

    @Override
    public void initView() {
        //向title传值
        setTitle(getResources().getString(R.string.home_peizi));
        listView = (ListView)findViewById(R.id.pz_lv);
        adapter = new ConfiguraAdapter(getBaseContext(),dataSource);
        listView.setAdapter(adapter);

    }

    @Override
    public void initData() {
        // The builder links the refresh view to the list and adapter; load-more is left empty, so
        // only a pull-down triggers a reload.
        XRefreshViewBuilder builder = new XRefreshViewBuilder(xRefreshView, this);
        builder.setYourListView(listView)
                .setBaseAdapter(adapter)
                .setRefreshListener(new XRefreshViewBuilder.XRefresh() {

                    @Override
                    public void doOnRefresh() {//下拉刷新
                        getInternet(false);
                    }

                    @Override
                    public void doOnLoadMore() {

                    }
                }).build();

        // The first load passes true while pull-down refreshes pass false; the flag goes unchanged
        // to startRequest.
        getInternet(true);
        //获取实名认证信息
        getRealNameInfo();

        //获取商户认证信息
        getShopNameInfo();
    }

    /**
     * Fetches the whole application list with no parameters; there is no paging, so each call
     * reloads everything and replaces the current rows.
     */
    private void getInternet(final boolean isPro){
        NewNetTool.getInstance().startRequest(this, isPro, "/getApplyFundsList.do", null,  ConfiguraBean.class, new NewCallBack<ConfiguraBean>() {

            @Override
            public void onSuccess(ConfiguraBean response) {
                //更新listview数据源
                xRefreshView.stopRefresh();
                xRefreshView.setLoadComplete(false);
                // Clearing before adding makes a refresh replace rather than append, so repeated
                // pulls never duplicate rows; a null list leaves the view empty.
                dataSource.clear();
                if (response.getData().getApplylist() != null) {
                    dataSource.addAll(response.getData().getApplylist());
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable e) {
                // On failure only the refresh indicator stops; the previously shown rows stay as
                // they were.
                xRefreshView.stopRefresh();
            }
        });
    }

    //获取实名认证信息
    private void getRealNameInfo() {
        NewNetTool.getInstance().startRequest(this, false, "/isIdcardverify.do", null, IsRealBean.class, new NewCallBack<IsRealBean>() {
            @Override
            public void onSuccess(IsRealBean response) {
                // Kept for realClick. A value of 2 shows the profile icon with peizi_real_name, 3
                // shows the same icon with wx_ren_zheng, and any other value shows the real2x icon
                // with wx_ren_zheng.
                realName = response.getData().getIsVerify();

                if (response.getData().getIsVerify() == 2) {
                    realNameIcon.setImageDrawable(getResources().getDrawable(R.mipmap.myprofileicon2x));
                    realNameTv.setText(getResources().getString(R.string.peizi_real_name));

                } else if (response.getData().getIsVerify() == 3) {
                    realNameIcon.setImageDrawable(getResources().getDrawable(R.mipmap.myprofileicon2x));
                    realNameTv.setText(getResources().getString(R.string.wx_ren_zheng));
                } else {
                    realNameIcon.setImageDrawable(getResources().getDrawable(R.mipmap.real2x));
                    realNameTv.setText(getResources().getString(R.string.wx_ren_zheng));
                }
            }

            // A failed query leaves both the row and realName unchanged.
            @Override
            public void onError(Throwable e) {

            }
        });
    }

    //获取商户认证信息
    private void getShopNameInfo() {
        NewNetTool.getInstance().startRequest(this, false, "/getUserInfo.do", null, MyDataBean.class, new NewCallBack<MyDataBean>() {
            @Override
            public void onSuccess(MyDataBean response) {

                isMerchantAudit = response.getData().getIsMerchantAudit();
                // Only exactly 1 selects the real_store icon; every other value, including the
                // default 0, gets myicon2x.
                if (isMerchantAudit == 1) {
                    shopRealNameIcon.setImageDrawable(getResources().getDrawable(R.mipmap.real_store));
                } else {
                    shopRealNameIcon.setImageDrawable(getResources().getDrawable(R.mipmap.myicon2x));
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }


    //EventBus 实名认证
    @Subscribe
    public void helloEventBus(String message) {
        // Any String delivered to this subscriber triggers the query, whatever the message says.
        getRealNameInfo();
    }

    //实名认证
    @OnClick(R.id.real_name_layout)
    public void realClick(){
        Intent realNameIntent = new Intent(this, RealNameAty.class);
        // Sent as text, so an isVerify of 2 becomes "2"; before the query answers, the extra is
        // "0".
        realNameIntent.putExtra("type", realName + "");
        startActivity(realNameIntent);
    }

    //商户认证
    @OnClick(R.id.shop_real_name_layout)
    public void shopRealClick() {
        // Before "/getUserInfo.do" answers, the field is still 0, so a tap shows the pass_approve
        // toast instead of opening the screen.
        if (isMerchantAudit == 1) {
            Intent realStoreIntent = new Intent(this, RealStoreAty.class);
            startActivity(realStoreIntent);
        } else {
            Utils.showShortToast(getResources().getString(R.string.pass_approve));
        }
    }



}
