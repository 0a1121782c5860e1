/*
 * Shows a paged, sortable list of entries loaded from a remote endpoint, with pull-to-refresh,
 * load-more and two sort dropdowns. The fields page, baseSort and conditionSort hold the current
 * query, and higherupsBeanList is the one list the adapter draws from. Pull-to-refresh and either
 * sort choice reset page to 0 and call getData, which replaces the list when page is 0. Load-more
 * increments page, appends the next page and rolls page back on failure. Tapping a row opens
 * HigherupsColumnActivity for that row's entry.
 */
package com.calvitia.cardealer.activity.home.dealerSchool;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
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
import com.calvitia.cardealer.adapter.school.DealerSchoolHigherupsAdapter;
import com.calvitia.cardealer.base.BaseActivity;
import com.calvitia.cardealer.model.NormalSortBean;
import com.calvitia.cardealer.model.dealerSchool.DealerSchoolHigherupsBean;
import com.calvitia.cardealer.net.NewCallBack;
import com.calvitia.cardealer.net.NewNetTool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DealerSchoolHigherupsActivity extends BaseActivity {

    @BindView(R.id.higherups_dealer_school_listview)
    public ListView listView;
    @BindView(R.id.xrefreshview)
    public XRefreshView xRefreshView;

    /**
     * Built over higherupsBeanList, so every change to the list is made in place and followed by
     * notifyDataSetChanged.
     */
    private DealerSchoolHigherupsAdapter higherupsAdapter;
    /**
     * Shared by getData, load-more and both sort handlers, and never replaced, so the adapter and
     * the click listener always see the same instance.
     */
    private List<DealerSchoolHigherupsBean.DataBean> higherupsBeanList = new ArrayList<>();

    private TextView tvLeft;
    private TextView tvRight;
    private ImageView ivLeftUp;
    private ImageView ivLeftDown;
    private ImageView ivRightUp;
    private ImageView ivRightDown;
    private LinearLayout sortLeft;
    private LinearLayout sortRight;

    /**
     * Each popup is created once in initSortData and reused on every click of its header.
     */
    private CustomPopWindow mListPopWindowLeft;
    private CustomPopWindow mListPopWindowRight;

    /**
     * These must match the modeType values of SortPos, because showPopListView switches on
     * getModeType against them.
     */
    public static final int LEFT = 0;
    public static final int RIGHT = 1;

    /**
     * Index of the chosen option in the left popup; only the sort handlers write these.
     */
    public int selectItemNumLeft = 0;
    public int selectItemNumRight = 0;
    //页数
    private int page = 0;
    //baseSort 默认排序
    private int baseSort = 2;
    //conditionSort 默认排序
    private int conditionSort = 1;

    @Override
    public void initView() {
        setTitle(getResources().getString(R.string.higherups_school));

        higherupsAdapter = new DealerSchoolHigherupsAdapter(this, higherupsBeanList);

        // Wires the list view, the adapter and the refresh callbacks into the pull-to-refresh
        // container.
        XRefreshViewBuilder builder = new XRefreshViewBuilder(xRefreshView, this);
        builder.setYourListView(listView).setBaseAdapter(higherupsAdapter)
                .setRefreshListener(new XRefreshViewBuilder.XRefresh() {

                    @Override
                    public void doOnRefresh() {
                        // Going back to page 0 makes getData clear the old rows before it adds the
                        // new ones.
                        page = 0;
                        //默认每页的条数
                        int perPage = 10;
                        getData(DealerSchoolHigherupsActivity.this.baseSort, conditionSort, perPage, page);
                    }

                    @Override
                    public void doOnLoadMore() {
                        // Incremented before the request so the query asks for the next page;
                        // onError undoes it so a retry asks for the same page again.
                        page++;
                        //默认每页条数
                        int perPage = 10;
                        //获取参数
                        Map<String, Integer> map = new HashMap<>();
                        // Same keys as getData, but this callback appends rows and marks the end
                        // of the data instead of clearing the list.
                        map.put("baseSort", DealerSchoolHigherupsActivity.this.baseSort);
                        map.put("conditionSort", conditionSort);
                        map.put("pageSize", perPage);
                        map.put("pageList", page);
                        NewNetTool.getInstance().startRequest(DealerSchoolHigherupsActivity.this, true, "http://college.example/thematic/master",
                                map, DealerSchoolHigherupsBean.class, new NewCallBack<DealerSchoolHigherupsBean>() {

                                    @Override
                                    public void onSuccess(DealerSchoolHigherupsBean response) {
                                        // Null or empty data both end paging through
                                        // setLoadComplete(true); getData's success handler sets
                                        // this back to false.
                                        if (response.getData() == null) {
                                            xRefreshView.setLoadComplete(true);
                                        } else {
                                            if (response.getData() != null) {
                                                if (response.getData().size() > 0) {
                                                    // Rows are added after the ones already shown, and
                                                    // stopLoadMore(true) reports a successful load.
                                                    higherupsBeanList.addAll(response.getData());
                                                    xRefreshView.stopLoadMore(true);
                                                } else {
                                                    xRefreshView.setLoadComplete(true);
                                                }
                                            } else {
                                                xRefreshView.setLoadComplete(true);
                                            }

                                            higherupsAdapter.notifyDataSetChanged();
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        // Reports the failed load to the container, and the page
                                        // counter is restored so it matches the rows actually
                                        // loaded.
                                        xRefreshView.stopLoadMore(false);
                                        page--;
                                    }
                                });
                    }
                }).build();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Intent intent = new Intent(DealerSchoolHigherupsActivity.this,HigherupsColumnActivity.class);
                // The row position is used directly as an index into higherupsBeanList, and the
                // row's id is passed to the next screen under "collegeMagnateId".
                intent.putExtra("collegeMagnateId",higherupsBeanList.get(position).getCollegeMagnateId());
                startActivity(intent);
            }
        });
    }

    @Override
    public void initData() {
        // Finds the sort header views and sets their click listeners, builds both popups, then
        // loads page 0 with the default sorts (2 and 1) and 10 rows per page.
        initSortSystem();
        initSortData();
        //初始化数据
        getData(baseSort, conditionSort, 10, page);
    }

    @Override
    public int setLayout() {
        return R.layout.activity_dealer_school_higherups;
    }

    /**
     * 初始化排序的数据
     */
    private void initSortData() {
        // Inflated with no parent because the popup window hosts the view.
        View contentViewLeft = LayoutInflater.from(this).inflate(R.layout.pop_list, null);
        handleListLeftView(contentViewLeft);
        // Dismissing the popup by any means turns the header arrow back to pointing down.
        mListPopWindowLeft = new CustomPopWindow.PopupWindowBuilder(this)
                .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        ivLeftDown.setVisibility(View.VISIBLE);
                        ivLeftUp.setVisibility(View.INVISIBLE);
                    }
                })
                .setView(contentViewLeft)
                .size(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
                .create();
        // The right popup uses the same layout, with its own list and handler.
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
                .size(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
                .create();
    }

    /**
     * 初始化排序系统
     */
    private void initSortSystem() {
        tvLeft = (TextView) findViewById(R.id.higherups_tv_sort_left);
        ivLeftUp = (ImageView) findViewById(R.id.higherups_iv_sort_left_is_up);
        // While a popup is closed only the down arrow shows; showPopListView swaps the arrows and
        // the dismiss listeners swap them back.
        ivLeftUp.setVisibility(View.INVISIBLE);
        ivLeftDown = (ImageView) findViewById(R.id.higherups_iv_sort_left_is_down);
        sortLeft = (LinearLayout) findViewById(R.id.higherups_ll_sort_left);
        sortLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The enum value is turned into LEFT or RIGHT inside showPopListView.
                showPopListView(SortPos.LEFT);
            }
        });

        tvRight = (TextView) findViewById(R.id.higherups_tv_sort_right);
        ivRightUp = (ImageView) findViewById(R.id.higherups_iv_sort_right_is_up);
        ivRightUp.setVisibility(View.INVISIBLE);
        ivRightDown = (ImageView) findViewById(R.id.higherups_iv_sort_right_is_down);
        sortRight = (LinearLayout) findViewById(R.id.higherups_ll_sort_right);
        sortRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopListView(SortPos.RIGHT);
            }
        });
    }

    /**
     * Shows the up arrow and opens the chosen popup under its header. The right branch also
     * recolours the right label.
     */
    private void showPopListView(SortPos sortPos) {
        switch (sortPos.getModeType()) {
            case LEFT:
                ivLeftDown.setVisibility(View.INVISIBLE);
                ivLeftUp.setVisibility(View.VISIBLE);

                // Zero offsets place the popup directly below the header.
                mListPopWindowLeft.showAsDropDown(sortLeft, 0, 0);
                break;

            case RIGHT:
                tvRight.setTextColor(getResources().getColor(R.color.huang));
                ivRightDown.setVisibility(View.INVISIBLE);
                ivRightUp.setVisibility(View.VISIBLE);

                mListPopWindowRight.showAsDropDown(sortRight, 0, 0);
                break;
        }
    }

    /**
     * The first option starts selected, which matches the default baseSort of 2.
     */
    private void handleListLeftView(View contentView) {
        final ArrayList<NormalSortBean> data = new ArrayList<>();

        data.add(new NormalSortBean("最近更新", true));
        data.add(new NormalSortBean("默认排序", false));

        RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.rv_sort_pop);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);

        final NormalVerticalRecyclerViewAdapter adapter = new NormalVerticalRecyclerViewAdapter(this);
        adapter.setInterface(new NormalVerticalRecyclerViewAdapter.SortSelectInterface() {
            @Override
            public void sortSelectListener(int pos) {
                // Marks only the option at pos as selected and clears the flag on the other one.
                for (int i = 0; i < data.size(); i++) {
                    selectItemNumLeft = pos;
                    if (i == pos) {
                        data.get(i).setSelect(true);
                    } else {
                        data.get(i).setSelect(false);
                    }
                }
                // The list is emptied and redrawn at once, so rows in the old order do not stay on
                // screen while the new request runs.
                higherupsBeanList.clear();
                higherupsAdapter.notifyDataSetChanged();
                //如果pos==0  说明选择的是最近更新   如果是1  说明是默认排序
                if (pos == 0) {
                    //点击查询最近更新  传2
                    baseSort = 2;
                    page = 0;
                    // Each sort change starts over from page 0 and keeps the current
                    // conditionSort.
                    getData(baseSort, conditionSort, 10, page);
                } else {
                    //点击查询默认排序  传1
                    baseSort = 1;
                    page = 0;
                    getData(baseSort, conditionSort, 10, page);
                }
                // The header label shows the chosen option's name.
                tvLeft.setText(data.get(pos).getSortItemName());
                mListPopWindowLeft.dissmiss();
                // The same list is set again so the adapter redraws the new selection marks.
                adapter.setDataList(data);
            }
        });
        adapter.setDataList(data);

        // Both lists stay in the order they were added, so pos 0 is always the first option.
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(manager);
    }

    /**
     * The first option starts selected, which matches the default conditionSort of 1.
     */
    private void handleListRightView(View contentView) {
        final ArrayList<NormalSortBean> data = new ArrayList<>();

        data.add(new NormalSortBean("内容最多", true));
        data.add(new NormalSortBean("阅读最多", false));

        RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.rv_sort_pop);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);

        final NormalVerticalRecyclerViewAdapter adapter = new NormalVerticalRecyclerViewAdapter(this);
        adapter.setInterface(new NormalVerticalRecyclerViewAdapter.SortSelectInterface() {
            @Override
            public void sortSelectListener(int pos) {
                for (int i = 0; i < data.size(); i++) {
                    selectItemNumRight = pos;
                    if (i == pos) {
                        data.get(i).setSelect(true);
                    } else {
                        data.get(i).setSelect(false);
                    }
                }
                // Cleared for the same reason as the left handler; a new query starts from page 0
                // and keeps the current baseSort.
                higherupsBeanList.clear();
                higherupsAdapter.notifyDataSetChanged();
                //如果pos==0  说明选择的是内容最多   如果是1  说明是阅读最多
                if (pos == 0) {
                    //点击查询内容最多 传1
                    conditionSort = 1;
                    page = 0;
                    getData(baseSort, conditionSort, 10, page);
                } else {
                    //点击查询阅读最多  传2
                    conditionSort = 2;
                    page = 0;
                    getData(baseSort, conditionSort, 10, page);
                }
                // The right header label shows the chosen option's name.
                tvRight.setText(data.get(pos).getSortItemName());
                mListPopWindowRight.dissmiss();
                // The same list is set again so the new selection shows when the popup next opens.
                adapter.setDataList(data);
            }
        });
        adapter.setDataList(data);

        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(manager);
    }

    /**
     * 代表弹出的万象的位置
     */
    public enum SortPos {
        /**
         * LEFT maps to 0 and RIGHT to 1, matching the int constants used in showPopListView's
         * switch.
         */
        LEFT(0), RIGHT(1);
        private int modeType;

        SortPos(int modeType) {
            this.modeType = modeType;
        }

        public int getModeType() {
            return modeType;
        }
    }

    /**
     * 获取网络数据 （总）
     */
    public void getData(int baseSort, int conditionSort, int perPage, final int page) {
        // The sort codes, page size and zero-based page index are sent under the keys baseSort,
        // conditionSort, pageSize and pageList.
        Map<String, Integer> map = new HashMap<>();
        map.put("baseSort", baseSort);
        map.put("conditionSort", conditionSort);
        map.put("pageSize", perPage);
        map.put("pageList", page);
        NewNetTool.getInstance().startRequest(this, true, "http://college.example/thematic/master",
                map, DealerSchoolHigherupsBean.class, new NewCallBack<DealerSchoolHigherupsBean>() {
                    @Override
                    public void onSuccess(DealerSchoolHigherupsBean response) {
                        // Ends any refresh in progress and turns load-more back on, so paging can
                        // go on after a reset.
                        xRefreshView.stopRefresh();
                        xRefreshView.setLoadComplete(false);
                        // This page is the final parameter captured by the callback, not the
                        // field. A call with 0 replaces the list, and any other value appends to
                        // it.
                        if (page == 0) {
                            higherupsBeanList.clear();
                        }
                        // Null or empty data adds nothing, but the adapter is still notified so a
                        // cleared list shows as empty.
                        if (response.getData() != null) {
                            if (response.getData().size() > 0) {
                                higherupsBeanList.addAll(response.getData());
                            }
                        }
                        higherupsAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure only the refresh indicator stops; the rows already loaded
                        // stay as they were.
                        xRefreshView.stopRefresh();
                    }
                });
    }
}
