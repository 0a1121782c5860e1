/*
 * Shows a paged, pull-to-refresh list of schedule records requested with indentState "1", five
 * rows per page, and fills rate summary views in the host activity from each reply. refreshData
 * builds the request map from the stored phone number and the keyword, then replaces the adapter
 * contents. The load-more listener set up in initRecyclerView reuses that same map, advances
 * pageNum and appends rows. setContext must be called and initData must have run before any fetch,
 * because every request uses mContext's activity and the callbacks use adapter and xRefreshView.
 */
package com.calvitia.cardealer.fragment.carloan;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.andview.refreshview.XRefreshView;
import com.calvitia.cardealer.R;
import com.calvitia.cardealer.activity.carloan.CarloanControllerInterface;
import com.calvitia.cardealer.activity.carloan.bean.schedule.ScheduleListBean;
import com.calvitia.cardealer.activity.carloan.cusview.XRefreshViewBuilder;
import com.calvitia.cardealer.adapter.carloan.schedule.ScheduleListApplyLoanAdapter;
import com.calvitia.cardealer.base.BaseFragment;
import com.calvitia.cardealer.net.NewCallBack;
import com.calvitia.cardealer.net.NewNetTool;
import com.calvitia.cardealer.util.SharedPreferencesUtils;
import com.calvitia.cardealer.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@SuppressLint("ValidFragment")
public class ScheduleApplyFragment extends BaseFragment {

    private RecyclerView recyclerView;
    private ScheduleListApplyLoanAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * Parent fragment whose getActivity() is passed to every network request, so it must be set
     * before refreshData or load-more runs.
     */
    private CarloanFragment mContext;
    private XRefreshView xRefreshView;
    /**
     * Current page for load-more. refreshData resets it to 1, each load-more raises it before the
     * request, and a failed load-more lowers it again.
     */
    private int mPageNum = 1;
    /**
     * Request parameters built by refreshData and reused by load-more, which only overwrites
     * pageNum, so state and keyword stay those of the last refresh.
     */
    private HashMap<String, Object> mTempData;
    /**
     * Set by the first refreshFirst call so later calls skip the fetch.
     */
    private boolean isRefreshFirst = false;
    /**
     * Search keyword sent as productName. It starts empty, and resetKeyWord clears it without
     * reloading.
     */
    private String mKeyWord = "";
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
     * Starts a new page-1 query and stores the keyword so that pull-to-refresh and load-more keep
     * the same filter.
     */
    public void refreshData(String keyWord) {
        mKeyWord = keyWord;
        mPageNum = 1;
        // A fresh map is built each time, so a page number raised by earlier load-more calls does
        // not carry into the new query.
        mTempData = new HashMap<>();
        mTempData.put("acountId", SharedPreferencesUtils.getTel(getActivity()));
        mTempData.put("indentState", "1");
        mTempData.put("pageNum", 1);
        // The page size of 5 matches the "< 5" check in doOnNext that marks the list as exhausted.
        mTempData.put("pageSize", 5);
        // A null keyword is sent as an empty productName.
        mTempData.put("productName", mKeyWord != null ? mKeyWord : "");
        NewNetTool.getInstance().startRequest(mContext.getActivity(), true, "http://dealer.example/dealer/carMessage/getCarMessage2", mTempData, ScheduleListBean.class, new NewCallBack<ScheduleListBean>() {
            @Override
            public void onSuccess(ScheduleListBean response) {
                // The rows may arrive under data or under list, and data wins when both are
                // present. With neither, only a toast is shown, and the adapter and refresh
                // indicator are left unchanged.
                if (response.getData() != null) {
                    doOnNext(response.getData());
                } else if (response.getList() != null) {
                    doOnNext(response.getList());
                } else {
                    Utils.showShortToast("数据解析异常");
                }
                ((TextView) getActivity().findViewById(R.id.tv_can_apply_high_rate)).setText(response.getMaximumLoan() + "万");
                ((TextView) getActivity().findViewById(R.id.tv_can_apply_last_rate)).setText(response.getBalance() + "万");
                // The rate views are looked up in the host activity rather than in this fragment's
                // view. The loan figures get a "万" suffix, and the summary is shown even when
                // neither list field was present.
                getActivity().findViewById(R.id.ll_rate_content).setVisibility(View.VISIBLE);
            }

            // Replaces the whole list with page 1 and clears the load-complete flag. A page
            // shorter than five rows, for example 3, sets it again so no load-more is attempted.
            // The cast requires the parsed list to be an ArrayList.
            private void doOnNext(List<ScheduleListBean.DataBean> responseData) {
                adapter.clear();
                adapter.setData((ArrayList<ScheduleListBean.DataBean>) responseData);
                xRefreshView.stopRefresh();
                xRefreshView.setLoadComplete(false);
                if (responseData.size() < 5) {
                    xRefreshView.setLoadComplete(true);
                }
            }
            @Override
            public void onError(Throwable e) {
                // Only the indicator is stopped, and the rows already shown stay in place.
                xRefreshView.stopRefresh();
            }
        });
    }

    /**
     * Wires the adapter, layout manager and refresh listener into the refresh view. It runs from
     * initData and needs mContext and the views found in initView.
     */
    private void initRecyclerView() {
        recyclerView.setHasFixedSize(true);
        // 创建Adapter
        adapter = new ScheduleListApplyLoanAdapter(mContext, this);
        // 创建Layout Manager
        layoutManager = new LinearLayoutManager(getContext());
        XRefreshViewBuilder builder = new XRefreshViewBuilder(xRefreshView, getActivity());
        builder.setYourListView(recyclerView)
                .setBaseRecyclerAdapter(adapter)
                .setLayoutManager(layoutManager)
                .setRefreshListener(new XRefreshViewBuilder.XRefresh() {
                    @Override
                    public void doOnRefresh() {
                        // Pull-to-refresh restarts from page 1 with the last keyword.
                        mPageNum = 1;
                        refreshData(mKeyWord);
                    }

                    @Override
                    public void doOnLoadMore() {
                        // Example: after a refresh mPageNum is 1, so this request asks for page 2
                        // with the same state and keyword.
                        mPageNum++;
                        // Depends on mTempData having been built by an earlier refreshData call.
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
                                ((TextView) getActivity().findViewById(R.id.tv_can_apply_high_rate)).setText(response.getMaximumLoan() + "万");
                                ((TextView) getActivity().findViewById(R.id.tv_can_apply_last_rate)).setText(response.getBalance() + "万");
                                // The load-more reply refreshes the same rate summary in the host
                                // activity.
                                getActivity().findViewById(R.id.ll_rate_content).setVisibility(View.VISIBLE);
                            }

                            // Appends each row at the current end of the adapter. An empty page
                            // marks loading complete instead of stopping the footer.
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
                                // Rolls the page back so the next load-more asks for the same page
                                // again. For example, a failed page 3 leaves mPageNum at 2.
                                mPageNum--;
                            }
                        });
                    }
                }).build();
    }

    /**
     * Fetches only on the first call. After that the list reloads only through pull-to-refresh,
     * refreshData or a 310 result.
     */
    public void refreshFirst() {
        if (!isRefreshFirst) {
            refreshData(mKeyWord);
            isRefreshFirst = true;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 310 reloads page 1 with the current keyword and asks the controller to
        // refresh its counts, so mController must be set.
        if (resultCode == 310) {
            refreshData(mKeyWord);
            mController.refreshCount();
        }
    }

    /**
     * Clears the keyword only. The next refresh picks up the change.
     */
    public void resetKeyWord() {
        mKeyWord = "";
    }

    public void setController(CarloanControllerInterface controller) {
        mController = controller;
    }
}
