/*
 * Shows the cars that are not yet on sale as a paged list, loaded from "/offShelfList.do" using
 * the three filter values read from the hosting CarManagerAty, and can switch to a search mode
 * backed by "/searchCar.do". Every load path writes into the shared dataSource list and then calls
 * notifyDataSetChanged on the adapter. Three fields track the mode: carPage (the page index),
 * isOnPullDownToRefresh (replace or append) and isRedNetSearch (search or paging). The two
 * broadcast receivers registered in initMustData can patch the list or trigger a reload, and
 * onDestroy unregisters them. initView must run before initData, because the refresh builder binds
 * the adapter that initView creates.
 */
package com.calvitia.cardealer.fragment.carManager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RadioButton;

import butterknife.BindView;

import com.andview.refreshview.XRefreshView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.calvitia.cardealer.R;
import com.calvitia.cardealer.activity.carloan.cusview.XRefreshViewBuilder;
import com.calvitia.cardealer.activity.home.carManager.CarDetailPageAty;
import com.calvitia.cardealer.activity.home.carManager.CarManagerAty;
import com.calvitia.cardealer.adapter.carManager.NotPutAdapter;
import com.calvitia.cardealer.base.BaseFragment;
import com.calvitia.cardealer.model.carManager.BeanCarNotPutSearch;
import com.calvitia.cardealer.model.carManager.BeanNotPutNew;
import com.calvitia.cardealer.model.carManager.NotPutBean;
import com.calvitia.cardealer.net.NewCallBack;
import com.calvitia.cardealer.net.NewNetTool;
import com.wevey.selector.dialog.NormalAlertDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 车管未上架车辆列表
 */
public class CarNotPutFragment extends BaseFragment {
    @BindView(R.id.already_lv)
    public ListView listView;
    @BindView(R.id.xrefreshview)
    public XRefreshView xRefreshView;
    /**
     * Intent action that notifyBr listens for; any broadcast with this action reloads from page 0.
     */
    public static final String action = "carManager";
    private Gson mGson;
    private NormalAlertDialog dialogSearch;

    private NotPutAdapter adapter;
    private BRChange brChange;
    private BRChange1 notifyBr;
    /**
     * Zero-based page index sent as curPage. It is reset to 0 on refresh, incremented on
     * load-more, and decremented again when a load-more request fails.
     */
    private int carPage = 0;
    /**
     * Changed only in place (clear, addAll, remove, setStatus), each time followed by
     * notifyDataSetChanged. The click handler and BRChange index into it directly by list
     * position.
     */
    private List<BeanNotPutNew> dataSource = new ArrayList<>();
    private boolean isSub;
    //逻辑判断
    private boolean isOnPullDownToRefresh = true;
    /**
     * True while search results are shown. In that mode pull-down repeats the remembered search
     * and load-more does nothing.
     */
    private boolean isRedNetSearch = false;
    //记住搜索字符串
    private String rememberNP = "";

    @Override
    public int setLayout() {
        return R.layout.fragment_car_alreadysell;
    }

    @Override
    public void initView(View view) {
        // Shared Gson used to turn the server's response objects into BeanNotPutNew through a JSON
        // round-trip.
        mGson = new Gson();
        adapter = new NotPutAdapter(getContext(), dataSource);
    }

    @Override
    public void initMustData() {
        super.initMustData();
        // 注册广播
        brChange = new BRChange();
        IntentFilter intentFilter = new IntentFilter();
        // Receives car status changes; BRChange handles "sell", "delete" and a reload for anything
        // else.
        intentFilter.addAction("com.calvitia.cardealer.activity.home.carManagerCARNOTPUT");
        getContext().registerReceiver(brChange, intentFilter);
        notifyBr = new BRChange1();
        IntentFilter intentFilter1 = new IntentFilter();
        intentFilter1.addAction(action);
        getContext().registerReceiver(notifyBr, intentFilter1);

    }

    @Override
    public void initData() {
        // carPage starts at 0 and isOnPullDownToRefresh starts true, so this first request fills
        // an empty list.
        getInternet(true);//预请求 加载页面有数据
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The id is turned into a string by concatenation and passed to the detail screen
                // as "car_Id".
                String carId = dataSource.get(position).getId()+"";
                Intent intent = new Intent(getContext(), CarDetailPageAty.class);
                intent.putExtra("car_Id", carId);
                startActivity(intent);
            }
        });
        XRefreshViewBuilder builder = new XRefreshViewBuilder(xRefreshView, getActivity());
        builder.setYourListView(listView)
                .setBaseAdapter(adapter)
                .setRefreshListener(new XRefreshViewBuilder.XRefresh() {
                    @Override
                    public void doOnRefresh() {
                        // In search mode, pull-down repeats the last search instead of reloading
                        // pages.
                        if(isRedNetSearch){
                            redNetSearchNP(rememberNP);
                        }else{
                            //下拉刷新
                            Intent intent = new Intent("com.calvitia.cardealer.activity.home.carManagercarNum");
                            getContext().sendBroadcast(intent);
                            isRedNetSearch = false;
                            carPage = 0;
                            isOnPullDownToRefresh = true;
                            getInternet(true);
                        }
                    }

                    @Override
                    public void doOnLoadMore() {
                        //上拉加载更多
                        if(!isRedNetSearch){
                            // Example: after page 0 is shown, the first load-more asks for curPage
                            // 1. If that request fails, onError sets carPage back to 0, so the
                            // next attempt asks for 1 again.
                            carPage++;
                            isOnPullDownToRefresh = false;
                            Map<String, Object> map = new HashMap<>();
                            map.put("pageSize", 10);
                            map.put("curPage", carPage);
                            // These casts assume the fragment is attached to a CarManagerAty; any
                            // other host throws ClassCastException.
                            map.put("category", ((CarManagerAty)getContext()).selectItemNumLeft+"");
                            map.put("vehicleAge",((CarManagerAty)getContext()).selectItemNumCenter+"");
                            map.put("sort", ((CarManagerAty)getContext()).selectItemNumRight+"");
                            NewNetTool.getInstance()
                                    .startRequest(getContext(), false, "/offShelfList.do", map, NotPutBean.class, new NewCallBack<NotPutBean>() {

                                        @Override
                                        public void onSuccess(NotPutBean response) {
                                            // A null data field counts as the end of the list, and
                                            // no further loads are offered.
                                            if (response.getData() == null){
                                                xRefreshView.setLoadComplete(true);
                                            }else{
                                                if(isOnPullDownToRefresh){
                                                    dataSource.clear();
                                                }
                                                if (response.getData() != null && response.getData().size() > 0) {
                                                    try {
                                                        // Serializing the server list and parsing it back as
                                                        // BeanNotPutNew maps fields that share JSON names
                                                        // across the two types. A parse failure is only
                                                        // logged and adds nothing to the list.
                                                        String jsonStr = mGson.toJson(response.getData());
                                                        listSure = mGson.fromJson(jsonStr, new TypeToken<List<BeanNotPutNew>>() {
                                                        }.getType());
                                                        dataSource.addAll(listSure);
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                    // A non-empty page keeps load-more available; an
                                                    // empty page marks loading as complete.
                                                    xRefreshView.stopLoadMore(true);
                                                } else {
                                                    xRefreshView.setLoadComplete(true);
                                                }
                                                adapter.notifyDataSetChanged();
                                            }
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            xRefreshView.stopLoadMore(false);
                                            carPage--;
                                        }
                                    });
                        }

                    }
                })
                .build();
    }

    /**
     * Holds the most recently parsed batch. It is written by whichever callback finishes last.
     */
    List<BeanNotPutNew> listSure;

    /**
     * Requests page carPage with the current filters. Whether the result replaces or extends
     * dataSource depends on isOnPullDownToRefresh as it stands when the response arrives;
     * isLoading is passed straight to startRequest.
     */
    public void getInternet(boolean isLoading) {
        Map<String, Object> map = new HashMap<>();
        map.put("pageSize", 10);
        map.put("curPage", carPage);
        map.put("category", ((CarManagerAty)getContext()).selectItemNumLeft+"");
        map.put("vehicleAge",((CarManagerAty)getContext()).selectItemNumCenter+"");
        map.put("sort", ((CarManagerAty)getContext()).selectItemNumRight+"");
        NewNetTool.getInstance()
                .startRequest(getContext(), isLoading, "/offShelfList.do", map, NotPutBean.class, new NewCallBack<NotPutBean>() {


                    @Override
                    public void onSuccess(NotPutBean response) {
                        xRefreshView.stopRefresh();
                        // Clearing the load-complete state here lets pull-up loading resume after
                        // an earlier end-of-data result.
                        xRefreshView.setLoadComplete(false);//每次进来初始化，防止第一个请求的是空
                        if(isOnPullDownToRefresh){
                            dataSource.clear();
                        }
                        try {
                            // If data is null, Gson writes "null" and parses it back to null.
                            // addAll(null) then throws, the catch logs it, and a list cleared just
                            // before stays empty.
                            String jsonStr = mGson.toJson(response.getData());
                            listSure = mGson.fromJson(jsonStr, new TypeToken<List<BeanNotPutNew>>() {
                            }.getType());
                            dataSource.addAll(listSure);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Throwable e) {
                        xRefreshView.stopRefresh();
                    }
                });

    }

    //点击搜索监听
    public void carNotPutFragmentSearch(String searchKey){
        // Remembered so that a pull-down in search mode re-runs the same key.
        rememberNP = searchKey;
        redNetSearchNP(searchKey);
    }
    /**
     * 从网络获取搜索信息
     */
    private void redNetSearchNP(String searchKey) {
        // Enters search mode and turns off pull-up loading, because search results come back as a
        // single unpaged list.
        isRedNetSearch = true ;
        xRefreshView.setPullLoadEnable(false);
        HashMap<String, String> map = new HashMap<>();
        map.put("searchKey", searchKey);
        map.put("onShelfStatus", "2");
        map.put("category", ((CarManagerAty)getContext()).selectItemNumLeft+"");
        map.put("vehicleAge",((CarManagerAty)getContext()).selectItemNumCenter+"");
        map.put("sort", ((CarManagerAty)getContext()).selectItemNumRight+"");
        NewNetTool.getInstance().startRequest(getContext(), true, "/searchCar.do", map, BeanCarNotPutSearch.class, new NewCallBack<BeanCarNotPutSearch>() {

            @Override
            public void onSuccess(BeanCarNotPutSearch response) {
                xRefreshView.stopRefresh();
                xRefreshView.setLoadComplete(false);//每次进来初始化，防止第一个请求的是空
                if (response.getData() == null) {
                    // No results: the dialog is shown and closeCNP leaves search mode. The list
                    // keeps whatever it showed before.
                    showMessageCNP();
                    closeCNP();
                } else {
                    // Relabels the not-on-sale tab with the count from the response, for example
                    // the label text followed by "(5)".
                    RadioButton rbtAlreadySelling = (RadioButton) getActivity().findViewById(R.id.rbt_car_notPutWay);
                    rbtAlreadySelling.setText(getResources().getString(R.string.car_manager_car_not_sell) +
                            "("+response.getData().getCountInfo().getUnOnSelfCount()+")");
                    try {
                        mGson = new Gson();
                        List<BeanCarNotPutSearch.DataBean.ResListBean> list = response.getData().getResList();
                        String jsonStr = mGson.toJson(list);//为了json与bean匹配
                        listSure = mGson.fromJson(jsonStr, new TypeToken<List<BeanNotPutNew>>() {
                        }.getType());
                        // Search results replace the whole list rather than appending to it.
                        dataSource.clear();
                        dataSource.addAll(listSure);
                        adapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }

            @Override
            public void onError(Throwable e) {
                xRefreshView.stopRefresh();
            }
        });
    }

    /**
     * 回到最初状态，初始化
     */
    public void closeCNP() {
        // Restores paging mode and page 0 in replace mode, but requests no data itself.
        isRedNetSearch = false;
        xRefreshView.setPullLoadEnable(true);
        carPage = 0;
        isOnPullDownToRefresh = true;
    }

    /**
     * 显示无数据提示弹框
     */
    public void showMessageCNP() {
        // Stored in dialogSearch so its single button can dismiss it; touching outside does not
        // cancel it.
        dialogSearch = new NormalAlertDialog.Builder(getContext())
                .setHeight(0.19f)
                .setWidth(0.7f)
                .setTitleVisible(true)
                .setTitleText(getResources().getString(R.string.dialog))
                .setTitleTextColor(R.color.black)
                .setContentText(getResources().getString(R.string.no_message))
                .setContentTextSize(14)
                .setContentTextColor(R.color.black)
                .setSingleMode(true)
                .setSingleButtonText(getResources().getString(R.string.sure))
                .setSingleButtonTextColor(R.color.yancy_blue600)
                .setCanceledOnTouchOutside(false)
                .setSingleListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogSearch.dismiss();
                    }
                }).build();
        dialogSearch.show();
    }

    //处理车辆状态变更广播：售出、删除或重新获取数据
    class BRChange extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The position defaults to 0 if the extra is missing. The range check skips positions
            // that no longer exist, for example after the list has been reloaded.
            int position = intent.getIntExtra("i", 0);
            String sell = intent.getStringExtra("sell");
            boolean inRange = position >= 0 && position < dataSource.size();
            // "sell" sets the item's status to 2 in place and "delete" removes it. Any other
            // value, including a missing one, reloads using the current carPage and
            // isOnPullDownToRefresh without resetting them. For example, after a load-more to page
            // 2 that reload appends page 2 again.
            if ("sell".equals(sell)) {
                if (inRange) {
                    dataSource.get(position).setStatus(2);
                    adapter.notifyDataSetChanged();
                }
            } else if ("delete".equals(sell)) {
                if (inRange) {
                    dataSource.remove(position);
                    adapter.notifyDataSetChanged();
                }
            } else {
                //其他情况重新获取数据
                getInternet(true);
            }
        }
    }

    //收到通知后重新获取数据
    class BRChange1 extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Reload from page 0 with the current filters, showing the loading indicator.
            carPage = 0;
            // Both flags must be reset before the request; otherwise a reload after a load-more
            // would append instead of replace.
            isOnPullDownToRefresh = true;
            getInternet(true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the two receivers registered in initMustData. Unregistering a receiver that
        // was never registered throws IllegalArgumentException, so these calls depend on
        // initMustData having run.
        getContext().unregisterReceiver(brChange);
        getContext().unregisterReceiver(notifyBr);
    }
}
