/*
 * Shows the merchant's already-done tasks in a RecyclerView with pull-to-refresh and load-more.
 * refreshData builds the shared query map (page 1, size 5, merchant-name filter), requests the
 * first page and replaces the adapter contents. Load-more reuses that map, advances pageNum and
 * appends the next page. Because load-more depends on the map, refreshData or refreshFirst must
 * run before the first load-more. initView must also run before initData so the views exist.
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
import com.calvitia.cardealer.adapter.carloan.task.TaskListAlreadyDoAdapter;
import com.calvitia.cardealer.base.BaseFragment;
import com.calvitia.cardealer.net.NewCallBack;
import com.calvitia.cardealer.net.NewNetTool;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 已做任务
 */
public class AlreadyDoTaskFragment extends BaseFragment {

    /**
     * Callback handed to the adapter so list items can reach the merchant actions.
     */
    private OutLineCarLoanFragment.CallMerchantInterface callMerchantInterface;

    //一些初始值
    private int mPageNum = 1;
    /**
     * Set after the first refreshFirst call so later calls do not reload.
     */
    private boolean isRefreshFirst = false;
    private String mKeyWord = "";

    private Context mContext;
    /**
     * Query parameters shared by refresh and load-more; only refreshData creates it.
     */
    private HashMap<String, Object> mTempData;
    //RecyclerView的一些控件
    private RecyclerView recyclerView;
    private TaskListAlreadyDoAdapter adapter;
    private LinearLayoutManager layoutManager;
    private XRefreshView xRefreshView;

    public AlreadyDoTaskFragment() {
    }

    /**
     * Stores the context and callback used for requests and the adapter; the no-argument
     * constructor leaves both unset.
     */
    @SuppressLint("ValidFragment")
    public AlreadyDoTaskFragment(Context mContext, OutLineCarLoanFragment.CallMerchantInterface callMerchantInterface) {
        this.mContext = mContext;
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
        recyclerView.setHasFixedSize(true);
        adapter = new TaskListAlreadyDoAdapter(getActivity(), this, callMerchantInterface);
        layoutManager = new LinearLayoutManager(getContext());
        XRefreshViewBuilder builder = new XRefreshViewBuilder(xRefreshView, getActivity());
        builder.setYourListView(recyclerView)
                .setBaseRecyclerAdapter(adapter)
                .setLayoutManager(layoutManager)
                .setRefreshListener(new XRefreshViewBuilder.XRefresh() {
                    @Override
                    public void doOnRefresh() {
                        // Pull-to-refresh restarts from page one with the last keyword.
                        mPageNum = 1;
                        refreshData(mKeyWord);
                    }

                    @Override
                    public void doOnLoadMore() {
                        // Pages follow on from the last request: after a refresh pageNum is 1, so
                        // the first load-more sends pageNum 2 with the same pageSize 5 and
                        // merchantName.
                        mPageNum++;
                        mTempData.put("pageNum", mPageNum);
                        NewNetTool.getInstance().startRequest(mContext, true, "http://dealer.example/dealer/merchant/queryAlreadyTask", mTempData, HasDoTaskBean.class, new NewCallBack<HasDoTaskBean>() {
                            @Override
                            public void onSuccess(HasDoTaskBean response) {
                                // An empty page means there is no more data, so load-more is
                                // marked complete; otherwise each item is appended after the
                                // current last item.
                                if (response.getData().size() != 0) {
                                    for (int i = 0; i < response.getData().size(); i++) {
                                        adapter.insert(response.getData().get(i), adapter.getAdapterItemCount());
                                    }
                                    xRefreshView.stopLoadMore(true);
                                } else {
                                    xRefreshView.setLoadComplete(true);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                xRefreshView.stopLoadMore(false);
                                // Rolls the page back so the next load-more asks for the same page
                                // again.
                                mPageNum--;

                            }
                        });
                    }
                }).build();
    }

    /**
     * 仅在第一次调用时刷新
     */
    public void refreshFirst() {
        if (!isRefreshFirst) {
            refreshData(mKeyWord);
            isRefreshFirst = true;
        }
    }

    /**
     * 实际刷新的逻辑
     */
    public void refreshData(String keyWord) {
        mPageNum = 1;
        mKeyWord = keyWord;
        // A fresh map makes later load-more requests carry the current keyword and page size.
        mTempData = new HashMap<>();
        mTempData.put("pageNum", 1);
        mTempData.put("pageSize", 5);
        // A null keyword is sent as an empty string.
        mTempData.put("merchantName", mKeyWord != null ? mKeyWord : "");
        NewNetTool.getInstance().startRequest(mContext, true, "http://dealer.example/dealer/merchant/queryAlreadyTask", mTempData, HasDoTaskBean.class, new NewCallBack<HasDoTaskBean>() {
            @Override
            public void onSuccess(HasDoTaskBean response) {
                adapter.clear();
                // Replaces the whole list with the first page, then re-enables load-more.
                adapter.setData((ArrayList) response.getData());
                xRefreshView.stopRefresh();
                xRefreshView.setLoadComplete(false);
                // A short first page is the last page: 3 items disables load-more, while exactly 5
                // keeps it enabled.
                if (response.getData().size() < 5) {
                    xRefreshView.setLoadComplete(true);
                }
            }

            @Override
            public void onError(Throwable e) {
                // Stops the spinner but keeps the current list and paging state.
                xRefreshView.stopRefresh();

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result for request code 310 reloads the list with the current keyword.
        if (requestCode == 310) {
            refreshData(mKeyWord);
        }
    }

    /**
     * Only clears the filter; the list changes on the next refresh.
     */
    public void resetKeyWord() {
        this.mKeyWord = "";
    }
}
