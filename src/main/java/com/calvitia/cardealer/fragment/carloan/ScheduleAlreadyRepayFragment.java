/*
 * Shows a paged list that is fetched from a remote list endpoint with an optional product-name
 * keyword, five rows per request. refreshData rebuilds the request parameters for page 1 and
 * replaces the adapter's content. Load-more reuses those parameters with a larger page number and
 * appends the rows. setContext must be called before any request, and setController before
 * initData, because the adapter receives the controller when it is built. The static flag
 * CarloanFragment.IS_COUNT_UPDATE is cleared after each refresh, and refreshFirst reloads the list
 * only while that flag is set.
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
import com.calvitia.cardealer.adapter.carloan.schedule.ScheduleListAlreadyAdapter;
import com.calvitia.cardealer.base.BaseFragment;
import com.calvitia.cardealer.net.NewCallBack;
import com.calvitia.cardealer.net.NewNetTool;
import com.calvitia.cardealer.util.SharedPreferencesUtils;
import com.calvitia.cardealer.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@SuppressLint("ValidFragment")
public class ScheduleAlreadyRepayFragment extends BaseFragment {


    private CarloanControllerInterface mController;
    private ScheduleListAlreadyAdapter adapter;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private XRefreshView xRefreshView;
    /**
     * Page most recently requested. A refresh sets it to 1, load-more increments it, and a failed
     * load-more rolls it back.
     */
    private int mPageNum = 1;
    private boolean isRefreshFirst = false;
    private CarloanFragment mContext;
    /**
     * Parameters built by refreshData and reused by load-more with only pageNum changed, so
     * load-more keeps the keyword of the last refresh.
     */
    private HashMap<String, Object> mTempData;
    private String mKeyWord;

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


    public void refreshData(String keyWord) {
        mPageNum = 1;
        mKeyWord = keyWord;
        mTempData = new HashMap<>();
        // The account id is the phone number stored by SharedPreferencesUtils.
        mTempData.put("acountId", SharedPreferencesUtils.getTel(getActivity()));
        mTempData.put("indentState", "3");
        mTempData.put("pageNum", 1);
        // The page size of 5 must match the size < 5 check in doOnNext, which detects the last
        // page.
        mTempData.put("pageSize", 5);
        // A null keyword is sent as an empty productName.
        mTempData.put("productName", mKeyWord != null ? mKeyWord : "");
        NewNetTool.getInstance().startRequest(mContext.getActivity(), true, "https://api.example/dealer/carMessage/getCarMessage2"
                , mTempData, ScheduleListBean.class, new NewCallBack<ScheduleListBean>() {
                    @Override
                    public void onSuccess(ScheduleListBean response) {
                        // getData is preferred and getList is the fallback. If both are null, only
                        // a toast is shown.
                        if (response.getData() != null) {
                            doOnNext(response.getData());
                        } else if(response.getList() != null){
                            doOnNext(response.getList());
                        }else{
                            Utils.showShortToast("数据解析异常");
                        }
                    }

                    private void doOnNext(List<ScheduleListBean.DataBean> response) {
                        // Clearing the flag stops refreshFirst from reloading again until
                        // something sets it once more.
                        CarloanFragment.IS_COUNT_UPDATE = false;
                        adapter.clear();
                        adapter.setData((ArrayList) response);
                        xRefreshView.stopRefresh();
                        // Load-more is re-enabled first, in case an earlier refresh had marked the
                        // list complete. For example, 3 rows mark the list complete at once, while
                        // exactly 5 rows leave load-more on.
                        xRefreshView.setLoadComplete(false);
                        if (response.size() < 5) {
                            xRefreshView.setLoadComplete(true);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The flag is cleared on failure too, so refreshFirst will not retry on
                        // its own.
                        CarloanFragment.IS_COUNT_UPDATE = false;
                        xRefreshView.stopRefresh();
                    }
                });
    }


    private void initRecyclerView() {

        recyclerView.setHasFixedSize(true);
        adapter = new ScheduleListAlreadyAdapter(getContext());
        // The adapter takes mController at this point, so a controller set after initData never
        // reaches it.
        adapter.setController(mController);
        layoutManager = new LinearLayoutManager(getContext());
        XRefreshViewBuilder builder = new XRefreshViewBuilder(xRefreshView,getActivity());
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
                        mPageNum++;
                        mTempData.put("pageNum", mPageNum);
                        NewNetTool.getInstance().startRequest(mContext.getActivity(), true, "https://api.example/dealer/carMessage/getCarMessage2"
                                , mTempData, ScheduleListBean.class, new NewCallBack<ScheduleListBean>() {
                                    @Override
                                    public void onSuccess(ScheduleListBean response) {
                                        if (response.getData() != null) {
                                            doOnNext(response.getData());
                                        } else if(response.getList() != null){
                                            doOnNext(response.getList());
                                        }else{
                                            Utils.showShortToast("数据解析异常");
                                        }
                                    }
                                    private void doOnNext(List<ScheduleListBean.DataBean> response) {
                                        // Each row is appended at the current end of the adapter.
                                        // An empty page marks the list complete instead.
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
                                        mPageNum--;
                                    }
                                });
                    }
                })
                .build();

    }



    /**
     * The first call always loads. Later calls reload only when IS_COUNT_UPDATE is set.
     */
    public void refreshFirst() {
        if (!isRefreshFirst) {
            refreshData(mKeyWord);
            isRefreshFirst = true;
        } else {
            // 回退时如果列表数据有变化，自动刷新本页数据
            if (CarloanFragment.IS_COUNT_UPDATE) {
                refreshData(mKeyWord);
            }
        }

    }

    /**
     * Clears the keyword without reloading. The next refresh sends an empty productName.
     */
    public void resetKeyWord() {
        mKeyWord = "";
    }

    public void setController(CarloanControllerInterface controller) {
        mController = controller;

    }

}
