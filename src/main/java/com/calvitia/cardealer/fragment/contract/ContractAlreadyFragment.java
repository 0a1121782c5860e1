/*
 * Shows a pull-to-refresh list of sold cars fetched from /saledList.do and, in a separate search
 * mode, from /searchCar.do. Every request reads the three filter selections from the hosting
 * ContractAty, so the fragment only works inside that activity. Paging requests fill or extend
 * dataSource, the list shared with the adapter, while a search replaces it whole and switches
 * load-more off until closeCA runs. The flags isRedNetSearch and isOnPullDownToRefresh decide
 * whether a refresh repeats the search or reloads page 0, and whether the next page response
 * clears the list or appends to it.
 */
package com.calvitia.cardealer.fragment.contract;

import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;

import butterknife.BindView;

import com.andview.refreshview.XRefreshView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.calvitia.cardealer.R;
import com.calvitia.cardealer.activity.carloan.cusview.XRefreshViewBuilder;
import com.calvitia.cardealer.activity.home.contract.ContractAty;
import com.calvitia.cardealer.adapter.contract.ContractAlreadyAdapter;
import com.calvitia.cardealer.base.BaseFragment;
import com.calvitia.cardealer.model.carManager.BeanAlreadyCheckBeanNew;
import com.calvitia.cardealer.model.carManager.BeanCarAlreadySellSearch;
import com.calvitia.cardealer.model.contract.ContractAlreadyBean;
import com.calvitia.cardealer.net.NewCallBack;
import com.calvitia.cardealer.net.NewNetTool;
import com.wevey.selector.dialog.NormalAlertDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 合同库,已售车辆列表
 */

public class ContractAlreadyFragment extends BaseFragment {
    /**
     * Zero-based page index sent as curPage. Refresh and closeCA reset it to 0. Load-more raises
     * it before the request and lowers it again if the request fails, so a failed page is
     * requested again on the next pull.
     */
    private int carPage = 0;

    @BindView(R.id.xrefreshview)
    public XRefreshView xRefreshView;
    @BindView(R.id.already_lv)
    public ListView contractAlreadyLv;
    private ContractAlreadyAdapter adapter;
    private boolean isRedNetSearch = false;//是否进入搜索模式
    /**
     * Backing list handed to the adapter in initView. Every response changes this same instance in
     * place and then notifies the adapter, so replacing the field with a new list would leave the
     * adapter showing the old one.
     */
    private List<BeanAlreadyCheckBeanNew> dataSource= new ArrayList<>();
    /**
     * When true, the next page-list response clears dataSource before adding rows. Load-more sets
     * it false so that page 1 is appended after the rows of page 0.
     */
    private boolean isOnPullDownToRefresh=true;//是否触发下拉刷新
    private NormalAlertDialog dialogSearch;//搜索弹窗
    /**
     * Last search keyword, kept so that a pull-down refresh in search mode can rerun the same
     * search.
     */
    private String rememberAS = "";

    @Override
    public int setLayout() {
        return R.layout.fragment_car_alreadysell;
    }


    @Override
    public void initView(View view) {
        // Used to turn each response's data into the BeanAlreadyCheckBeanNew rows the adapter
        // shows.
        mGson = new Gson();
        adapter = new ContractAlreadyAdapter(getContext(), dataSource);
    }

    @Override
    public void initData() {
        // Loads page carPage, which is 0 at this point, with the loading indicator. The
        // pull-to-refresh view is wired up below.
        getInternet(true);

        //获取xRefreshView实例
        XRefreshViewBuilder builder = new XRefreshViewBuilder(xRefreshView,getActivity());
        //给Listview 添加适配器
        builder.setYourListView(contractAlreadyLv).
                setBaseAdapter(adapter).//添加适配器
                setRefreshListener(new XRefreshViewBuilder.XRefresh() {
                    @Override
                    public void doOnRefresh() {
                        // In search mode a pull-down repeats the remembered search without the
                        // loading indicator. Otherwise the list restarts from page 0 and the
                        // response replaces the current rows.
                        if(isRedNetSearch){
                            redNetSearchCA(rememberAS,false);
                        }else {
                            isRedNetSearch=false;
                            carPage=0;
                            isOnPullDownToRefresh=true;
                            getInternet(false);
                        }
                    }

                    @Override
                    public void doOnLoadMore() {
                        // Load-more does nothing in search mode, because a search returns one set
                        // of results and also turns pull-load off.
                        if(!isRedNetSearch) {
                            carPage++;
                            isOnPullDownToRefresh = false;
                            // Same parameters as getInternet: ten rows per page, the next page
                            // index and the three ContractAty filter selections turned into
                            // strings.
                            Map map = new HashMap();
                            map.put("pageSize", 10);
                            map.put("curPage", carPage);
                            map.put("category", ""+((ContractAty) getContext()).selectItemNumLeft);//左上选
                            map.put("vehicleAge", ""+((ContractAty) getContext()).selectItemNumCenter);//中间选
                            map.put("sort", ""+((ContractAty) getContext()).selectItemNumRight);//右上选
                            NewNetTool.getInstance().startRequest(getActivity(), false, "/saledList.do", map, ContractAlreadyBean.class, new NewCallBack<ContractAlreadyBean>() {
                                @Override
                                public void onSuccess(ContractAlreadyBean response) {
                                    // Null data ends paging, and the footer is marked as having
                                    // nothing more to load.
                                    if (response.getData() == null) {
                                        xRefreshView.setLoadComplete(true);
                                    } else {
                                        if (response.getData() != null) {
                                            if(isOnPullDownToRefresh){
                                                dataSource.clear();
                                            }
                                            // A non-empty page is appended and load-more is
                                            // stopped as successful. An empty page means the list
                                            // has run out, so paging is marked complete.
                                            if( response.getData().size()>0) {
                                                try {
                                                    // Round trip through JSON: the response data is
                                                    // written out and read back as
                                                    // BeanAlreadyCheckBeanNew, so Gson matches fields by
                                                    // name and drops any the target lacks. A conversion
                                                    // failure is only logged, and that page adds no
                                                    // rows.
                                                    String jsonStr = mGson.toJson(response.getData());
                                                    listSure = mGson.fromJson(jsonStr, new TypeToken<List<BeanAlreadyCheckBeanNew>>() {
                                                    }.getType());
                                                    dataSource.addAll(listSure);
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                                xRefreshView.stopLoadMore(true);
                                            }else {
                                                xRefreshView.setLoadComplete(true);
                                            }
                                        }
                                        adapter.notifyDataSetChanged();
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    // Reports the failed load and steps the page back, e.g. from 3
                                    // to 2, so the next load-more requests page 3 again.
                                    xRefreshView.stopLoadMore(false);
                                    carPage--;
                                }
                            });
                        }
                    }
                }).
                build();
    }

    /**
     * Requests page carPage of sold cars. initData calls it with the loading indicator and a
     * list-mode refresh calls it without.
     */
    public void getInternet(boolean isLoading) {
        Map map = new HashMap();
        map.put("pageSize", 10);
        map.put("curPage", carPage);
        map.put("category", ""+((ContractAty) getContext()).selectItemNumLeft);//左上选
        map.put("vehicleAge", ""+((ContractAty) getContext()).selectItemNumCenter);//中间选
        map.put("sort", ""+((ContractAty) getContext()).selectItemNumRight);//右上选
        NewNetTool.getInstance().startRequest(getActivity(), isLoading, "/saledList.do", map, ContractAlreadyBean.class, new NewCallBack<ContractAlreadyBean>() {
            @Override
            public void onSuccess(ContractAlreadyBean response) {
                // Ends the refresh animation and reopens load-more, which an earlier empty page
                // may have marked complete.
                xRefreshView.stopRefresh();
                xRefreshView.setLoadComplete(false);

                        if (response.getData() != null) {

                            // The list is cleared only when a refresh or closeCA has set the flag.
                            // After a load-more the flag stays false, so these rows are appended
                            // instead.
                            if(isOnPullDownToRefresh){
                                dataSource.clear();
                            }
                            try {
                                String jsonStr = mGson.toJson(response.getData());
                                listSure = mGson.fromJson(jsonStr, new TypeToken<List<BeanAlreadyCheckBeanNew>>() {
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
                // On failure only the refresh animation stops; the current rows and the page index
                // are kept.
                xRefreshView.stopRefresh();
            }
        });
    }

    /**
     * Shared converter. Each successful search replaces it with a new instance.
     */
    private Gson mGson;
    /**
     * Holds the most recently converted page or search result until it is copied into dataSource.
     */
    List<BeanAlreadyCheckBeanNew> listSure;


    /**
     * 搜索合同库界面已售的车
     * @param searchKey 搜索关键字
     */
    public void carAlreadySellFragmentSearchCA(String searchKey) {
        // Remembered so that a pull-down refresh while in search mode repeats this keyword.
        rememberAS = searchKey;
        redNetSearchCA(searchKey,true);
    }

    /**
     * 网络清求部分
     */
    private void redNetSearchCA(String keyword, boolean isLoading){
        // Entering search mode turns pull-load off, so results are not paged, and makes a refresh
        // call this method again.
        isRedNetSearch=true;
        xRefreshView.setPullLoadEnable(false);
        HashMap<String,String> map = new HashMap<>();
        map.put("searchKey",keyword);
        // This search sends onShelfStatus "1", where the on-sale fragment sends "0".
        map.put("onShelfStatus","1");
        map.put("category", ""+((ContractAty) getContext()).selectItemNumLeft);//左上选
        map.put("vehicleAge", ""+((ContractAty) getContext()).selectItemNumCenter);//中间选
        map.put("sort", ""+((ContractAty) getContext()).selectItemNumRight);//右上选
        NewNetTool.getInstance().startRequest(getContext(), isLoading, "/searchCar.do", map, BeanCarAlreadySellSearch.class, new NewCallBack<BeanCarAlreadySellSearch>() {
            @Override
            public void onSuccess(BeanCarAlreadySellSearch response){
                xRefreshView.stopRefresh();
                xRefreshView.setLoadComplete(false);
                // No data shows the no-message dialog and leaves search mode. The rows shown
                // before the search stay in the list.
                if (response.getData()==null){
                    showMessageCA();
                    closeCA();
                }else {
                    RadioButton rbtAlreadySelling = (RadioButton) getActivity().findViewById(R.id.rbt_contract_sellEnd);
                    // Puts the result count on the sold tab of the host activity: the
                    // car_manager_car_has_sell text followed by "(12)" when getSaleCount returns
                    // 12.
                    rbtAlreadySelling.setText(getResources().getString(R.string.car_manager_car_has_sell) +"("+response.getData().getCountInfo().getSaleCount()+")");
                    try {
                        mGson = new Gson();
                        List<BeanCarAlreadySellSearch.DataBean.ResListBean> list = response.getData().getResList();
                        String jsonStr = mGson.toJson(list);
                        listSure = mGson.fromJson(jsonStr, new TypeToken<List<BeanAlreadyCheckBeanNew>>() {
                        }.getType());
                        // Search results replace the whole list rather than being appended.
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
     * 关闭搜索界面
     */
    public void closeCA() {
        // Paging state is reset and load-more is switched back on; the rows shown are left as
        // they are.
        isRedNetSearch=false;
        xRefreshView.setPullLoadEnable(true);
        carPage=0;
        isOnPullDownToRefresh=true;
    }


    /**
     * 显示无消息弹窗
     */
    public void showMessageCA() {
        // The dialog is stored in dialogSearch so the button listener can dismiss it. Touching
        // outside the dialog does not close it.
        dialogSearch = new NormalAlertDialog.Builder(getContext())
                .setHeight(0.19F)
                .setWidth(0.7F)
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
                })
                .build();
        dialogSearch.show();
    }
}
