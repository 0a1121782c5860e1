/*
 * Shows a paged, pull-to-refresh list of schedule records requested with indentState "2", five
 * rows per page. refreshData builds the request map and replaces the list. The load-more listener
 * from initRecyclerView advances pageNum in that same map and appends rows. A reply with neither a
 * data nor a list field stops the indicator, and for load-more it also rolls the page back.
 * Reloads after the first depend on the static CarloanFragment.IS_COUNT_UPDATE flag, which
 * refreshFirst reads and page-1 handling clears.
 */
package com.calvitia.cardealer.fragment.carloan;

import android.annotation.SuppressLint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.andview.refreshview.XRefreshView;
import com.calvitia.cardealer.R;
import com.calvitia.cardealer.activity.carloan.CarloanControllerInterface;
import com.calvitia.cardealer.activity.carloan.bean.schedule.ScheduleListBean;
import com.calvitia.cardealer.activity.carloan.cusview.XRefreshViewBuilder;
import com.calvitia.cardealer.adapter.carloan.schedule.ScheduleListLoaningAdapter;
import com.calvitia.cardealer.base.BaseFragment;
import com.calvitia.cardealer.net.NewCallBack;
import com.calvitia.cardealer.net.NewNetTool;
import com.calvitia.cardealer.util.SharedPreferencesUtils;
import com.calvitia.cardealer.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@SuppressLint("ValidFragment")
public class ScheduleLoaningFragment extends BaseFragment {

    private RecyclerView recyclerView;
    private ScheduleListLoaningAdapter adapter;
    private LinearLayoutManager layoutManager;
    private CarloanFragment mContext;
    private XRefreshView xRefreshView;
    /**
     * Current page for load-more, reset by refreshData and rolled back whenever a load-more gets
     * no usable reply.
     */
    private int mPageNum = 1;
    /**
     * Search keyword. A null keyword is sent as an empty productName.
     */
    private String mKeyWord;
    /**
     * Built by refreshData and reused by load-more, which overwrites only pageNum.
     */
    private HashMap<String, Object> mTempData;
    private boolean isRefreshFirst = false;
    private CarloanControllerInterface mController;

    public void setContext(CarloanFragment context) {
        this.mContext = context;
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

    /**
     * Starts a new page-1 query and stores the keyword for later refreshes and pages.
     */
    public void refreshData(String keyWord) {
        mPageNum = 1;
        mKeyWord = keyWord;
        mTempData = new HashMap<>();
        mTempData.put("acountId", SharedPreferencesUtils.getTel(getActivity()));
        mTempData.put("indentState", "2");
        mTempData.put("pageNum", 1);
        mTempData.put("pageSize", 5);
        mTempData.put("productName", mKeyWord != null ? mKeyWord : "");
        NewNetTool.getInstance().startRequest(mContext.getActivity(), true, "http://dealer.example/dealer/carMessage/getCarMessage2", mTempData, ScheduleListBean.class, new NewCallBack<ScheduleListBean>() {
            @Override
            public void onSuccess(ScheduleListBean response) {
                // Data takes priority over list when both are present.
                if (response.getData() != null) {
                    doOnNext(response.getData());
                } else if (response.getList() != null) {
                    doOnNext(response.getList());
                } else {
                    Utils.showShortToast("数据解析异常");
                    // Without rows the indicator is still stopped, but the shared flag stays set
                    // and the counts are not refreshed.
                    xRefreshView.stopRefresh();
                }
            }

            private void doOnNext(List<ScheduleListBean.DataBean> response) {
                // Clears the shared flag so refreshFirst stops reloading until it is set again.
                CarloanFragment.IS_COUNT_UPDATE = false;
                adapter.clear();
                adapter.setData((ArrayList<ScheduleListBean.DataBean>) response);
                xRefreshView.stopRefresh();
                xRefreshView.setLoadComplete(false);
                // A page shorter than the page size of 5, for example 2 rows, marks loading
                // complete.
                if (response.size() < 5) {
                    xRefreshView.setLoadComplete(true);
                }
                // The controller refreshes its counts after each page-1 load that carries rows.
                mController.refreshCount();
            }
            @Override
            public void onError(Throwable e) {
                // Cleared on failure as well, so refreshFirst does not repeat the failed reload.
                CarloanFragment.IS_COUNT_UPDATE = false;
                xRefreshView.stopRefresh();
            }
        });
    }

    private void initRecyclerView() {
        recyclerView.setHasFixedSize(true);
        // 创建Adapter
        adapter = new ScheduleListLoaningAdapter(mContext);
        // The controller is handed to the adapter at creation, so setController must be called
        // before initData.
        adapter.setController(mController);
        // 创建Layout Manager
        layoutManager = new LinearLayoutManager(getContext());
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
                        // Example: from page 1 this asks for page 2, and it depends on mTempData
                        // from an earlier refreshData.
                        mPageNum++;
                        mTempData.put("pageNum", mPageNum);
                        NewNetTool.getInstance().startRequest(mContext.getActivity(), true, "http://dealer.example/dealer/carMessage/getCarMessage2", mTempData, ScheduleListBean.class, new NewCallBack<ScheduleListBean>() {
                            @Override
                            public void onSuccess(ScheduleListBean response) {
                                if (response.getData() != null) {
                                    doOnNext(response.getData());
                                } else if (response.getList() != null) {
                                    doOnNext(response.getList());
                                } else {
                                    Utils.showShortToast("数据解析异常");
                                    // A reply without rows is handled like an error here: the
                                    // footer stops as failed and the page is rolled back.
                                    xRefreshView.stopLoadMore(false);
                                    mPageNum--;
                                }
                            }

                            // Appends rows at the adapter's current end. An empty page marks
                            // loading complete.
                            private void doOnNext(List<ScheduleListBean.DataBean> response) {
                                if (response.size() != 0) {
                                    for (int i = 0; i < response.size(); i++) {
                                        adapter.insert(response.get(i), adapter.getAdapterItemCount());
                                    }
                                    xRefreshView.stopLoadMore(true);
                                } else {
                                    xRefreshView.setLoadComplete(true);
                                }
                            }
                            @Override
                            public void onError(Throwable e) {
                                xRefreshView.stopLoadMore(false);
                                // Rolls the page back so the next attempt repeats it, for example
                                // from 3 back to 2.
                                mPageNum--;
                            }
                        });
                    }
                }).build();
    }

    /**
     * The first call always fetches. Later calls fetch only while IS_COUNT_UPDATE is set.
     */
    public void refreshFirst() {
        if (!isRefreshFirst) {
            refreshData(mKeyWord);
            isRefreshFirst = true;
        } else {
            if (CarloanFragment.IS_COUNT_UPDATE) {
                refreshData(mKeyWord);
            }
        }
    }

    /**
     * Clears the keyword without reloading, so the next refresh uses an empty productName.
     */
    public void resetKeyWord() {
        mKeyWord = "";
    }

    public void setController(CarloanControllerInterface controller) {
        mController = controller;
    }
}
