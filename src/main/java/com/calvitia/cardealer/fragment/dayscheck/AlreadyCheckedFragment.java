/*
 * Shows the already-checked cars in an expandable list inside a pull-to-refresh container. A
 * pull-down does not fetch anything here: it sends a broadcast, and whoever handles the reload
 * calls the callback returned by getInter, which ends the refresh animation. New data comes in
 * only through setCheckedList, which hands the list to the adapter. initData uses the views found
 * in initView, so initView has to run first.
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
import com.calvitia.cardealer.adapter.dayscheck.CheckedEXPAdapter;
import com.calvitia.cardealer.base.BaseFragment;
import com.calvitia.cardealer.model.dayscheck.GetAllCarBean;

import java.util.List;
import java.util.Map;

public class AlreadyCheckedFragment extends BaseFragment {
    private XRefreshView xRefreshView;
    private ExpandableListView mExpandableListView;
    private CheckedEXPAdapter adapter;
    private int mLoadCount = 0;
    private Map<String, String> mMapData;
    /**
     * Created in initData, so it stays null until then. The owning activity gets it through
     * getInter to end a refresh.
     */
    private DaysCheckManageActivity.OnRefreshInterface mOnRefreshInterface;
    private Handler mMyHandler;

    public AlreadyCheckedFragment() {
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
        // Success and failure both just stop the header animation, so a failed reload never leaves
        // the spinner running.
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
     * Returns null if it is called before initData has run.
     */
    public DaysCheckManageActivity.OnRefreshInterface getInter() {
        return mOnRefreshInterface;
    }

    private void initRecyclerView() {
        adapter = new CheckedEXPAdapter(getContext());
        mExpandableListView.setAdapter(adapter);
        // Passing null removes the default expand/collapse arrow from the group rows.
        mExpandableListView.setGroupIndicator(null);
        xRefreshView.setPinnedTime(1000);
        xRefreshView.setMoveForHorizontal(true);
        // Pull-up loading is switched off, so this list is never paged.
        xRefreshView.setPullLoadEnable(false);
        xRefreshView.setAutoLoadMore(false);
        xRefreshView.enableReleaseToLoadMore(true);
        xRefreshView.enableRecyclerViewPullUp(true);
        xRefreshView.enablePullUpWhenLoadCompleted(true);
        // Header built from the loading layout, with the given image view as its animated part.
        UtonHeaderView headerView = new UtonHeaderView(getActivity(), R.layout.refresh_header_loading, R.id.img_refresh_loading);
        xRefreshView.setCustomHeaderView(headerView);

        xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                //最新数据的处理
                Intent intent = new Intent("com.calvitia.cardealer.onRefresh");
                // The reload is requested with this broadcast action instead of a direct call, and
                // the spinner keeps running until OnRefreshSuccess or OnRefreshFailed is invoked.
                getContext().sendBroadcast(intent);
            }

            //更多数据的处理
            @Override
            public void onLoadMore(boolean isSilence) {
                // There is nothing more to load, so any load-more request is marked complete at
                // once.
                xRefreshView.setLoadComplete(true);
            }
        });

    }

    /**
     * adapter is created in initData, so calling this earlier throws a NullPointerException.
     */
    public void setCheckedList(List<GetAllCarBean.DataBean.CheckedBean> checkedList) {
        adapter.setData(checkedList);
    }
}
