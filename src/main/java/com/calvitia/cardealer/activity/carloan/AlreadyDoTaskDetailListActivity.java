/*
 * Shows a paged, searchable task list for the account passed in the launching intent; the class is
 * marked deprecated. refreshData rebuilds the shared request map mTempData and loads page one,
 * replacing the adapter's contents. The pull-up handler reuses that same map, bumps pageNum and
 * appends the results, so it depends on refreshData having run first. The search bar swaps a
 * placeholder for an edit field, and submitting or cancelling re-queries with the field's text as
 * the product-name filter. isSearch decides whether an empty result shows a dialog or closes the
 * screen, and a child returning result code 310 reloads the list with the last keyword.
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
import com.andview.refreshview.XRefreshViewFooter;
import com.calvitia.cardealer.R;
import com.calvitia.cardealer.activity.carloan.bean.task.ptclpgs.TaskDetailListBean;
import com.calvitia.cardealer.activity.carloan.global.custom.CustomDialog;
import com.calvitia.cardealer.adapter.carloan.task.AlreadyDoTaskDetailListAdapter;
import com.calvitia.cardealer.base.BaseActivity;
import com.calvitia.cardealer.fragment.carloan.OutLineCarLoanFragment;
import com.calvitia.cardealer.net.NewCallBack;
import com.calvitia.cardealer.net.NewNetTool;
import com.calvitia.cardealer.util.SharedPreferencesUtils;
import com.calvitia.cardealer.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;

@Deprecated
public class AlreadyDoTaskDetailListActivity extends BaseActivity {
    private RecyclerView recyclerView;
    private AlreadyDoTaskDetailListAdapter adapter;
    private XRefreshView xRefreshView;
    private LinearLayoutManager layoutManager;
    /**
     * These values come from the intent in initDefaultContent and are copied into every request
     * map.
     */
    private String mRoleId, mAccountId, mStatus, taskKey;
    /**
     * Request body shared by first-page loads and load-more. refreshData creates it anew with a
     * fixed pageSize of 5, and onLoadMore changes only its pageNum.
     */
    private HashMap<String, Object> mTempData;
    /**
     * mPageNum is the page last requested. taskStatus is -1 when the intent carries no value.
     */
    private int mPageNum = 1, taskStatus;
    private OutLineCarLoanFragment.CallMerchantInterface callMerchantInterface;
    public ImageView ivSearch, ivClear;
    public TextView tvSearch, tvCancel;
    public EditText etSearch;
    /**
     * Last submitted keyword, reused by pull-to-refresh and by the 310 result reload. It starts
     * empty, so the first load is unfiltered.
     */
    private String mKeyWord = "";
    /**
     * Set only by an editor search action, and cleared after an empty search result or a failed
     * first-page request. It decides whether an empty response shows the dialog or closes the
     * screen.
     */
    private boolean isSearch = false;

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
        // initDefaultContent must run before initRecyclerView, because the adapter is constructed
        // with the listener that initDefaultContent assigns.
        initDefaultContent();
        initRecyclerView();
        initSearchSystem();
    }

    private void initDefaultContent() {
        Intent intent = getIntent();
        mAccountId = intent.getStringExtra("acountId");
        mRoleId = intent.getStringExtra("roleId");
        mStatus = intent.getStringExtra("status");
        // A missing taskStatus becomes -1. That matches neither case below, so the title is left
        // as it was, and -1 is still sent as taskStatus in every request.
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

    private void initRecyclerView() {
        recyclerView.setHasFixedSize(true);
        adapter = new AlreadyDoTaskDetailListAdapter(this, callMerchantInterface);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        // Load-more is manual: auto-loading is off and release-to-load is on, and the pull-up
        // gesture stays enabled after loading has been marked complete.
        xRefreshView.setPinnedTime(1000);
        xRefreshView.setMoveForHorizontal(true);
        xRefreshView.setPullLoadEnable(true);
        xRefreshView.setAutoLoadMore(false);
        adapter.setCustomLoadMoreView(new XRefreshViewFooter(this));
        xRefreshView.enableReleaseToLoadMore(true);
        xRefreshView.enableRecyclerViewPullUp(true);
        xRefreshView.enablePullUpWhenLoadCompleted(true);

        xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                mPageNum = 1;
                refreshData(mKeyWord);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // Advance the page and update only pageNum in the map from the last refreshData,
                // so the keyword, status and page size of the current list carry over. For
                // example, after page 1 this requests page 2 with the same filters.
                mPageNum++;
                mTempData.put("pageNum", mPageNum);
                NewNetTool.getInstance().startRequest(AlreadyDoTaskDetailListActivity.this, true, "http://dealer.example/dealer/merchant/getOrderList.do", mTempData, TaskDetailListBean.class, new NewCallBack<TaskDetailListBean>() {
                    @Override
                    public void onSuccess(TaskDetailListBean response) {
                        // Each item is inserted at the current end, so earlier pages keep their
                        // order. A null or empty page marks loading as complete.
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
                        // Roll the counter back so the next pull-up asks for the same page again.
                        // A failed page 3 leaves mPageNum at 2, and the retry requests page 3.
                        --mPageNum;
                    }
                });
            }
        });
    }

    private void refreshData(String keyWord) {
        // Storing the keyword lets pull-to-refresh and the 310 reload repeat the current search.
        mKeyWord = keyWord;
        // every refresh starts again from the first page
        mPageNum = 1;
        // A fresh map replaces the one that load-more modified, so a raised pageNum never carries
        // into the first-page request.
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
        NewNetTool.getInstance().startRequest(this, true, "http://dealer.example/dealer/merchant/getOrderList.do", mTempData, TaskDetailListBean.class, new NewCallBack<TaskDetailListBean>() {
            @Override
            public void onSuccess(TaskDetailListBean response) {
                if (response.getData() != null) {
                    if (response.getData().size() != 0) {
                        // The first page replaces everything shown, including any pages that were
                        // appended.
                        adapter.clear();
                        adapter.setData(response.getData());
                        xRefreshView.stopRefresh();
                        // Re-enable loading after an earlier completion, then mark it complete
                        // again when the page holds fewer than the page size of 5. For example, 3
                        // results mark the end of the list, while 5 results allow another pull-up.
                        xRefreshView.setLoadComplete(false);
                        if (response.getData().size() < 5) {
                            xRefreshView.setLoadComplete(true);
                        }
                    } else {
                        // An empty first page after a submitted search clears the list and shows a
                        // dialog, and resets isSearch so later empty reloads take the normal path.
                        // An empty list outside a search closes the screen.
                        if (isSearch) {
                            isSearch = false;
                            adapter.clear();
                            final CustomDialog mCustomDialog = new CustomDialog(
                                    AlreadyDoTaskDetailListActivity.this,
                                    R.style.customDialog,
                                    R.layout.layout_customize_dialog_alert);
                            mCustomDialog.show();
                            final TextView tvOk = (TextView) mCustomDialog.findViewById(R.id.ok);
                            TextView tvTitle = (TextView) mCustomDialog.findViewById(R.id.tv_title);
                            tvTitle.setText("没有搜索结果");
                            tvOk.setOnClickListener(new android.view.View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mCustomDialog.dismiss();
                                }
                            });
                        } else {
                            finish();
                        }
                    }
                } else {
                    // A response without data leaves the current list untouched and only ends the
                    // refresh animation.
                    xRefreshView.stopRefresh();
                }
            }

            @Override
            public void onError(Throwable e) {
                // Clearing the flag on failure keeps a later empty non-search reload from being
                // handled as a search.
                isSearch = false;
                xRefreshView.stopRefresh();
            }
        });
    }

    @Override
    public int setLayout() {
        return R.layout.activity_show_task_detail_list;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This reacts to result code 310 from any launched child, whatever the request code, and
        // reloads page one with the last keyword.
        if (resultCode == 310) {
            refreshData(mKeyWord);
        }
    }

    private void initSearchSystem() {
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon shows only while the field holds text.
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
                // Search, done, go and send actions, or a hardware Enter key-down, all submit the
                // current text as a search.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE
                        || actionId == EditorInfo.IME_ACTION_GO || actionId == EditorInfo.IME_ACTION_SEND ||
                        (null != event && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && event.getAction() == KeyEvent.ACTION_DOWN)) {
                    isSearch = true;
                    refreshDataByFragmentNum();
                    Utils.closeKeybord(etSearch, AlreadyDoTaskDetailListActivity.this);
                }
                // Returning false leaves the event unconsumed, so the editor's default handling
                // still runs.
                return false;
            }
        });
        ivClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing only empties the field and reopens the keyboard. The list keeps its
                // last results until the next submit.
                etSearch.setText("");
                ivClear.setVisibility(View.GONE);
                etSearch.setFocusable(true);
                etSearch.setFocusableInTouchMode(true);
                etSearch.requestFocus();
                Utils.openKeybord(etSearch, AlreadyDoTaskDetailListActivity.this);
            }
        });
        findViewById(R.id.rl_search_contract).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the search bar replaces the placeholder icon and label with the editable
                // field and the cancel button.
                ivSearch.setVisibility(View.GONE);
                tvSearch.setVisibility(View.GONE);
                etSearch.setVisibility(View.VISIBLE);
                tvCancel.setVisibility(View.VISIBLE);
                etSearch.setFocusable(true);
                etSearch.setFocusableInTouchMode(true);
                etSearch.requestFocus();
                Utils.openKeybord(etSearch, AlreadyDoTaskDetailListActivity.this);
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is emptied before the reload, so refreshDataByFragmentNum sends an
                // empty keyword and restores the full list. isSearch is not set here, so an empty
                // full list closes the screen.
                etSearch.setText("");
                etSearch.setVisibility(View.GONE);
                tvSearch.setVisibility(View.VISIBLE);
                tvCancel.setVisibility(View.GONE);
                ivSearch.setVisibility(View.VISIBLE);
                refreshDataByFragmentNum();
                Utils.closeKeybord(etSearch, AlreadyDoTaskDetailListActivity.this);
            }
        });
    }

    private void refreshDataByFragmentNum() {
        // The field is read at call time, and its text is never null, so the keyword is at least
        // an empty string.
        refreshData(etSearch.getText().toString());
    }
}
