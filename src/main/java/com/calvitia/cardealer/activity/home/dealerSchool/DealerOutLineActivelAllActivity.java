/*
 * Shows a pageable list of offline dealer-school activities that two drop-down menus filter,
 * filled from a remote activity-list request. initData builds both popup menus, wires their header
 * toggles, then fetches page 0 with the current sort and state. Picking a menu entry updates
 * baseSort or activityState, resets page to 0 and fetches again. Pull-to-refresh also reloads page
 * 0, while load-more appends the next page. The fields page, baseSort and activityState are shared
 * state read when each request is built, and outLineAllBeanList is the one list the adapter
 * renders.
 */
package com.calvitia.cardealer.activity.home.dealerSchool;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.andview.refreshview.XRefreshView;
import com.example.zhouwei.library.CustomPopWindow;
import com.calvitia.cardealer.R;
import com.calvitia.cardealer.activity.carloan.cusview.XRefreshViewBuilder;
import com.calvitia.cardealer.adapter.carManager.NormalVerticalRecyclerViewAdapter;
import com.calvitia.cardealer.adapter.school.DealerSchoolOutLineAllAdapter;
import com.calvitia.cardealer.base.BaseActivity;
import com.calvitia.cardealer.model.NormalSortBean;
import com.calvitia.cardealer.model.dealerSchool.DealerSchoolOutLineAllBean;
import com.calvitia.cardealer.model.dealerSchool.DealerSchoolOutLineListBean;
import com.calvitia.cardealer.net.NewCallBack;
import com.calvitia.cardealer.net.NewNetTool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 经销商学校个线下活动列表
 */
public class DealerOutLineActivelAllActivity extends BaseActivity {
    @BindView(R.id.outline_dealer_school_listview)
    public ListView listView;
    @BindView(R.id.xrefreshview)
    public XRefreshView xRefreshView;

    /**
     * Built over outLineAllBeanList itself, so every load changes that list in place and then
     * calls notifyDataSetChanged rather than handing the adapter a new list.
     */
    private DealerSchoolOutLineAllAdapter allAdapter;
    private List<DealerSchoolOutLineListBean> outLineAllBeanList = new ArrayList<>();
    /**
     * Used as int case labels in showPopListView, so they must equal the mode types of
     * SortPos.LEFT (0) and SortPos.RIGHT (1).
     */
    public static final int LEFT = 0;
    public static final int RIGHT = 1;
    //下拉菜单
    private CustomPopWindow mListPopWindowLeft;
    private CustomPopWindow mListPopWindowRight;
    /**
     * Index of the checked entry in each menu, written by the menu selection listeners.
     */
    public int selectItemNumLeft = 0;
    public int selectItemNumRight = 0;
    //基础控件
    private TextView tvLeft, tvRight;
    private ImageView ivLeftDown, ivLeftUp, ivRightDown, ivRightUp;
    private LinearLayout sortLeft, sortRight;
    //传递参数
    private int page = 0;
    private int baseSort = 2; //1 默认排序 2 最近更新
    private int activityState = 1; //0 全部 1 报名中 2结束
    @Override
    public void initView() {
        setTitle(getResources().getString(R.string.dealer_school_outline_activity));
        // The adapter and this activity share the same list instance, which is why the list field
        // is never reassigned.
        allAdapter = new DealerSchoolOutLineAllAdapter(this,outLineAllBeanList);
        XRefreshViewBuilder builder = new XRefreshViewBuilder(xRefreshView, this);
        builder.setYourListView(listView).setBaseAdapter(allAdapter).setRefreshListener(new XRefreshViewBuilder.XRefresh() {
            @Override
            public void doOnRefresh() {
                // Back to the first page; getData clears the list for page 0 before adding the new
                // results.
                page = 0;
                getData(baseSort,activityState,10,0);
            }
            @Override
            public void doOnLoadMore() {
                // Advanced before the request so the next page index is sent, and rolled back in
                // onError.
                page ++;

                // Same parameters as getData builds, but this callback appends and drives the
                // load-more footer instead of the refresh header.
                Map<String,Integer> map = new HashMap<>();
                map.put("baseSort",baseSort);
                map.put("activityState",activityState);
                map.put("pageSize",10);
                map.put("pageList",page);
                map.put("activityPosition",1);

                NewNetTool.getInstance().startRequest(DealerOutLineActivelAllActivity.this, true,
                        "http://college.example/appActivity/activityList", map, DealerSchoolOutLineAllBean.class, new NewCallBack<DealerSchoolOutLineAllBean>() {
                    @Override
                    public void onSuccess(DealerSchoolOutLineAllBean response) {
                        // Null data ends paging with no adapter notify, while a non-null empty
                        // list also ends paging but still notifies.
                        if(response.getData() == null){
                            xRefreshView.setLoadComplete(true);
                        }else {
                            if(response.getData()!=null && response.getData().size()>0){
                                outLineAllBeanList.addAll(response.getData());
                                // A successful stop lets the user pull for further pages.
                                xRefreshView.stopLoadMore(true);
                            }else {
                                xRefreshView.setLoadComplete(true);
                            }
                            allAdapter.notifyDataSetChanged();
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        xRefreshView.stopLoadMore(false);
                        // Undoes the increment so a retry asks for the same page: with page 2
                        // loaded, a failed load of 3 sets page back to 2 and the next load-more
                        // requests 3 again.
                        page--;
                    }
                });
            }
        }).build();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Opens the detail screen for the tapped row with its id, sign flag and state;
                // request code 1 lets onActivityResult reload the list when that screen returns.
                Intent intent = new Intent(DealerOutLineActivelAllActivity.this,DealerOutLineActivelActivity.class);
                intent.putExtra("outline_id",outLineAllBeanList.get(position).getActivityId());
                intent.putExtra("outline_sign_status",outLineAllBeanList.get(position).getSignFlag());
                intent.putExtra("outline_status",outLineAllBeanList.get(position).getActivityState());
                startActivityForResult(intent,1);
            }
        });
    }

    @Override
    public void initData() {
        // The popups must exist before the header click listeners set up next can show them; their
        // dismiss listeners touch arrow views that initSortSystem assigns, which works because a
        // popup is shown only from a header click.
        initSortData();
        initSortSystem();
        // First load uses the field defaults and page 0.
        getData(baseSort,activityState,10,0);
    }

    @Override
    public int setLayout() {
        return R.layout.activity_dealer_out_line_all;
    }


    /**
     * Both popups inflate the same pop_list layout; each one's dismiss listener turns its own
     * header arrow back to the down state.
     */
    private void initSortData() {
        View contentViewLeft = LayoutInflater.from(this).inflate(R.layout.pop_list, null);
        handleListLeftView(contentViewLeft);
        mListPopWindowLeft = new CustomPopWindow.PopupWindowBuilder(this)
                .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        ivLeftDown.setVisibility(View.VISIBLE);
                        ivLeftUp.setVisibility(View.INVISIBLE);
                    }
                })
                .setView(contentViewLeft)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create();

        View contentViewRight = LayoutInflater.from(this).inflate(R.layout.pop_list, null);
        handleListRightView(contentViewRight);
        mListPopWindowRight = new CustomPopWindow.PopupWindowBuilder(this)
                .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        ivRightDown.setVisibility(View.VISIBLE);
                        ivRightUp.setVisibility(View.INVISIBLE);
                    }
                })
                .setView(contentViewRight)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create();
    }

    /**
     * Looks up the header views by id and hides both up arrows so each header starts in the closed
     * state.
     */
    private void initSortSystem() {
        tvLeft = (TextView) findViewById(R.id.outline_tv_sort_left);
        ivLeftUp = (ImageView) findViewById(R.id.outline_iv_sort_left_is_up);
        ivLeftUp.setVisibility(View.INVISIBLE);
        ivLeftDown = (ImageView) findViewById(R.id.outline_iv_sort_left_is_down);
        sortLeft = (LinearLayout) findViewById(R.id.outline_ll_sort_left);
        sortLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopListView(SortPos.LEFT);
            }
        });
        tvRight = (TextView) findViewById(R.id.outline_tv_sort_right);
        ivRightUp = (ImageView) findViewById(R.id.outline_iv_sort_right_is_up);
        ivRightUp.setVisibility(View.INVISIBLE);
        ivRightDown = (ImageView) findViewById(R.id.outline_iv_sort_right_is_down);
        sortRight = (LinearLayout) findViewById(R.id.outline_ll_sort_right);
        sortRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopListView(SortPos.RIGHT);
            }
        });
    }

    /**
     * Turns the chosen header's arrow up and opens its popup right below the header; the popup's
     * dismiss listener turns the arrow back down.
     */
    private void showPopListView(SortPos sortPos) {
        switch (sortPos.getModeType()) {
            case LEFT:
                ivLeftDown.setVisibility(View.INVISIBLE);
                ivLeftUp.setVisibility(View.VISIBLE);
                mListPopWindowLeft.showAsDropDown(sortLeft,0,0);
                break;
            case RIGHT:
                tvRight.setTextColor(getResources().getColor(R.color.huang));
                ivRightDown.setVisibility(View.INVISIBLE);
                ivRightUp.setVisibility(View.VISIBLE);
                mListPopWindowRight.showAsDropDown(sortRight,0,0);
                break;
        }
    }

    /**
     * Sort-order menu; entry 0 starts checked, matching the initial baseSort of 2.
     */
    private void handleListLeftView(View contentView) {
        final ArrayList<NormalSortBean> data = new ArrayList<>();
        data.add(new NormalSortBean("最近更新", true));
        data.add(new NormalSortBean("默认排序", false));
        RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.rv_sort_pop);
        final LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(OrientationHelper.VERTICAL);
        final NormalVerticalRecyclerViewAdapter adapter = new NormalVerticalRecyclerViewAdapter(this);
        adapter.setInterface(new NormalVerticalRecyclerViewAdapter.SortSelectInterface() {
            @Override
            public void sortSelectListener(int pos) {
                // Leaves only the tapped entry marked as selected.
                for (int i = 0; i < data.size(); i++) {
                    if (i == pos) {
                        selectItemNumLeft = pos;
                        data.get(i).setSelect(true);
                    } else {
                        data.get(i).setSelect(false);
                    }
                }
                //更新列表数据
                if (pos == 0){
                    // Entry 0 maps to baseSort 2 and any other entry to 1; for example, tapping
                    // entry 1 sends baseSort 1 with page 0, which replaces the list.
                    baseSort = 2;
                    page = 0;
                    getData(baseSort,activityState,10,page);
                }else {
                    baseSort = 1;
                    page = 0;
                    getData(baseSort,activityState,10,page);
                }
                tvLeft.setText(data.get(pos).getSortItemName());
                // Dismissing also fires the dismiss listener that turns the header arrow back
                // down.
                mListPopWindowLeft.dissmiss();
                // Passes the list with updated flags back so the adapter redraws the check marks.
                adapter.setDataList(data);

            }
        });
        adapter.setDataList(data);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(manager);
    }

    /**
     * Activity-state menu; entry 0 starts checked, matching the initial activityState of 1.
     */
    private void handleListRightView(View contentView) {
        final ArrayList<NormalSortBean> data = new ArrayList<>();
        data.add(new NormalSortBean("报名中", true));
        data.add(new NormalSortBean("已结束", false));
        data.add(new NormalSortBean("全部", false));
        RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.rv_sort_pop);
        final LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(OrientationHelper.VERTICAL);
        final NormalVerticalRecyclerViewAdapter adapter = new NormalVerticalRecyclerViewAdapter(this);
        adapter.setInterface(new NormalVerticalRecyclerViewAdapter.SortSelectInterface() {
            @Override
            public void sortSelectListener(int pos) {
                for (int i = 0; i < data.size(); i++) {
                    if (i == pos) {
                        selectItemNumRight = pos;
                        data.get(i).setSelect(true);
                    } else {
                        data.get(i).setSelect(false);
                    }
                }
                //更新列表数据
                if (pos == 0){
                    // Entry 0 maps to state 1, entry 1 to state 2, and any other entry to 0; for
                    // example, tapping entry 2 sends activityState 0 with page 0.
                    activityState = 1;
                    page = 0;
                    getData(baseSort,activityState,10,page);
                }else if (pos == 1){
                    activityState = 2;
                    page = 0;
                    getData(baseSort,activityState,10,page);
                }else {
                    activityState = 0;
                    page = 0;
                    getData(baseSort,activityState,10,page);
                }
                tvRight.setText(data.get(pos).getSortItemName());
                mListPopWindowRight.dissmiss();
                adapter.setDataList(data);
            }
        });
        adapter.setDataList(data);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(manager);
    }



    /**
     * Header position passed to showPopListView, which switches on the mode type against the LEFT
     * and RIGHT int constants.
     */
    public enum SortPos {
        LEFT(0),
        RIGHT(1);

        private int modeType;
        SortPos(int modeType) {
            this.modeType = modeType;
        }

        public int getModeType() {
            return modeType;
        }
    }

    /***
     * 获取数据
     * @param baseSort
     * @param activityState
     * @param pageSize
     * @param pageList
     */
    public void getData(int baseSort,int activityState,int pageSize,int pageList){
        // Requests one page with the given sort and state. On success it stops the refresh
        // indicator, clears the list when pageList is 0, appends any non-empty data and notifies
        // the adapter. On error it only stops the refresh indicator and leaves the list unchanged.
        Map<String,Integer> map = new HashMap<>();
        map.put("baseSort",baseSort);
        map.put("activityState",activityState);
        map.put("pageSize",10);
        map.put("pageList",pageList);
        map.put("activityPosition",1);
        NewNetTool.getInstance().startRequest(DealerOutLineActivelAllActivity.this, true,
                "http://college.example/appActivity/activityList", map, DealerSchoolOutLineAllBean.class, new NewCallBack<DealerSchoolOutLineAllBean>() {
            @Override
            public void onSuccess(DealerSchoolOutLineAllBean response) {
                xRefreshView.stopRefresh();
                // Enables load-more again, since an earlier load-more may have ended paging under
                // the previous filter.
                xRefreshView.setLoadComplete(false);
                if (pageList == 0){
                    outLineAllBeanList.clear();
                }


                if (response.getData()!=null && response.getData().size()>0){
                    outLineAllBeanList.addAll(response.getData());
                }
                allAdapter.notifyDataSetChanged();
            }
            @Override
            public void onError(Throwable e) {
               xRefreshView.stopRefresh();
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads the first page when the detail screen returns result code 111; any other result
        // leaves the list as it is.
        if(resultCode == 111){
            //更新数据
            page=0;
            getData(baseSort,activityState,10,page);
        }
    }
}
