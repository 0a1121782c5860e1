/*
 * Shows a pull-to-refresh list of customer applications from the getCarInfo endpoint, five rows
 * per page. refreshData builds the shared request map and replaces the rows with page one. The
 * load-more callback set up in initRecyclerView reuses that map, advances mPageNum and appends the
 * next page. The parent ConsumerFragment supplies the activity for every request and is handed to
 * the adapter. initData must run before any refresh, because every response callback uses the
 * adapter and refresh view wired there.
 */
package com.calvitia.cardealer.fragment.carloan.customer;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.andview.refreshview.XRefreshView;
import com.calvitia.cardealer.R;
import com.calvitia.cardealer.activity.carloan.CarloanCustomerControllerInterface;
import com.calvitia.cardealer.activity.carloan.cusview.XRefreshViewBuilder;
import com.calvitia.cardealer.activity.customer.bean.CustomerApplyBean;
import com.calvitia.cardealer.adapter.carloan.customer.CustomerScheduleListApplyLoanAdapter;
import com.calvitia.cardealer.base.BaseFragment;
import com.calvitia.cardealer.fragment.carloan.ConsumerFragment;
import com.calvitia.cardealer.net.NewCallBack;
import com.calvitia.cardealer.net.NewNetTool;
import com.calvitia.cardealer.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The lint check on fragment constructors is suppressed because the only constructor takes the
 * parent fragment.
 */
@SuppressLint("ValidFragment")
public class CustomerScheduleApplyFragment extends BaseFragment {

    private RecyclerView recyclerView;
    /**
     * This is the parent ConsumerFragment, not an Android Context: its activity hosts each
     * request, and it is passed to the adapter.
     */
    private ConsumerFragment mContext;
    private XRefreshView xRefreshView;
    /**
     * Holds the parameters from the latest refreshData. Load-more changes only pageNum, so paging
     * keeps that keyword and page size.
     */
    private HashMap<String, Object> mTempData;
    private CustomerScheduleListApplyLoanAdapter adapter;
    /**
     * The 1-based number of the last page requested.
     */
    private int mPageNum = 1;
    private LinearLayoutManager layoutManager;
    /**
     * Set by the first refreshFirst call, so later calls don't fetch again.
     */
    private boolean isRefreshFirst = false;

    private String mKeyWord = "";

    private CarloanCustomerControllerInterface mController;

    public CustomerScheduleApplyFragment(ConsumerFragment consumerFragment) {
        mContext = consumerFragment;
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
        // The list is built here rather than in initView, and every request callback relies on the
        // adapter created here.
        initRecyclerView();
    }

    // 刷新数据
    public void refreshData(String keyWord) {
        mKeyWord = keyWord;
        mPageNum = 1;
        // A fresh map on each call keeps a page number raised by load-more out of the first-page
        // request.
        mTempData = new HashMap<>();
        mTempData.put("queryCriteria", keyWord);
        mTempData.put("pageNum", mPageNum);
        mTempData.put("pageSize", 5);
        NewNetTool.getInstance().<CustomerApplyBean>startRequestNoSuccess(mContext.getActivity(), true, "http://api.example/application/getCarInfo",
                mTempData, CustomerApplyBean.class, new NewCallBack<CustomerApplyBean>() {
                    @Override
                    public void onSuccess(CustomerApplyBean response) {
                        // The spinner stops and the end-of-data state is cleared before the result
                        // is read, so a new search can page again after the previous one reached
                        // its end.
                        xRefreshView.stopRefresh();
                        xRefreshView.setLoadComplete(false);
                        // Only code 0 replaces the rows. Any other code leaves the old rows and
                        // shows the server message, or the generic network error text when there
                        // is none.
                        if (response.getCode() == 0) {
                            adapter.clear();
                            if (response.getData() == null) {
                                Utils.showShortToast(response.getMsg());
                                // With code 0 but no data, the list stays empty and load-more is
                                // disabled.
                                xRefreshView.setLoadComplete(true);
                            } else {
                                // A page shorter than pageSize ends paging. Three rows against a
                                // size of 5 disables load-more, while exactly 5 keeps it on, and
                                // the next page may then come back empty.
                                adapter.setData((ArrayList) response.getData().getList());
                                //加载下一页的结束标志
                                if (response.getData().getList().size() < 5)
                                    xRefreshView.setLoadComplete(true);
                            }
                        } else {
                            if (response.getMsg() != null) {
                                Utils.showShortToast(response.getMsg());
                            } else {
                                Utils.showShortToast(getResources().getString(R.string.net_error));
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure only the spinner stops; the rows and page number are left as
                        // they were.
                        xRefreshView.stopRefresh();
                    }
                });
    }

    private void initRecyclerView() {
        recyclerView.setHasFixedSize(true);
        adapter = new CustomerScheduleListApplyLoanAdapter(mContext, this);
        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        XRefreshViewBuilder builder = new XRefreshViewBuilder(xRefreshView, getActivity());

        builder.setYourListView(recyclerView).setBaseRecyclerAdapter(adapter).setLayoutManager(layoutManager).setRefreshListener(new XRefreshViewBuilder.XRefresh() {
            @Override
            public void doOnRefresh() {
                mPageNum = 1;
                // The refresh reuses the stored keyword, and refreshData sets the page back to 1.
                refreshData(mKeyWord);
            }

            @Override
            public void doOnLoadMore() {
                // The page is raised before the request and lowered again in onError. A failed
                // page 2 is therefore requested as page 2 again.
                mPageNum++;
                mTempData.put("pageNum", mPageNum);
                NewNetTool.getInstance().<CustomerApplyBean>startRequestNoSuccess(mContext.getActivity(), true, "http://api.example/application/getCarInfo",
                        mTempData, CustomerApplyBean.class, new NewCallBack<CustomerApplyBean>() {
                            @Override
                            public void onSuccess(CustomerApplyBean response) {
                                // The response code isn't checked here; only a null data object or
                                // an empty list ends paging.
                                if (response.getData() == null) {
                                    Utils.showShortToast(response.getMsg());
                                    xRefreshView.setLoadComplete(true);
                                } else {
                                    if (response.getData().getList().size() != 0) {
                                        for (int i = 0; i < response.getData().getList().size(); i++) {
                                            // Each row goes in at the current item count, after
                                            // all existing rows.
                                            adapter.insert(response.getData().getList().get(i), adapter.getAdapterItemCount());
                                        }
                                        // A non-empty page keeps load-more on even when it is
                                        // shorter than 5. The next request then returns an empty
                                        // list, and that sets load complete.
                                        xRefreshView.stopLoadMore(true);
                                    } else {
                                        xRefreshView.setLoadComplete(true);
                                    }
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

    // fragment第一次可见自动刷新
    public void refreshFirst() {
        if (!isRefreshFirst) {
            refreshData(mKeyWord);
            isRefreshFirst = true;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 310 reloads page one with the current keyword and asks the controller
        // to refresh its counts. mController must be set by then.
        if (resultCode == 310) {
            refreshData(mKeyWord);
            mController.refreshCount();
        }
    }

    // 重置当前搜索关键字
    public void resetKeyWord() {
        // Only the field is cleared; the rows stay until the next refresh.
        mKeyWord = "";
    }

    public void setController(CarloanCustomerControllerInterface controller) {
        this.mController = controller;
    }
}
