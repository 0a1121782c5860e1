/*
 * Shows a paged grid of dealer-school special topics that the user can re-sort with two drop-down
 * lists, and opens a detail screen when an item is tapped. initView wires pull-to-refresh and
 * load-more on the grid. initData builds the sort buttons and pop-ups, then fetches page 0. The
 * fields page, baseSort and conditionSort are shared state that every request reads.
 * specialDataSource is the list the grid adapter renders: getData clears it for page 0, and the
 * load-more callback appends to it.
 */
package com.calvitia.cardealer.activity.home.dealerSchool;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.andview.refreshview.XRefreshView;
import com.example.zhouwei.library.CustomPopWindow;
import com.calvitia.cardealer.R;
import com.calvitia.cardealer.activity.carloan.cusview.XRefreshViewBuilder;
import com.calvitia.cardealer.adapter.carManager.NormalVerticalRecyclerViewAdapter;
import com.calvitia.cardealer.adapter.school.DealerSchoolSpecialGridAdapter;
import com.calvitia.cardealer.base.BaseActivity;
import com.calvitia.cardealer.model.NormalSortBean;
import com.calvitia.cardealer.model.dealerSchool.DealerSchoolSpecialListBean;
import com.calvitia.cardealer.model.dealerSchool.DealerSchoolSpecialResultBean;
import com.calvitia.cardealer.net.NewCallBack;
import com.calvitia.cardealer.net.NewNetTool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DealerSchoolSpecialMoreActivity extends BaseActivity {


    @BindView(R.id.topics_dealer_school_listview)
    public GridView gridView;

    /**
     * Backing list handed to the grid adapter; it is changed in place, so every change must be
     * followed by notifyDataSetChanged for the grid to show it.
     */
    private List<DealerSchoolSpecialListBean> specialDataSource = new ArrayList<>();

    private TextView tvLeft;
    private ImageView ivLeftUp;
    private ImageView ivLeftDown;
    private LinearLayout sortLeft;
    /**
     * LEFT and RIGHT equal the modeType values of SortPos and serve as the case labels in
     * showPopgridview.
     */
    public static final int LEFT = 0;
    private TextView tvRight;
    private ImageView ivRightUp;
    private ImageView ivRightDown;
    private LinearLayout sortRight;
    public static final int RIGHT = 1;
    /**
     * Index of the last chosen option in each pop-up, written by the selection callbacks.
     */
    public int selectItemNumLeft = 0;
    public int selectItemNumRight = 0;
    private CustomPopWindow mListPopWindowLeft;
    private CustomPopWindow mListPopWindowRight;


    /**
     * Zero-based page index sent as pageList; page 0 replaces the list and higher pages append to
     * it.
     */
    private int page = 0;

    /**
     * Sort codes sent with every request: baseSort is 2 for the first left option and 1 for the
     * second, conditionSort is 1 for the first right option and 2 for the second; the defaults
     * match the options marked selected at start.
     */
    private int baseSort = 2;
    private int conditionSort = 1;

    @BindView(R.id.xrefreshview)
    public XRefreshView xRefreshView;

    private DealerSchoolSpecialGridAdapter topicsAdapter;

    @Override
    public int setLayout() {
        return R.layout.activity_dealer_school_topics;
    }

    @Override
    public void initView() {
        // 标题栏
        setTitle(getResources().getString(R.string.topics_school));

        // The adapter is created before the builder because the builder needs it.
        topicsAdapter = new DealerSchoolSpecialGridAdapter(DealerSchoolSpecialMoreActivity.this, specialDataSource);

        //下拉刷新
        new XRefreshViewBuilder(xRefreshView, this)
                .setYourListView(gridView)
                .setBaseAdapter(topicsAdapter)
                .setRefreshListener(new XRefreshViewBuilder.XRefresh() {
                    @Override
                    public void doOnRefresh() {

                        // Refresh goes back to page 0, so getData clears the list before adding
                        // the new first page.
                        page = 0;
                        //请求网络数据
                        getData(baseSort, conditionSort, 10, page);
                    }

                    @Override
                    public void doOnLoadMore() {
                        // Page is advanced before the request so pageList asks for the next page,
                        // and onError rolls it back; for example, after pages 0 and 1, page
                        // becomes 2, and a failed call returns it to 1 so the next load-more asks
                        // for page 2 again.
                        page++;
                        Map<String, Integer> map = new HashMap<>();
                        map.put("baseSort", baseSort);
                        map.put("conditionSort", conditionSort);
                        map.put("pageSize", 10);
                        map.put("pageList", page);
                        // Sends the same four parameters as getData, but this callback only ever
                        // appends and never clears the list.
                        NewNetTool.getInstance().startRequest(DealerSchoolSpecialMoreActivity.this, true, "http://college.dealer.example/thematic/special", map, DealerSchoolSpecialResultBean.class, new NewCallBack<DealerSchoolSpecialResultBean>() {
                            @Override
                            public void onSuccess(DealerSchoolSpecialResultBean response) {
                                // Null or empty data marks loading as complete so no further pages
                                // are requested; non-empty data is appended and load-more ends
                                // normally.
                                if (response.getData() == null) {
                                    xRefreshView.setLoadComplete(true);
                                } else {
                                    //请求返回正确 并解析
                                    if (response.getData() != null && response.getData().size() > 0) {
                                        specialDataSource.addAll(response.getData());
                                        xRefreshView.stopLoadMore(true);
                                    } else {
                                        xRefreshView.setLoadComplete(true);
                                    }
                                    topicsAdapter.notifyDataSetChanged();
                                }
                            }

                            @Override
                            public void onError(Throwable result) {
                                xRefreshView.stopLoadMore(false);
                                page--;
                            }
                        });
                    }
                })
                .build();

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //专题详情
                Intent intent = new Intent(DealerSchoolSpecialMoreActivity.this, DealerSchoolSpecialActivity.class);
                // The grid position indexes specialDataSource directly, so the adapter must show
                // that list in the same order; the item's category id travels to the detail screen
                // as the "id" extra.
                int mId = specialDataSource.get(position).getCollegeSpecialCategoryId();
                intent.putExtra("id", mId);
                startActivity(intent);

            }
        });
    }

    @Override
    public void initData() {

        // Finds the sort buttons first, then builds the pop-ups whose callbacks update those
        // buttons.
        initSortSystem();
        initSortData();
        //加载数据
        getData(2,1,10,page);
    }


    private void initSortData() {
        //实例化contentview
        View contentViewLeft = LayoutInflater.from(this).inflate(R.layout.pop_list, null);
        // Both pop-ups inflate the same layout; each handle method fills its own copy with two
        // options and a selection callback.
        handleListLeftView(contentViewLeft);
        /**
         * 创建左侧listPopwindow
         */
        mListPopWindowLeft = new CustomPopWindow.PopupWindowBuilder(this).
                setOnDissmissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        // Closing the pop-up restores the down arrow that showPopgridview hid when
                        // it opened it.
                        ivLeftDown.setVisibility(View.VISIBLE);
                        ivLeftUp.setVisibility(View.INVISIBLE);
                    }
                })
                .setView(contentViewLeft)
                .size(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
                .create();

        //实例化contentview
        View contentViewRight = LayoutInflater.from(this).inflate(R.layout.pop_list, null);
        handleListRightView(contentViewRight);
        /**
         * 创建listPopwindow
         */

        mListPopWindowRight = new CustomPopWindow.PopupWindowBuilder(this).
                setOnDissmissListener(new PopupWindow.OnDismissListener() {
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

    private void initSortSystem() {
        //左排序按钮
        tvLeft = (TextView) findViewById(R.id.topics_tv_sort_left);
        ivLeftUp = (ImageView) findViewById(R.id.topics_iv_sort_left_is_up);
        // Up arrows start hidden, so only the down arrows show while the pop-ups are closed.
        ivLeftUp.setVisibility(View.INVISIBLE);
        ivLeftDown = (ImageView) findViewById(R.id.topics_iv_sort_left_is_down);

        sortLeft = (LinearLayout) findViewById(R.id.topics_ll_sort_left);
        sortLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopgridview(SortPos.LEFT);
            }
        });
        //右排序按钮
        tvRight = (TextView) findViewById(R.id.topics_tv_sort_right);
        ivRightUp = (ImageView) findViewById(R.id.topics_iv_sort_right_is_up);
        ivRightUp.setVisibility(View.INVISIBLE);
        ivRightDown = (ImageView) findViewById(R.id.topics_iv_sort_right_is_down);
        sortRight = (LinearLayout) findViewById(R.id.topics_ll_sort_right);
        sortRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopgridview(SortPos.RIGHT);
            }
        });
    }

    private void showPopgridview(SortPos sortPos) {
        // Switches on the enum's int, so SortPos.LEFT (0) matches LEFT and SortPos.RIGHT (1)
        // matches RIGHT.
        switch (sortPos.getModeType()) {
            case LEFT:
                ivLeftDown.setVisibility(View.INVISIBLE);
                ivLeftUp.setVisibility(View.VISIBLE);
                // Opening swaps the arrow to up; the dismiss listener built in initSortData swaps
                // it back.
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
     * 处理list左侧弹窗
     *
     * @param contentView
     */

    private void handleListLeftView(View contentView) {
        // The first option starts selected, which matches the default baseSort of 2.
        final ArrayList<NormalSortBean> data = new ArrayList<>();
        data.add(new NormalSortBean("最近更新", true));
        data.add(new NormalSortBean("默认排序", false));
        RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.rv_sort_pop);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        final NormalVerticalRecyclerViewAdapter adapter = new NormalVerticalRecyclerViewAdapter(this);
        adapter.setInterface(new NormalVerticalRecyclerViewAdapter.SortSelectInterface() {
            @Override
            public void sortSelectListener(int position) {
                // Only the chosen item is flagged as selected, so the list shows a single choice.
                for (int i = 0; i < data.size(); i++) {
                    selectItemNumLeft = position;
                    if (i == position) {
                        data.get(i).setSelect(true);
                    } else {
                        data.get(i).setSelect(false);
                    }
                }
                //请求服务端  ,该参数是0   传2   1的话，传1
                if (position == 0) {
                    baseSort = 2;
                    page = 0;
                    getData(baseSort, conditionSort, 10, page);
                } else {
                    baseSort = 1;
                    page = 0;
                    getData(baseSort, conditionSort, 10, page);
                }

                // The chosen label becomes the button text, the pop-up closes, and the adapter
                // gets the updated flags.
                tvLeft.setText(data.get(position).getSortItemName());
                mListPopWindowLeft.dissmiss();
                adapter.setDataList(data);
            }
        });
        adapter.setDataList(data);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(linearLayoutManager);
    }

    /**
     * 处理list右侧弹窗
     *
     * @param contentView
     */

    private void handleListRightView(View contentView) {
        // The first option starts selected, which matches the default conditionSort of 1.
        final ArrayList<NormalSortBean> data = new ArrayList<>();
        data.add(new NormalSortBean("内容最多", true));
        data.add(new NormalSortBean("阅读最多", false));
        RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.rv_sort_pop);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        final NormalVerticalRecyclerViewAdapter adapter = new NormalVerticalRecyclerViewAdapter(this);
        adapter.setInterface(new NormalVerticalRecyclerViewAdapter.SortSelectInterface() {
            @Override
            public void sortSelectListener(int position) {
                for (int i = 0; i < data.size(); i++) {
                    selectItemNumRight = position;
                    if (i == position) {
                        data.get(i).setSelect(true);
                    } else {
                        data.get(i).setSelect(false);
                    }
                }
                //请求服务端，该参数是0   传1   1的话，传2
                if (position == 0) {
                    conditionSort = 1;
                    page = 0;
                    getData(baseSort, conditionSort, 10, page);
                } else {
                    page = 0;
                    conditionSort = 2;
                    getData(baseSort, conditionSort, 10, page);
                }
                tvRight.setText(data.get(position).getSortItemName());
                mListPopWindowRight.dissmiss();
                adapter.setDataList(data);
            }
        });
        adapter.setDataList(data);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(linearLayoutManager);
    }


    /**
     * Tells showPopgridview which sort button was tapped; modeType holds the int it switches on.
     */
    public enum SortPos {
        LEFT(0), RIGHT(1);

        private int modeType;

        private SortPos(int modeType) {
            this.modeType = modeType;
        }

        public int getModeType() {
            return this.modeType;
        }
    }

    //加载专题数据
    public void getData(int baseSort, int conditionSort, int pageSize, final int pageList) {
        Map<String, Integer> map = new HashMap<>();
        map.put("baseSort", baseSort);
        map.put("conditionSort", conditionSort);
        map.put("pageSize", pageSize);
        map.put("pageList", pageList);
        NewNetTool.getInstance().startRequest(this, true, "http://college.dealer.example/thematic/special", map, DealerSchoolSpecialResultBean.class, new NewCallBack<DealerSchoolSpecialResultBean>() {
            @Override
            public void onSuccess(DealerSchoolSpecialResultBean response) {
                //请求返回正确 并解析
                xRefreshView.stopRefresh();
                //重置加载完成状态
                xRefreshView.setLoadComplete(false);

                // Only page 0 clears the list, so refreshes and sort changes replace the content
                // and any other page appends to it.
                if (pageList == 0) {
                    specialDataSource.clear();
                }
                // Null or empty data leaves the list as it is, so a page-0 reply with no items
                // shows an empty grid.
                if (response.getData() != null && response.getData().size() > 0) {
                    specialDataSource.addAll(response.getData());
                }
                //数据刷新
                topicsAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable result) {
                // On failure only the refresh indicator stops; the list and page stay unchanged.
                xRefreshView.stopRefresh();
            }
        });
    }

}
