/*
 * Shows a list of sold cars that can be filtered by vehicle age (left popup) and sort order (right
 * popup). Two requests fill the one dataSource list behind the adapter. getDate fetches
 * "/saledList.do" in pages of ten, and redNetSearchAS fetches "/searchCar.do" in one response. The
 * isRedNetSearch flag records which of the two ran last, so that onResume and pull-to-refresh
 * repeat it. Load-more always pages through getDate. A popup selection stores its row index and
 * starts a search, and both requests send the two indices as strings.
 */
package com.calvitia.cardealer.fragment.pos;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.andview.refreshview.XRefreshView;
import com.example.zhouwei.library.CustomPopWindow;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.calvitia.cardealer.R;
import com.calvitia.cardealer.activity.carloan.cusview.XRefreshViewBuilder;
import com.calvitia.cardealer.activity.home.carManager.CarManagerAty;
import com.calvitia.cardealer.adapter.carManager.NormalVerticalRecyclerViewAdapter;
import com.calvitia.cardealer.adapter.pos.PosSellCarAdapter;
import com.calvitia.cardealer.base.BaseFragment;
import com.calvitia.cardealer.model.NormalSortBean;
import com.calvitia.cardealer.model.carManager.AlreadyBeanCheckBean;
import com.calvitia.cardealer.model.carManager.BeanAlreadyCheckBeanNew;
import com.calvitia.cardealer.model.carManager.BeanCarAlreadySellSearch;
import com.calvitia.cardealer.net.NewCallBack;
import com.calvitia.cardealer.net.NewNetTool;
import com.calvitia.cardealer.util.Utils;
import com.wevey.selector.dialog.NormalAlertDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FragmentOnePos extends BaseFragment {
    @BindView(R.id.recycler_view_pos_car_list_rv)
    public RecyclerView recyclerView;
    @BindView(R.id.xrefreshview)
    public XRefreshView xRefreshView;
    @BindView(R.id.iv_sort_left_is_up)
    public ImageView ivLeftUp;
    @BindView(R.id.iv_sort_left_is_down)
    public ImageView ivLeftDown;
    @BindView(R.id.ll_sort_left)
    public LinearLayout sortLeft;
    @BindView(R.id.tv_sort_right)
    public TextView tvRight;
    @BindView(R.id.iv_sort_right_is_up)
    public ImageView ivRightUp;
    @BindView(R.id.iv_sort_right_is_down)
    public ImageView ivRightDown;
    @BindView(R.id.ll_sort_right)
    public LinearLayout sortRight;
    private Gson mGson;
    /**
     * Scratch holder for the last converted response; its contents are copied into dataSource
     * right away.
     */
    List<BeanAlreadyCheckBeanNew> listSure;
    private CustomPopWindow mListPopWindowLeft;
    private CustomPopWindow mListPopWindowRight;
    private LinearLayoutManager layoutManager;
    private PosSellCarAdapter adapter;
    /**
     * Backs the adapter, and both request paths write into it, so each change is followed by
     * notifyDataSetChanged.
     */
    private List<BeanAlreadyCheckBeanNew> dataSource = new ArrayList<>();
    /**
     * Zero-based page index sent as curPage. Load-more increments it and a failed paged request
     * decrements it.
     */
    private int mPageNum;
    private NormalAlertDialog dialogSearch;
    /**
     * Row index chosen in the left popup, sent as vehicleAge; the default first row sends "0", and
     * the third row sends "2".
     */
    public int selectItemNumLeft = 0;
    public int selectItemNumRight = 0;
    /**
     * showPopListView compares sortPos.getModeType() against these two values; any other mode type
     * opens no popup.
     */
    public static final int LEFT = 0;
    public static final int RIGHT = 2;
    /**
     * True after a search has run, so that refresh and onResume repeat the search instead of
     * paging; getDate sets it back to false.
     */
    private boolean isRedNetSearch = false;

    @Override
    public int setLayout() {
        return R.layout.fragment_pos;
    }

    @Override
    public void initView(View view) {
        adapter = new PosSellCarAdapter(getActivity(), dataSource);
        layoutManager = new LinearLayoutManager(getContext());
        mGson = new Gson();
    }

    @Override
    public void initData() {
        initSortSystem();

        initSortData();

        initRecyclerView();
    }

    @Override
    public void onResume() {
        super.onResume();
        dataSource.clear();
        adapter.notifyDataSetChanged();
        if (isRedNetSearch) {
            redNetSearchAS();
        } else {
            // Paging restarts at the first page because the list was just cleared.
            mPageNum = 0;
            getDate(mPageNum);
        }
    }

    private void initRecyclerView() {
        recyclerView.setHasFixedSize(true);
        XRefreshViewBuilder builder = new XRefreshViewBuilder(xRefreshView, getActivity());
        builder.setYourListView(recyclerView)
                .setBaseRecyclerAdapter(adapter)
                .setLayoutManager(layoutManager)
                .setRefreshListener(new XRefreshViewBuilder.XRefresh() {
                    @Override
                    public void doOnRefresh() {
                        if (isRedNetSearch) {
                            redNetSearchAS();
                        } else {
                            mPageNum = 0;
                            getDate(mPageNum);
                        }
                    }

                    @Override
                    public void doOnLoadMore() {
                        // Load-more always calls getDate with the next page, even after a search,
                        // and getDate clears isRedNetSearch.
                        mPageNum++;
                        getDate(mPageNum);
                    }
                }).build();
    }

    /**
     * 获得已审核数据
     *
     * @param page
     */
    public void getDate(final int page) {
        // Once this is cleared, later refreshes and onResume go back to paging.
        isRedNetSearch = false;
        Map<String, Object> map = new HashMap<>();
        map.put("pageSize", 10);
        map.put("curPage", page);
        // Both filters are sent as the row indices chosen in the popups, turned into strings.
        map.put("vehicleAge", "" + selectItemNumLeft);
        map.put("sort", "" + selectItemNumRight);
        NewNetTool.getInstance().startRequest(getActivity(), true, "/saledList.do", map, AlreadyBeanCheckBean.class, new NewCallBack<AlreadyBeanCheckBean>() {
            @Override
            public void onSuccess(AlreadyBeanCheckBean response) {
                // This stops the spinner and turns load-more back on before the code decides
                // whether more pages exist.
                xRefreshView.stopRefresh();
                xRefreshView.setLoadComplete(false);
                // Page 0 replaces the list and later pages are appended to it.
                if (page == 0) {
                    dataSource.clear();
                    adapter.notifyDataSetChanged();
                }
                // When there is no data, the server message is shown and load-more is turned off.
                if (response.getData() == null) {
                    Utils.showShortToast(response.getRetMsg());
                    xRefreshView.setLoadComplete(true);
                } else {
                    // The data is written out and read back with Gson so that its elements become
                    // BeanAlreadyCheckBeanNew, which is what the adapter shows.
                    String jsonStr = mGson.toJson(response.getData());
                    listSure = mGson.fromJson(jsonStr, new TypeToken<List<BeanAlreadyCheckBeanNew>>() {
                    }.getType());
                    dataSource.addAll(listSure);
                    adapter.notifyDataSetChanged();
                    // A page shorter than the pageSize of 10 counts as the last one; for example,
                    // 7 rows on page 3 end load-more. With exactly 20 rows, the request for page 2
                    // returns fewer than 10 or no data, and that closes it.
                    if (response.getData().size() < 10) {
                        xRefreshView.setLoadComplete(true);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                xRefreshView.stopRefresh();
                // This lets the next load-more ask for the same page again. If page 0 fails, the
                // index drops to -1, and the next load-more asks for page 0.
                mPageNum--;
            }
        });
    }

    /**
     * 初始化左右排序按钮
     */
    private void initSortSystem() {
        // When both popups are closed, only the down arrows are shown; the up arrows appear only
        // while a popup is open.
        ivLeftUp.setVisibility(View.INVISIBLE);
        sortLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPopListView(CarManagerAty.SortPos.LEFT);
            }
        });

        ivRightUp.setVisibility(View.INVISIBLE);
        sortRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPopListView(CarManagerAty.SortPos.RIGHT);
            }
        });
    }

    /**
     * 左右弹出
     *
     * @param sortPos
     */
    private void showPopListView(CarManagerAty.SortPos sortPos) {

        // The tapped side shows its up arrow while its popup is open. The dismiss listeners set up
        // in initSortData restore the arrows however the popup closes.
        switch (sortPos.getModeType()) {
            case LEFT:
                ivLeftDown.setVisibility(View.INVISIBLE);
                ivLeftUp.setVisibility(View.VISIBLE);
                mListPopWindowLeft.showAsDropDown(sortLeft, 0, 0);
                break;
            case RIGHT:
                // Only the right side has a label bound, so only it is highlighted, and the right
                // dismiss listener restores its colour.
                tvRight.setTextColor(getResources().getColor(R.color.huang));
                ivRightDown.setVisibility(View.INVISIBLE);
                ivRightUp.setVisibility(View.VISIBLE);
                mListPopWindowRight.showAsDropDown(sortRight, 0, 0);
                break;
        }

    }

    /**
     * 初始化排序弹窗
     */
    private void initSortData() {
        // Each popup is built once with its own inflated pop_list view, so the two selection lists
        // keep separate state.
        View contentViewLeft = LayoutInflater.from(getActivity()).inflate(R.layout.pop_list, null);
        handleListLeftView(contentViewLeft);
        mListPopWindowLeft = new CustomPopWindow.PopupWindowBuilder(getActivity())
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

        final View contentViewRight = LayoutInflater.from(getActivity()).inflate(R.layout.pop_list, null);
        handleListRightView(contentViewRight);
        mListPopWindowRight = new CustomPopWindow.PopupWindowBuilder(getActivity())
                .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        tvRight.setTextColor(getResources().getColor(R.color.fontColor));
                        ivRightDown.setVisibility(View.VISIBLE);
                        ivRightUp.setVisibility(View.INVISIBLE);
                    }
                })
                .setView(contentViewRight)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create();
    }

    private void handleListLeftView(View contentView) {
        // A row's position in this list is the vehicleAge value sent to the server; the first row
        // starts selected, which matches selectItemNumLeft starting at 0.
        final ArrayList<NormalSortBean> data = new ArrayList<>();
        data.add(new NormalSortBean("不限车龄", true));
        data.add(new NormalSortBean("一年以内", false));
        data.add(new NormalSortBean("1-3年", false));
        data.add(new NormalSortBean("3-5年", false));
        data.add(new NormalSortBean("5年以上", false));
        RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.rv_sort_pop);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);

        final NormalVerticalRecyclerViewAdapter adapter = new NormalVerticalRecyclerViewAdapter(getActivity());

        adapter.setInterface(new NormalVerticalRecyclerViewAdapter.SortSelectInterface() {
            @Override
            public void sortSelectListener(int pos) {
                // Only the tapped row ends up selected. The assignment inside the loop stores the
                // same pos on every pass.
                for (int i = 0; i < data.size(); i++) {
                    selectItemNumLeft = pos;
                    if (i == pos) {
                        data.get(i).setSelect(true);
                    } else {
                        data.get(i).setSelect(false);
                    }
                }
                // A selection restarts paging and runs the one-response search, which sets
                // isRedNetSearch, instead of getDate.
                mPageNum = 0;
                redNetSearchAS();
                mListPopWindowLeft.dissmiss();
                // The list is handed to the adapter again so it redraws the new selection marks.
                adapter.setDataList(data);
            }
        });
        adapter.setDataList(data);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(manager);
    }

    private void handleListRightView(View contentView) {
        // This mirrors the left list, but the row position is sent as sort and stored in
        // selectItemNumRight.
        final ArrayList<NormalSortBean> data = new ArrayList<>();
        data.add(new NormalSortBean("默认排序", true));
        data.add(new NormalSortBean("价格最高", false));
        data.add(new NormalSortBean("价格最低", false));
        data.add(new NormalSortBean("库龄最长", false));
        data.add(new NormalSortBean("库龄最短", false));
        RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.rv_sort_pop);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);

        final NormalVerticalRecyclerViewAdapter adapter = new NormalVerticalRecyclerViewAdapter(getActivity());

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
                mPageNum = 0;
                redNetSearchAS();
                mListPopWindowRight.dissmiss();
                adapter.setDataList(data);
            }
        });
        adapter.setDataList(data);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(manager);
    }

    /**
     * 网络查询
     */
    private void redNetSearchAS() {
        // The flag is set before the request is sent, so refresh and onResume repeat the search
        // even if this request fails.
        isRedNetSearch = true;
        HashMap<String, String> map = new HashMap<>();
        // No page parameters are sent, so the whole result comes in one response.
        map.put("onShelfStatus", "1");
        map.put("vehicleAge", "" + selectItemNumLeft);
        map.put("sort", "" + selectItemNumRight);
        NewNetTool.getInstance().startRequest(getContext(), true, "/searchCar.do", map, BeanCarAlreadySellSearch.class, new NewCallBack<BeanCarAlreadySellSearch>() {
            @Override
            public void onSuccess(BeanCarAlreadySellSearch response) {
                xRefreshView.stopRefresh();
                // Search results are not paged, so load-more is turned off at once.
                xRefreshView.setLoadComplete(true);
                // When there is no data, the list is emptied and a dialog reports that nothing was
                // found.
                if (response.getData() == null) {
                    dataSource.clear();
                    adapter.notifyDataSetChanged();
                    showMessageCAS();
                } else {
                    try {
                        mGson = new Gson();
                        // resList is converted through Gson into BeanAlreadyCheckBeanNew so the
                        // same adapter can show the search rows.
                        List<BeanCarAlreadySellSearch.DataBean.ResListBean> list = response.getData().getResList();
                        String jsonStr = mGson.toJson(list);
                        listSure = mGson.fromJson(jsonStr, new TypeToken<List<BeanAlreadyCheckBeanNew>>() {
                        }.getType());
                        dataSource.clear();
                        dataSource.addAll(listSure);
                        adapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // On failure only the spinner stops; the list and isRedNetSearch stay as they
                // were.
                xRefreshView.stopRefresh();
            }
        });
    }

    /**
     * 弹出提示框
     */
    public void showMessageCAS() {
        // A new dialog is built on each call and kept in dialogSearch so the button's listener can
        // dismiss it. It has one button and does not close on an outside touch.
        dialogSearch = new NormalAlertDialog.Builder(getContext())
                .setHeight(0.19f)  //屏幕高度*0.19
                .setWidth(0.7f)   //屏幕宽度*0.7
                .setTitleVisible(true)
                .setTitleText(getResources().getString(R.string.dialog))
                .setTitleTextColor(R.color.black)
                .setContentText(getResources().getString(R.string.no_message))
                .setContentTextSize(14)
                .setContentTextColor(R.color.black)
                .setSingleMode(true)
                .setSingleButtonText(getResources().getString(R.string.sure))
                .setSingleButtonTextColor(R.color.yancy_blue600)
                .setCanceledOnTouchOutside(false)
                .setSingleListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogSearch.dismiss();
                    }
                }).build();
        dialogSearch.show();
    }

}
