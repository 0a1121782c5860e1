/*
 * Shows a paged list of car orders, filtered by a status tab and an optional search key, with each
 * tab's order count shown on its label. List rows come from /order/getOrderList.do and counts from
 * /order/getOrderCount.do. The text in the search box is read when each request is built, so it
 * filters both lists and counts. The fields page, orderType and dataSource are shared by every
 * path. Tab switches, search submits, pull refreshes and cancellations reset page to 1 and replace
 * the list, while load-more raises page and appends to it. View fields are assigned by
 * DingdanFragment_ViewBinding, which also routes the three search-bar clicks here.
 */
package com.calvitia.cardealer.fragment;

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
import com.calvitia.cardealer.activity.fenvetixPay.FenvetixOrderDetailAty;
import com.calvitia.cardealer.activity.fenvetixPay.FenvetixOrderListAty;
import com.calvitia.cardealer.adapter.fenvetixPay.FenvetixOrderListAdapter;
import com.calvitia.cardealer.base.BaseFragment;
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
import java.util.Map;

public class DingdanFragment extends BaseFragment {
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


    /**
     * One-based number of the last page requested. Load-more raises it before its request and
     * lowers it again if that request fails.
     */
    private int page;
    private FenvetixOrderListAdapter listAdapter;
    /**
     * The adapter is built over this same list instance, so it is changed in place and then the
     * adapter is notified. Assigning a new list here would leave the adapter showing the old one.
     */
    private List<FenvetixOrderListDetailBean> dataSource = new ArrayList<>();
    //储存当前用户选择的订单状态
    private String orderType = "";
    /**
     * Stays true until the first successful count response has written all four tab labels. After
     * that, each count response updates only the current tab's label.
     */
    private boolean isFirst = true;

    @Override
    public int setLayout() {
        return R.layout.fragment_dingdan;
    }

    @Override
    public void initView(View view) {
        listAdapter = new FenvetixOrderListAdapter(getActivity(), dataSource);
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The clear icon shows only while the box has text. Typing "a" shows it, and
                // deleting back to "" hides it.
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
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The search runs on any of four IME actions or on a hardware Enter key. The event
                // is null for IME actions, so it is checked before getKeyCode is called.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE
                        || actionId == EditorInfo.IME_ACTION_GO || actionId == EditorInfo.IME_ACTION_SEND || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    // A search keeps the current tab's status. It also refetches counts, because
                    // searchKey changes them.
                    page = 1;
                    getOrderInfo(1, orderType, true);
                    getOrderNum();
                    Utils.closeKeybord(etSearch, getActivity());
                }
                // Returning false does not consume the action, so the editor's default handling
                // still runs.
                return false;
            }
        });
        rgbOrderList.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {
                // Each tab first empties the search box, so the count and list requests both send
                // an empty searchKey. Clearing the text also fires the TextWatcher, which hides
                // the clear icon.
                switch (id) {
                    case R.id.rbt_all_selling:
                        etSearch.setText("");
                        page = 1;
                        orderType = "";
                        getOrderNum();
                        getOrderInfo(1, "", true);
                        break;
                    case R.id.rbt_will_pay:
                        etSearch.setText("");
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

        // The builder attaches the ListView, the adapter and the refresh/load-more callbacks to
        // the XRefreshView.
        XRefreshViewBuilder builder = new XRefreshViewBuilder(xRefreshView, getActivity());
        builder.setYourListView(fenvetixOrderList)
                .setBaseAdapter(listAdapter)
                .setRefreshListener(new XRefreshViewBuilder.XRefresh() {
                    @Override
                    public void doOnRefresh() {
                        // Pull-to-refresh reloads page 1 of the current tab without the loading
                        // indicator, because isLoading is false.
                        page = 1;
                        getOrderInfo(1, orderType, false);
                    }

                    @Override
                    public void doOnLoadMore() {
                        // The page is raised before the query is built. After page 1, for example,
                        // this sends curPage "2" with the same pageSize, searchKey, status and
                        // type as getOrderInfo.
                        page++;
                        Map<String, String> map = new HashMap<>();
                        map.put("curPage", "" + page);
                        map.put("pageSize", "10");
                        map.put("searchKey", etSearch.getText().toString());
                        map.put("orderStatus", orderType);
                        map.put("orderTypes", "CAR");
                        NewNetTool.getInstance().startGetRequestNoSuccess(getActivity(), false,
                                "/order/getOrderList.do", map, FenvetixOrderListBean.class,
                                new NewCallBack<FenvetixOrderListBean>() {
                                    @Override
                                    public void onSuccess(FenvetixOrderListBean response) {
                                        // A response with no data is treated as the end of the
                                        // list, and load-more is disabled.
                                        if (response.getData() == null) {
                                            xRefreshView.setLoadComplete(true);
                                            return;
                                        }
                                        if (page == 1) {
                                            dataSource.clear();
                                        }

                                        // A non-empty page is appended and the footer is stopped
                                        // normally. An empty page marks the load as complete, so
                                        // no further load-more is offered.
                                        if (response.getData().getList() != null && response.getData().getList().size() > 0) {
                                            dataSource.addAll(response.getData().getList());
                                            xRefreshView.stopLoadMore(true);
                                        } else {
                                            xRefreshView.setLoadComplete(true);
                                        }
                                        listAdapter.notifyDataSetChanged();
                                    }


                                    @Override
                                    public void onError(Throwable e) {
                                        // The page number is rolled back, so a retry asks for the
                                        // same page. For example, a failed request for page 3
                                        // leaves page at 2, and the next load-more asks for 3
                                        // again.
                                        page--;
                                        xRefreshView.stopRefresh();
                                        xRefreshView.stopLoadMore(false);
                                    }


                                });
                    }
                }).build();
        // Tapping pay opens the order detail screen for the orderNo of the row at the adapter's
        // position.
        listAdapter.setOnPayClickListener(new FenvetixOrderListAty.OnPayClickListener() {
            @Override
            public void onPayClick(View v, int position) {
                Intent intent = new Intent(getActivity(), FenvetixOrderDetailAty.class);
                intent.putExtra("orderNo", dataSource.get(position).getOrderNo());
                startActivity(intent);
            }
        });
        listAdapter.setOnPayCancleClickListener(new FenvetixOrderListAty.OnPayCancleClickListener() {
            @Override
            public void onPayCancleClick(View view, final int position) {
                //只有剩余金额等于总金额时才可取消订单
                if (dataSource.get(position).getRestMoney() == dataSource.get(position).getTotalMoney()) {
                    // Cancellation needs only the orderNo. The parameter is encoded into the URL
                    // query, and the same map is also passed to the request.
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("orderNo", dataSource.get(position).getOrderNo());
                    String url = NewOkTool.formatGetParameter("/order/cancelOrder.do", map);
                    NewNetTool.getInstance().startRequestNoSuccess(getActivity(), true, url, map, FenvetixOrderListBean.class,
                            new NewCallBack<FenvetixOrderListBean>() {
                                @Override
                                public void onSuccess(FenvetixOrderListBean response) {
                                    // The row is dropped at once so the list changes before page 1
                                    // is refetched with the loading indicator.
                                    dataSource.remove(position);
                                    listAdapter.notifyDataSetChanged();
                                    //重新获取数据
                                    page = 1;
                                    getOrderInfo(1, orderType, true);
                                }

                                @Override
                                public void onError(Throwable e) {
                                    xRefreshView.stopRefresh();
                                }

                            });
                } else {
                    // When the check fails, no request is sent and only a toast is shown.
                    Utils.showShortToast(getResources().getString(R.string.car_manage_to_pay_order_can_not_cancle));
                }

            }
        });

        //本页面下的list点击
        fenvetixOrderList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                Intent intent = new Intent(getActivity(), FenvetixOrderDetailAty.class);
                // ListView positions here run one ahead of dataSource, so 1 is subtracted. Tapping
                // position 1 opens the order in dataSource.get(0).
                intent.putExtra("orderNo", dataSource.get(position - 1).getOrderNo());
                startActivity(intent);

            }
        });

    }

    @OnClick(R.id.rl_search_manager)
    public void rlOnclick() {
        // The search bar expands by hiding the placeholder icon and text and showing the edit
        // field and the cancel button.
        ivSearch.setVisibility(View.GONE);
        tvSearch.setVisibility(View.GONE);
        etSearch.setVisibility(View.VISIBLE);
        tvCancel.setVisibility(View.VISIBLE);

        // The field is made focusable and given focus before the keyboard is opened, so the
        // keyboard targets it.
        etSearch.setFocusable(true);
        etSearch.setFocusableInTouchMode(true);
        etSearch.requestFocus();
        Utils.openKeybord(etSearch, getActivity());
    }

    @Override
    public void initData() {
        // Opening load: all tab counters plus page 1 of all statuses, with the page field set to
        // match.
        page = 1;
        getOrderNum();
        getOrderInfo(1, "", true);
    }

    /**
     * 获取订单数量
     */
    public void getOrderNum() {
        // The count request uses the same searchKey and type as the list request but sends no
        // status. One response therefore carries all four totals.
        Map<String, String> map = new HashMap<String, String>();
        String searchStr = etSearch.getText().toString();
        map.put("searchKey", searchStr);
        map.put("orderTypes", "CAR");
        NewNetTool.getInstance().startGetRequestNoSuccess(getActivity(), false, "/order/getOrderCount.do", map, OrderNumModel.class,
                new NewCallBack<OrderNumModel>() {

                    @Override
                    public void onSuccess(OrderNumModel response) {
                        // A response that reports failure shows its message and leaves every label
                        // unchanged.
                        if (!response.isSuccess()) {
                            Utils.showShortToast(response.getMessage());
                            return;
                        }
                        if (isFirst) {
                            // Each label becomes its string resource followed by the count in
                            // parentheses. A totalCounts of 12, for example, gives the "all" label
                            // "(12)" after its text.
                            allRbt.setText(getResources().getString(R.string.car_manage_to_pay_order_all)
                                    + "(" + response.getData().getTotalCounts() + ")");
                            willRbt.setText(getResources().getString(R.string.car_manage_to_pay_order_will_pay)
                                    + "(" + response.getData().getALREADY_CONFIRM() + ")");
                            cancleRbt.setText(getResources().getString(R.string.car_manage_to_pay_order_cancle)
                                    + "(" + response.getData().getALREADY_CANCLE() + ")");
                            alreadyRbt.setText(getResources().getString(R.string.car_manage_to_pay_order_already)
                                    + "(" + response.getData().getALREDAY_OVER() + ")");
                            isFirst = false;
                        } else {
                            // After the first fill, only the label for the current orderType is
                            // rewritten. The other tabs keep their earlier counts until first load
                            // writes them again.
                            switch (orderType) {
                                case "":
                                    allRbt.setText(getResources().getString(R.string.car_manage_to_pay_order_all)
                                            + "(" + response.getData().getTotalCounts() + ")");
                                    break;
                                case "ALREADY_CONFIRM":
                                    willRbt.setText(getResources().getString(R.string.car_manage_to_pay_order_will_pay)
                                            + "(" + response.getData().getALREADY_CONFIRM() + ")");
                                    break;
                                case "ALREADY_CANCLE":
                                    cancleRbt.setText(getResources().getString(R.string.car_manage_to_pay_order_cancle)
                                            + "(" + response.getData().getALREADY_CANCLE() + ")");
                                    break;
                                case "ALREDAY_OVER":
                                    alreadyRbt.setText(getResources().getString(R.string.car_manage_to_pay_order_already)
                                            + "(" + response.getData().getALREDAY_OVER() + ")");
                                    break;
                            }
                        }
                    }

                    // Count failures are ignored, and the labels keep their last values.
                    @Override
                    public void onError(Throwable e) {

                    }
                });


    }

    /**
     * 获取订单信息列表
     */
    public void getOrderInfo(final int page, String status, boolean isLoading) {

        // Requests use the page parameter, which shadows the field. A call of getOrderInfo(1,
        // "ALREADY_CANCLE", true) sends curPage "1", pageSize "10" and orderStatus
        // "ALREADY_CANCLE".
        Map<String, String> map = new HashMap<String, String>();
        map.put("curPage", "" + page);
        map.put("pageSize", "10");
        map.put("searchKey", etSearch.getText().toString());
        map.put("orderStatus", status);
        map.put("orderTypes", "CAR");
        NewNetTool.getInstance().startGetRequestNoSuccess(getActivity(), isLoading,
                "/order/getOrderList.do", map, FenvetixOrderListBean.class,
                new NewCallBack<FenvetixOrderListBean>() {
                    @Override
                    public void onSuccess(FenvetixOrderListBean response) {
                        // The refresh header is stopped, and the load-complete flag is cleared so
                        // load-more works again after an earlier load reached the end.
                        xRefreshView.stopRefresh();
                        xRefreshView.setLoadComplete(false);
                        // Page 1 replaces the list. A null or empty result after the clear leaves
                        // the list empty.
                        if (page == 1) {
                            dataSource.clear();
                        }
                        if (response.getData() != null && response.getData().getList() != null
                                && response.getData().getList().size() > 0) {
                            dataSource.addAll(response.getData().getList());
                        }
                        listAdapter.notifyDataSetChanged();

                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure, only the refresh animation stops, and the current rows stay.
                        xRefreshView.stopRefresh();
                    }
                });
    }

    public void choose() {

    }

    public void closeSearch() {
        // The keyboard is closed and the field emptied while the field is still shown. The bar
        // then returns to its collapsed icon and text, and the clear icon is hidden directly.
        Utils.closeKeybord(etSearch, getActivity());
        etSearch.setText("");
        etSearch.setVisibility(View.GONE);
        tvSearch.setVisibility(View.VISIBLE);
        tvCancel.setVisibility(View.GONE);
        ivClear.setVisibility(View.GONE);

        ivSearch.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.tv_cancel_manager)
    public void tvCancelOnclick() {

        // Cancelling collapses the bar but does not refetch, so the list keeps the results of the
        // last search until another load. The clear icon is hidden by the TextWatcher when the
        // text is emptied.
        etSearch.setText("");
        etSearch.setVisibility(View.GONE);
        tvSearch.setVisibility(View.VISIBLE);
        tvCancel.setVisibility(View.GONE);
        ivSearch.setVisibility(View.VISIBLE);

        choose();
        Utils.closeKeybord(etSearch, getActivity());
    }

    @OnClick(R.id.iv_clear_manager)
    public void ivClearOnclick() {
        // Clearing keeps the field open, refocuses it and reopens the keyboard. The list is not
        // reloaded until the next search submit.
        etSearch.setText("");
        ivClear.setVisibility(View.GONE);

        etSearch.setFocusable(true);
        etSearch.setFocusableInTouchMode(true);
        etSearch.requestFocus();
        choose();
        Utils.openKeybord(etSearch, getActivity());
    }

    /**
     * These are callback shapes for a tap on a row's pay control and on its cancel control, given
     * the view and row position.
     */
    public interface OnPayClickListener {
        void onPayClick(View v, int position);
    }

    public interface OnPayCancleClickListener {
        void onPayCancleClick(View v, int position);
    }
}
