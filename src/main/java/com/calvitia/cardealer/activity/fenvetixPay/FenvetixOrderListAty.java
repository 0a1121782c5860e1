/*
 * Shows a paged list of payment orders with four status tabs, a search box, pull-to-refresh and
 * load-more. Tab changes, search submits, refreshes and successful cancels all set page back to 1
 * and call getOrderInfo, whose page-1 reply replaces the contents of dataSource; load-more instead
 * requests the next page and appends it to the same list. getOrderNum writes order counts into the
 * tab labels. The fields page and orderType and the text of etSearch are the shared state that
 * every request reads, so callers set them before sending. Row taps and pay taps open one of two
 * detail screens, chosen by the row's type.
 */
package com.calvitia.cardealer.activity.fenvetixPay;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.andview.refreshview.XRefreshView;
import com.calvitia.cardealer.R;
import com.calvitia.cardealer.activity.carloan.cusview.XRefreshViewBuilder;
import com.calvitia.cardealer.activity.my.my.pos.FenvetixOrderOtherDetailAty;
import com.calvitia.cardealer.adapter.fenvetixPay.FenvetixOrderListAdapter;
import com.calvitia.cardealer.base.BaseActivity;
import com.calvitia.cardealer.model.fenvetix.FenvetixOrderListBean;
import com.calvitia.cardealer.model.fenvetix.FenvetixOrderListDetailBean;
import com.calvitia.cardealer.model.fenvetix.OrderNumModel;
import com.calvitia.cardealer.net.NewCallBack;
import com.calvitia.cardealer.net.NewNetTool;
import com.calvitia.cardealer.net.NewOkTool;
import com.calvitia.cardealer.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FenvetixOrderListAty extends BaseActivity {

    @BindView(R.id.fenvetix_order_list_recyclerview)
    public ListView fenvetixOrderList;
    @BindView(R.id.xrefreshview)
    public XRefreshView xRefreshView;
    @BindView(R.id.rbt_all_selling)
    public RadioButton allRbt;
    @BindView(R.id.rbt_will_pay)
    public RadioButton willRbt;
    @BindView(R.id.rbt_cancle_pay)
    public RadioButton cancleRbt;
    @BindView(R.id.rbt_already_pay)
    public RadioButton alreadyRbt;
    @BindView(R.id.rbg_order_list)
    public RadioGroup rgbOrderList;
    /**
     * Built in initView over dataSource, and the same adapter is handed to the refresh builder, so
     * it serves the ListView.
     */
    private FenvetixOrderListAdapter listAdapter;
    @BindView(R.id.rl_search_manager)
    public RelativeLayout rlSearch;
    @BindView(R.id.et_search_manager)
    public EditText etSearch;
    @BindView(R.id.iv_search_manager)
    public ImageView ivSearch;
    @BindView(R.id.tv_search_manager)
    public TextView tvSearch;
    @BindView(R.id.iv_clear_manager)
    public ImageView ivClear;
    @BindView(R.id.tv_cancel_manager)
    public TextView tvCancel;

    @Override
    public int setLayout() {
        return R.layout.activity_fenvetix_order_list;
    }

    /**
     * The one list object given to the adapter's constructor; code here only clears, appends or
     * removes in place, and follows each change with notifyDataSetChanged.
     */
    private List<FenvetixOrderListDetailBean> dataSource = new ArrayList<>();
    /**
     * Last page number requested, 1-based; each reload sets it to 1 and load-more moves it up by
     * one before sending.
     */
    private int page;
    /**
     * Status filter sent as orderStatus; the empty string stands for the all-orders tab and is the
     * starting value.
     */
    private String orderType = "";
    /**
     * True until the first successful count reply, which fills all four tab labels; after that
     * only the current tab's label is updated.
     */
    private boolean isFirst = true;

    @Override
    public void initView() {
        setTitle(getResources().getString(R.string.car_manage_to_pay_order_list_title));
        listAdapter = new FenvetixOrderListAdapter(this, dataSource);

        // Shows the clear icon while the box holds text; the setText("") calls on tab change and
        // clear also fire this and hide the icon.
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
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
                // 判断是否为发送键或回车键
                if (actionId == EditorInfo.IME_ACTION_SEND
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {

                    // A submit restarts at page 1 under the current tab filter, and refreshes the
                    // counts with the new search key.
                    page = 1;
                    getOrderInfo(1, orderType, true);
                    getOrderNum();

                    //收起键盘
                    Utils.closeKeybord(etSearch, FenvetixOrderListAty.this);
                }
                // Returning false means the event is not marked as handled here, so the editor's
                // own handling of the action still runs.
                return false;
            }
        });
        rgbOrderList.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Every branch empties the search box, sets page to 1, stores the tab's status in
                // orderType and reloads both the list and the counts.
                switch (i) {
                    case R.id.rbt_all_selling:
                        // Cleared before the requests are built, so both are sent with an empty
                        // searchKey.
                        etSearch.setText("");

                        page = 1;
                        orderType = "";
                        getOrderNum();
                        getOrderInfo(1, "", true);
                        break;
                    case R.id.rbt_will_pay:
                        etSearch.setText("");
                        // Here getOrderNum is called before orderType changes; its label switch
                        // reads orderType when the reply arrives, not when the request was sent.
                        getOrderNum();

                        page = 1;
                        orderType = "ALREADY_CONFIRM";
                        getOrderInfo(1, "ALREADY_CONFIRM", true);
                        break;
                    case R.id.rbt_cancle_pay:
                        etSearch.setText("");
                        getOrderNum();

                        page = 1;
                        orderType = "ALREADY_CANCLE";

                        getOrderInfo(1, "ALREADY_CANCLE", true);
                        break;
                    case R.id.rbt_already_pay:
                        etSearch.setText("");
                        getOrderNum();

                        page = 1;
                        orderType = "ALREDAY_OVER";
                        getOrderInfo(1, "ALREDAY_OVER", true);
                        break;
                }
            }
        });

        // Links the refresh view, the ListView and the adapter; the callbacks below run on
        // pull-down and when the end of the list is reached.
        XRefreshViewBuilder builder = new XRefreshViewBuilder(xRefreshView, this);

        builder.setYourListView(fenvetixOrderList)
                .setBaseAdapter(listAdapter)
                .setRefreshListener(new XRefreshViewBuilder.XRefresh() {

                    @Override
                    public void doOnRefresh() {
                        // A refresh keeps the current filter and search text and shows no progress
                        // dialog.
                        page = 1;
                        getOrderInfo(1, orderType, false);
                    }

                    @Override
                    public void doOnLoadMore() {
                        // Advanced before sending; onError steps it back, so a failed load of page
                        // 3 leaves page at 2 and the next attempt asks for 3 again.
                        page++;
                        // Same request shape as getOrderInfo: the path carries orderTypes=OTHER
                        // and ends in '&', and the map adds paging, filter and orderTypes=CAR.
                        String url = NewOkTool.formatGetParameter("/order/getOrderList.do", new HashMap<String, String>() {{
                            put("orderTypes", "OTHER");
                        }}) + "&";

                        NewNetTool.getInstance().startGetRequestNoSuccess(FenvetixOrderListAty.this, false, url,
                                new HashMap<String, String>() {{
                                    put("curPage", page + "");
                                    put("pageSize", "10");
                                    put("searchKey", etSearch.getText().toString());
                                    put("orderStatus", orderType);
                                    put("orderTypes", "CAR");
                                }},
                                FenvetixOrderListBean.class, new NewCallBack<FenvetixOrderListBean>() {
                            @Override
                            public void onSuccess(FenvetixOrderListBean response) {
                                // A reply with no data block, or with an empty list, marks the end
                                // of the data so the view stops offering load-more.
                                if (response.getData() == null) {
                                    xRefreshView.setLoadComplete(true);
                                } else {
                                    if (response.getData().getList() != null && response.getData().getList().size() > 0) {
                                        dataSource.addAll(response.getData().getList());
                                        xRefreshView.stopLoadMore(true);
                                    } else {
                                        xRefreshView.setLoadComplete(true);
                                    }
                                    // Runs in both branches that have a data block, including the
                                    // one that added nothing.
                                    listAdapter.notifyDataSetChanged();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                xRefreshView.stopLoadMore(false);
                                page--;
                            }
                        });
                    }
                }).build();

        // Pay tap: rows of type OTHER open the other-detail screen and every other type opens the
        // standard detail screen; both get the order number and the account id.
        listAdapter.setOnPayClickListener(new OnPayClickListener() {
            @Override
            public void onPayClick(android.view.View view, int position) {
                if ("OTHER".equals(dataSource.get(position).getType())) {
                    Intent w_intent = new Intent(getApplicationContext(), FenvetixOrderOtherDetailAty.class);
                    w_intent.putExtra("orderNo", dataSource.get(position).getOrderNo());
                    // The account id is sent as a string under the key carid; the plain row tap
                    // below sends only the order number.
                    w_intent.putExtra("carid", dataSource.get(position).getAccountId() + "");
                    startActivity(w_intent);
                } else {
                    Intent intent = new Intent(getApplicationContext(), FenvetixOrderDetailAty.class);
                    intent.putExtra("orderNo", dataSource.get(position).getOrderNo());
                    intent.putExtra("carid", dataSource.get(position).getAccountId() + "");
                    startActivity(intent);
                }
            }
        });

        listAdapter.setOnPayCancleClickListener(new OnPayCancleClickListener() {
            @Override
            public void onPayCancleClick(android.view.View view, final int position) {

                // Cancel is allowed only while nothing has been paid: total 5000 with rest 5000
                // sends the request, while rest 3000 shows the refusal toast.
                if (dataSource.get(position).getRestMoney() == dataSource.get(position).getTotalMoney()) {
                    // The order number goes both into the URL and into the parameter map.
                    String url = NewOkTool.formatGetParameter("/order/cancelOrder.do", new HashMap<String, String>() {{
                        put("orderNo", dataSource.get(position).getOrderNo());
                    }});

                    NewNetTool.getInstance().startRequestNoSuccess(FenvetixOrderListAty.this, true, url, new HashMap<String, String>() {{
                        put("orderNo", dataSource.get(position).getOrderNo());
                    }}, FenvetixOrderListBean.class, new NewCallBack<FenvetixOrderListBean>() {
                        @Override
                        public void onSuccess(FenvetixOrderListBean response) {
                            // The row is removed at once, then the list from page 1 and the tab
                            // counts are reloaded from the server.
                            dataSource.remove(position);
                            listAdapter.notifyDataSetChanged();

                            page = 1;
                            getOrderInfo(1, orderType, true);
                            getOrderNum();
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Only the refresh indicator is stopped; the list and counts stay as
                            // they were.
                            xRefreshView.stopRefresh();
                        }
                    });
                } else {
                    Utils.showShortToast(getResources().getString(R.string.car_manage_to_pay_order_can_not_cancle));
                }
            }
        });

        // Same screen choice as the pay tap, keyed on the row's type, but only the order number is
        // passed.
        fenvetixOrderList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, android.view.View view, int position, long l) {
                if ("OTHER".equals(dataSource.get(position).getType())) {
                    Intent w_intent = new Intent(getApplicationContext(), FenvetixOrderOtherDetailAty.class);
                    w_intent.putExtra("orderNo", dataSource.get(position).getOrderNo());
                    startActivity(w_intent);
                } else {
                    Intent intent = new Intent(getApplicationContext(), FenvetixOrderDetailAty.class);
                    intent.putExtra("orderNo", dataSource.get(position).getOrderNo());
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Swaps the search placeholder for the edit box and cancel button, then focuses the box and
     * opens the keyboard.
     */
    @OnClick(R.id.rl_search_manager)
    public void rlOnclick() {
        ivSearch.setVisibility(View.GONE);
        tvSearch.setVisibility(View.GONE);
        etSearch.setVisibility(View.VISIBLE);
        tvCancel.setVisibility(View.VISIBLE);
        etSearch.setFocusable(true);
        etSearch.setFocusableInTouchMode(true);
        etSearch.requestFocus();
        Utils.openKeybord(etSearch, FenvetixOrderListAty.this);
    }

    @Override
    public void initData() {
        // First load: isFirst is still true, so the count reply labels all four tabs, and the list
        // starts at page 1 with no status filter.
        getOrderNum();
        getOrderInfo(1, "", true);
    }

    @Override
    public void initTitle() {
        // Closes the keyboard before finishing so it does not stay open over the previous screen.
        backLayout.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                Utils.closeKeybord(etSearch, FenvetixOrderListAty.this);
                finish();
            }
        });
    }

    /**
     * Requests order counts for the current search text and writes them into the tab labels; a
     * failed call changes nothing.
     */
    public void getOrderNum() {

        String url = NewOkTool.formatGetParameter("/order/getOrderCount.do", new HashMap<String, String>() {{
            put("orderTypes", "OTHER");
        }}) + "&";

        NewNetTool.getInstance().startGetRequestNoSuccess(FenvetixOrderListAty.this, false, url,
                new HashMap<String, String>() {{
                    // The search text is read when the map is built, that is when the request is
                    // sent.
                    String searchStr = etSearch.getText().toString();
                    put("searchKey", searchStr);
                    put("orderTypes", "CAR");
                }},
                OrderNumModel.class, new NewCallBack<OrderNumModel>() {
            @Override
            public void onSuccess(OrderNumModel response) {
                if (response.isSuccess()) {
                    // First success: all four labels get counts, for example "(12)" after the
                    // all-orders text.
                    if (isFirst) {
                        allRbt.setText(getResources().getString(R.string.car_manage_to_pay_order_all) + "(" + response.getData().getTotalCounts() + ")");
                        willRbt.setText(getResources().getString(R.string.car_manage_to_pay_order_will_pay) + "(" + response.getData().getALREADY_CONFIRM() + ")");
                        cancleRbt.setText(getResources().getString(R.string.car_manage_to_pay_order_cancle) + "(" + response.getData().getALREADY_CANCLE() + ")");
                        alreadyRbt.setText(getResources().getString(R.string.car_manage_to_pay_order_already) + "(" + response.getData().getALREDAY_OVER() + ")");
                        isFirst = false;
                    } else {
                        // Later replies update one label only, picked by orderType at reply time;
                        // a value outside the four cases updates none.
                        switch (orderType) {
                            case "":
                                allRbt.setText(getResources().getString(R.string.car_manage_to_pay_order_all) + "(" + response.getData().getTotalCounts() + ")");
                                break;
                            case "ALREADY_CONFIRM":
                                willRbt.setText(getResources().getString(R.string.car_manage_to_pay_order_will_pay) + "(" + response.getData().getALREADY_CONFIRM() + ")");
                                break;
                            case "ALREADY_CANCLE":
                                cancleRbt.setText(getResources().getString(R.string.car_manage_to_pay_order_cancle) + "(" + response.getData().getALREADY_CANCLE() + ")");
                                break;
                            case "ALREDAY_OVER":
                                alreadyRbt.setText(getResources().getString(R.string.car_manage_to_pay_order_already) + "(" + response.getData().getALREDAY_OVER() + ")");
                                break;
                        }
                    }
                } else {
                    // A reply that reports failure shows the server's message instead of changing
                    // labels.
                    Utils.showShortToast(response.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }

    /**
     * Loads one page of orders under the given status and search text; the page parameter hides
     * the field of the same name, so callers set the field themselves.
     */
    public void getOrderInfo(final int page, final String type, boolean showDialog) {
        String url = NewOkTool.formatGetParameter("/order/getOrderList.do", new HashMap<String, String>() {{
            put("orderTypes", "OTHER");
        }}) + "&";
        NewNetTool.getInstance().startGetRequestNoSuccess(FenvetixOrderListAty.this, showDialog, url,
                new HashMap<String, String>() {{
                    put("curPage", page + "");
                    put("pageSize", "10");
                    put("searchKey", etSearch.getText().toString());
                    put("orderStatus", type);
                    put("orderTypes", "CAR");
                }},
                FenvetixOrderListBean.class, new NewCallBack<FenvetixOrderListBean>() {
            @Override
            public void onSuccess(FenvetixOrderListBean response) {
                // Stops the pull indicator and turns load-more back on, since an earlier load-more
                // may have marked the end of the data.
                xRefreshView.stopRefresh();
                xRefreshView.setLoadComplete(false);
                // A page-1 reply replaces what was shown; any other page would be appended after
                // the current rows.
                if (page == 1) dataSource.clear();
                // A refusal (no data block) leaves the list empty, as load-more treats it.
                if (response.getData() != null && response.getData().getList() != null && response.getData().getList().size() > 0) {
                    dataSource.addAll(response.getData().getList());
                }
                listAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable e) {
                // On failure only the indicator stops; the rows on screen stay.
                xRefreshView.stopRefresh();
            }
        });
    }


    public void choose() {
    }


    /**
     * Leaves search mode: empties the box, restores the placeholder and closes the keyboard; the
     * list itself is not reloaded here.
     */
    @OnClick(R.id.tv_cancel_manager)
    public void tvCancelOnclick() {
        etSearch.setText("");
        etSearch.setVisibility(View.GONE);
        tvSearch.setVisibility(View.VISIBLE);
        tvCancel.setVisibility(View.GONE);
        ivSearch.setVisibility(View.VISIBLE);
        choose();
        Utils.closeKeybord(etSearch, FenvetixOrderListAty.this);
    }

    /**
     * Empties the box and keeps the user in search mode with focus and the keyboard open.
     */
    @OnClick(R.id.iv_clear_manager)
    public void ivClearOnclick() {
        etSearch.setText("");
        ivClear.setVisibility(View.GONE);
        etSearch.setFocusable(true);
        etSearch.setFocusableInTouchMode(true);
        etSearch.requestFocus();
        choose();
        Utils.openKeybord(etSearch, FenvetixOrderListAty.this);
    }

    /**
     * Same exit as the cancel button, and it also hides the clear icon and closes the keyboard
     * first.
     */
    public void closeSearch() {
        Utils.closeKeybord(etSearch, FenvetixOrderListAty.this);
        etSearch.setText("");
        etSearch.setVisibility(View.GONE);
        tvSearch.setVisibility(View.VISIBLE);
        tvCancel.setVisibility(View.GONE);
        ivClear.setVisibility(View.GONE);
        ivSearch.setVisibility(View.VISIBLE);
    }

    /**
     * Implemented in initView and given to the adapter; position indexes dataSource.
     */
    public interface OnPayClickListener {

        void onPayClick(android.view.View view, int position);

    }

    /**
     * Implemented in initView for the cancel action; position indexes dataSource, and after a
     * successful cancel that row is removed from it.
     */
    public interface OnPayCancleClickListener {

        void onPayCancleClick(android.view.View view, int position);

    }
}
