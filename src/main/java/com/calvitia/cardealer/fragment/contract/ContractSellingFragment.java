/*
 * Lists on-sale cars in the contract library, with pull-to-refresh paging from /onSaleList.do and
 * a keyword search through /searchCar.do. Each request takes its category, vehicle age and sort
 * values from the selections held by the hosting ContractAty. Paged responses are converted with
 * Gson into BeanSellingNew.DataBean rows and added to dataSource, the list the adapter reads. A
 * search replaces that list and turns load-more off. isRedNetSearch sends pull-down refreshes
 * either to the search or to page 0, and closeCS returns the fragment to paging.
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
import com.calvitia.cardealer.adapter.contract.ContractSellAdapter;
import com.calvitia.cardealer.base.BaseFragment;
import com.calvitia.cardealer.model.carManager.BeanCarSellingSearch;
import com.calvitia.cardealer.model.carManager.BeanSellingNew;
import com.calvitia.cardealer.model.contract.ContractSellBean;
import com.calvitia.cardealer.net.NewCallBack;
import com.calvitia.cardealer.net.NewNetTool;
import com.wevey.selector.dialog.NormalAlertDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 合同库,在售车辆
 */

public class ContractSellingFragment extends BaseFragment {
    /**
     * Zero-based page sent as curPage. Refresh and closeCS set it to 0, and load-more increments
     * it first and decrements it on error.
     */
    private int curPage = 0;

    @BindView(R.id.xrefreshview)
    public XRefreshView xRefreshView;
    @BindView(R.id.already_lv)
    public ListView listView;
    private ContractSellAdapter adapter;
    /**
     * The same instance is given to the adapter in initData and is changed in place by every
     * response.
     */
    private List<BeanSellingNew.DataBean> dataSource= new ArrayList<>();
    /**
     * When true, the next onSaleList response clears dataSource first. Load-more sets it false so
     * later pages are appended.
     */
    private boolean isOnPullDownToRefresh=true;//是否触发下拉刷新

    private boolean isRedNetSearch = false;//是否进入搜索模式
    private NormalAlertDialog dialogSearch;//搜索弹窗
    /**
     * Keyword of the current search, reused when the user pulls down in search mode.
     */
    private String remember="";

    @Override
    public int setLayout() {
        return R.layout.fragment_car_alreadysell;
    }


    @Override
    public void initView(View view) {
        mGson = new Gson();
    }
    @Override
    public void initData() {
        // Requests page 0 with the loading indicator, then creates the adapter over the shared
        // dataSource.
        getInternet(true);
        adapter = new ContractSellAdapter(getContext(), dataSource);

        //获取xRefreshView实例
        XRefreshViewBuilder builder = new XRefreshViewBuilder(xRefreshView,getActivity());
        //给Listview 添加适配器
        builder.setYourListView(listView).
            setBaseAdapter(adapter).//添加适配器
            setRefreshListener(new XRefreshViewBuilder.XRefresh() {
                @Override
                public void doOnRefresh() {
                    // A refresh in search mode reruns the remembered keyword without the
                    // indicator. In list mode it resets to page 0 with clearing on, so the
                    // response replaces the rows.
                    if(isRedNetSearch){
                        redNetSearchCS(remember,false);
                    }else {
                        isRedNetSearch=false;
                        curPage=0;
                        isOnPullDownToRefresh=true;
                        getInternet(false);
                    }
                }

                @Override
                public void doOnLoadMore() {
                    // Paging is skipped while searching, because search results are not paged.
                    if(!isRedNetSearch){
                        curPage++;
                        isOnPullDownToRefresh=false;
                        // Ten rows per page plus the three filter values from ContractAty.
                        // getContext is cast to ContractAty, so the cast throws if the fragment
                        // sits in any other activity.
                        Map map = new HashMap();
                        map.put("pageSize", 10);
                        map.put("curPage", curPage);
                        map.put("category", ""+((ContractAty) getContext()).selectItemNumLeft);//左上选
                        map.put("vehicleAge", ""+((ContractAty) getContext()).selectItemNumCenter);//中间选
                        map.put("sort", ""+((ContractAty) getContext()).selectItemNumRight);//右上选
                        NewNetTool.getInstance().startRequest(getActivity(), false, "/onSaleList.do", map, ContractSellBean.class, new NewCallBack<ContractSellBean>() {
                            @Override
                            public void onSuccess(ContractSellBean response){
                                // Null data marks paging as complete.
                                if (response.getData() == null) {
                                    xRefreshView.setLoadComplete(true);
                                } else {
                                    if (response.getData() != null) {
                                        if(isOnPullDownToRefresh){
                                            dataSource.clear();
                                        }
                                        // Rows are appended and the adapter notified inside the
                                        // try, so a conversion failure adds nothing, yet load-more
                                        // is still reported as successful. An empty page marks
                                        // paging complete.
                                        if(response.getData().size()>0) {
                                            try {
                                                // Gson writes the data to JSON and reads it back as
                                                // the adapter's row type, matching fields by name.
                                                String jsonStr = mGson.toJson(response.getData());
                                                listSure = mGson.fromJson(jsonStr, new TypeToken<List<BeanSellingNew.DataBean>>(){}.getType());
                                                dataSource.addAll(listSure);
                                                adapter.notifyDataSetChanged();
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                            xRefreshView.stopLoadMore(true);
                                        }else {
                                            xRefreshView.setLoadComplete(true);
                                        }
                                    }
                                }
                            }
                            @Override
                            public void onError(Throwable e) {
                                // A failed load is reported and curPage goes back, e.g. from 2 to
                                // 1, so the next pull asks for page 2 again.
                                xRefreshView.stopLoadMore(false);
                                curPage--;
                            }
                        });
                    }
                }
            }).
            build();
    }

    /**
     * Loads page curPage of on-sale cars. initData calls it with the loading indicator and a
     * list-mode refresh calls it without.
     */
    public void getInternet(boolean isLoading) {
        Map map = new HashMap();
        map.put("pageSize", 10);
        map.put("curPage", curPage);
        map.put("category", ""+(( ContractAty) getContext()).selectItemNumLeft);//左上选
        map.put("vehicleAge", ""+((ContractAty) getContext()).selectItemNumCenter);//中间选
        map.put("sort", ""+((ContractAty) getContext()).selectItemNumRight);//右上选
        NewNetTool.getInstance().startRequest(getActivity(), isLoading, "/onSaleList.do", map, ContractSellBean.class, new NewCallBack<ContractSellBean>() {
            @Override
            public void onSuccess(ContractSellBean response){
                // Stops the refresh and clears any earlier load-complete state so that load-more
                // works again.
                xRefreshView.stopRefresh();
                xRefreshView.setLoadComplete(false);

                        if (response.getData()!= null) {
                            // The flag is true after a refresh or closeCS, so those responses
                            // replace the list. After a load-more it is false and the rows are
                            // appended.
                            if(isOnPullDownToRefresh){
                                dataSource.clear();
                            }
                            try {
                                String jsonStr = mGson.toJson(response.getData());
                                listSure = mGson.fromJson(jsonStr, new TypeToken<List<BeanSellingNew.DataBean>>(){}.getType());
                                dataSource.addAll(listSure);
                                adapter.notifyDataSetChanged();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

            }

            @Override
            public void onError(Throwable e) {
                // Only the refresh animation is stopped; the rows and the page are unchanged.
                xRefreshView.stopRefresh();
            }
        });
    }
    /**
     * Converter for response data. Each successful search replaces it with a new instance.
     */
    private Gson mGson;
    /**
     * Last converted result, copied into dataSource right after parsing.
     */
    List<BeanSellingNew.DataBean> listSure;

    /**
     * 合同库搜索在售车辆
     * @param searchKey 搜索关键字
     */
    public void searchContractSellingFragment(String searchKey) {
        // Stored so that pulling down during the search repeats it.
        remember=searchKey;
        redNetSearchCS(searchKey,true);
    }

    /**
     * 网络请求
     */
    private void redNetSearchCS(String keyword,boolean isLoading){
        // Search mode turns pull-load off and makes refreshes come back to this method.
        isRedNetSearch=true;
        xRefreshView.setPullLoadEnable(false);
        HashMap<String,String> map = new HashMap<>();
        map.put("searchKey",keyword);
        // This fragment sends "0" here, where the sold-car fragment sends "1".
        map.put("onShelfStatus","0");
        map.put("category", ""+((ContractAty) getContext()).selectItemNumLeft);//左上选
        map.put("vehicleAge", ""+((ContractAty) getContext()).selectItemNumCenter);//中间选
        map.put("sort", ""+((ContractAty) getContext()).selectItemNumRight);//右上选
        NewNetTool.getInstance().startRequest(getContext(), isLoading, "/searchCar.do", map, BeanCarSellingSearch.class, new NewCallBack<BeanCarSellingSearch>() {
            @Override
            public void onSuccess(BeanCarSellingSearch response){
                xRefreshView.stopRefresh();
                xRefreshView.setLoadComplete(false);
                // With no data, the no-message dialog appears and closeCS leaves search mode.
                // Whatever rows were shown before stay in the list.
                if (response.getData()==null){
                    showMessageCS();
                    closeCS();
                }else {
                    RadioButton rbtCSelling = (RadioButton) getActivity().findViewById(R.id.rbt_contract_selling);
                    // The on-sale tab label gets its count from getUnSaleCount, e.g. "(8)"
                    // appended for a count of 8.
                    rbtCSelling.setText(getResources().getString(R.string.car_manager_car_on_sell) +"("+response.getData().getCountInfo().getUnSaleCount()+")");
                    try {
                        mGson = new Gson();
                        List<BeanCarSellingSearch.DataBean.ResListBean> list = response.getData().getResList();
                        String jsonStr = mGson.toJson(list);
                        listSure = mGson.fromJson(jsonStr, new TypeToken<List<BeanSellingNew.DataBean>>() {
                        }.getType());
                        // Search results replace the list outright.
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
     * 关闭搜索界面回到正常显示状态
     */
    public void closeCS() {
        // The paging flags are reset and load-more is enabled again; dataSource keeps its state.
        isRedNetSearch=false;
        curPage=0;
        isOnPullDownToRefresh=true;
        xRefreshView.setPullLoadEnable(true);
    }

    /**
     * 显示无消息弹窗
     */
    public void showMessageCS() {
        // Kept in dialogSearch so its single button can dismiss it. A touch outside the dialog
        // does not cancel it.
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
