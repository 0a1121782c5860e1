/*
 * Shows a paged, pull-to-refresh list of schedule records requested with indentState "4", five
 * rows per page. refreshData builds the request map and replaces the list. The load-more listener
 * from initRecyclerView advances pageNum in that same map and appends rows. The static
 * CarloanFragment.IS_COUNT_UPDATE flag is shared: refreshFirst reloads when it is set, and a
 * page-1 reply that carries rows, or a failed page-1 request, clears it. setContext and
 * setController must be called before initData, since the adapter takes the controller when it is
 * created and requests go through the parent's activity.
 */
package com.calvitia.cardealer.fragment.carloan;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.andview.refreshview.XRefreshView;
import com.calvitia.cardealer.R;
import com.calvitia.cardealer.activity.carloan.CarloanControllerInterface;
import com.calvitia.cardealer.activity.carloan.bean.schedule.ScheduleListBean;
import com.calvitia.cardealer.activity.carloan.cusview.XRefreshViewBuilder;
import com.calvitia.cardealer.adapter.carloan.schedule.ScheduleListLoaningExtraAdapter;
import com.calvitia.cardealer.base.BaseFragment;
import com.calvitia.cardealer.net.NewCallBack;
import com.calvitia.cardealer.net.NewNetTool;
import com.calvitia.cardealer.util.SharedPreferencesUtils;
import com.calvitia.cardealer.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@SuppressLint("ValidFragment")
public class ScheduleLoaningExtraFragment extends BaseFragment {

    private RecyclerView recyclerView;
    private ScheduleListLoaningExtraAdapter adapter;
    private LinearLayoutManager layoutManager;
    private CarloanFragment mContext;
    private XRefreshView xRefreshView;
    /**
     * Current page for load-more. It is reset to 1 by refreshData, raised before each load-more
     * request and lowered again on failure.
     */
    private int mPageNum = 1;
    /**
     * Search keyword. It starts null, and a null keyword is sent as an empty productName.
     */
    private String mKeyWord;
    /**
     * Built by refreshData and reused by load-more, which only changes pageNum.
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
     * Starts a new page-1 query and remembers the keyword for pull-to-refresh and load-more.
     */
    public void refreshData(String keyWord) {
        mPageNum = 1;
        mKeyWord = keyWord;
        // A new map drops any page number left over from earlier load-more calls.
        mTempData = new HashMap<>();
        mTempData.put("acountId", SharedPreferencesUtils.getTel(getActivity()));
        mTempData.put("indentState", "4");
        mTempData.put("pageNum", 1);
        mTempData.put("pageSize", 5);
        mTempData.put("productName", mKeyWord != null ? mKeyWord : "");
        NewNetTool.getInstance().startRequest(mContext.getActivity(), true, "http://dealer.example/dealer/carMessage/getCarMessage2", mTempData, ScheduleListBean.class, new NewCallBack<ScheduleListBean>() {
            @Override
            public void onSuccess(ScheduleListBean response) {
                // Data takes priority over list. With neither, a toast is shown, and the
                // indicator, the shared flag and the counts are left unchanged.
                if (response.getData() != null) {
                    doOnNext(response.getData());
                } else if (response.getList() != null) {
                    doOnNext(response.getList());
                } else {
                    Utils.showShortToast("数据解析异常");
                }
            }

            private void doOnNext(List<ScheduleListBean.DataBean> response) {
                // Clears the shared flag so refreshFirst does not reload again until the flag is
                // set once more.
                CarloanFragment.IS_COUNT_UPDATE = false;
                adapter.clear();
                adapter.setData((ArrayList<ScheduleListBean.DataBean>) response);
                xRefreshView.stopRefresh();
                xRefreshView.setLoadComplete(false);
                // Five is the page size, so a shorter page, for example 4 rows, marks loading
                // complete.
                if (response.size() < 5) {
                    xRefreshView.setLoadComplete(true);
                }
                // After each page-1 load that carries rows, the controller is asked to refresh its
                // counts.
                mController.refreshCount();
            }

            @Override
            public void onError(Throwable e) {
                // The flag is cleared on failure too, so refreshFirst does not retry a failed
                // reload by itself.
                CarloanFragment.IS_COUNT_UPDATE = false;
                xRefreshView.stopRefresh();
            }
        });
    }

    private void initRecyclerView() {
        recyclerView.setHasFixedSize(true);
        // 创建Adapter
        adapter = new ScheduleListLoaningExtraAdapter(mContext);
        // The adapter receives the controller here, so setController must already have run.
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
                        // Pull-to-refresh restarts from page 1 with the stored keyword.
                        mPageNum = 1;
                        refreshData(mKeyWord);
                    }

                    @Override
                    public void doOnLoadMore() {
                        // Example: after page 1 this requests page 2 with the same state and
                        // keyword taken from mTempData.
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
                                }
                            }

                            private void doOnNext(List<ScheduleListBean.DataBean> response) {
                                // Rows are appended at the adapter's current end. An empty page
                                // marks loading complete.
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
                                // Rolls the page back so the next load-more asks for the same page
                                // again.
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

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 310 reloads page 1 and calls refreshCount right away. A page-1 reply with
        // rows later calls it again from doOnNext.
        if (resultCode == 310) {
            refreshData(mKeyWord);
            mController.refreshCount();
        }
    }

    /**
     * Clears the keyword without reloading.
     */
    public void resetKeyWord() {
        mKeyWord = "";
    }

    public void setController(CarloanControllerInterface controller) {
        mController = controller;
    }
}
