/*
 * Lets a user pick checker sub-accounts, run a random assignment of vehicles to them and view the
 * result. A header holding a three-column grid of checkers and a random-assign button sits above
 * an ExpandableListView that shows the assignment list. On start the checker list is loaded, and
 * the assignment list is fetched at once only if some checker is already selected. A random-assign
 * click runs three requests in sequence: it posts the selected checkers to /updateCheckerList.do,
 * then calls /dailyCheckDispatcher.do, then reloads /getDisaptcherList.do into the list adapter. A
 * failure at any step after the first load leaves the screen as it was.
 */
package com.calvitia.cardealer.activity.dayscheck;

import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.andview.refreshview.XRefreshView;
import com.calvitia.cardealer.R;
import com.calvitia.cardealer.adapter.dayscheck.DaysCheckOnlyShowAdapter;
import com.calvitia.cardealer.adapter.dayscheck.RoleNameAdapter;
import com.calvitia.cardealer.base.BaseActivity;
import com.calvitia.cardealer.model.dayscheck.GetAllCarListBean;
import com.calvitia.cardealer.model.dayscheck.GetChecherListBean;
import com.calvitia.cardealer.activity.carloan.bean.NormalResponseBean;
import com.calvitia.cardealer.net.NewCallBack;
import com.calvitia.cardealer.net.NewNetTool;
import com.calvitia.cardealer.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PeopleAssignedActivity extends BaseActivity {

    private XRefreshView xRefreshView;
    private ExpandableListView mExpandableListView;
    private int mLoadCount = 0;
    private RecyclerView mChildList;
    private GridLayoutManager mGridLayoutManager;
    private DaysCheckOnlyShowAdapter adapter;
    //子账号列表
    private RoleNameAdapter mRoleNameAdapter;

    @Override
    public void initView() {
        xRefreshView = (XRefreshView) findViewById(R.id.xrefreshview);
        mExpandableListView = (ExpandableListView) findViewById(R.id.recycler_view_test_rv);
    }

    @Override
    public void initData() {
        setTitle("人员分配");

        // The header must be added before initRecyclerView sets the list adapter, since older
        // ListView versions reject addHeaderView after setAdapter. Both adapters and the grid
        // manager must exist before initRoleList's callback uses them, so that call comes last.
        initDefaultContent();
        initRecyclerView();

        //初始化“分配人员列表”
        initRoleList();

    }

    private void initRoleList() {

        // A GET with no parameters. Failure, a code other than "0000" or any exception while
        // reading the body closes the screen with a toast, because there is then no checker list
        // to assign from.
        NewNetTool.getInstance().startGetRequestNoSuccess(this, true, "/getCheckerList.do", null, GetChecherListBean.class, new NewCallBack<GetChecherListBean>() {
            @Override
            public void onSuccess(GetChecherListBean response) {
                try {
                    if (response.getRetCode().equals("0000")) {
                        mRoleNameAdapter.setDataList(response.getData());
                        mChildList.setAdapter(mRoleNameAdapter);
                        mChildList.setLayoutManager(mGridLayoutManager);
                        // Already-flagged checkers mean an earlier assignment exists, so it is
                        // shown right away. Otherwise the list stays empty until the user assigns.
                        if (checkIsSelect(response.getData())) {
                            beginShowAllCarList();
                        }
                    } else {
                        PeopleAssignedActivity.this.finish();
                        Utils.showShortToast(getString(R.string.net_error));
                    }
                } catch (Exception e) {
                    PeopleAssignedActivity.this.finish();
                    Utils.showShortToast(getString(R.string.net_error));
                }
            }

            @Override
            public void onError(Throwable e) {
                PeopleAssignedActivity.this.finish();
                Utils.showShortToast(getString(R.string.net_error));
            }
        });

    }

    private void beginShowAllCarList() {

        NewNetTool.getInstance().startGetRequest(this, true, "/getDisaptcherList.do", null, GetAllCarListBean.class, new NewCallBack<GetAllCarListBean>() {
            @Override
            public void onSuccess(GetAllCarListBean response) {
                // This success toast also appears on the first load whenever checkers were
                // preselected. Errors are ignored, so the list keeps its previous contents.
                adapter.setData(response.getData());
                Utils.showShortToast("分配完成");
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    /**
     * Returns true when at least one item's isCheck is "1". An empty list gives false. A null
     * isCheck throws, and initRoleList's catch turns that into closing the screen.
     */
    private boolean checkIsSelect(List<GetChecherListBean.DataBean> data) {
        boolean isOneCheck = false;
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getIsCheck().equals("1")) {
                isOneCheck = true;
            }
        }
        return isOneCheck;
    }

    private void initDefaultContent() {
        View headerView = PeopleAssignedActivity.this.getLayoutInflater().inflate(R.layout.item_dayscheck_assigned_header, null);
        mChildList = (RecyclerView) headerView.findViewById(R.id.rv_show_child_list);
        TextView mRandomSelect = (TextView) headerView.findViewById(R.id.tv_random_select);
        //点击“随机分配”
        mRandomSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HashMap<String, ArrayList<String>> randomMap = randomSelect();//已选子账号组成的参数，未选时为null
                if (randomMap != null) {
                    // Once this update succeeds, beginMakeCheckerList runs the dispatch and then
                    // the reload. An error here ends the chain with no message.
                    NewNetTool.getInstance().startRequest(PeopleAssignedActivity.this, true, "/updateCheckerList.do", randomMap, NormalResponseBean.class, new NewCallBack<NormalResponseBean>() {
                        @Override
                        public void onSuccess(NormalResponseBean response) {
                            beginMakeCheckerList();
                        }

                        @Override
                        public void onError(Throwable e) {

                        }
                    });
                } else {
                    Utils.showShortToast("必须选择一个子账号才能进行分配");
                }
            }
        });
        // A null indicator removes the default expand arrow from the groups.
        mExpandableListView.setGroupIndicator(null);
        mExpandableListView.addHeaderView(headerView);
    }

    private void beginMakeCheckerList() {

        NewNetTool.getInstance().startRequest(this, true, "/dailyCheckDispatcher.do", null, com.calvitia.cardealer.activity.carloan.bean.NormalResponseBean.class, new NewCallBack<com.calvitia.cardealer.activity.carloan.bean.NormalResponseBean>() {
            @Override
            public void onSuccess(com.calvitia.cardealer.activity.carloan.bean.NormalResponseBean response) {
                beginShowAllCarList();
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }


    /**
     * 随机分配点击
     */
    private HashMap<String, ArrayList<String>> randomSelect() {
        HashMap<String, ArrayList<String>> tempSelectMap;
        ArrayList<String> tempSelectList = new ArrayList<>();
        // Collects getChecker from each item flagged "1". For example, three checkers flagged "1",
        // "0", "1" give a list of the first and third.
        for (int i = 0; i < mRoleNameAdapter.getSelectState().size(); i++) {
            if (mRoleNameAdapter.getSelectState().get(i).getIsCheck().equals("1")) {
                tempSelectList.add(mRoleNameAdapter.getSelectState().get(i).getChecker());
            }
        }
        // An empty selection returns null, so the click handler shows its toast and sends no
        // request.
        if (tempSelectList.size() == 0) {
            tempSelectMap = null;
        } else {
            tempSelectMap = new HashMap<>();
            tempSelectMap.put("checkerList", tempSelectList);
        }

        return tempSelectMap;
    }


    private void initRecyclerView() {

        adapter = new DaysCheckOnlyShowAdapter(PeopleAssignedActivity.this);
        mRoleNameAdapter = new RoleNameAdapter(this);
        // The checker grid has 3 columns.
        mGridLayoutManager = new GridLayoutManager(this, 3);
        mExpandableListView.setAdapter(adapter);
        // 设置固定时间
        xRefreshView.setPinnedTime(1000);
        xRefreshView.setMoveForHorizontal(true);
        xRefreshView.setPullLoadEnable(false);
        xRefreshView.setAutoLoadMore(false);
        xRefreshView.setPullRefreshEnable(false);
        xRefreshView.enableReleaseToLoadMore(false);
        xRefreshView.enableRecyclerViewPullUp(false);
        xRefreshView.enablePullUpWhenLoadCompleted(true); // 设置是否开启在加载完成后可以上拉
        // Pull refresh and load-more are switched off above, so these handlers only end a refresh
        // after 500 ms or mark loading complete. They never request data.
        xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                // 结束下拉刷新
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        xRefreshView.stopRefresh();
                    }
                }, 500);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                xRefreshView.setLoadComplete(true);
            }
        });

    }

    @Override
    public int setLayout() {
        return R.layout.activity_people_assigned;
    }
}
