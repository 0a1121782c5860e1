/*
 * Lets the user search car models by keyword and return a chosen model name and brand to the
 * screen that started it. Extras from the launching intent prefill the field, and pressing send or
 * Enter runs searchCarMode, which fetches page one from /searchCarModels.do into the shared list.
 * Once rows arrive, startXlistView turns on pull-to-refresh and load-more, and load-more appends
 * later pages to that same list. Tapping a row, or the tv_cancel_getcar button with non-empty
 * text, returns the result with code 101 and finishes the activity.
 */
package com.calvitia.cardealer.activity.home.getCar;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.andview.refreshview.XRefreshView;
import com.calvitia.cardealer.R;
import com.calvitia.cardealer.activity.carloan.cusview.XRefreshViewBuilder;
import com.calvitia.cardealer.adapter.getCar.GetCarSearchAdapter;
import com.calvitia.cardealer.base.BaseActivity;
import com.calvitia.cardealer.model.getCar.GetCarSearchBean;
import com.calvitia.cardealer.net.NewCallBack;
import com.calvitia.cardealer.net.NewNetTool;
import com.calvitia.cardealer.util.Utils;
import com.wevey.selector.dialog.NormalAlertDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GetCarSearchAty extends BaseActivity {
    private GetCarSearchAdapter adapter;
    /**
     * Backs the adapter directly, because the same instance is passed to GetCarSearchAdapter.
     * Every clear or addAll here therefore needs notifyDataSetChanged afterwards, and row clicks
     * index into it by position.
     */
    private List<GetCarSearchBean.DataBean> list = new ArrayList<>();

    @BindView(R.id.rl_search_getcar)
    public RelativeLayout rlSearch;
    @BindView(R.id.et_search_getcar)
    public EditText etSearch;
    @BindView(R.id.iv_clear_getcar)
    public ImageView ivClear;
    @BindView(R.id.tv_cancel_getcar)
    public TextView tvCancel;
    @BindView(R.id.get_car_search_listview)
    public ListView listView;
    @BindView(R.id.xrefreshview)
    public XRefreshView xRefreshView;
    /**
     * Page of the last load-more request. A search that returns rows resets it to the page it
     * asked for; load-more advances it and rolls it back on error.
     */
    private int curPage = 1;
    /**
     * Set to false by load-more so that its success handler appends rows instead of clearing the
     * list first.
     */
    private boolean isOnPullDownToRefresh = true;
    /**
     * Held in a field so that the dialog's own button listener can dismiss it.
     */
    private NormalAlertDialog dialogSearch;
    /**
     * Brand and model name come from the launching intent. carName also decides, in
     * tvCancelOnclick, whether brand is returned unchanged.
     */
    private String brand;
    private String carName;

    @Override
    public void initView() {
        setTitle(getResources().getString(R.string.my_get_car_type));

        Intent intent = getIntent();
        brand = intent.getStringExtra("carBrandName");
        carName = intent.getStringExtra("carName");

        // A null carName leaves the field empty, so the else branch runs and hides the clear icon.
        etSearch.setText(carName);

        if (etSearch.getText().toString().length() > 0) {
            ivClear.setVisibility(View.VISIBLE);
            // Puts the cursor after the prefilled text and focuses the field, so typing continues
            // the name.
            etSearch.setSelection(etSearch.getText().toString().length());
            etSearch.setFocusable(true);
            etSearch.setFocusableInTouchMode(true);
            etSearch.requestFocus();
        } else {
            ivClear.setVisibility(View.GONE);
        }

        adapter = new GetCarSearchAdapter(this, list);
        listView.setAdapter(adapter);

    }

    @Override
    public void initData() {
        // Both gestures stay off until a search returns rows; searchCarMode turns them on then.
        xRefreshView.setPullRefreshEnable(false);
        xRefreshView.setPullLoadEnable(false);

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Emptying the text hides the results list, but the rows stay in list.
                if (s.toString().length() > 0) {
                    ivClear.setVisibility(View.VISIBLE);

                } else {
                    ivClear.setVisibility(View.GONE);
                    listView.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Fires for the keyboard's send action or a hardware Enter key-down. event may be
                // null, so it is checked before its key code is read.
                if (actionId == EditorInfo.IME_ACTION_SEND || event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (isEmoji(etSearch.getText().toString())) {
                        Utils.showShortToast(getResources().getString(R.string.no_Emoji));
                    } else {

                        // A new search always asks for page one.
                        searchCarMode(1);

                    }
                    // The keyboard closes whether the search ran or the emoji toast was shown.
                    Utils.closeKeybord(etSearch, GetCarSearchAty.this);// 隐藏软键盘
                }
                // Returning false leaves the action unconsumed, so default handling still runs.
                return false;
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // position indexes list, the adapter's backing list, so the tapped row's model and
                // brand are what get returned.
                intent.putExtra("carName", list.get(position).getModelName());
                intent.putExtra("carBrandName", list.get(position).getBrandName());
                // Uses the same result code 101 as tvCancelOnclick, so the caller receives both
                // paths the same way.
                setResult(101, intent);
                Utils.closeKeybord(etSearch, GetCarSearchAty.this);// 隐藏软键盘
                finish();
            }
        });
    }

    /**
     * Wraps xRefreshView around the list and installs the refresh and load-more handlers.
     * searchCarMode calls this after each search that returns rows, so the handlers are rebuilt
     * every time.
     */
    private void startXlistView() {
        XRefreshViewBuilder xRefreshViewBuilder = new com.calvitia.cardealer.activity.carloan.cusview.XRefreshViewBuilder(xRefreshView, this);
        xRefreshViewBuilder
                .setYourListView(listView)
                .setBaseAdapter(adapter)
                .setRefreshListener(new com.calvitia.cardealer.activity.carloan.cusview.XRefreshViewBuilder.XRefresh() {
                    @Override
                    public void doOnRefresh() {
                        curPage = 1;
                        // Refresh re-runs page one only when results are already shown.
                        if (list.size() != 0) {
                            searchCarMode(1);
                        }
                    }

                    @Override
                    public void doOnLoadMore() {
                        if (list.size() != 0) {
                            // Advances before the request so that pageNum names the next page. For
                            // example, curPage is 1 after a search, the first load-more asks for
                            // page 2, and onError restores it to 1.
                            curPage++;
                            isOnPullDownToRefresh = false;
                            Map<String, String> params = new HashMap<>();
                            params.put("keyword", etSearch.getText().toString());
                            params.put("pageSize", "20");
                            params.put("pageNum", curPage + "");
                            NewNetTool.getInstance().startGetRequest(GetCarSearchAty.this, true, "/searchCarModels.do", params, GetCarSearchBean.class, new NewCallBack<GetCarSearchBean>() {
                                @Override
                                public void onSuccess(GetCarSearchBean response) {
                                    // A null page, like an empty one below, marks loading as
                                    // complete instead of adding rows.
                                    if (response.getData() == null) {
                                        xRefreshView.setLoadComplete(true);
                                    } else {
                                        if (isOnPullDownToRefresh) {
                                            list.clear();
                                        }
                                        if (response.getData().size() > 0) {
                                            listView.setVisibility(View.VISIBLE);

                                            list.addAll(response.getData());

                                            // Ends this load-more as successful, after the rows
                                            // are added.
                                            xRefreshView.stopLoadMore(true);
                                        } else {
                                            xRefreshView.setLoadComplete(true);
                                        }
                                        adapter.notifyDataSetChanged();
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    xRefreshView.stopLoadMore(false);
                                    // Rolls curPage back so that the next pull asks for the same
                                    // page again.
                                    curPage--;
                                }
                            });
                        }
                    }
                })
                .build();

    }


    @Override
    public int setLayout() {
        return R.layout.activity_get_car_search;
    }

    @Override
    public void initTitle() {
        // Going back closes the keyboard and finishes without setting a result.
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.closeKeybord(etSearch, GetCarSearchAty.this);// 隐藏软键盘
                finish();
            }
        });
    }

    @OnClick(R.id.rl_search_getcar)
    public void rlOnclick() {
        etSearch.setFocusable(true);
        etSearch.setFocusableInTouchMode(true);
        etSearch.requestFocus();
        Utils.openKeybord(etSearch, this);// 打开软键盘
    }

    /**
     * 搜索
     */
    @OnClick(R.id.tv_cancel_getcar)
    public void tvCancelOnclick() {
        // Text containing an emoji is rejected with a toast, and no result is returned.
        if (isEmoji(etSearch.getText().toString())) {
            Utils.showShortToast(getResources().getString(R.string.no_Emoji));
        } else {

            // With empty text nothing happens and the screen stays open.
            if (!TextUtils.isEmpty(etSearch.getText().toString())) {
                Intent intent = new Intent();
                // Brand is kept only when the text still equals the carName that was passed in.
                // For example, opened with carName X and brand Y, submitting X returns Y, while
                // editing the text to Z returns an empty brand.
                if (etSearch.getText().toString().equals(carName)) {
                    intent.putExtra("carBrandName", brand);
                } else {
                    intent.putExtra("carBrandName", "");
                }
                intent.putExtra("carName", etSearch.getText().toString());

                setResult(101, intent);
                Utils.closeKeybord(etSearch, this);// 隐藏软键盘
                finish();
            }
        }
    }

    @OnClick(R.id.iv_clear_getcar)
    public void ivClearOnclick() {
        // Setting empty text also fires onTextChanged, which hides the clear icon and the list, as
        // the next lines do explicitly.
        etSearch.setText("");   //清空输入框内容
        // Detaches listView from xRefreshView; searchCarMode adds it back before the next request.
        xRefreshView.removeAllViews();
        ivClear.setVisibility(View.GONE);
        list.clear();
        listView.setVisibility(View.GONE);
        etSearch.setFocusable(true);
        etSearch.setFocusableInTouchMode(true);
        etSearch.requestFocus();
        Utils.openKeybord(etSearch, this);// 打开软键盘
    }

    /**
     * Fetches one page of 20 matches for the field's current text. curPager is copied into curPage
     * only when rows come back, so an empty result keeps the old page. With rows, the list is
     * replaced and startXlistView rebuilds the pull handlers; otherwise the list is hidden and a
     * no-results dialog is shown. An error only stops the refresh indicator.
     */
    public void searchCarMode(int curPager) {
        // Reattaches listView, which ivClearOnclick may have removed; clearing first keeps it from
        // being added twice.
        xRefreshView.removeAllViews();
        xRefreshView.addView(listView);
        Map<String, String> params = new HashMap<>();
        params.put("keyword", etSearch.getText().toString());
        params.put("pageSize", "20");
        params.put("pageNum", curPager + "");
        NewNetTool.getInstance().startGetRequest(this, true, "/searchCarModels.do", params, GetCarSearchBean.class, new NewCallBack<GetCarSearchBean>() {
            @Override
            public void onSuccess(GetCarSearchBean response) {
                xRefreshView.stopRefresh();
                // Resets the complete flag that an earlier load-more may have set, so the new
                // result set can page again.
                xRefreshView.setLoadComplete(false);
                if (response.getData() != null && response.getData().size() > 0) {
                    curPage = curPager;
                    // Pull gestures are enabled only after a non-empty result.
                    xRefreshView.setPullRefreshEnable(true);
                    xRefreshView.setPullLoadEnable(true);
                    list.clear();
                    listView.setVisibility(View.VISIBLE);
                    list.addAll(response.getData());
                    startXlistView();
                } else {
                    listView.setVisibility(View.GONE);
                    showMessageCS();
                }

                // Called in both branches, after the list is replaced or the view is hidden.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable e) {
                xRefreshView.stopRefresh();
            }
        });
    }

    /**
     * Shows a modal no-results notice with a single confirm button, and touching outside does not
     * close it.
     */
    public void showMessageCS() {
        dialogSearch = new NormalAlertDialog.Builder(this)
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

    /**
     * 检测是否有emoji表情
     */
    public boolean isEmoji(String source) {
        // Returns true as soon as any character of source falls in one of the pattern's three
        // ranges; an empty string returns false. The pattern is compiled anew on every call.
        Pattern emoji = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",
                Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
        Matcher emojiMatcher = emoji.matcher(source);
        return emojiMatcher.find();
    }
}
