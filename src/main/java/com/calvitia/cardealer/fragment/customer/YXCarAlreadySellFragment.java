/*
 * Shows a paged list of sold cars inside CarManagerAty, loaded from /saledList.do, with a keyword
 * search mode backed by /searchCar.do. initData loads the first page and wires an XRefreshView.
 * Its pull-down either repeats the last search or resets carPage to 0 and reloads, and its pull-up
 * fetches the next page and appends it. The list, carPage, isRedNetSearch and
 * isOnPullDownToRefresh are shared by these callbacks: redNetSearchAS turns search mode on and
 * disables load-more, and closeCAS turns it back off. Filters are read from the host activity on
 * every request, so getContext must be a CarManagerAty or the cast throws.
 */
package com.calvitia.cardealer.fragment.customer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.andview.refreshview.XRefreshView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.calvitia.cardealer.R;
import com.calvitia.cardealer.activity.carloan.cusview.XRefreshViewBuilder;
import com.calvitia.cardealer.activity.home.mendian.qianke.CarManagerAty;
import com.calvitia.cardealer.adapter.qianke.AlreadyAdapter;
import com.calvitia.cardealer.base.BaseFragment;
import com.calvitia.cardealer.model.carManager.AlreadyBeanCheckBean;
import com.calvitia.cardealer.model.carManager.BeanAlreadyCheckBeanNew;
import com.calvitia.cardealer.model.carManager.BeanCarAlreadySellSearch;
import com.calvitia.cardealer.net.NewCallBack;
import com.calvitia.cardealer.net.NewNetTool;
import com.wevey.selector.dialog.NormalAlertDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class YXCarAlreadySellFragment extends BaseFragment {
    @BindView(R.id.already_lv)
    public ListView alreadyList;
    @BindView(R.id.xrefreshview)
    public XRefreshView xRefreshView;
    /**
     * Kept in a field so the dialog's own button listener can dismiss this instance; rebuilt on
     * each showMessageCAS call.
     */
    private NormalAlertDialog dialogSearch;
    private AlreadyAdapter adapter;
    private ArrayList<String> clglArrayList;
    /**
     * Registered in initMustData and unregistered in onDestroy; the null check there skips
     * unregistering if it was never created.
     */
    private BRCarHaveSelf brCarHaveSelf;
    private NormalAlertDialog normalAlertDialog;

    private boolean isSub;

    /**
     * Zero-based page index sent as curPage. It is raised before each load-more, lowered again
     * when that request fails, and reset to 0 by pull-down and closeCAS.
     */
    private int carPage = 0;
    /**
     * Counts pull-down refreshes. A load-more response that arrives after a newer refresh is
     * dropped so it cannot touch the list or carPage.
     */
    private int refreshGeneration = 0;
    /**
     * True while the list shows search results; in that state pull-down repeats the search and
     * load-more does nothing.
     */
    private boolean isRedNetSearch = false;
    List<BeanAlreadyCheckBeanNew> listSure;
    private Gson mGson;
    /**
     * The adapter was built on this exact list, so every change is made in place (clear, addAll,
     * remove) followed by notifyDataSetChanged; assigning a new list would detach it from the
     * adapter.
     */
    private List<BeanAlreadyCheckBeanNew> dataSource = new ArrayList<BeanAlreadyCheckBeanNew>();
    /**
     * When true, the next successful /saledList.do response replaces the list instead of
     * appending; load-more sets it false and resets set it back to true.
     */
    private boolean isOnPullDownToRefresh = true;
    private String rememberAS = "";/*记住上一次点击搜索按钮检索的关键字*/

    @Override
    public int setLayout() {
        return R.layout.fragment_car_alreadysell_qk;
    }

    @Override
    public void initView(View view) {
        // Shared Gson used to turn response data into BeanAlreadyCheckBeanNew by a JSON round
        // trip.
        mGson = new Gson();
        adapter = new AlreadyAdapter(getContext(), dataSource);
    }

    @Override
    public void initMustData() {
        super.initMustData();
        // Listens for the carHavaSelf action; the action string must match the sender's exactly or
        // rows are never removed.
        brCarHaveSelf = new BRCarHaveSelf();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.calvitia.cardealer.activity.home.carManagercarHavaSelf");
        getContext().registerReceiver(brCarHaveSelf, intentFilter);
    }

    @Override
    public void initData() {
        // First load with a loading indicator: carPage is 0 and isOnPullDownToRefresh is true, so
        // the response replaces the list.
        getInternet(true);
        XRefreshViewBuilder builder = new XRefreshViewBuilder(xRefreshView, getActivity());
        builder.setYourListView(alreadyList)
                .setBaseAdapter(adapter)
                .setRefreshListener(new XRefreshViewBuilder.XRefresh() {
                    @Override
                    public void doOnRefresh() {
                        //下拉刷新
                        refreshGeneration++;
                        // The generation counter is bumped just above, so any load-more still in
                        // flight will discard its result. In search mode only the last keyword is
                        // searched again.
                        if (isRedNetSearch) {
                            redNetSearchAS(rememberAS);
                        } else {
                            //发广播 通知刷新车辆数
                            Intent intent = new Intent("com.calvitia.cardealer.activity.home.carManagercarNum");
                            getContext().sendBroadcast(intent);
                            isRedNetSearch = false;
                            // Back to page 0 in replace mode before reloading, so the new first
                            // page overwrites whatever pages were appended.
                            carPage = 0;
                            isOnPullDownToRefresh = true;
                            getInternet(true);
                        }
                    }

                    @Override
                    public void doOnLoadMore() {
                        //上拉加载
                        if (!isRedNetSearch) {
                            carPage = carPage + 1;/*记录当前页面为第几页*/
                            // Snapshot of the generation; if a pull-down happens before this
                            // response arrives, the values differ and the response is ignored.
                            final int generation = refreshGeneration;
                            // Append mode, so a successful page adds to the rows already shown.
                            isOnPullDownToRefresh = false;
                            Map<String, Object> map = new HashMap<>();
                            // Ten rows per page; for example, after the first load with curPage 0,
                            // the first pull-up asks for curPage 1.
                            map.put("pageSize", 10);
                            map.put("curPage", carPage);
                            // Filter selections come from the host activity's left, centre and
                            // right pickers and are sent as strings.
                            map.put("category", "" + ((CarManagerAty) getContext()).selectItemNumLeft);
                            map.put("vehicleAge", "" + ((CarManagerAty) getContext()).selectItemNumCenter);
                            map.put("sort", "" + ((CarManagerAty) getContext()).selectItemNumRight);
                            // Passes false as the loading flag, unlike the first load, which
                            // passes true.
                            NewNetTool.getInstance().startRequest(getActivity(), false, "/saledList.do", map, AlreadyBeanCheckBean.class, new NewCallBack<AlreadyBeanCheckBean>() {
                                @Override
                                public void onSuccess(AlreadyBeanCheckBean response) {
                                    // Stale response: the footer animation is ended, but the list
                                    // and carPage stay as the newer refresh left them.
                                    if (generation != refreshGeneration) {
                                        xRefreshView.stopLoadMore(true);
                                        return;
                                    }
                                    // A null body marks loading complete, which stops further
                                    // pull-ups; carPage stays at the page just requested.
                                    if (response.getData() == null) {
                                        xRefreshView.setLoadComplete(true);
                                    } else if (response.getData() != null) {
                                        // Clears only if the flag was set back to true after this
                                        // request began, for example by closeCAS.
                                        if (isOnPullDownToRefresh) {
                                            dataSource.clear();
                                        }
                                        if (response.getData().size() > 0) {
                                            try {
                                                // Serializes the response items and parses them as
                                                // BeanAlreadyCheckBeanNew, so fields carry over by
                                                // matching JSON names. If the conversion throws,
                                                // this batch is skipped but the footer is still
                                                // stopped.
                                                String s = mGson.toJson(response.getData());
                                                listSure = mGson.fromJson(s, new TypeToken<List<BeanAlreadyCheckBeanNew>>() {
                                                }.getType());
                                                //上拉刷新的话  直接刷新就行
                                                dataSource.addAll(listSure);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                            //加载完毕后 需要调这个才能显示出来
                                            xRefreshView.stopLoadMore(true);
                                        } else {
                                            // An empty page means no more data, so further
                                            // pull-ups are disabled.
                                            xRefreshView.setLoadComplete(true);
                                        }
                                        adapter.notifyDataSetChanged();
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    // The footer is stopped before the stale check so it ends in
                                    // every case.
                                    xRefreshView.stopLoadMore(false);
                                    if (generation != refreshGeneration) {
                                        return;
                                    }
                                    // Only the current generation rolls back; after a newer
                                    // pull-down, carPage has already been reset to 0.
                                    carPage = carPage - 1;
                                    //加载失败的话 xRefreshView 需要自己减掉一页才能对接 之后接着上拉加载
                                }
                            });
                        }
                    }
                }).build();
    }

    //下载数据
    public void getInternet(boolean isLoading) {

        // Requests page carPage with the host's filters; isLoading is passed straight through as
        // the request's loading flag.
        Map<String, Object> map = new HashMap<>();
        map.put("pageSize", 10);
        map.put("curPage", carPage);
        map.put("category", "" + ((CarManagerAty) getContext()).selectItemNumLeft);
        map.put("vehicleAge", "" + ((CarManagerAty) getContext()).selectItemNumCenter);
        map.put("sort", "" + ((CarManagerAty) getContext()).selectItemNumRight);
        NewNetTool.getInstance().startRequest(getActivity(), isLoading, "/saledList.do", map, AlreadyBeanCheckBean.class,
                new NewCallBack<AlreadyBeanCheckBean>() {
                    @Override
                    public void onSuccess(AlreadyBeanCheckBean response) {
                        // On every success, including a null body, the refresh spinner stops and
                        // load-more is re-enabled.
                        xRefreshView.stopRefresh();
                        xRefreshView.setLoadComplete(false);
                        // A null body leaves the list exactly as it was.
                        if (response.getData() != null) {
                            if (isOnPullDownToRefresh) {
                                dataSource.clear();
                            }
                            try {
                                // Same JSON round trip as load-more: response items become
                                // BeanAlreadyCheckBeanNew objects.
                                String s = mGson.toJson(response.getData());
                                listSure = mGson.fromJson(s, new TypeToken<List<BeanAlreadyCheckBeanNew>>() {
                                }.getType());

                                dataSource.addAll(listSure);
                                adapter.notifyDataSetChanged();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failure only stops the spinner; the list and carPage are left untouched.
                        xRefreshView.stopRefresh();
                    }
                });
    }

    /*搜索请车源*/
    private void redNetSearchAS(String str) {
        // Enters search mode and disables pull-up, since this request sends no page number.
        isRedNetSearch = true;
        xRefreshView.setPullLoadEnable(false);
        HashMap<String, String> searchKeyPutMap = new HashMap<>();
        searchKeyPutMap.put("searchKey", str);
        searchKeyPutMap.put("onShelfStatus", "1");//0在售1已售
        // Uses the same three host filters as the paged list, alongside the keyword and status.
        searchKeyPutMap.put("category", "" + ((CarManagerAty) getContext()).selectItemNumLeft);
        searchKeyPutMap.put("vehicleAge", "" + ((CarManagerAty) getContext()).selectItemNumCenter);
        searchKeyPutMap.put("sort", "" + ((CarManagerAty) getContext()).selectItemNumRight);
        //网络请求数据
        NewNetTool.getInstance().startRequest(getContext(), true, "/searchCar.do", searchKeyPutMap, BeanCarAlreadySellSearch.class,
                new NewCallBack<BeanCarAlreadySellSearch>() {
                    @Override
                    public void onSuccess(BeanCarAlreadySellSearch response) {

                        // The spinner stops and the load-complete state is cleared whatever the
                        // response contains.
                        xRefreshView.stopRefresh();
                        xRefreshView.setLoadComplete(false);
                        // A null body shows the no-data dialog and leaves search mode through
                        // closeCAS; the rows already shown stay in place.
                        if (response.getData() == null) {
                            showMessageCAS();//数据为null 时候弹出框提示
                            closeCAS();
                        } else {
                            // 赋值上面的tabbar
                            RadioButton rbt_car_sellEnd = (RadioButton) getActivity().findViewById(R.id.rbt_car_sellEnd);
                            rbt_car_sellEnd.setText(getResources().getString(R.string.car_manager_car_has_sell) + "(" +
                                    response.getData().getCountInfo().getSaleCount() + ")");
                            try {
                                // Replaces the shared Gson instance before converting.
                                mGson = new Gson();
                                // Search results are ResListBean items and are converted to
                                // BeanAlreadyCheckBeanNew by JSON, so only fields with matching
                                // JSON names carry over.
                                List<BeanCarAlreadySellSearch.DataBean.ResListBean> itemList = response.getData().getResList();
                                String s = mGson.toJson(itemList);
                                listSure = mGson.fromJson(s, new TypeToken<List<BeanAlreadyCheckBeanNew>>() {
                                }.getType());
                                // Search results always replace the list and never append to it.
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

    //恢复检索状态
    public void closeCAS() {
        // Restores paging state so the next getInternet starts at page 0 in replace mode; it does
        // not reload anything itself.
        isRedNetSearch = false;
        xRefreshView.setPullLoadEnable(true);
        carPage = 0;
        isOnPullDownToRefresh = true;
    }

    //搜索车源接口  数据为null 提示
    public void showMessageCAS() {

        // A fixed-text, single-button dialog that cannot be closed by touching outside it; width
        // and height are fractions of the screen.
        dialogSearch = new NormalAlertDialog.Builder(getContext())
                .setHeight(0.19f)  //屏幕高度*0.19
                .setWidth(0.7f)  //屏幕宽度*0.7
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

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters only a receiver created in initMustData.
        if (brCarHaveSelf != null) {
            getContext().unregisterReceiver(brCarHaveSelf);
        }
    }

    @OnClick({R.id.custom_already_cancel_tv, R.id.custom_already_publish_tv})
    public void onClick(View view) {
        // Cancel finishes the host activity; the publish button is bound but does nothing.
        switch (view.getId()) {
            case R.id.custom_already_cancel_tv:
                getActivity().finish();
                break;
            case R.id.custom_already_publish_tv:
                break;
        }
    }

    /**
     * Removes the row whose index arrives in the "i" extra. A missing extra defaults to 0, so the
     * first row is removed. An index outside the list is ignored: with 3 rows, i = 3 or i = -1
     * does nothing.
     */
    class BRCarHaveSelf extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            int anInt = intent.getIntExtra("i", 0);
            if (anInt < 0 || anInt >= dataSource.size()) {
                return;
            }
            dataSource.remove(anInt);
            adapter.notifyDataSetChanged();
        }
    }
}
