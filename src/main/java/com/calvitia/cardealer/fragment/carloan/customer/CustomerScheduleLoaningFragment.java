/*
 * Shows a pull-to-refresh list from selectLoanApplyInfo with type 2, five rows per page, using the
 * same page-one/append scheme as the apply list. The list is wired in initView, and initData loads
 * page one right away. setController must therefore be called before the view is created: the
 * adapter takes the controller at that moment, and each first-page response calls refreshCount on
 * it. Every first-page response or error clears the static CarloanFragment.IS_COUNT_UPDATE flag,
 * which refreshFirst reads to decide whether to reload on later visits.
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
import com.calvitia.cardealer.adapter.carloan.customer.CustomerScheduleListLoaningAdapter;
import com.calvitia.cardealer.base.BaseFragment;
import com.calvitia.cardealer.fragment.carloan.CarloanFragment;
import com.calvitia.cardealer.fragment.carloan.ConsumerFragment;
import com.calvitia.cardealer.net.NewCallBack;
import com.calvitia.cardealer.net.NewNetTool;
import com.calvitia.cardealer.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;

@SuppressLint("ValidFragment")
public class CustomerScheduleLoaningFragment extends BaseFragment {
    private RecyclerView recyclerView;
    private ConsumerFragment mContext;
    private XRefreshView xRefreshView;
    /**
     * Parameters from the latest refreshData, which load-more reuses with only pageNum changed.
     */
    private HashMap<String, Object> mTempData;
    private CustomerScheduleListLoaningAdapter adapter;
    private int mPageNum = 1;
    private LinearLayoutManager layoutManager;
    private boolean isRefreshFirst = false;

    /**
     * Starts null, so the load from initData sends a null queryCriteria unless the keyword was set
     * first.
     */
    private String mKeyWord;

    private CarloanCustomerControllerInterface mController;

    /**
     * The lint check on fragment constructors is suppressed because the only constructor takes the
     * parent ConsumerFragment.
     */
    @SuppressLint("ValidFragment")
    public CustomerScheduleLoaningFragment(ConsumerFragment consumerFragment) {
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
        // Built here, before initData's first request, so the adapter and refresh view exist when
        // its callback runs.
        initRecyclerView();
    }

    @Override
    public void initData() {
        // Loads as soon as the view is set up, without waiting for refreshFirst.
        refreshData(mKeyWord);
    }

    // 刷新数据
    public void refreshData(String keyWord) {
        mKeyWord = keyWord;
        mPageNum = 1;
        mTempData = new HashMap<>();
        mTempData.put("queryCriteria", keyWord);
        mTempData.put("pageNum", mPageNum);
        mTempData.put("pageSize", 5);
        // The success list calls the same endpoint with type 3; this value is the only difference
        // between their request maps.
        mTempData.put("type", 2);
        NewNetTool.getInstance().<CustomerApplyBean>startRequestNoSuccess(mContext.getActivity(), true, "http://api.example/application/selectLoanApplyInfo",
                mTempData, CustomerApplyBean.class, new NewCallBack<CustomerApplyBean>() {
                    // The flag is static and is also cleared by the success list. A response here
                    // therefore stops a later refreshFirst in either fragment from reloading until
                    // something sets the flag again.
                    @Override
                    public void onSuccess(CustomerApplyBean response) {
                        //判断是否需要更新状态,false:不更新 true:更新count刷新数
                        CarloanFragment.IS_COUNT_UPDATE = false;

                        xRefreshView.stopRefresh();
                        xRefreshView.setLoadComplete(false);
                        // A non-zero code keeps the old rows and shows the server message or the
                        // network error text.
                        if (response.getCode() == 0) {
                            adapter.clear();
                            if (response.getData() == null) {
                                xRefreshView.setLoadComplete(true);
                                // Returning here skips refreshCount below, so code 0 with no data
                                // leaves the counts alone, while a failed code still refreshes
                                // them.
                                return;
                            }
                            // Fewer than 5 rows ends paging; for example, 2 rows disables
                            // load-more at once.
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

                        // An error only stops the spinner; refreshCount is not called.
                        xRefreshView.stopRefresh();
                    }
                });
    }

    private void initRecyclerView() {
        recyclerView.setHasFixedSize(true);
        adapter = new CustomerScheduleListLoaningAdapter(mContext);
        // The adapter gets the controller held at this moment; a later setController updates only
        // this fragment's field.
        adapter.setController(mController);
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
                // Lowered again in onError, so a failed page is requested again with the same
                // number.
                mPageNum++;
                mTempData.put("pageNum", mPageNum);
                NewNetTool.getInstance().<CustomerApplyBean>startRequestNoSuccess(mContext.getActivity(), true, "http://api.example/application/selectLoanApplyInfo",
                        mTempData, CustomerApplyBean.class, new NewCallBack<CustomerApplyBean>() {
                            @Override
                            public void onSuccess(CustomerApplyBean response) {
                                // The response code is ignored; only null data or an empty list
                                // ends paging.
                                if (response.getData() == null) {
                                    Utils.showShortToast(response.getMsg());
                                    xRefreshView.setLoadComplete(true);
                                } else {
                                    if (response.getData().getList().size() != 0) {
                                        for (int i = 0; i < response.getData().getList().size(); i++) {
                                            // Rows are appended after the current last item.
                                            adapter.insert(response.getData().getList().get(i), adapter.getAdapterItemCount());
                                        }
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
        } else if (CarloanFragment.IS_COUNT_UPDATE) {
            refreshData(mKeyWord);
        }
    }

    // 重置当前搜索关键字
    public void resetKeyWord() {
        // Clears only the stored keyword; nothing is fetched until the next refresh.
        mKeyWord = "";
    }

    public void setController(CarloanCustomerControllerInterface controller) {
        this.mController = controller;
    }
}
