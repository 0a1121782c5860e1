/*
 * Shows a pull-to-refresh list from selectLoanApplyInfo with type 3, five rows per page.
 * refreshData replaces the rows with page one, and the load-more callback built in
 * initRecyclerView appends later pages through the shared request map. Nothing loads when the view
 * is created: refreshFirst triggers the first fetch and later reloads while the static
 * CarloanFragment.IS_COUNT_UPDATE flag is set. Each first-page response or error clears that flag.
 * A successful response with data, or one with a failed code, also calls refreshCount on the
 * controller, so setController must come before the first refresh.
 */
package com.calvitia.cardealer.fragment.carloan.customer;

import android.annotation.SuppressLint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.andview.refreshview.XRefreshView;
import com.calvitia.cardealer.R;
import com.calvitia.cardealer.activity.carloan.CarloanCustomerControllerInterface;
import com.calvitia.cardealer.activity.carloan.cusview.XRefreshViewBuilder;
import com.calvitia.cardealer.activity.customer.bean.CustomerApplyBean;
import com.calvitia.cardealer.adapter.carloan.customer.CustomerScheduleListAlreadyAdapter;
import com.calvitia.cardealer.base.BaseFragment;
import com.calvitia.cardealer.fragment.carloan.CarloanFragment;
import com.calvitia.cardealer.fragment.carloan.ConsumerFragment;
import com.calvitia.cardealer.net.NewCallBack;
import com.calvitia.cardealer.net.NewNetTool;
import com.calvitia.cardealer.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The lint check on fragment constructors is suppressed because the class is built with its parent
 * ConsumerFragment.
 */
@SuppressLint("ValidFragment")
public class CustomerScheduleSuccessFragment extends BaseFragment {
    private RecyclerView recyclerView;
    private ConsumerFragment mContext;
    private XRefreshView xRefreshView;
    /**
     * Parameters from the latest refreshData; load-more changes only pageNum, so the keyword and
     * type 3 carry over to later pages.
     */
    private HashMap<String, Object> mTempData;
    private CustomerScheduleListAlreadyAdapter adapter;
    private int mPageNum = 1;
    private LinearLayoutManager layoutManager;
    /**
     * Becomes true once refreshFirst has fetched, after which only the shared flag causes a
     * reload.
     */
    private boolean isRefreshFirst = false;

    /**
     * Starts null and is sent as queryCriteria until refreshData or resetKeyWord sets it.
     */
    private String mKeyWord;

    private CarloanCustomerControllerInterface mController;

    @SuppressLint("ValidFragment")
    public CustomerScheduleSuccessFragment(ConsumerFragment consumerFragment) {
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
        // Only wires the list; unlike the in-progress list, this list doesn't fetch here and waits
        // for refreshFirst.
        initRecyclerView();
    }

    // 刷新数据
    public void refreshData(String keyWord) {
        mKeyWord = keyWord;
        mPageNum = 1;
        mTempData = new HashMap<>();
        mTempData.put("queryCriteria", keyWord);
        mTempData.put("pageNum", mPageNum);
        mTempData.put("pageSize", 5);
        // This value is the only difference from the in-progress list's request to the same
        // endpoint.
        mTempData.put("type", 3);
        NewNetTool.getInstance().<CustomerApplyBean>startRequestNoSuccess(mContext.getActivity(), true, "http://api.example/application/selectLoanApplyInfo",
                mTempData, CustomerApplyBean.class, new NewCallBack<CustomerApplyBean>() {
                    // Clearing the static flag affects the in-progress list too: its next
                    // refreshFirst will not reload unless the flag is set again.
                    @Override
                    public void onSuccess(CustomerApplyBean response) {
                        // 判断是否需要更新状态,false:不更新 true:更新count刷新数
                        CarloanFragment.IS_COUNT_UPDATE = false;

                        xRefreshView.stopRefresh();
                        xRefreshView.setLoadComplete(false);
                        // Only code 0 replaces the rows. Other codes keep them and show the server
                        // message or the network error text.
                        if (response.getCode() == 0) {
                            adapter.clear();
                            if (response.getData() == null) {
                                xRefreshView.setLoadComplete(true);
                                // Returning early skips refreshCount, so an empty code-0 result
                                // leaves the counts unchanged.
                                return;
                            }
                            // A short page ends paging. For example, 4 rows is fewer than pageSize
                            // 5, so load-more is disabled; 5 rows leaves it on.
                            adapter.setData((ArrayList) response.getData().getList());
                            //加载下一页的结束标志
                            if (response.getData().getList().size() < 5)
                                xRefreshView.setLoadComplete(true);
                        } else {
                            if (response.getMsg() != null) {
                                Utils.showShortToast(response.getMsg());
                            } else {
                                Utils.showShortToast(getResources().getString(R.string.net_error));
                            }
                        }
                        mController.refreshCount();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // 判断是否需要更新状态,false:不更新 true:更新count刷新数
                        CarloanFragment.IS_COUNT_UPDATE = false;

                        // An error stops only the spinner; the rows and the counts are untouched.
                        xRefreshView.stopRefresh();
                    }
                });
    }

    private void initRecyclerView() {
        recyclerView.setHasFixedSize(true);
        // This adapter is built from the activity context and gets no controller, unlike the
        // in-progress adapter.
        adapter = new CustomerScheduleListAlreadyAdapter(getContext());
        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        XRefreshViewBuilder builder = new XRefreshViewBuilder(xRefreshView, getActivity());

        builder.setYourListView(recyclerView).setBaseRecyclerAdapter(adapter).setLayoutManager(layoutManager).setRefreshListener(new XRefreshViewBuilder.XRefresh() {
            @Override
            public void doOnRefresh() {
                mPageNum = 1;
                refreshData(mKeyWord);
            }

            @Override
            public void doOnLoadMore() {
                // Raised before the request and lowered in onError, so a failed page 3 is retried
                // as page 3.
                mPageNum++;
                mTempData.put("pageNum", mPageNum);
                NewNetTool.getInstance().<CustomerApplyBean>startRequestNoSuccess(mContext.getActivity(), true, "http://api.example/application/selectLoanApplyInfo",
                        mTempData, CustomerApplyBean.class, new NewCallBack<CustomerApplyBean>() {
                            @Override
                            public void onSuccess(CustomerApplyBean response) {
                                // The code isn't checked; null data or an empty list marks the end
                                // of the data.
                                if (response.getData() == null) {
                                    Utils.showShortToast(response.getMsg());
                                    xRefreshView.setLoadComplete(true);
                                } else if (response.getData().getList().size() != 0) {
                                    for (int i = 0; i < response.getData().getList().size(); i++) {
                                        // Each row is appended after the current last item,
                                        // keeping server order.
                                        adapter.insert(response.getData().getList().get(i), adapter.getAdapterItemCount());
                                    }
                                    // Load-more stays on after any non-empty page, even one
                                    // shorter than 5, until a later page returns empty.
                                    xRefreshView.stopLoadMore(true);
                                } else {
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

    // fragment第一次可见自动刷新
    public void refreshFirst() {
        if (!isRefreshFirst) {
            refreshData(mKeyWord);
            isRefreshFirst = true;
        } else if (CarloanFragment.IS_COUNT_UPDATE) {
            refreshData(mKeyWord);
        }

    }

    // 重置当前搜索关键字
    public void resetKeyWord() {
        // Only the field is reset; the list refreshes with the empty keyword next time.
        mKeyWord = "";
    }

    public void setController(CarloanCustomerControllerInterface controller) {
        this.mController = controller;
    }
}
