/*
 * Shows a paged list of sold cars inside a CarManagerAty host, loading pages from "/saledList.do"
 * with the host's three filter selections and switching to "/searchCar.do" results when a search
 * string arrives. Every network path writes into the shared dataSource list that the adapter
 * draws, and isOnPullDownToRefresh decides whether a page replaces or extends it. While
 * isRedNetSearch is set, pull-to-refresh repeats the search stored in rememberAS and load-more
 * does nothing; closeCAS leaves that mode. A receiver registered in initMustData removes the row
 * at a broadcast index and is unregistered in onDestroy.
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
import com.calvitia.cardealer.adapter.carManager.AlreadyAdapter;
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

/**
 * Every request reads filters by casting getContext() to CarManagerAty, so the fragment must be
 * attached to that activity or the cast throws.
 */
public class CarAlreadySellFragment extends BaseFragment {
    //已售车辆展示的listView
    @BindView(R.id.already_lv)
    public ListView alreadyList;
    /**
     * Built over dataSource in initView; each change to dataSource below is followed by
     * notifyDataSetChanged.
     */
    private AlreadyAdapter adapter;

    private NormalAlertDialog dialogSearch;
    private BRCarHaveSelf brCarHaveSelf;
    private Gson mGson;
    private ArrayList<String> clglArrayList;
    @BindView(R.id.xrefreshview)
    public XRefreshView xRefreshView;

    /**
     * Zero-based page index sent as curPage; refresh and closeCAS set it back to 0, and load-more
     * raises it before its request and lowers it on failure, so page 0 loaded, failed load-more of
     * page 1, leaves it at 0 and the next attempt asks for page 1 again.
     */
    private int carPage = 0;
    //判断是否是通过搜索获得的数据
    private boolean isRedNetSearch = false;
    /**
     * Holds the last parsed page or search result; it is replaced on each parse and only its
     * elements are copied into dataSource.
     */
    List<BeanAlreadyCheckBeanNew> listSure;
    private List<BeanAlreadyCheckBeanNew> dataSource = new ArrayList<BeanAlreadyCheckBeanNew>();
    //是否是下拉刷新
    private boolean isOnPullDownToRefresh = true;
    private boolean isSub;
    //声明一个字符串类型，用于获取搜索到输入的字符串（防止被搜索后返回原网络在点击刷新时会请求原网络数据，并且不会对该字符串初始化造成影响）
    private String rememberAS = "";
    @Override
    public int setLayout() {
        return R.layout.fragment_car_alreadysell;
    }

    @Override
    public void initView(View view) {
        // The Gson instance re-serializes response data into BeanAlreadyCheckBeanNew lists in all
        // three response handlers.
        mGson = new Gson();
        adapter = new AlreadyAdapter(getContext(), dataSource);

    }

    @Override
    public void initMustData() {
        super.initMustData();
        // 动态注册广播
        brCarHaveSelf = new CarAlreadySellFragment.BRCarHaveSelf();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.calvitia.cardealer.activity.home.carManagercarHavaSelf");
        getContext().registerReceiver(brCarHaveSelf, intentFilter);
    }

    @Override
    public void initData() {
        // First load uses carPage 0 and the initial true refresh flag, so the response replaces
        // the empty list.
        getInternet(true);

        alreadyList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row position indexes dataSource directly; the car id is turned into a String
                // by concatenation and passed as "car_Id".
                String car_id = dataSource.get(position).getId() + "";
                Intent intent = new Intent(getContext(), CarDetailPageAty.class);
                intent.putExtra("car_Id", car_id);
                startActivity(intent);
            }
        });
        // Connects the refresh view, list view, adapter and refresh/load-more callbacks; build()
        // applies them.
        XRefreshViewBuilder xRefresh = new XRefreshViewBuilder(xRefreshView, getActivity());
        xRefresh.setYourListView(alreadyList)
                .setBaseAdapter(adapter)
                .setRefreshListener(new XRefreshViewBuilder.XRefresh() {
                    @Override
                    public void doOnRefresh() {
                        // In search mode a refresh reruns the stored search instead of reloading
                        // page 0, so the list keeps showing search results.
                        if (isRedNetSearch) {
                            //将接收到的值传入搜索方法
                            redNetSearchAS(rememberAS);
                        } else {
                            // Sends this broadcast before resetting paging and reloading page 0
                            // with the list set to be replaced.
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
                        // Load-more is ignored in search mode, which also turns pull loading off
                        // in redNetSearchAS.
                        if (!isRedNetSearch) {
                            carPage++;
                            isOnPullDownToRefresh = false;
                            Map<String, Object> map = new HashMap<>();
                            map.put("pageSize", 10);
                            map.put("curPage", carPage);
                            //传入分类筛选结果
                            map.put("category", ((CarManagerAty) getContext()).selectItemNumLeft + "");
                            //传入车龄筛选结果
                            map.put("vehicleAge", ((CarManagerAty) getContext()).selectItemNumCenter + "");
                            //传入排序筛选结果
                            map.put("sort", ((CarManagerAty) getContext()).selectItemNumRight + "");
                            // Unlike getInternet, passes false as the second argument to
                            // startRequest.
                            NewNetTool.getInstance().startRequest(getActivity(), false, "/saledList.do", map, AlreadyBeanCheckBean.class, new NewCallBack<AlreadyBeanCheckBean>() {
                                @Override
                                public void onSuccess(AlreadyBeanCheckBean alreadyBeanCheckBean) {
                                    // A null data field is treated as the end of the list: further
                                    // loading is marked complete and nothing changes.
                                    if (alreadyBeanCheckBean.getData() == null) {
                                        xRefreshView.setLoadComplete(true);
                                    } else {
                                        if (alreadyBeanCheckBean.getData() != null) {
                                            //判断是不是下拉刷新
                                            if (isOnPullDownToRefresh) {
                                                dataSource.clear();
                                            }
                                            // An empty page marks loading complete; a non-empty
                                            // one ends the current load as successful and keeps
                                            // load-more available.
                                            if (alreadyBeanCheckBean.getData().size() > 0) {
                                                //解析下一页数据
                                                try {
                                                    // Round-trips the response data through JSON to
                                                    // convert it into BeanAlreadyCheckBeanNew items; if
                                                    // parsing throws, nothing is added but the adapter
                                                    // is still notified.
                                                    String json = mGson.toJson(alreadyBeanCheckBean.getData());
                                                    listSure = mGson.fromJson(json, new TypeToken<List<BeanAlreadyCheckBeanNew>>() {
                                                    }.getType());
                                                    //将数据全部取出填入adapter
                                                    dataSource.addAll(listSure);
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                                xRefreshView.stopLoadMore(true);
                                            } else {
                                                xRefreshView.setLoadComplete(true);
                                            }
                                            adapter.notifyDataSetChanged();

                                        }
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    // On failure the load-more spinner ends unsuccessfully and the
                                    // page number is rolled back so the same page is requested
                                    // next time.
                                    xRefreshView.stopLoadMore(false);
                                    carPage--;
                                }
                            });
                        }
                    }
                }).build();
    }

    /**
     * Requests the page in carPage with the host's current filters; isRefresh is handed straight
     * to startRequest as its second argument.
     */
    public void getInternet(boolean isRefresh){
        Map<String, Object> map = new HashMap<>();
        map.put("pageSize", 10);
        map.put("curPage", carPage);
        //传入分类筛选结果
        map.put("category", ((CarManagerAty) getContext()).selectItemNumLeft + "");
        //传入车龄筛选结果
        map.put("vehicleAge", ((CarManagerAty) getContext()).selectItemNumCenter + "");
        //传入排序筛选结果
        map.put("sort", ((CarManagerAty) getContext()).selectItemNumRight + "");

        NewNetTool.getInstance().startRequest(getActivity(), isRefresh, "/saledList.do", map, AlreadyBeanCheckBean.class, new NewCallBack<AlreadyBeanCheckBean>() {
            @Override
            public void onSuccess(AlreadyBeanCheckBean alreadyBeanCheckBean) {
                xRefreshView.stopRefresh();
                // Clears any earlier load-complete state so load-more works again after a fresh
                // first page.
                xRefreshView.setLoadComplete(false);
                // A null data field leaves the list as it was; only the refresh spinner is
                // stopped.
                if (alreadyBeanCheckBean.getData() != null) {
                    //判断是不是下拉刷新
                    if (isOnPullDownToRefresh) {
                        dataSource.clear();
                    }
                    //解析第一页的数据
                    try {
                        String json = mGson.toJson(alreadyBeanCheckBean.getData());
                        listSure = mGson.fromJson(json, new TypeToken<List<BeanAlreadyCheckBeanNew>>() {}.getType());
                        //将数据全部取出填入adapter
                        dataSource.addAll(listSure);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Throwable e) {
                xRefreshView.stopRefresh();
            }
        });
    }


    /**
     * 已售车辆搜索
     *
     * @param hasSell 搜索框内容
     */
    public void carAlreadySellFragmentSearch(String hasSell) {
        //接收到的搜索框内容
        rememberAS = hasSell;
        redNetSearchAS(hasSell);
    }

    /**
     * The parameter shadows the field of the same name; the request uses whatever text is passed
     * in.
     */
    private void redNetSearchAS(String rememberAS) {
        // 设置其参数
        isRedNetSearch = true;
        //搜索状态下禁止上拉加载
        xRefreshView.setPullLoadEnable(false);
        // Search takes String values only, with a fixed "onShelfStatus" of "1" alongside the
        // host's three filter values.
        HashMap<String, String> map = new HashMap<>();
        map.put("searchKey", rememberAS);
        map.put("onShelfStatus", "1");
        //传入分类筛选结果
        map.put("category", ((CarManagerAty) getContext()).selectItemNumLeft + "");
        //传入车龄筛选结果
        map.put("vehicleAge", ((CarManagerAty) getContext()).selectItemNumCenter + "");
        //传入排序筛选结果
        map.put("sort", ((CarManagerAty) getContext()).selectItemNumRight + "");
        // 进行网络连接 并获得其返回值
        NewNetTool.getInstance().startRequest(getContext(), true, "/searchCar.do", map, BeanCarAlreadySellSearch.class, new NewCallBack<BeanCarAlreadySellSearch>() {
            @Override
            public void onSuccess(BeanCarAlreadySellSearch beanCarAlreadySellSearch) {
                xRefreshView.stopRefresh();
                xRefreshView.setLoadComplete(false);
                //搜索无数据时显示dialog并退出搜索状态，否则用搜索结果替换列表数据
                if (beanCarAlreadySellSearch.getData() == null) {
                    showMessageCAS();
                    //退出搜索状态
                    closeCAS();
                } else {
                    // Updates the host's sold-tab label with the server count, e.g. the label text
                    // followed by "(12)" when getSaleCount() returns 12.
                    RadioButton rbtAlreadySelling = ((RadioButton) getActivity().findViewById(R.id.rbt_car_sellEnd));
                    rbtAlreadySelling.setText(getResources().getString(R.string.car_manager_car_has_sell) + "(" + beanCarAlreadySellSearch.getData().getCountInfo().getSaleCount() + ")");
                    //数据解析部分
                    try {
                        mGson = new Gson();
                        List<BeanCarAlreadySellSearch.DataBean.ResListBean> list = beanCarAlreadySellSearch.getData().getResList();
                        String json = mGson.toJson(list);
                        listSure = mGson.fromJson(json, new TypeToken<List<BeanAlreadyCheckBeanNew>>() {
                        }.getType());
                        // Search results always replace the whole list; there is no paging for
                        // them.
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
     * Only resets state and re-enables pull loading; it does not reload, so the list keeps its
     * contents until the next refresh calls getInternet with carPage 0.
     */
    public void closeCAS() {
        //搜索关闭后，页数归0重新赋值
        isRedNetSearch = false;
        carPage = 0;
        isOnPullDownToRefresh = true;
        xRefreshView.setPullLoadEnable(true);
    }

    /**
     * 已售车辆搜索无结果时的dialog
     */
    public void showMessageCAS() {
        // Kept in a field so the button listener can dismiss it; with outside touches disabled,
        // the single button is the only way to close it.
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
        //注销广播
        if (brCarHaveSelf != null)
            getContext().unregisterReceiver(brCarHaveSelf);
    }

    /**
     * Inner class so it can edit the fragment's dataSource and adapter directly.
     */
    class BRCarHaveSelf extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            //移除广播指定位置的车辆
            int num = intent.getIntExtra("i",0);
            // Out-of-range indexes, such as 5 when the list holds 3 rows, are ignored to avoid an
            // IndexOutOfBoundsException.
            if (num < 0 || num >= dataSource.size()) {
                return;
            }
            dataSource.remove(num);
            adapter.notifyDataSetChanged();
        }
    }
}
