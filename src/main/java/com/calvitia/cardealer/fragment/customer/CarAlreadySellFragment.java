/*
 * Shows a paged list of sold cars inside a customer screen, lets the user tick cars and link them
 * to the current customer, and then records a follow-up. Normal mode loads pages from
 * /saledList.do using the three filter values read from the host CarManagerAty. Search mode
 * replaces the list with /searchCar.do results and turns off loading more. The flags carPage,
 * isRedNetSearch and isOnPullDownToRefresh decide which request a refresh or load-more sends and
 * whether rows are replaced or appended. A broadcast receiver removes single rows by index. The
 * host activity must be a CarManagerAty, because every request casts getContext() to it.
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
import com.calvitia.cardealer.Constant;
import com.calvitia.cardealer.R;
import com.calvitia.cardealer.activity.carloan.cusview.XRefreshViewBuilder;
import com.calvitia.cardealer.activity.home.mendian.qianke.CarManagerAty;
import com.calvitia.cardealer.adapter.qianke.AlreadyAdapter;
import com.calvitia.cardealer.base.BaseFragment;
import com.calvitia.cardealer.customizeview.ThirdChooseActivity;
import com.calvitia.cardealer.global.WXCallbackConstants;
import com.calvitia.cardealer.model.carManager.AlreadyBeanCheckBean;
import com.calvitia.cardealer.model.carManager.BeanAlreadyCheckBeanNew;
import com.calvitia.cardealer.model.carManager.BeanCarAlreadySellSearch;
import com.calvitia.cardealer.model.login.LoginBean;
import com.calvitia.cardealer.net.NewCallBack;
import com.calvitia.cardealer.net.NewNetTool;
import com.calvitia.cardealer.util.LogUtil;
import com.calvitia.cardealer.util.Utils;
import com.wevey.selector.dialog.DialogOnClickListener;
import com.wevey.selector.dialog.NormalAlertDialog;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CarAlreadySellFragment extends BaseFragment {
    @BindView(R.id.xrefreshview)
    public XRefreshView xRefreshView;
    @BindView(R.id.already_lv)
    public ListView alreadyList;
    /**
     * Page index sent as curPage. It starts at 0, goes up before each load-more, goes back down
     * when that request fails, and is reset to 0 by a normal refresh and by closeCAS.
     */
    private int                       carPage         = 0;
    private AlreadyAdapter            adapter;
    /**
     * True while search results are shown. A refresh then repeats the search, and load-more does
     * nothing.
     */
    private boolean                   isRedNetSearch  = false;
    private NormalAlertDialog         normalAlertDialog;
    private Gson                      mGson;
    /**
     * The same list instance is given to the adapter, so it is only changed in place and then
     * notifyDataSetChanged is called. Assigning a new list here would leave the adapter showing
     * the old one.
     */
    private List<BeanAlreadyCheckBeanNew> dataSource = new ArrayList<>();
    /**
     * When true, the next successful list response clears dataSource before adding rows. When
     * false, rows are appended. Load-more sets it false, and refresh and closeCAS set it true
     * again.
     */
    private boolean              isOnPullDownToRefresh = true;
    /**
     * Last search key, kept so a pull-down refresh in search mode can repeat the same search.
     */
    private String                    rememberAS      = "";
    List<BeanAlreadyCheckBeanNew> listSure;
    private boolean                                   isSub;
    private BRCarHaveSelf                             brCarHaveSelf;
    private NormalAlertDialog                         dialogSearch;
    private ArrayList<String>                         clglArrayList;

    @Override
    public int setLayout() {
        return R.layout.fragment_car_alreadysell_qk;
    }

    @Override
    public void initView(View view) {
        mGson = new Gson();
        // The adapter shares dataSource, so every change below goes through that list.
        adapter = new AlreadyAdapter(getContext(), dataSource);
    }

    @Override
    public void initMustData() {
        super.initMustData();
        // The receiver is registered on the fragment's context and unregistered in onDestroy. If
        // the two are not kept as a pair, the receiver leaks or unregistering throws.
        brCarHaveSelf = new BRCarHaveSelf();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.calvitia.cardealer.activity.home.carManagercarHavaSelf");
        getContext().registerReceiver(brCarHaveSelf, intentFilter);
    }

    @Override
    public void initData() {
        // The first load uses carPage 0. It clears the list because isOnPullDownToRefresh starts
        // out true.
        getInternet(true);
        XRefreshViewBuilder xRefreshViewBuilder = new XRefreshViewBuilder(xRefreshView, getActivity());
        xRefreshViewBuilder
                .setYourListView(alreadyList)
                .setBaseAdapter(adapter)
                .setRefreshListener(new XRefreshViewBuilder.XRefresh() {
                    @Override
                    public void doOnRefresh() {
                        // In search mode a pull-down refresh runs the remembered search again. The
                        // page counter and the list flags are left alone.
                        if (isRedNetSearch) {
                            redNetSearchAS(rememberAS);
                        } else {
                            // Broadcasts the carNum action so that any listener can react before
                            // the list reloads from the first page.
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
                        // Ignored in search mode. redNetSearchAS also turns off pull-to-load
                        // there.
                        if (!isRedNetSearch) {
                            // Example: after the initial page 0, the first load-more asks for
                            // curPage 1. If that fails, onError puts carPage back to 0, so the
                            // next attempt asks for page 1 again.
                            carPage++;
                            isOnPullDownToRefresh = false;
                            // Same parameters as getInternet, except that the request is sent
                            // without a loading flag.
                            Map<String, Object> maps = new HashMap<>();
                            maps.put("proCustomer", "yes");
                            maps.put("pageSize", 10);
                            maps.put("curPage", carPage);
                            maps.put("category", ((CarManagerAty) getContext()).selectItemNumLeft + "");
                            maps.put("vehicleAge", ((CarManagerAty) getContext()).selectItemNumCenter + "");
                            maps.put("sort", ((CarManagerAty) getContext()).selectItemNumRight + "");
                            NewNetTool.getInstance().startRequest(getActivity(),
                                    false,
                                    "/saledList.do",
                                    maps,
                                    AlreadyBeanCheckBean.class,
                                    new NewCallBack<AlreadyBeanCheckBean>() {
                                        @Override
                                        public void onSuccess(AlreadyBeanCheckBean response) {
                                            // A null data field is treated as the end of the data,
                                            // and no more pages are offered.
                                            if (response.getData() == null) {
                                                xRefreshView.setLoadComplete(true);
                                            } else {
                                                if (response.getData() != null) {
                                                    // After a load-more this flag is false, so this
                                                    // clear is skipped and the rows are appended.
                                                    if (isOnPullDownToRefresh == true) {
                                                        dataSource.clear();
                                                    }
                                                    // An empty page also marks loading as complete. A
                                                    // non-empty page only stops the load-more spinner,
                                                    // so paging can go on.
                                                    if (response.getData().size() > 0) {
                                                        try {
                                                            // The Gson round trip converts the response items
                                                            // into BeanAlreadyCheckBeanNew by matching JSON
                                                            // field names. If conversion throws, dataSource is
                                                            // left as it was, but the spinner is still stopped.
                                                            String s = mGson.toJson(response.getData());
                                                            listSure = mGson.fromJson(s, new TypeToken<List<BeanAlreadyCheckBeanNew>>() {
                                                            }.getType());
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
                                            xRefreshView.stopLoadMore(false);
                                            carPage--;
                                        }
                                    }
                            );
                        }

                    }
                })
                .build();

    }

    /**
     * Fetches page carPage with the current filters. isLoading is passed straight on to
     * startRequest.
     */
    public void getInternet(boolean isLoading) {
        Map<String, Object> maps = new HashMap<>();
        maps.put("proCustomer", "yes");
        maps.put("pageSize", 10);
        maps.put("curPage", carPage);
        maps.put("category", ((CarManagerAty) getContext()).selectItemNumLeft + "");
        maps.put("vehicleAge", ((CarManagerAty) getContext()).selectItemNumCenter + "");
        maps.put("sort", ((CarManagerAty) getContext()).selectItemNumRight + "");
        NewNetTool.getInstance().startRequest(getActivity(),
                isLoading,
                "/saledList.do",
                maps,
                AlreadyBeanCheckBean.class,
                new NewCallBack<AlreadyBeanCheckBean>() {
                    @Override
                    public void onSuccess(AlreadyBeanCheckBean response) {
                        // Clears any earlier "load complete" state so that load-more works again
                        // after a fresh load.
                        xRefreshView.stopRefresh();
                        xRefreshView.setLoadComplete(false);
                        // With null data the list stays unchanged.
                        if (response.getData() != null) {
                            // Rows replace the list only when the flag is true. If this is called
                            // after a load-more without a refresh in between, the rows are
                            // appended.
                            if (isOnPullDownToRefresh == true) {
                                dataSource.clear();
                            }
                            try {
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
                        xRefreshView.stopRefresh();

                    }
                });
    }

    /**
     * Public entry point for searching. The key is stored first so that a later refresh repeats
     * the same query.
     */
    public void carAlreadySellFragmentSearch(String search) {
        rememberAS = search;
        redNetSearchAS(search);
    }

    /**
     * Enters search mode and fetches the whole result in one request, with no paging.
     * onShelfStatus is fixed to "1", and the host's three filters are sent alongside the key.
     */
    private void redNetSearchAS(String search) {
        isRedNetSearch = true;
        xRefreshView.setPullLoadEnable(false);
        HashMap<String, String> map = new HashMap<>();
        map.put("searchKey", search);
        map.put("onShelfStatus", "1");
        map.put("category", ((CarManagerAty) getContext()).selectItemNumLeft + "");
        map.put("vehicleAge", ((CarManagerAty) getContext()).selectItemNumCenter + "");
        map.put("sort", ((CarManagerAty) getContext()).selectItemNumRight + "");
        map.put("proCustomer","yes");
        NewNetTool.getInstance().startRequest(getContext(),
                true,
                "/searchCar.do",
                map,
                BeanCarAlreadySellSearch.class,
                new NewCallBack<BeanCarAlreadySellSearch>() {
                    @Override
                    public void onSuccess(BeanCarAlreadySellSearch response) {
                        xRefreshView.stopRefresh();
                        xRefreshView.setLoadComplete(false);
                        // With no results, a notice is shown and search mode is left. The rows
                        // already on screen stay until the next refresh.
                        if (response.getData() == null) {
                            showMessageCAS();
                            closeCAS();
                        } else {
                            // 已售车辆数量显示在标签上
                            RadioButton radioButton = (RadioButton) getActivity().findViewById(R.id.rbt_car_sellEnd);
                            // The label becomes the sold-cars string followed by the count in
                            // brackets, for example the label text plus "(5)". The button belongs
                            // to the host activity's layout, not to this fragment.
                            radioButton.setText(getResources().getString(R.string.car_manager_car_has_sell)+"("+ response.getData().getCountInfo().getSaleCount()+")");

                            try {
                                mGson = new Gson();
                                List<BeanCarAlreadySellSearch.DataBean.ResListBean> dataBeen = response.getData().getResList();
                                String s = mGson.toJson(dataBeen);
                                listSure = mGson.fromJson(s, new TypeToken<List<BeanAlreadyCheckBeanNew>>() {
                                }.getType());
                                // Search results always replace the whole list, whatever
                                // isOnPullDownToRefresh says.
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
                }
        );
    }

    /**
     * Only resets state and turns load-more back on. It does not reload, so the next refresh or
     * load-more starts over from page 0 and clears the list.
     */
    public void closeCAS() {
        isRedNetSearch = false;
        xRefreshView.setPullLoadEnable(true);
        carPage = 0;
        isOnPullDownToRefresh = true;
    }

    /**
     * One-button notice whose size is given as fractions of the screen. It cannot be closed by
     * touching outside, only with its button.
     */
    public void showMessageCAS() {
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

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers the case where initMustData never registered the receiver.
        if (brCarHaveSelf != null) {
            getContext().unregisterReceiver(brCarHaveSelf);
        }
    }

    @OnClick({R.id.custom_already_cancel_tv, R.id.custom_already_make_sure_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.custom_already_cancel_tv:
                // Sets the shared flag to "1" before opening ThirdChooseActivity, then closes the
                // current activity.
                WXCallbackConstants.QIANKE_GOUCHE = "1";
                Intent intentMoreVehicle = new Intent(getActivity(), ThirdChooseActivity.class);
                startActivity(intentMoreVehicle);
                getActivity().finish();

                break;
            case R.id.custom_already_make_sure_tv:
                // getChildIds gives a comma-separated id string. For example, "12,15" becomes the
                // list ["12","15"]. A null or empty string shows a toast and returns without
                // sending any request.
                String ids = adapter.getChildIds();
                ArrayList<String> clglArrayList = new ArrayList<>();
                if (ids != null && !"".equals(ids)) {
                    String[] id_ = ids.split(",");
                    for (int k = 0; k < id_.length; k++) {
                        LogUtil.d(id_[k]);
                        clglArrayList.add(id_[k]);
                    }
                } else {
                    Utils.showShortToast(getResources().getString(R.string.customer_zs));
                    return;
                }
                // 先关联所选车辆，成功后再提交跟进记录
                Map<String, Object> maps = new HashMap<>();
                maps.put("custId", WXCallbackConstants.QIANKE_ID);
                // The product ids are sent as a list, not as the joined string.
                maps.put("productId", clglArrayList);
                NewNetTool.getInstance().startRequest(
                        getActivity(),
                        true,
                        "/latent/updateCustCarMsg.do",
                        maps,
                        LoginBean.class,
                        new NewCallBack<LoginBean>() {
                            @Override
                            public void onSuccess(LoginBean response) {
                                Map<String, Object> params = new HashMap<>();
                                params.put("custId", WXCallbackConstants.QIANKE_ID);
                                // The follow-up record uses fixed content from Constant and a
                                // level string taken from resources.
                                params.put("flag", Constant.GENJIN_FLAG);
                                params.put("customerFlowMessage", Constant.GENJIN_YINGCHENGJIAO_NEIRONG);
                                params.put("level", getActivity().getResources().getString(R.string.customer_ycj));
                                NewNetTool.getInstance().startRequest(
                                        getActivity(),
                                        true,
                                        "/latent/followUpMsg.do",
                                        params,
                                        LoginBean.class,
                                        new NewCallBack<LoginBean>() {
                                            @Override
                                            public void onSuccess(LoginBean response) {
                                                // Posts the string event "QIANKE_GENJIN_FINISH" on
                                                // the default EventBus, then shows a success toast
                                                // and closes the activity.
                                                EventBus.getDefault().post("QIANKE_GENJIN_FINISH");
                                                Utils.showShortToast(getResources().getString(R.string.customer_czcg));
                                                getActivity().finish();
                                            }

                                            // Failures of either request are dropped silently, and
                                            // the activity stays open.
                                            @Override
                                            public void onError(Throwable e) {
                                            }
                                        }
                                );
                            }

                            @Override
                            public void onError(Throwable e) {
                            }
                        }
                );


                break;
        }
    }

    /**
     * Two-button confirm dialog: the left button only closes the dialog, the right button closes
     * the activity.
     */
    private void dialogDelete() {
        normalAlertDialog = new NormalAlertDialog.Builder(getContext())
                .setHeight(0.23f)  //屏幕高度*0.23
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
                    public void clickLeftButton(View v) {
                        normalAlertDialog.dismiss();
                    }

                    @Override
                    public void clickRightButton(View v) {
                        getActivity().finish();
                    }
                })
                .build();
        normalAlertDialog.show();
    }
    /**
     * Removes the row whose index comes in the "i" extra and refreshes the list.
     */
    class BRCarHaveSelf extends BroadcastReceiver{

        @Override
        public void onReceive(Context context, Intent intent) {
            // If the extra is missing, the default is 0, so the first row is removed.
            int i = intent.getIntExtra("i",0);
            // Out-of-range indexes such as -1, or a value equal to dataSource.size(), are ignored.
            // Without this check, remove would throw.
            if (i < 0 || i >= dataSource.size()) {
                return;
            }
            dataSource.remove(i);
            adapter.notifyDataSetChanged();

        }
    }
}
