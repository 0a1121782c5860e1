/*
 * Shows a warehouse's on-sale vehicle list inside CarManagerAty, paging it from /onSaleList.do and
 * switching to keyword results from /searchCar.do. Both paths convert responses through Gson into
 * BeanSellingNew.DataBean items in the shared dataSource list, which SellingAdapter renders. The
 * flags isRedNetSearch, curPage and isOnPullDownToRefresh decide whether a refresh reloads page 0,
 * repeats the remembered search, or appends a page. Three broadcast receivers are registered in
 * initMustData and unregistered in onDestroy: one requests storage permission, one removes a row
 * and one reloads the list. Filter values come from casting the host context to CarManagerAty, so
 * the host must be that activity or the cast throws.
 */
package com.calvitia.cardealer.fragment.customer;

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
import butterknife.OnClick;

import com.andview.refreshview.XRefreshView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.calvitia.cardealer.Constant;
import com.calvitia.cardealer.R;
import com.calvitia.cardealer.activity.carloan.cusview.XRefreshViewBuilder;
import com.calvitia.cardealer.activity.home.carManager.CarDetailPageAty;
import com.calvitia.cardealer.activity.home.mendian.qianke.CarManagerAty;
import com.calvitia.cardealer.adapter.qianke.SellingAdapter;
import com.calvitia.cardealer.base.BaseFragment;
import com.calvitia.cardealer.customizeview.ThirdChooseActivity;
import com.calvitia.cardealer.global.WXCallbackConstants;
import com.calvitia.cardealer.model.carManager.BeanCarSellingSearch;
import com.calvitia.cardealer.model.carManager.BeanSellingNew;
import com.calvitia.cardealer.model.carManager.SellingBean;
import com.calvitia.cardealer.model.login.LoginBean;
import com.calvitia.cardealer.net.NewCallBack;
import com.calvitia.cardealer.net.NewNetTool;
import com.calvitia.cardealer.util.LogUtil;
import com.calvitia.cardealer.util.Utils;
import com.wevey.selector.dialog.DialogOnClickListener;
import com.wevey.selector.dialog.NormalAlertDialog;
import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionDenied;
import com.zhy.m.permission.PermissionGrant;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Describe:仓库车辆正在出售页面
 */
public class CarSellingFragment extends BaseFragment {
    @BindView(R.id.car_selling_lv)
    public ListView carSellList;
    @BindView(R.id.xrefreshview)
    public XRefreshView xRefreshView;
    private SellingAdapter adapter;
    private Gson mGson;
    private boolean isSub = true;
    //分享接收器
    private MyBRShare myBRShare;
    //广播移除在售列表中的条目
    private BRChangeSelling brChangeSelling;
    /**
     * Zero-based page index sent as curPage. It is reset to 0 on refresh, incremented before each
     * load-more, and decremented back when that request fails.
     */
    private int curPage = 0;
    //车辆编辑后车辆列表刷新广播接收者
    private CarManagerEdit carManagerEdit;
    private String carId;
    private NormalAlertDialog normalAlertDialog;
    /**
     * Backing list shared with SellingAdapter. It is the same instance passed in initView, so it
     * is only mutated in place (clear, addAll, remove) and each change is followed by
     * notifyDataSetChanged.
     */
    private List<BeanSellingNew.DataBean> dataSource = new ArrayList<>();
    /**
     * When true, the next successful list response clears dataSource before adding rows, so a
     * refresh replaces the list while load-more appends to it.
     */
    private boolean isOnPullDownToRefresh = true;
    /**
     * True while the list shows search results. Refresh then repeats the search with remember, and
     * load-more does nothing.
     */
    private boolean isRedNetSearch = false;
    private NormalAlertDialog dialogSearch;
    /**
     * Last keyword given to searchCarSellingFragment, reused by pull-to-refresh and by the edit
     * receiver while search mode is on.
     */
    private String remember = "";
    /**
     * Holds the most recently converted page; its items are copied into dataSource.
     */
    List<BeanSellingNew.DataBean> listSure;

    @Override
    public int setLayout() {
        return R.layout.fragment_car_manager_selling_qk;
    }

    @Override
    public void initView(final View view) {
        // The adapter wraps dataSource by reference, which is why later code mutates that list
        // instead of replacing it.
        adapter = new SellingAdapter(getContext(), dataSource);
    }

    @Override
    public void initMustData() {
        super.initMustData();
        mGson = new Gson();
        // Each receiver is registered on getContext() here and must be unregistered on the same
        // context in onDestroy.
        myBRShare = new MyBRShare();
        IntentFilter intentFilter = new IntentFilter();
        // A broadcast with this action makes MyBRShare request storage permissions.
        intentFilter.addAction("anifnahfuiahnjhui_sssw_y");
        getContext().registerReceiver(myBRShare, intentFilter);
        //删除车辆成功广播接收者
        brChangeSelling = new BRChangeSelling();
        IntentFilter intentFilter1 = new IntentFilter();
        intentFilter1.addAction("com.calvitia.cardealer.activity.home.carManagercarsellingChange");
        getContext().registerReceiver(brChangeSelling, intentFilter1);
        //添加车辆,车辆编辑成功后刷新车辆列表广播接收者
        carManagerEdit = new CarManagerEdit();
        IntentFilter filter = new IntentFilter();
        filter.addAction("carManager");
        getContext().registerReceiver(carManagerEdit, filter);
    }

    @Override
    public void initData() {
        // The first load uses the default curPage 0 and isOnPullDownToRefresh true, so it fetches
        // page 0 and replaces the list.
        refreshCarSellingList(true);
        XRefreshViewBuilder builder = new XRefreshViewBuilder(xRefreshView, getActivity());
        builder.setYourListView(carSellList)
                .setBaseAdapter(adapter)
                .setRefreshListener(new XRefreshViewBuilder.XRefresh() {
                    @Override
                    public void doOnRefresh() {
                        // In search mode a pull-down reruns the remembered search instead of
                        // reloading the paged list.
                        if (isRedNetSearch) {
                            redNetSearchCS(remember);
                        } else {
                            // Outside search mode the refresh first broadcasts the carNum action,
                            // then reloads page 0 with replace semantics.
                            Intent intent = new Intent("com.calvitia.cardealer.activity.home.carManagercarNum");
                            getActivity().sendBroadcast(intent);
                            isRedNetSearch = false;
                            curPage = 0;
                            isOnPullDownToRefresh = true;//下拉刷新
                            refreshCarSellingList(true);
                        }
                    }

                    @Override
                    public void doOnLoadMore() {
                        // Load-more is skipped in search mode; redNetSearchCS also disables
                        // pull-load while searching.
                        if (!isRedNetSearch) {
                            // The page advances before the request. For example, after the first
                            // load curPage goes from 0 to 1, and onError sets it back to 0 so the
                            // next attempt asks for page 1 again.
                            curPage++;
                            isOnPullDownToRefresh = false;//上拉加载
                            Map map = new HashMap();
                            // Parameters mirror refreshCarSellingList: pageSize 100, the current
                            // page, and the three CarManagerAty filter selections converted to
                            // strings.
                            map.put("pageSize", "100");
                            map.put("curPage", curPage);
                            map.put("category", "" + ((CarManagerAty) getContext()).selectItemNumLeft);
                            map.put("vehicleAge", "" + ((CarManagerAty) getContext()).selectItemNumCenter);
                            map.put("sort", "" + ((CarManagerAty) getContext()).selectItemNumRight);
                            map.put("proCustomer", "yes");// 中间仓库还是前客仓库
                            NewNetTool.getInstance().startRequest(getActivity(), false, "/onSaleList.do", map, SellingBean.class, new NewCallBack<SellingBean>() {

                                @Override
                                public void onSuccess(SellingBean response) {
                                    // A null data field, or an empty page, marks loading complete
                                    // so the footer offers no more pages; a non-empty page stops
                                    // the footer with success.
                                    if (response.getData() == null) {
                                        xRefreshView.setLoadComplete(true);
                                    } else {
                                        if (response.getData() != null) {
                                            if (isOnPullDownToRefresh) {
                                                dataSource.clear();
                                            }
                                            if (response.getData().size() > 0) {
                                                try {
                                                    // Round-trips the response list through JSON to turn
                                                    // SellingBean items into BeanSellingNew.DataBean. If
                                                    // conversion throws, that page is dropped, but the
                                                    // footer is still stopped.
                                                    String jsonStr = mGson.toJson(response.getData());
                                                    listSure = mGson.fromJson(jsonStr, new TypeToken<List<BeanSellingNew.DataBean>>() {
                                                    }.getType());
                                                    dataSource.addAll(listSure);

                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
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
                                    xRefreshView.stopLoadMore(false);
                                    // Rolls back the increment made before the request, so a retry
                                    // asks for the same page.
                                    curPage--;
                                }
                            });
                        }
                    }
                })
                .build();

        //点击listView条目,跳转车辆详情
        carSellList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes dataSource directly, and the id is passed as the string extra
                // car_Id to the detail screen.
                carId = dataSource.get(position).getId() + "";
                Intent intent = new Intent(getContext(), CarDetailPageAty.class);
                intent.putExtra("car_Id", carId);
                startActivity(intent);
            }
        });
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Hands the result to MPermissions, which routes request code 888 through the proxy class
        // to requestSuccess1 or requestFailed1.
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @PermissionGrant(888)
    public void requestSuccess1() {
    }

    @PermissionDenied(888)
    public void requestFailed1() {
        // Reads the message from getActivity(), so this assumes the fragment is still attached
        // when the denial arrives.
        Toast.makeText(getContext(), getActivity().getResources().getString(R.string.please_show), Toast.LENGTH_SHORT).show();
    }

    //内部类,接收分享广播后请求存储权限
    class MyBRShare extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {

            // Requests both storage permissions under code 888; the outcome returns through
            // onRequestPermissionsResult.
            MPermissions.requestPermissions(CarSellingFragment.this, 888, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null checks skip any receiver that initMustData did not create.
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

    //刷新列表,得到的为最新的车辆数据列表
    public void refreshCarSellingList(final boolean isLoading) {
        Map map = new HashMap();
        map.put("proCustomer", "yes");// 中间仓库还是前客仓库
        map.put("pageSize", "100");
        map.put("curPage", curPage);
        map.put("category", "" + ((CarManagerAty) getContext()).selectItemNumLeft);
        map.put("vehicleAge", "" + ((CarManagerAty) getContext()).selectItemNumCenter);
        map.put("sort", "" + ((CarManagerAty) getContext()).selectItemNumRight);
        NewNetTool.getInstance().startRequest(getActivity(), isLoading, "/onSaleList.do", map, SellingBean.class, new NewCallBack<SellingBean>() {

            @Override
            public void onSuccess(SellingBean response) {
                xRefreshView.stopRefresh();
                xRefreshView.setLoadComplete(false);
                if (response.getData() != null) {
                    if (isOnPullDownToRefresh) {
                        dataSource.clear();
                    }
                    try {
                        String jsonStr = mGson.toJson(response.getData());
                        listSure = mGson.fromJson(jsonStr, new TypeToken<List<BeanSellingNew.DataBean>>() {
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
                // On failure only the refresh indicator is stopped, and the current rows stay
                // visible.
                xRefreshView.stopRefresh();
            }
        });

    }

    //内部类,车辆编辑成功后刷新车辆列表广播接收者
    class CarManagerEdit extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Same branching as pull-to-refresh, except the reload passes false as isLoading.
            if (isRedNetSearch) {
                redNetSearchCS(remember);
            } else {
                Intent intent1 = new Intent("com.calvitia.cardealer.activity.home.carManagercarNum");
                getContext().sendBroadcast(intent1);
                isRedNetSearch = false;
                curPage = 0;
                isOnPullDownToRefresh = true;//下拉刷新
                refreshCarSellingList(false);
            }
        }
    }

    /**
     * Removes the row at the index given in extra i, defaulting to 0, so the sender must supply an
     * index valid for the current dataSource.
     */
    class BRChangeSelling extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            int i = intent.getIntExtra("i", 0);
            dataSource.remove(i);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Stores the keyword so later refreshes and edit broadcasts can repeat it, then runs the
     * search.
     */
    public void searchCarSellingFragment(String str) {
        remember = str;
        redNetSearchCS(remember);
    }

    /**
     * Enters search mode and disables pull-load, then queries /searchCar.do with the keyword,
     * onShelfStatus 0 and the same filters as the paged list. A null data field shows the
     * no-result dialog and calls closeCS to leave search mode.
     */
    private void redNetSearchCS(String str) {
        isRedNetSearch = true;
        xRefreshView.setPullLoadEnable(false);
        HashMap<String, String> map = new HashMap();
        map.put("searchKey", str);
        map.put("onShelfStatus", "0");
        map.put("category", "" + ((CarManagerAty) getContext()).selectItemNumLeft);
        map.put("vehicleAge", "" + ((CarManagerAty) getContext()).selectItemNumCenter);
        map.put("sort", "" + ((CarManagerAty) getContext()).selectItemNumRight);
        map.put("proCustomer", "yes");// 中间仓库还是前客仓库
        NewNetTool.getInstance().startRequest(getContext(), true, "/searchCar.do", map, BeanCarSellingSearch.class, new NewCallBack<BeanCarSellingSearch>() {
            @Override
            public void onSuccess(BeanCarSellingSearch response) {
                xRefreshView.stopRefresh();
                xRefreshView.setLoadComplete(false);
                if (response.getData() == null) {
                    showMessageCS();
                    closeCS();
                } else {
                    RadioButton rbtSelling = (RadioButton) getActivity().findViewById(R.id.rbt_car_selling);
                    // Relabels the selling tab with unSaleCount from countInfo; for example, a
                    // count of 5 gives the on-sell text followed by (5).
                    rbtSelling.setText(getResources().getString(R.string.car_manager_car_on_sell) + "(" + response.getData().getCountInfo().getUnSaleCount() + ")");
                    try {
                        mGson = new Gson();
                        String jsonStr = mGson.toJson(response.getData().getResList());
                        listSure = mGson.fromJson(jsonStr, new TypeToken<List<BeanSellingNew.DataBean>>() {
                        }.getType());
                        // Search results always replace the whole list, because no paging applies
                        // in search mode.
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
     * Leaves search mode and restores paging from page 0 with replace semantics; the list itself
     * is not reloaded here.
     */
    public void closeCS() {
        isRedNetSearch = false;
        xRefreshView.setPullLoadEnable(true);
        curPage = 0;
        isOnPullDownToRefresh = true;//下拉刷新
    }

    public void showMessageCS() {
        // A single-button modal dialog, kept in a field so the button listener can dismiss it.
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

    //点击事件{取消,确定}
    @OnClick({R.id.custom_selling_cancel_tv, R.id.custom_selling_make_sure_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.custom_selling_cancel_tv:
                // Cancel sets QIANKE_GOUCHE to 1 before opening ThirdChooseActivity and finishing
                // the host activity.
                WXCallbackConstants.QIANKE_GOUCHE = "1";
                Intent intentMoreVehicle = new Intent(getActivity(), ThirdChooseActivity.class);
                startActivity(intentMoreVehicle);
                getActivity().finish();
                break;
            case R.id.custom_selling_make_sure_tv:
                // getChildIds gives the checked ids as one comma-separated string; for example,
                // "12,34" becomes the list [12, 34] sent as productId.
                String ids = adapter.getChildIds();
                ArrayList<String> stringArrayList = new ArrayList<String>();
                if (ids != null && !"".equals(ids)) {
                    String[] selectedId = ids.split(",");
                    for (int i = 0; i < selectedId.length; i++) {
                        LogUtil.d(selectedId[i]);
                        String s = selectedId[i];
                        stringArrayList.add(s);
                    }
                    Map paramsL = new HashMap();
                    paramsL.put("custId", WXCallbackConstants.QIANKE_ID);
                    paramsL.put("productId", stringArrayList);
                    // Two requests run in sequence: updateCustCarMsg links the chosen vehicles to
                    // QIANKE_ID, and only on its success does followUpMsg record the follow-up.
                    // The event is posted and the host finished only after both succeed. An error
                    // in either step leaves the screen open with no message.
                    NewNetTool.getInstance().startRequest(getActivity(), true, "/latent/updateCustCarMsg.do", paramsL, LoginBean.class, new NewCallBack<LoginBean>() {

                        @Override
                        public void onSuccess(LoginBean response) {
                            Map map = new HashMap();
                            map.put("custId", WXCallbackConstants.QIANKE_ID);
                            map.put("flag", Constant.GENJIN_FLAG);
                            map.put("customerFlowMessage", Constant.GENJIN_YINGCHENGJIAO_NEIRONG);
                            map.put("level", getActivity().getResources().getString(R.string.customer_ycj));
                            NewNetTool.getInstance().startRequest(getActivity(), true, "/latent/followUpMsg.do", map, LoginBean.class, new NewCallBack<LoginBean>() {

                                @Override
                                public void onSuccess(LoginBean response) {
                                    String event = "QIANKE_GENJIN_FINISH";
                                    // Other screens subscribed on the default EventBus receive
                                    // this string once the follow-up is saved.
                                    EventBus.getDefault().post(event);
                                    Utils.showShortToast(getResources().getString(R.string.customer_czcg));
                                    getActivity().finish();
                                }

                                @Override
                                public void onError(Throwable e) {
                                }
                            });
                        }

                        @Override
                        public void onError(Throwable e) {
                        }
                    });

                } else {
                    // A null or empty selection shows a toast and sends no request.
                    Utils.showShortToast(getResources().getString(R.string.customer_zs));
                }
                break;
            default:
                break;
        }
    }

    //删除之前的弹框提示信息
    private void dialogDelete() {
        // Two-button dialog: the left button only dismisses it, and the right button finishes the
        // host activity.
        normalAlertDialog = new NormalAlertDialog.Builder(getContext())
                .setHeight(0.23f)
                .setWidth(0.65f)
                .setTitleVisible(true)
                .setTitleText(getResources().getString(R.string.customer_tsxx))
                .setTitleTextColor(R.color.black)
                .setContentText(getResources().getString(R.string.customer_jwf))
                .setContentTextColor(R.color.black)
                .setLeftButtonText(getResources().getString(R.string.customer_jxtj))
                .setLeftButtonTextColor(R.color.yancy_blue700)
                .setRightButtonText(getResources().getString(R.string.customer_qdfq))
                .setRightButtonTextColor(R.color.yancy_blue700)
                .setOnclickListener(new DialogOnClickListener() {
                    @Override
                    public void clickLeftButton(View view) {
                        normalAlertDialog.dismiss();
                    }

                    @Override
                    public void clickRightButton(View view) {
                        //关闭当前页面
                        getActivity().finish();
                    }
                }).build();
        normalAlertDialog.show();
    }
}
