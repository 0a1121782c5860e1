/*
 * Shows the dealer's cars on sale in a paged, pull-to-refresh list and switches to keyword search
 * results when searchCarSellingFragment is called. The list is filled by /onSaleList.do, with a
 * page size of 10 and filters read from the hosting CarManagerAty; pull-down and broadcasts reset
 * to page 0, and load-more appends the next page. isRedNetSearch and remember carry the search
 * mode, so that later refreshes repeat the last search instead of paging. Three receivers are
 * registered in initMustData and unregistered in onDestroy, and the share receiver starts the
 * storage permission request that comes back through requestSuccess1 or requestFailed1.
 */
package com.calvitia.cardealer.fragment.carManager;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Toast;

import butterknife.BindView;

import cn.sharesdk.framework.ShareSDK;

import com.andview.refreshview.XRefreshView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.calvitia.cardealer.R;
import com.calvitia.cardealer.activity.carloan.cusview.XRefreshViewBuilder;
import com.calvitia.cardealer.activity.home.carManager.CarDetailPageAty;
import com.calvitia.cardealer.activity.home.carManager.CarManagerAty;
import com.calvitia.cardealer.adapter.carManager.SellingAdapter;
import com.calvitia.cardealer.base.BaseFragment;
import com.calvitia.cardealer.model.carManager.BeanCarSellingSearch;
import com.calvitia.cardealer.model.carManager.BeanSellingNew;
import com.calvitia.cardealer.model.carManager.SellingBean;
import com.calvitia.cardealer.net.NewCallBack;
import com.calvitia.cardealer.net.NewNetTool;
import com.wevey.selector.dialog.NormalAlertDialog;
import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionDenied;
import com.zhy.m.permission.PermissionGrant;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CarSellingFragment extends BaseFragment {

    @BindView(R.id.xrefreshview)
    public XRefreshView xRefreshView;
    @BindView(R.id.car_selling_lv)
    public ListView carSellList;
    /**
     * Holds the last batch parsed from a reply, which is then appended to dataSource.
     */
    List<BeanSellingNew> listSure;

    private MyBRShare myBRShare;
    private BRChangeSelling brChangeSelling;
    private CarManagerEdit carManagerEdit;
    private NormalAlertDialog dialogSearch;

    private String carId;
    private Gson mGson;
    private SellingAdapter adapter;
    private boolean isSub = true;
    /**
     * Index of the last page requested; 0 is the first page, and load-more raises it before asking
     * for the next page.
     */
    private int curPage = 0;

    private List<BeanSellingNew> dataSource = new ArrayList<>();
    /**
     * True when the next paged reply should replace the list instead of extending it; load-more
     * sets it to false and every reset sets it back to true.
     */
    private boolean isOnPullDownToRefresh = true;
    /**
     * While true, refreshes and broadcasts rerun the search for remember, and load-more does
     * nothing.
     */
    private boolean isRedNetSearch = false;
    /**
     * Last search key, kept so that refresh and broadcasts can repeat the same search.
     */
    private String remember = "";

    @Override
    public int setLayout() {
        return R.layout.fragment_car_manager_selling;
    }

    @Override
    public void initView(View v) {
        // The adapter shares the dataSource list itself, so every change below must be followed by
        // notifyDataSetChanged to show up.
        adapter = new SellingAdapter(getContext(), dataSource);
    }

    @Override
    public void initMustData() {
        super.initMustData();
        // 分享广播
        mGson = new Gson();
        myBRShare = new MyBRShare();
        IntentFilter filter = new IntentFilter();
        filter.addAction("anifnahfuiahnjhui_sssw_y");
        // The receivers use getContext(), so the fragment must be attached here and again in
        // onDestroy, where they are unregistered.
        getContext().registerReceiver(myBRShare, filter);

        // 界面跳转广播
        brChangeSelling = new BRChangeSelling();
        IntentFilter brChangeFilter = new IntentFilter();
        // No separator is added, so the action is
        // "com.calvitia.cardealer.activity.home.carManagercarsellingChange".
        brChangeFilter.addAction("com.calvitia.cardealer.activity.home.carManager" + "carsellingChange");
        getContext().registerReceiver(brChangeSelling, brChangeFilter);

        // 刷新广播
        carManagerEdit = new CarManagerEdit();
        IntentFilter carManagerFilter = new IntentFilter();
        carManagerFilter.addAction("carManager");
        getContext().registerReceiver(carManagerEdit, carManagerFilter);
    }

    @Override
    public void initData() {
        // 首次加载
        refreshCarSellingList(true);
        XRefreshViewBuilder builder = new XRefreshViewBuilder(xRefreshView, getActivity());
        builder.setYourListView(carSellList)
                .setBaseAdapter(adapter)
                .setRefreshListener(new XRefreshViewBuilder.XRefresh() {
                    @Override
                    public void doOnRefresh() {
                        // In search mode the pull-down repeats the search and does not reset
                        // paging.
                        if (isRedNetSearch) {
                            redNetSearchCS(remember);
                        } else {
                            // 更新主界面在售数目
                            Intent intent = new Intent("com.calvitia.cardealer.activity.home.carManager"
                                    + "carNum");
                            getActivity().sendBroadcast(intent);
                            isRedNetSearch = false;
                            curPage = 0;
                            isOnPullDownToRefresh = true;
                            refreshCarSellingList(true);
                        }
                    }

                    @Override
                    public void doOnLoadMore() {
                        if (!isRedNetSearch) {
                            // The page index goes up before the request, e.g. from 0 to 1, and
                            // onError lowers it again if the request fails.
                            curPage++;
                            isOnPullDownToRefresh = false;
                            Map<String, Object> map = new HashMap<String, Object>();
                            map.put("pageSize", 10); //每页多少
                            map.put("curPage", curPage);
                            // These casts assume the fragment is hosted by CarManagerAty; any
                            // other host would throw a ClassCastException.
                            map.put("category", "" + ((CarManagerAty)getContext()).selectItemNumLeft);
                            map.put("vehicleAge", "" + ((CarManagerAty)getContext()).selectItemNumCenter);
                            map.put("sort", "" + ((CarManagerAty)getContext()).selectItemNumRight);

                            NewNetTool.getInstance().startRequest(getActivity(), false, "/onSaleList.do", map, SellingBean.class, new NewCallBack<SellingBean>() {
                                @Override
                                public void onSuccess(SellingBean response) {
                                    // A pull-down that started while this page was pending owns
                                    // the list now, so this reply is dropped.
                                    if (isOnPullDownToRefresh) {
                                        return;
                                    }
                                    if (response.getData() == null) {
                                        // A reply with no data is taken as the end of the list,
                                        // and further loading stops.
                                        xRefreshView.setLoadComplete(true);
                                    } else {

                                        if (response.getData() != null) {
                                            // Always false here, because replies that arrive after
                                            // a pull-down return early above.
                                            if (isOnPullDownToRefresh) {
                                                dataSource.clear();
                                            }
                                            if (response.getData().size() > 0) {
                                                try {
                                                    // The reply data is turned into JSON and read back
                                                    // as BeanSellingNew objects, so the adapter gets its
                                                    // own element type; if parsing fails, nothing is
                                                    // added.
                                                    String json = mGson.toJson(response.getData());
                                                    listSure = mGson.fromJson(json, new TypeToken<List<BeanSellingNew>>() {
                                                    }.getType());
                                                    dataSource.addAll(listSure);
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                                // A non-empty page keeps load-more enabled, and an
                                                // empty page marks the list as complete.
                                                xRefreshView.stopLoadMore(true);
                                            } else {
                                                xRefreshView.setLoadComplete(true);
                                            }

                                        }
                                        adapter.notifyDataSetChanged();

                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    // The page index is restored only if no pull-down has reset it
                                    // in the meantime; otherwise the reset to 0 would be undone.
                                    xRefreshView.stopLoadMore(false);
                                    if (!isOnPullDownToRefresh) {
                                        curPage--;
                                    }
                                }
                            });
                        }
                    }
                }).build();

        carSellList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes dataSource directly, and the id goes to the detail screen as a
                // string under "car_Id".
                carId = "" + dataSource.get(position).getId();
                Intent intent = new Intent(getContext(), CarDetailPageAty.class);
                intent.putExtra("car_Id", carId);
                startActivity(intent);
            }
        });
        ShareSDK.initSDK(getContext(), "sharesdk的appkey");
    }

    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Gives MPermissions the result first, so that code 888 reaches requestSuccess1 or
        // requestFailed1 through the proxy.
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @PermissionGrant(888)
    public void requestSuccess1() {
        // Reached when the storage permissions asked for by MyBRShare are granted.
        adapter.showmm();
    }

    @PermissionDenied(888)
    public void requestFailed1() {
        Toast.makeText(getContext(), getActivity().getResources().getString(R.string.please_show), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each receiver is unregistered only if initMustData created it, so a fragment that never
        // got that far does not unregister unknown receivers.
        if (myBRShare != null) {
            getContext().unregisterReceiver(myBRShare);
        }
        if (brChangeSelling != null) {
            getContext().unregisterReceiver(brChangeSelling);
        }
        if (carManagerEdit != null) {
            getContext().unregisterReceiver(carManagerEdit);
        }

    }

    class CarManagerEdit extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Same logic as BRChangeSelling: repeat the search, or ask for a new on-sale count and
            // reload page 0 without passing true as the loading flag.
            if (isRedNetSearch) {
                redNetSearchCS(remember);
            } else {
                // 更新主界面在售数目
                Intent intentNum = new Intent("com.calvitia.cardealer.activity.home.carManager" + "carNum");
                getContext().sendBroadcast(intentNum);
                isRedNetSearch = false;
                curPage = 0;
                isOnPullDownToRefresh = true;
                refreshCarSellingList(false);
            }
        }
    }

    class BRChangeSelling extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (isRedNetSearch) {
                redNetSearchCS(remember);
            } else {
                // 更新主界面在售数目
                Intent refreshIntent = new Intent("com.calvitia.cardealer.activity.home.carManager" + "carNum");
                getContext().sendBroadcast(refreshIntent);
                isRedNetSearch = false;
                curPage = 0;
                isOnPullDownToRefresh = true;
                refreshCarSellingList(false);
            }

        }
    }

    class MyBRShare extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Asks for both storage permissions under code 888, and the answer comes back through
            // onRequestPermissionsResult.
            MPermissions.requestPermissions(CarSellingFragment.this, 888, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        }
    }

    /**
     * Asks for page curPage with the current filters, and callers set curPage and
     * isOnPullDownToRefresh before calling; isLoading goes straight to startRequest as its second
     * argument, true for the first load and pull-down, false for broadcasts.
     */
    public void refreshCarSellingList(boolean isLoading){
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("pageSize", 10); //每页多少
        map.put("curPage", curPage);
        map.put("category", "" + ((CarManagerAty)getContext()).selectItemNumLeft);
        map.put("vehicleAge", "" + ((CarManagerAty)getContext()).selectItemNumCenter);
        map.put("sort", "" + ((CarManagerAty)getContext()).selectItemNumRight);

        NewNetTool.getInstance().startRequest(getActivity(), isLoading, "/onSaleList.do", map, SellingBean.class, new NewCallBack<SellingBean>() {
            @Override
            public void onSuccess(SellingBean response) {
                // Refresh is stopped and load-more is enabled again on every success, so an
                // earlier "no more data" state is cleared.
                xRefreshView.stopRefresh();
                xRefreshView.setLoadComplete(false);
                // A reply without data empties the list whatever page was asked for.
                if (response.getData() == null) {
                    dataSource.clear();
                    adapter.notifyDataSetChanged();
                } else {
                    // Page 0 after a reset replaces the list, and any other call adds to it.
                    if (isOnPullDownToRefresh) {
                        dataSource.clear();
                    }
                    try {

                        String json = mGson.toJson(response.getData());
                        listSure = mGson.fromJson(json, new TypeToken<List<BeanSellingNew>>() {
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
                xRefreshView.stopRefresh();
            }
        });
    }

    public void searchCarSellingFragment(String key) {
        // The key is saved before the search, so later refreshes repeat this same search.
        remember = key;
        redNetSearchCS(key);
    }

    private void redNetSearchCS(String searchKey) {
        isRedNetSearch = true;
        // Paging is turned off in search mode, because search results come in one reply and not
        // page by page.
        xRefreshView.setPullLoadEnable(false);
        HashMap<String, String> map = new HashMap<>();
        map.put("searchKey", searchKey);
        // Sends a fixed on-shelf status of "0" along with the same three filters used by the paged
        // list.
        map.put("onShelfStatus", "0");
        map.put("category", "" + ((CarManagerAty)getContext()).selectItemNumLeft);
        map.put("vehicleAge", "" + ((CarManagerAty)getContext()).selectItemNumCenter);
        map.put("sort", "" + ((CarManagerAty)getContext()).selectItemNumRight);
        NewNetTool.getInstance().startRequest(getContext(), true, "/searchCar.do", map, BeanCarSellingSearch.class, new NewCallBack<BeanCarSellingSearch>() {
            @Override
            public void onSuccess(BeanCarSellingSearch response) {
                xRefreshView.stopRefresh();
                xRefreshView.setLoadComplete(false);
                if (response.getData() == null) {
                    // With no search data the list keeps its old contents, and closeCS returns to
                    // paging mode, so the next refresh loads page 0 again.
                    showMessageCS();
                    closeCS();
                } else {
                    // Updates the count on the host's on-sale tab with the count from the search
                    // reply.
                    RadioButton button = (RadioButton) getActivity().findViewById(R.id.rbt_car_selling);
                    button.setText(getResources().getString(R.string.car_manager_car_on_sell)+"("+response.getData().getCountInfo().getUnSaleCount()+")");
                    try {
                        mGson = new Gson();
                        List<BeanCarSellingSearch.DataBean.ResListBean> list = response.getData().getResList();
                        String json = mGson.toJson(list);
                        listSure = mGson.fromJson(json, new TypeToken<List<BeanSellingNew>>() {
                        }.getType());

                        // Search results always replace the list, whatever state the paging flags
                        // are in.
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

    public void closeCS() {
        // Leaves search mode and resets paging, but does not reload the list; the next refresh or
        // broadcast does that.
        isRedNetSearch = false;
        xRefreshView.setPullLoadEnable(true);
        curPage = 0;
        isOnPullDownToRefresh = true;
    }

    public void showMessageCS() {
        // The dialog is kept in a field so that its button listener can dismiss it; touching
        // outside it does not close it.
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
}
