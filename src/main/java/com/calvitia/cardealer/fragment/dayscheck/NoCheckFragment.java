/*
 * Shows the unchecked cars, grouped, in an expandable list with pull-to-refresh. It mirrors the
 * checked-cars fragment: a pull-down sends a refresh broadcast, and the callback from getInter
 * stops the header animation when the reload succeeds or fails. Lists arrive through
 * setUnCheckedList and go straight to the adapter. The views come from initView, and initData
 * needs them.
 */
package com.calvitia.cardealer.fragment.dayscheck;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.ExpandableListView;

import com.andview.refreshview.XRefreshView;
import com.calvitia.cardealer.R;
import com.calvitia.cardealer.activity.carloan.cusview.UtonHeaderView;
import com.calvitia.cardealer.activity.dayscheck.DaysCheckManageActivity;
import com.calvitia.cardealer.adapter.dayscheck.UnCheckEXPAdapter;
import com.calvitia.cardealer.base.BaseFragment;
import com.calvitia.cardealer.model.dayscheck.GetAllCarGroupByBean;

import java.util.List;
import java.util.Map;

public class NoCheckFragment extends BaseFragment {
    private XRefreshView xRefreshView;
    private ExpandableListView mExpandableListView;
    private UnCheckEXPAdapter adapter;
    private int mLoadCount = 0;
    private Map<String, String> mMapData;
    /**
     * Null until initData builds it; the host retrieves it through getInter.
     */
    private DaysCheckManageActivity.OnRefreshInterface mOnRefreshInterface;
    private Handler mMyHandler;

    public NoCheckFragment() {
    }

    @Override
    public int setLayout() {
        return R.layout.fragment_no_check;
    }

    @Override
    public void initView(View view) {
        xRefreshView = (XRefreshView) view.findViewById(R.id.xrefreshview);
        mExpandableListView = (ExpandableListView) view.findViewById(R.id.recycler_view_test_rv);
    }

    @Override
    public void initData() {
        initRecyclerView();
        // Either outcome only stops the refresh, so the header always closes after a reload
        // attempt.
        mOnRefreshInterface = new DaysCheckManageActivity.OnRefreshInterface() {
            @Override
            public void OnRefreshSuccess() {
                xRefreshView.stopRefresh(true);
            }

            @Override
            public void OnRefreshFailed() {
                xRefreshView.stopRefresh(true);
            }
        };
    }

    /**
     * Gives null if initData has not run yet.
     */
    public DaysCheckManageActivity.OnRefreshInterface getInter() {
        return mOnRefreshInterface;
    }

    private void initRecyclerView() {
        adapter = new UnCheckEXPAdapter(getContext());
        mExpandableListView.setAdapter(adapter);
        // Hides the built-in group arrow.
        mExpandableListView.setGroupIndicator(null);
        xRefreshView.setPinnedTime(1000);
        xRefreshView.setMoveForHorizontal(true);
        // Load-more is disabled; this list shows everything in one page.
        xRefreshView.setPullLoadEnable(false);
        xRefreshView.setAutoLoadMore(false);
        xRefreshView.enableReleaseToLoadMore(true);
        xRefreshView.enableRecyclerViewPullUp(true);
        xRefreshView.enablePullUpWhenLoadCompleted(true);
        UtonHeaderView headerView = new UtonHeaderView(getActivity(), R.layout.refresh_header_loading, R.id.img_refresh_loading);
        xRefreshView.setCustomHeaderView(headerView);

        xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                //最新数据的处理
                Intent intent = new Intent("com.calvitia.cardealer.onRefresh");
                // Only sends the broadcast. The refresh ends when the host invokes
                // mOnRefreshInterface.
                getContext().sendBroadcast(intent);
            }

            //更多数据的处理
            @Override
            public void onLoadMore(boolean isSilence) {
                // Marks load-more finished immediately because there is no further page.
                xRefreshView.setLoadComplete(true);
            }
        });

    }

    /**
     * Relies on initData having created adapter; before that this throws a NullPointerException.
     */
    public void setUnCheckedList(List<GetAllCarGroupByBean.DataBean.UncheckBean> unCheckedList) {
        adapter.setData(unCheckedList);
    }
}
