/*
 * Lists the business orders behind a to-do task, five at a time, with pull-to-refresh, load-more
 * and keyword search. initDefaultContent reads the intent extras into the account, role, status,
 * task key and taskStatus fields and then calls refreshData, which builds the shared mTempData
 * query map and loads page one. The load-more callback in initRecyclerView reuses that map and
 * changes only pageNum. taskStatus picks one of two list endpoints and the title. Search submit,
 * the cancel button and a 310 result from a child screen all go back through refreshData, which
 * replaces the adapter contents.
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
import com.calvitia.cardealer.adapter.carloan.task.TaskDetailListAdapter;
import com.calvitia.cardealer.base.BaseActivity;
import com.calvitia.cardealer.fragment.carloan.OutLineCarLoanFragment;
import com.calvitia.cardealer.net.NewCallBack;
import com.calvitia.cardealer.net.NewNetTool;
import com.calvitia.cardealer.util.SharedPreferencesUtils;
import com.calvitia.cardealer.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 显示代办任务的业务单列表
 */

public class TaskDetailListActivity extends BaseActivity {

    /**
     * Created in initRecyclerView with taskStatus and mAccountId; refreshData replaces its
     * contents and load-more appends to its end.
     */
    private TaskDetailListAdapter adapter;
    private XRefreshView xRefreshView;
    private RecyclerView recyclerView;
    /**
     * Handed to the adapter; initDefaultContent builds it with an empty callMerchant, so calls
     * through it do nothing on this screen.
     */
    private OutLineCarLoanFragment.CallMerchantInterface callMerchantInterface;
    /**
     * Query parameters of the last refresh. refreshData allocates a new map and load-more
     * overwrites only pageNum, so paging keeps the current keyword and filters.
     */
    private HashMap<String, Object> mTempData;
    /**
     * One-based page index: reset to 1 on refresh, incremented before each load-more request and
     * rolled back if that request fails.
     */
    private int mPageNum = 1;
    private String mAccountId;
    private String mRoleId;
    private String mStatus;
    /**
     * Keyword of the current list, sent as productName; empty means no filter.
     */
    private String mKeyWord = "";
    /**
     * Read from the intent with default -1; 0 selects the first list endpoint and any other value
     * selects the second.
     */
    private int taskStatus;
    private LinearLayoutManager layoutManager;
    private String taskKey;

    /**
     * 搜索框
     */
    public EditText etSearch;
    /**
     * 搜索图标   文字   按钮
     */
    public ImageView ivSearch, ivClear;
    public TextView tvSearch, tvCancel;
    /**
     * 标记是否搜索
     */
    private boolean isSearch = false;
    private String accountId;

    @Override
    public void initView() {
        xRefreshView = (XRefreshView) findViewById(R.id.xrefreshview);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view_test_rv);
        etSearch = (EditText) bindView(R.id.et_search_contract);
        ivSearch = (ImageView) bindView(R.id.iv_search_contract);
        tvSearch = (TextView) bindView(R.id.tv_search_contract);
        ivClear = (ImageView) bindView(R.id.iv_clear_contract);
        tvCancel = (TextView) bindView(R.id.tv_cancel_contract);
    }

    @Override
    public void initData() {
        // Must run first: it reads the extras that initRecyclerView hands to the adapter and
        // creates callMerchantInterface before the adapter receives it.
        initDefaultContent();
        initRecyclerView();
        initSearchSystem();
    }

    /**
     * 初始化RecyclerView
     */
    private void initRecyclerView() {
        recyclerView.setHasFixedSize(true);
        adapter = new TaskDetailListAdapter(this, callMerchantInterface);
        adapter.setTaskStatus(taskStatus);
        adapter.setAccountId(mAccountId);
        layoutManager = new LinearLayoutManager(this);
        XRefreshViewBuilder builder = new XRefreshViewBuilder(xRefreshView, this);
        builder.setYourListView(recyclerView)
                .setBaseRecyclerAdapter(adapter)
                .setLayoutManager(layoutManager)
                .setRefreshListener(new XRefreshViewBuilder.XRefresh() {
                    @Override
                    public void doOnRefresh() {
                        // Refresh restarts from page one with the current keyword.
                        mPageNum = 1;
                        refreshData(mKeyWord);
                    }

                    @Override
                    public void doOnLoadMore() {
                        // Example: after the first page, pageNum goes from 1 to 2 and only that
                        // entry in the map is replaced, so the other parameters stay as the last
                        // refresh set them.
                        mPageNum++;
                        mTempData.put("pageNum", mPageNum);
                        NewNetTool.getInstance().startRequest(TaskDetailListActivity.this
                                , true, taskStatus == 0 ? "http://dealer.example/dealer/merchant/getOrderList.do"
                                        : "http://dealer.example/dealer/merchant/getalreadyOrderList",
                                mTempData, TaskDetailListBean.class, new NewCallBack<TaskDetailListBean>() {
                                    @Override
                                    public void onSuccess(TaskDetailListBean response) {

                                        // Appends each returned row at the current end of the
                                        // adapter; a null or empty page marks loading complete, so
                                        // no further pages are requested.
                                        if (response.getData() != null && response.getData().size() != 0) {
                                            for (int i = 0; i < response.getData().size(); i++) {
                                                adapter.insert(response.getData().get(i), adapter.getAdapterItemCount());
                                            }
                                            xRefreshView.stopLoadMore(true);
                                        } else {
                                            xRefreshView.setLoadComplete(true);
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        xRefreshView.stopLoadMore(false);
                                        // Undoes the increment so the next load-more asks for the
                                        // same page again.
                                        mPageNum--;
                                    }
                                });
                    }
                }).build();
    }

    /**
     * Rebuilds the query map from scratch for page one of keyWord and replaces the list with the
     * response. Pull-to-refresh, search, cancel and activity results all reload through this
     * method.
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
        mTempData.put("productName", mKeyWord != null ? mKeyWord : "");
        mTempData.put("loginId", SharedPreferencesUtils.getTel(this));
        mTempData.put("taskKey",taskKey);

        NewNetTool.getInstance().startRequest(
                this, true, taskStatus == 0 ?
                        "http://dealer.example/dealer/merchant/getOrderList.do"
                        : "http://dealer.example/dealer/merchant/getalreadyOrderList", mTempData,
                TaskDetailListBean.class, new NewCallBack<TaskDetailListBean>() {
                    @Override
                    public void onSuccess(TaskDetailListBean response) {
                        xRefreshView.stopRefresh();
                        // A null data list leaves the current rows untouched; only a non-empty
                        // list replaces them.
                        if (response.getData() != null) {
                            if (response.getData().size() != 0) {
                                adapter.clear();
                                adapter.setData(response.getData());
                                xRefreshView.stopRefresh();
                                // Reopens load-more, which a previous short or empty page may have
                                // closed.
                                xRefreshView.setLoadComplete(false);
                                // Fewer rows than the page size of 5 means this is the last page.
                                // For example, 3 rows closes load-more at once, while exactly 5
                                // leaves it open and the next load-more may return an empty page.
                                if (response.getData().size() < 5) {
                                    xRefreshView.setLoadComplete(true);
                                }
                            } else {
                                //此处即是搜索结果返回值为0
                                if (isSearch) {
                                    isSearch = false;
                                    adapter.clear();
                                    CustomDialog mCustomDialog = new CustomDialog(TaskDetailListActivity.this, R.style.customDialog, R.layout.layout_customize_dialog_alert);
                                    mCustomDialog.show();
                                    TextView tvOk = (TextView) mCustomDialog.findViewById(R.id.ok);
                                    ((TextView) mCustomDialog.findViewById(R.id.tv_title)).setText("没有搜索结果");
                                    tvOk.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            mCustomDialog.dismiss();
                                        }
                                    });
                                } else {
                                    //没有任务时关闭页面
                                    finish();
                                }
                            }
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        isSearch = false;
                        xRefreshView.stopRefresh();
                    }
                });
    }

    /**
     * 初始化默认指定的内容
     */
    private void initDefaultContent() {
        Intent intent = getIntent();
        mAccountId = intent.getStringExtra("acountId");
        mRoleId = intent.getStringExtra("roleId");
        mStatus = intent.getStringExtra("status");
        // -1 when the extra is absent; neither switch case matches then, so no title is set.
        taskStatus = intent.getIntExtra("taskStatus", -1);
        taskKey = intent.getStringExtra("taskKey");
        switch (taskStatus) {
            case 0:
                setTitle("待办任务");
                break;
            case 1:
                setTitle("已办任务");
                break;
        }

        // Without an account id no request is made and the screen closes.
        if (mAccountId != null) {
            refreshData(mKeyWord);
        } else {
            Utils.showShortToast("ID获取失败，请重试");
            finish();
        }

        callMerchantInterface = new OutLineCarLoanFragment.CallMerchantInterface() {
            @Override
            public void callMerchant(String tel) {
            }
        };

    }

    @Override
    public int setLayout() {
        return R.layout.activity_show_task_detail_list;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 310 is the result code UnbindDeviceActivity sets after a successful unbind; the list
        // reloads with the current keyword.
        switch (resultCode) {
            case 310:
                refreshData(mKeyWord);
                break;
        }
    }

    /**
     * 处理搜索相关业务
     */
    private void initSearchSystem() {

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Shows the clear icon only while the field has text.
                if (charSequence.toString().length() > 0) {
                    ivClear.setVisibility(View.VISIBLE);
                } else {
                    ivClear.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Accepts either the keyboard's search action or an Enter key-down, so one key
                // press triggers only one search.
                if ((i == EditorInfo.IME_ACTION_SEARCH) || ((keyEvent != null) && (keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER) && (keyEvent.getAction() == KeyEvent.ACTION_DOWN))) {
                    isSearch = true;
                    refreshDataByFragmentNum();
                    Utils.closeKeybord(etSearch, TaskDetailListActivity.this);
                }
                // Returning false leaves the event unconsumed, so the default editor handling
                // still runs.
                return false;
            }
        });
        ivClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears the text without reloading; the list keeps its current rows until the
                // next search or cancel.
                etSearch.setText("");
                ivClear.setVisibility(View.GONE);
                etSearch.setFocusable(true);
                etSearch.setFocusableInTouchMode(true);
                etSearch.requestFocus();
                Utils.openKeybord(etSearch, TaskDetailListActivity.this);
            }
        });
        // Tapping the search bar swaps the icon and label for the input field and cancel button,
        // then opens the keyboard.
        findViewById(R.id.rl_search_contract).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //将搜索按钮换成文字布局
                ivSearch.setVisibility(View.GONE);
                tvSearch.setVisibility(View.GONE);
                //调起输入框
                etSearch.setVisibility(View.VISIBLE);
                tvCancel.setVisibility(View.VISIBLE);
                etSearch.setFocusable(true);
                etSearch.setFocusableInTouchMode(true);
                etSearch.requestFocus();
                Utils.openKeybord(etSearch, TaskDetailListActivity.this);
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel restores the collapsed search bar and reloads with the now empty text,
                // which gives the unfiltered list.
                etSearch.setText("");
                etSearch.setVisibility(View.GONE);
                tvSearch.setVisibility(View.VISIBLE);
                tvCancel.setVisibility(View.GONE);
                ivSearch.setVisibility(View.VISIBLE);
                refreshDataByFragmentNum();
                Utils.closeKeybord(etSearch, TaskDetailListActivity.this);
            }
        });
    }


    /**
     * 根据搜索内容刷新数据
     */
    private void refreshDataByFragmentNum() {
        // Uses the field's current text as the new keyword.
        refreshData(etSearch.getText().toString());
    }
}
