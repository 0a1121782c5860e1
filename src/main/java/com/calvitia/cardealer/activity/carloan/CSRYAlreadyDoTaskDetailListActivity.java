/*
 * Shows a paged, searchable list of task entries fetched from the merchant order-list endpoint,
 * using the account, role and status passed in the launching Intent. initData reads the extras,
 * sets the title from taskStatus and loads page one. The refresh view then drives pull-to-refresh,
 * which reloads page one, and load-more, which appends the next page. refreshData rebuilds the
 * shared request map mTempData on every call, and load-more reuses that map and changes only its
 * page number, so load-more depends on refreshData having run first. The search bar switches
 * between a collapsed state and an editing state, and both submitting and cancelling reload the
 * list using the field text as the keyword.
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
import com.calvitia.cardealer.adapter.carloan.task.CSRYAlreadyDoTaskDetailListAdapter;
import com.calvitia.cardealer.base.BaseActivity;
import com.calvitia.cardealer.fragment.carloan.OutLineCarLoanFragment;
import com.calvitia.cardealer.net.NewCallBack;
import com.calvitia.cardealer.net.NewNetTool;
import com.calvitia.cardealer.util.SharedPreferencesUtils;
import com.calvitia.cardealer.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 任务详情列表
 */
@Deprecated
public class CSRYAlreadyDoTaskDetailListActivity extends BaseActivity {

    private XRefreshView xRefreshView;
    private RecyclerView recyclerView;
    private CSRYAlreadyDoTaskDetailListAdapter adapter;
    /**
     * Page last requested. Load-more increments it, a failed load-more decrements it again, and
     * refreshData resets it to 1.
     */
    private int mPageNum = 1;
    private String mAccountId;
    private String mRoleId;
    private String mStatus;
    /**
     * Request parameters built by refreshData. Load-more reuses them and changes only pageNum, so
     * extra pages keep the keyword and filters of the last refresh.
     */
    private HashMap<String, Object> mTempData;
    private LinearLayoutManager layoutManager;
    /**
     * Keyword last sent as productName. It is replaced on every refreshData call.
     */
    private String mKeyWord = "";

    @Override
    public void initView() {
        xRefreshView = (XRefreshView) findViewById(R.id.xrefreshview);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view_test_rv);
        // The search views are declared further down, with the search logic. initSearchSystem
        // needs them bound here before it runs.
        etSearch = (EditText) bindView(R.id.et_search_contract);
        ivSearch = (ImageView) bindView(R.id.iv_search_contract);
        tvSearch = (TextView) bindView(R.id.tv_search_contract);
        ivClear = (ImageView) bindView(R.id.iv_clear_contract);
        tvCancel = (TextView) bindView(R.id.tv_cancel_contract);
    }

    @Override
    public void initData() {
        // Order matters: initDefaultContent creates callMerchantInterface, and initRecyclerView
        // then hands it to the adapter.
        initDefaultContent();
        initRecyclerView();
        initSearchSystem();
    }

    //内容
    private int taskStatus;
    private void initDefaultContent() {
        Intent intent = getIntent();
        // The extra key is read exactly as "acountId", and refreshData sends the same spelling.
        mAccountId = intent.getStringExtra("acountId");
        mRoleId = intent.getStringExtra("roleId");
        mStatus = intent.getStringExtra("status");
         // Defaults to -1 when the extra is absent, and then neither title below is set.
         taskStatus = intent.getIntExtra("taskStatus", -1);

        switch (taskStatus) {
            case 0:
                setTitle("待办任务");
                break;
            case 1:
                setTitle("已办任务");
                break;
        }

        // Without an account id, no request is made and the activity closes after a toast.
        if (mAccountId != null) {
            refreshData(mKeyWord);
        } else {

            Utils.showShortToast("ID获取失败，请重试");
            finish();
        }
        // The callback given to the adapter has an empty body, so calls the adapter makes through
        // it have no effect here.
        callMerchantInterface = new OutLineCarLoanFragment.CallMerchantInterface() {
            @Override
            public void callMerchant(String mLoginId) {
            }
        };

    }

    private void initRecyclerView() {

        recyclerView.setHasFixedSize(true);
        adapter = new CSRYAlreadyDoTaskDetailListAdapter(this, callMerchantInterface);
        layoutManager = new LinearLayoutManager(this);
        XRefreshViewBuilder xRefreshViewBuilder = new XRefreshViewBuilder(xRefreshView, CSRYAlreadyDoTaskDetailListActivity.this);
        xRefreshViewBuilder.setYourListView(recyclerView)
                .setBaseRecyclerAdapter(adapter)
                .setLayoutManager(layoutManager)
                .setRefreshListener(new XRefreshViewBuilder.XRefresh() {
                    @Override
                    public void doOnRefresh() {
                        // Pull-to-refresh restarts paging. refreshData also resets the counter and
                        // rebuilds the parameters with the current keyword.
                        mPageNum = 1;

                        //下拉刷新的时候有关键字的话则用关键字
                        refreshData(mKeyWord);

                    }

                    @Override
                    public void doOnLoadMore() {
                        // Example: after the first load mPageNum is 1, so this requests page 2
                        // with the same parameters.
                        mPageNum++;
                        mTempData.put("pageNum", mPageNum);
                        NewNetTool.getInstance().startRequest(CSRYAlreadyDoTaskDetailListActivity.this, true, "https://api.example/dealer/merchant/getOrderList.do", mTempData, TaskDetailListBean.class, new NewCallBack<TaskDetailListBean>() {
                            @Override
                            public void onSuccess(TaskDetailListBean response) {
                                if (response.getData() != null && response.getData().size() != 0) {
                                    for (int i = 0; i < response.getData().size(); i++) {
                                        // Each item is appended after the current last item, so
                                        // the existing rows keep their order.
                                        adapter.insert(response.getData().get(i), adapter.getAdapterItemCount());
                                    }
                                    xRefreshView.stopLoadMore(true);
                                } else {
                                    // An empty page ends load-more. mPageNum stays at the page
                                    // that came back empty.
                                    xRefreshView.setLoadComplete(true);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                xRefreshView.stopLoadMore(false);
                                // Rolls the counter back so the next load-more asks for the same
                                // page again. Example: a failed request for page 3 leaves mPageNum
                                // at 2, and the retry asks for 3.
                                mPageNum--;
                            }
                        });
                    }
                }).build();

    }

    private void refreshData(String keyWord) {
        mKeyWord = keyWord;
        // A fresh map on each call means a new keyword also applies to every later load-more.
        mTempData = new HashMap<>();
        mTempData.put("acountId", mAccountId);
        mTempData.put("roleId", mRoleId);
        mPageNum = 1;
        // Always asks for the first page, and mPageNum is reset here to match.
        mTempData.put("pageNum", 1);
        mTempData.put("status", mStatus);
        // Page size 5 is paired with the size check in onSuccess that decides whether more pages
        // can exist.
        mTempData.put("pageSize", 5);
        mTempData.put("taskStatus", taskStatus);
        // A null keyword is sent as an empty string.
        mTempData.put("productName", mKeyWord != null ? mKeyWord : "");
            // The login id comes from the value stored by SharedPreferencesUtils.getTel.
            mTempData.put("loginId", SharedPreferencesUtils.getTel(this));

        NewNetTool.getInstance().startRequest(CSRYAlreadyDoTaskDetailListActivity.this, true, "https://api.example/dealer/merchant/getOrderList.do", mTempData, TaskDetailListBean.class, new NewCallBack<TaskDetailListBean>() {
            @Override
            public void onSuccess(TaskDetailListBean response) {
                // The refresh indicator stops before any checks, so it also stops when data is
                // null. In that case the current list is left unchanged.
                xRefreshView.stopRefresh();
                if (response.getData() != null) {
                    //有结果
                    if (response.getData().size() != 0) {
                        adapter.clear();
                        adapter.setData(response.getData());
                        xRefreshView.stopRefresh();
                        // Load-more is re-enabled first, because an earlier refresh or an empty
                        // page may have disabled it.
                        xRefreshView.setLoadComplete(false);
                        // Fewer than 5 rows means this was the last page. Example: 3 rows disables
                        // load-more. Exactly 5 rows leaves it on, and an empty next page then hits
                        // the setLoadComplete branch in load-more.
                        if (response.getData().size() < 5) {
                            xRefreshView.setLoadComplete(true);
                        }
                    } else {

                        //没有结果
                        if (isSearch) {
                            // isSearch is cleared only here and in onError, so it stays true after
                            // a search that returned rows.
                            isSearch = false;
                            adapter.clear();
                            CustomDialog mCustomDialog = new CustomDialog(CSRYAlreadyDoTaskDetailListActivity.this, R.style.customDialog, R.layout.layout_customize_dialog_alert);
                            mCustomDialog.show();
                            TextView ok = (TextView) mCustomDialog.findViewById(R.id.ok);
                            TextView tvTitle = (TextView) mCustomDialog.findViewById(R.id.tv_title);
                            tvTitle.setText("没有搜索结果");
                            ok.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    mCustomDialog.dismiss();
                                }
                            });
                        } else {
                            // An empty result outside a search closes the activity. This includes
                            // pull-to-refresh and the reload after cancelling a search.
                            finish();
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // On failure the search flag and the spinner are reset, and the list keeps its
                // current rows.
                isSearch = false;
                xRefreshView.stopRefresh();
            }
        });
    }

    private OutLineCarLoanFragment.CallMerchantInterface callMerchantInterface;

    @Override
    public int setLayout() {
        return R.layout.activity_show_task_detail_list;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 310 from a child activity reloads page one with the current keyword.
        if (resultCode == 310) {
            refreshData(mKeyWord);
        }
    }

    //*********************************搜索逻辑**************************************
    private boolean isSearch = false;
    /**
     * Public search views, bound in initView.
     */
    public EditText etSearch;
    public ImageView ivSearch;
    public TextView tvSearch;
    public ImageView ivClear;
    public TextView tvCancel;

    private void initSearchSystem() {
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The clear icon is visible only while the field holds text.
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
                // Fires on the keyboard's send action, or on the key-down of a hardware Enter, so
                // one key press triggers one search. Returning false lets the default editor
                // handling continue.
                if (i == EditorInfo.IME_ACTION_SEND
                        || (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER
                        && keyEvent.getAction() == KeyEvent.ACTION_DOWN)) {
                    isSearch = true;
                    refreshDataByFragmentNum();
                    Utils.closeKeybord(etSearch, CSRYAlreadyDoTaskDetailListActivity.this);
                }
                return false;
            }
        });

        ivClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Emptying the text also triggers onTextChanged, which hides the clear icon as
                // well.
                etSearch.setText("");
                ivClear.setVisibility(View.GONE);
                etSearch.setFocusable(true);
                etSearch.setFocusableInTouchMode(true);
                etSearch.requestFocus();
                Utils.openKeybord(etSearch, CSRYAlreadyDoTaskDetailListActivity.this);
            }
        });
        // Tapping the collapsed bar hides the search hint views, shows the field and the cancel
        // button, and opens the keyboard.
        findViewById(R.id.rl_search_contract).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ivSearch.setVisibility(View.GONE);
                tvSearch.setVisibility(View.GONE);
                etSearch.setVisibility(View.VISIBLE);
                tvCancel.setVisibility(View.VISIBLE);
                etSearch.setFocusable(true);
                etSearch.setFocusableInTouchMode(true);
                etSearch.requestFocus();
                Utils.openKeybord(etSearch, CSRYAlreadyDoTaskDetailListActivity.this);
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The field is emptied before the reload, so the reload sends an empty
                // productName.
                etSearch.setText("");
                etSearch.setVisibility(View.GONE);
                tvSearch.setVisibility(View.VISIBLE);
                tvCancel.setVisibility(View.GONE);
                ivSearch.setVisibility(View.VISIBLE);
                refreshDataByFragmentNum();
                Utils.closeKeybord(etSearch, CSRYAlreadyDoTaskDetailListActivity.this);
            }
        });


    }

    //搜索
    private void refreshDataByFragmentNum() {
        // The raw field text is used as the keyword, without trimming.
        refreshData(etSearch.getText().toString());
    }
    //*******************************************************************************

}
