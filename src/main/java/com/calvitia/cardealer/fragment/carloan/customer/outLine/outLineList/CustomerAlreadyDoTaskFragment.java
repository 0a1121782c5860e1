/*
 * Shows a paged list fetched from a list endpoint, with pull-to-refresh and load-more. refreshData
 * starts a new query: it resets the page to 1, builds a fresh request map with page size 5 and the
 * keyword as merchantName, and replaces the adapter's contents with the result. Load-more reuses
 * that map with the next page number, appends what comes back, and drops any response whose map is
 * no longer the current one. refreshFirst loads only the first time it is called. A result with
 * request code 310 reloads the list and asks the interface to refresh its number.
 */
package com.calvitia.cardealer.fragment.carloan.customer.outLine.outLineList;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.andview.refreshview.XRefreshView;
import com.calvitia.cardealer.R;
import com.calvitia.cardealer.activity.carloan.cusview.XRefreshViewBuilder;
import com.calvitia.cardealer.activity.customer.bean.outline.CustomerOutLineTodoBean;
import com.calvitia.cardealer.adapter.carloan.customer.taskList.CustomerTaskListAlreadyDoAdapter;
import com.calvitia.cardealer.base.BaseFragment;
import com.calvitia.cardealer.net.NewCallBack;
import com.calvitia.cardealer.net.NewNetTool;

import java.util.ArrayList;
import java.util.HashMap;

public class CustomerAlreadyDoTaskFragment extends BaseFragment {

    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private XRefreshView xRefreshView;
    private CustomerTaskListAlreadyDoAdapter adapter;
    /**
     * Page last requested; load-more raises it before sending and lowers it again when a
     * still-current request fails.
     */
    private int mPageNum = 1;
    /**
     * Request body of the current query. refreshData replaces it with a new map, and that change
     * of identity marks older load-more responses as stale.
     */
    private HashMap<String, Object> mTempData;
    /**
     * Set by the first refreshFirst call so that later calls do nothing.
     */
    private boolean isRefreshFirst = false;
    /**
     * Keyword sent as merchantName, kept so that pull-to-refresh repeats the current search.
     */
    private String mKeyWord = "";
    private Context mContext;
    private CustomerOutLineCarLoanFragment.CallMerchantInterface callMerchantInterface;

    /**
     * With this constructor, mContext and callMerchantInterface stay null.
     */
    public CustomerAlreadyDoTaskFragment() {
    }

    @SuppressLint("ValidFragment")
    public CustomerAlreadyDoTaskFragment(Context context, CustomerOutLineCarLoanFragment.CallMerchantInterface callMerchantInterface) {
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
        recyclerView.setHasFixedSize(true);
        adapter = new CustomerTaskListAlreadyDoAdapter(getActivity(), this, callMerchantInterface);

        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        XRefreshViewBuilder builder = new XRefreshViewBuilder(xRefreshView, getActivity());
        // The builder connects the list, adapter and layout manager to the refresh view and routes
        // its refresh and load-more gestures to the listener below.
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
                        // The shared map's pageNum is overwritten before sending; after the first
                        // page, for example, both become 2. mTempData exists only once refreshData
                        // has run.
                        mPageNum++;
                        mTempData.put("pageNum", mPageNum);
                        // Keeps the map this request was built from, so the callbacks can compare
                        // it with the map current when they run.
                        final HashMap<String, Object> requestData = mTempData;
                        NewNetTool.getInstance().startPostRequestXiaofeiOutLine(mContext, true, "http://api.example/application/queryLoanAlreadyDoList", requestData, CustomerOutLineTodoBean.class, new NewCallBack<CustomerOutLineTodoBean>() {
                            @Override
                            public void onSuccess(CustomerOutLineTodoBean response) {
                                // A page for a query that has since been replaced is dropped.
                                if (requestData != mTempData) {
                                    return;
                                }
                                // A non-empty page is appended item by item at the end of the
                                // list; an empty page marks loading as complete, so no further
                                // load-more is offered.
                                if (response.getData().getList().size() != 0) {
                                    for (int i = 0; i < response.getData().getList().size(); i++) {
                                        adapter.insert(response.getData().getList().get(i), adapter.getAdapterItemCount());
                                    }
                                    xRefreshView.stopLoadMore(true);
                                } else {
                                    xRefreshView.setLoadComplete(true);
                                }

                            }

                            @Override
                            public void onError(Throwable e) {
                                xRefreshView.stopLoadMore(false);
                                // The counter is rolled back only if no new query has started
                                // meanwhile; otherwise refreshData has already reset it to 1, and
                                // it must stay there.
                                if (requestData == mTempData) {
                                    mPageNum--;
                                }
                            }
                        });
                    }
                }).build();
    }

    public void refreshFirst() {
        if (!isRefreshFirst) {
            refreshData(mKeyWord);
            isRefreshFirst = true;
        }
    }

    /**
     * A null keyword is stored as null but sent as an empty merchantName.
     */
    public void refreshData(String keyWord) {
        mPageNum = 1;
        mKeyWord = keyWord;
        mTempData = new HashMap<>();
        mTempData.put("pageNum", 1);
        mTempData.put("pageSize", 5);
        mTempData.put("merchantName", mKeyWord == null ? "" : mKeyWord);

        NewNetTool.getInstance().startPostRequestXiaofeiOutLine(mContext, true, "http://api.example/application/queryLoanAlreadyDoList", mTempData, CustomerOutLineTodoBean.class, new NewCallBack<CustomerOutLineTodoBean>() {
            @Override
            public void onSuccess(CustomerOutLineTodoBean response) {
                // The first page replaces the whole list instead of being appended.
                adapter.clear();
                adapter.setData(response.getData().getList());
                xRefreshView.stopRefresh();
                // Re-enabling load-more first clears a completed state left by an earlier query. A
                // page shorter than 5 then means nothing follows: 3 results end loading, while
                // exactly 5 leave load-more on.
                xRefreshView.setLoadComplete(false);
                if (response.getData().getList().size() < 5) {
                    xRefreshView.setLoadComplete(true);
                }
            }

            @Override
            public void onError(Throwable e) {
                xRefreshView.stopRefresh();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 310 reloads the current search and, when an interface was given, asks it to
        // refresh its number.
        if (requestCode == 310) {
            ///刷新任務列表
            refreshData(mKeyWord);
            if (callMerchantInterface != null) {
                callMerchantInterface.refreshNum();
            }

        }
    }

    /**
     * Clears only the stored keyword; the list keeps its contents until the next refreshData or
     * pull-to-refresh, which will then search with an empty keyword.
     */
    public void resetKeyWord() {
        mKeyWord = "";
    }
}
