/*
 * Shows a paged list of task orders for the account and role passed in the launching intent, with
 * pull-to-refresh, load-more and a keyword search bar. refreshData builds the shared request map
 * mTempData and replaces the adapter contents with page one. Load-more reuses that same map with
 * only pageNum raised, so each further page keeps the last keyword, status and role. Search
 * actions go through refreshDataByFragmentNum into refreshData, and the isSearch flag decides
 * whether an empty first page shows a "no results" dialog or closes the screen. A result code of
 * 310 from a child screen reloads with the current keyword.
 */
package com.calvitia.cardealer.activity.carloan;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.andview.refreshview.XRefreshView;
import com.calvitia.cardealer.R;
import com.calvitia.cardealer.activity.carloan.bean.task.ptclpgs.TaskDetailListBean;
import com.calvitia.cardealer.activity.carloan.cusview.XRefreshViewBuilder;
import com.calvitia.cardealer.activity.carloan.global.custom.CustomDialog;
import com.calvitia.cardealer.adapter.carloan.task.CSRYHasDoTaskDetailListAdapter;
import com.calvitia.cardealer.base.BaseActivity;
import com.calvitia.cardealer.fragment.carloan.OutLineCarLoanFragment;
import com.calvitia.cardealer.net.NewCallBack;
import com.calvitia.cardealer.net.NewNetTool;
import com.calvitia.cardealer.util.SharedPreferencesUtils;
import com.calvitia.cardealer.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * <p>文件描述：显示CSRYHasDoTaskDetailActivity的每条详情具体列表的activity<／p>
 * @deprecated
 */
@Deprecated
public class CSRYHasDoTaskDetailListActivity extends BaseActivity {


    /**
     * Read from the "acountId" extra; when it is null the screen shows a toast and finishes
     * without sending any request.
     */
    private String mAccountId;
    private String mRoleId;
    private String mStatus;
    /**
     * Taken from the "taskStatus" extra, -1 when absent; 0 and 1 pick the title, any other value
     * leaves the title unset but is still sent to the server.
     */
    private int taskStatus;
    /**
     * 1-based page index, reset to 1 by refresh, raised by load-more and lowered again when a
     * load-more request fails.
     */
    private int mPageNum = 1;
    /**
     * Request parameters of the last refresh, replaced whole by refreshData and changed in place
     * by load-more, so refreshData must have built it before any load-more runs.
     */
    private HashMap<String, Object> mTempData;
    private OutLineCarLoanFragment.CallMerchantInterface callMerchantInterface;
    // 第一步 声明必要组件
    private XRefreshView xRefreshView;
    private RecyclerView recyclerView;
    private CSRYHasDoTaskDetailListAdapter adapter;
    /**
     * Keyword of the last refresh; an empty string sends no product filter.
     */
    private String mKeyWord = "";
    public EditText etSearch;
    public ImageView ivSearch;
    public TextView tvSearch;
    public ImageView ivClear;
    public TextView tvCancel;
    private LinearLayoutManager layoutManager;
    /**
     * Set true only by the keyboard search action, so an empty search result keeps the screen
     * open; cleared once an empty result is handled or a refresh fails.
     */
    private boolean isSearch = false;//是否进行了搜索

    @Override
    public void initView() {
        xRefreshView = (XRefreshView) findViewById(R.id.xrefreshview);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view_test_rv);
        etSearch = bindView(R.id.et_search_contract);
        ivSearch = bindView(R.id.iv_search_contract);
        tvSearch = bindView(R.id.tv_search_contract);
        ivClear = bindView(R.id.iv_clear_contract);
        tvCancel = bindView(R.id.tv_cancel_contract);
    }

    @Override
    public void initData() {

        // Runs before initRecyclerView because it creates callMerchantInterface, which the adapter
        // is constructed with.
        initDefaultContent();//初始化默认内容

        initRecyclerView();

        initSearchSystem();
    }

    /**
     * 初始化默认具体界面内容
     */
    private void initDefaultContent() {
        Intent intent = getIntent();
        mAccountId = intent.getStringExtra("acountId");
        mRoleId = intent.getStringExtra("roleId");
        mStatus = intent.getStringExtra("status");
        taskStatus = intent.getIntExtra("taskStatus",-1);
        switch (taskStatus) {
            case 0:
                setTitle("待办任务");
                break;
            case 1:
                setTitle("已办任务");
                break;
        }
        if (mAccountId != null) {//先刷新数据再设置事件
            refreshData(mKeyWord);
        } else {
            Utils.showShortToast("ID获取失败，请重试");
            finish();
        }

        callMerchantInterface=new OutLineCarLoanFragment.CallMerchantInterface() {
            @Override
            public void callMerchant(String tel) {

            }
        };
    }

    /**
     * 初始化Recycler列表
     */
    private void initRecyclerView() {
        recyclerView.setHasFixedSize(true);
        adapter = new CSRYHasDoTaskDetailListAdapter(this,callMerchantInterface);
        //设置LayoutManager
        layoutManager = new LinearLayoutManager(this);
        // The builder attaches the recycler view, adapter and layout manager to the refresh
        // container and sends pull and load-more gestures to the listener below.
        XRefreshViewBuilder builder = new XRefreshViewBuilder(xRefreshView, this);
        builder.setYourListView(recyclerView)
                .setBaseRecyclerAdapter(adapter)
                .setLayoutManager(layoutManager)
                .setRefreshListener(new XRefreshViewBuilder.XRefresh() {
                    @Override
                    public void doOnRefresh() {
                        mPageNum = 1;
                        // Reloads page one with the keyword of the last refresh, not the text
                        // currently typed in the search box.
                        refreshData(mKeyWord);
                    }

                    @Override
                    public void doOnLoadMore() {
                        // For example, after a refresh has loaded page 1, the first load-more asks
                        // for page 2 with the same keyword, role and status.
                        mPageNum += 1;
                        mTempData.put("pageNum", mPageNum);
                        NewNetTool.getInstance().startRequest(CSRYHasDoTaskDetailListActivity.this, true,
                                "http://backend.example/dealer/merchant/getOrderList.do",
                                mTempData, TaskDetailListBean.class, new NewCallBack<TaskDetailListBean>() {
                                    @Override
                                    public void onSuccess(TaskDetailListBean response) {
                                        // Each item is appended after the adapter's current last
                                        // item, so rows keep server order; a null or empty page
                                        // marks loading complete, so no further load-more is
                                        // attempted.
                                        if (response.getData() != null && response.getData().size() != 0) {
                                            for (int i = 0; i < response.getData().size(); i++) {
                                                adapter.insert(response.getData().get(i),
                                                        adapter.getAdapterItemCount());
                                            }
                                            xRefreshView.stopLoadMore(true);
                                        } else {
                                            xRefreshView.setLoadComplete(true);
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        xRefreshView.stopLoadMore(false);
                                        // Undoes the increment so the next attempt asks for the
                                        // same page again.
                                        mPageNum--;
                                    }
                                });
                    }
                })
                .build();
    }

    /**
     * Resets paging and rebuilds every request parameter from the fields plus the given keyword,
     * then replaces the list with page one; the page size is fixed at 5.
     */
    private void refreshData(String keyWord) {
        mKeyWord = keyWord;
        mPageNum = 1;
        mTempData = new HashMap<>();
        mTempData.put("acountId", mAccountId);
        mTempData.put("roleId", mRoleId);
        mTempData.put("pageNum", 1);
        mTempData.put("status", mStatus);
        mTempData.put("pageSize", 5);
        mTempData.put("taskStatus", taskStatus);
        // A null keyword is sent as an empty string.
        mTempData.put("productName",mKeyWord != null ? mKeyWord : "");
        mTempData.put("loginId", SharedPreferencesUtils.getTel(this));
        NewNetTool.getInstance().startRequest(this, true, "http://backend.example/dealer/merchant/getOrderList.do",
                mTempData, TaskDetailListBean.class, new NewCallBack<TaskDetailListBean>() {
                    @Override
                    public void onSuccess(TaskDetailListBean response) {
                        xRefreshView.stopRefresh();
                        // A null data list leaves the current rows and load state unchanged.
                        if (response.getData() != null) {
                            List<TaskDetailListBean.DataBean> data = response.getData();
                            // A non-empty page replaces the adapter contents. Load-complete is
                            // reset so load-more works again, then set back when fewer than 5 rows
                            // arrive: for example, 3 rows at a page size of 5 means no further
                            // page exists.
                            if (data.size() != 0) {
                                adapter.clear();
                                adapter.setData(response.getData());
                                xRefreshView.stopRefresh();
                                xRefreshView.setLoadComplete(false);
                                if (response.getData().size() < 5) {
                                    xRefreshView.setLoadComplete(true);
                                }
                            } else {
                                if (isSearch) {//通过按钮搜索的，返回数据为0，不退出页面
                                    isSearch = false;
                                    adapter.clear();
                                    // Alert whose single OK button only dismisses it; the list
                                    // stays empty behind it.
                                    final CustomDialog mCustomDialog = new CustomDialog(CSRYHasDoTaskDetailListActivity.this, R.style.customDialog, R.layout.layout_customize_dialog_alert);
                                    mCustomDialog.show();
                                    TextView tvOk= (TextView) mCustomDialog.findViewById(R.id.ok);
                                    TextView tvTitle=(TextView) mCustomDialog.findViewById(R.id.tv_title);
                                    tvTitle.setText("没有搜索结果");
                                    tvOk.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            mCustomDialog.dismiss();
                                        }
                                    });
                                } else {
                                    // With isSearch false, an empty first page closes the
                                    // activity.
                                    finish();
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed refresh clears the search flag and stops the indicator, keeping
                        // the rows already shown.
                        isSearch = false;
                        xRefreshView.stopRefresh();
                    }
                });
    }

    @Override
    public int setLayout() {
        return R.layout.activity_show_task_detail_list;
    }

    /**
     * 请求完更新后再进行更新操作
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 310 from a child screen reloads page one with the last keyword; other
        // codes are ignored.
        if (resultCode == 310) {
            refreshData(mKeyWord);
        }
    }

    /**
     * 初始化搜索逻辑
     */
    private void initSearchSystem() {
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon is visible only while the box has text.
                if (s.toString().length() > 0) {
                    ivClear.setVisibility(View.VISIBLE);
                } else {
                    ivClear.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Fires on the keyboard's search action or on an Enter key-down; Enter key-up is
                // not matched, so one press searches once. Returning false leaves the event
                // unconsumed.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN)) {
                    isSearch = true;
                    refreshDataByFragmentNum();
                    Utils.closeKeybord(etSearch, CSRYHasDoTaskDetailListActivity.this);
                }
                return false;
            }
        });

        ivClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text does not reload; the list keeps the last result until a new
                // search or cancel.
                etSearch.setText("");
                ivClear.setVisibility(View.GONE);

                etSearch.setFocusable(true);
                etSearch.setFocusableInTouchMode(true);
                etSearch.requestFocus();
                Utils.openKeybord(etSearch, CSRYHasDoTaskDetailListActivity.this);
            }
        });

        // Tapping the collapsed search bar swaps the icon and hint for the editable box and cancel
        // button, then opens the keyboard.
        findViewById(R.id.rl_search_contract).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ivSearch.setVisibility(View.GONE);
                tvSearch.setVisibility(View.GONE);
                etSearch.setVisibility(View.VISIBLE);
                tvCancel.setVisibility(View.VISIBLE);

                etSearch.setFocusable(true);
                etSearch.setFocusableInTouchMode(true);
                etSearch.requestFocus();
                Utils.openKeybord(etSearch, CSRYHasDoTaskDetailListActivity.this);
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The box is emptied before refreshDataByFragmentNum runs, so the list reloads
                // with no keyword filter while the bar collapses again.
                etSearch.setText("");
                etSearch.setVisibility(View.GONE);
                tvSearch.setVisibility(View.VISIBLE);
                tvCancel.setVisibility(View.GONE);
                ivSearch.setVisibility(View.VISIBLE);
                refreshDataByFragmentNum();
                Utils.closeKeybord(etSearch, CSRYHasDoTaskDetailListActivity.this);
            }
        });
    }

    /**
     * 搜索
     */
    private void refreshDataByFragmentNum() {
        // Uses the current text of the search box as the keyword; refreshData stores it, so later
        // pull-to-refresh and load-more keep using it.
        String key = etSearch.getText().toString();
        refreshData(key);
    }

}
