/*
 * Shows a paged, searchable list of merchant records with pull-to-refresh and load-more.
 * refreshData starts over at page 1 with a new parameter map holding page size 5 and the keyword
 * as merchantName. Load-more reuses that map with the next page number, so refreshData must run
 * before any load-more. refreshFirst loads once per instance, and the refresh gesture and
 * onActivityResult reload with the stored keyword.
 */
package com.calvitia.cardealer.fragment.carloan;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.andview.refreshview.XRefreshView;
import com.calvitia.cardealer.R;
import com.calvitia.cardealer.activity.carloan.bean.task.HasDoTaskBean;
import com.calvitia.cardealer.activity.carloan.cusview.XRefreshViewBuilder;
import com.calvitia.cardealer.adapter.carloan.task.TaskListHasDoAdapter;
import com.calvitia.cardealer.base.BaseFragment;
import com.calvitia.cardealer.net.NewCallBack;
import com.calvitia.cardealer.net.NewNetTool;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * A simple {@link Fragment} subclass.
 */
public class HasDoTaskFragment extends BaseFragment {
    private RecyclerView recyclerView;
    private TaskListHasDoAdapter adapter;
    private LinearLayoutManager layoutManager;
    private XRefreshView xRefreshView;
    /**
     * Request parameters built by refreshData and changed in place by load-more; null until the
     * first refreshData.
     */
    private HashMap<String,Object> mTempData;
    /**
     * Last page requested, 1-based.
     */
    private int mPageNum = 1;
    /**
     * Set once refreshFirst has issued its request, whether or not that request succeeds.
     */
    private boolean isRefreshFirst = false;
    private String mKeyWord = "";
    private Context mContext;
    private OutLineCarLoanFragment.CallMerchantInterface callMerchantInterface;

    /**
     * Needed by the framework to recreate the fragment; an instance built this way has a null
     * mContext and callMerchantInterface.
     */
    public HasDoTaskFragment(){

    }
    /**
     * Takes the context used for requests and the callback handed to the list adapter.
     */
    @SuppressLint("ValidFragment")
    public HasDoTaskFragment(Context context, OutLineCarLoanFragment.CallMerchantInterface callMerchantInterface) {
        mContext = context;
        this.callMerchantInterface = callMerchantInterface;
    }

    @Override
    public int setLayout() {
        return R.layout.fragment_can_apply;
    }

    @Override
    public void initView(View view) {
        xRefreshView = (XRefreshView) view.findViewById(R.id.xrefreshview);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view_test_rv);

    }

    @Override
    public void initData() {
        initRecyclerView();
    }

    private void initRecyclerView() {
        // 设置RecyclerView 是否固定大小,这样能够提高性能
        recyclerView.setHasFixedSize(true);
        //创建适配器
        adapter = new TaskListHasDoAdapter(getContext(),this,callMerchantInterface);
        layoutManager = new LinearLayoutManager(getContext());
        // The builder connects the RecyclerView, adapter and layout manager to the refresh view
        // and routes its pull and load-more gestures to the listener below.
        XRefreshViewBuilder builder = new XRefreshViewBuilder(xRefreshView, getActivity());
        builder.setYourListView(recyclerView)
                .setBaseRecyclerAdapter(adapter)
                .setLayoutManager(layoutManager)
                .setRefreshListener(new XRefreshViewBuilder.XRefresh() {
                    @Override
                    public void doOnRefresh() {
                            mPageNum = 1;
                            refreshData(mKeyWord);
                    }
                    @Override
                    public void doOnLoadMore() {
                        // Advances before the request and onError steps it back, so after a failed
                        // page 2 the next attempt asks for page 2 again.
                        mPageNum++;
                        mTempData.put("pageNum",mPageNum);
                        NewNetTool.getInstance().startRequest(mContext, true, "http://dealer.api.example/dealer/merchant/queryMerchantInfo", mTempData, HasDoTaskBean.class, new NewCallBack<HasDoTaskBean>() {
                            @Override
                            public void onSuccess(HasDoTaskBean response) {
                                // Items are appended one at a time at the end. An empty page marks
                                // loading complete instead of stopping the load-more.
                                if (response.getData().size() != 0) {
                                    for(int i=0;i<response.getData().size();i++){
                                        adapter.insert(response.getData().get(i),adapter.getAdapterItemCount());
                                    }
                                    xRefreshView.stopLoadMore(true);
                                } else {//没有数据
                                    xRefreshView.setLoadComplete(true);
                                }
                            }
                            @Override
                            public void onError(Throwable e) {
                                xRefreshView.stopLoadMore(false);
                                mPageNum--;
                            }
                        });
                    }
                }).build();
    }
    public void refreshFirst(){
        // The flag is set right after the request starts, so a failed first load is not retried
        // here; a pull or a direct refreshData call retries it.
        if(!isRefreshFirst){
            //第一次请求数据。
            refreshData(mKeyWord);
            isRefreshFirst = true;
        }
    }


    public void refreshData(String keyWord){
        mPageNum = 1;
        mKeyWord = keyWord;
        mTempData = new HashMap<String,Object>();
        mTempData.put("pageNum",1);
        mTempData.put("pageSize",5);
        // A null keyword is sent as an empty string.
        mTempData.put("merchantName",mKeyWord!=null?mKeyWord:"");
        NewNetTool.getInstance().startRequest(mContext, true, "http://dealer.api.example/dealer/merchant/queryMerchantInfo", mTempData, HasDoTaskBean.class, new NewCallBack<HasDoTaskBean>() {
            @Override
            public void onSuccess(HasDoTaskBean response) {
                // Replaces the list rather than appending, then re-enables load-more before
                // checking the size. Fewer than 5 items, for example 3, means this was the last
                // page, so loading is marked complete at once.
                adapter.clear(); //清除已有数据
                adapter.setData(response.getData());
                xRefreshView.stopRefresh();
                xRefreshView.setLoadComplete(false);
                if(response.getData().size()<5){
                    xRefreshView.setLoadComplete(true);
                }

            }

            @Override
            public void onError(Throwable e) {
                // On failure only the refresh indicator stops, and the list keeps its previous
                // items.
                xRefreshView.stopRefresh();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads with the stored keyword on request code 310, whatever the resultCode.
        if(requestCode == 310){
            refreshData(mKeyWord);
        }

    }

    /**
     * Only clears the stored keyword; the list keeps its items until the next reload, which then
     * uses an empty filter.
     */
    public void resetKeyWord() {
        mKeyWord = "";
    }
}
