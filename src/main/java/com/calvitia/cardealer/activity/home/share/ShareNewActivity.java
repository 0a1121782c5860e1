/*
 * Lists on-sale cars, lets the user tick some, filter and sort them, and share them in three ways.
 * A paged request or a keyword search fills dataSource, which the adapter shows, and ticked cars
 * collect in shareDataList, whose size drives the counter text and the header check box. Link
 * sharing walks shareDataList with the time index through the one-key share panel, one car per
 * callback. Picture sharing walks it with cycleTimes, opening the upload screen once per car and
 * moving on when the isShareOk broadcast arrives, and multi-car sharing sends up to nine cars at
 * once. Storage permission is requested before each picture share, and its results come back
 * through MPermissions to the annotated handler methods.
 */
package com.calvitia.cardealer.activity.home.share;

import android.Manifest;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.wechat.favorite.WechatFavorite;
import cn.sharesdk.wechat.friends.Wechat;

import com.andview.refreshview.XRefreshView;
import com.example.zhouwei.library.CustomPopWindow;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;
import com.calvitia.cardealer.R;
import com.calvitia.cardealer.activity.carloan.cusview.XRefreshViewBuilder;
import com.calvitia.cardealer.activity.home.carManager.CarManagerAty;
import com.calvitia.cardealer.adapter.carManager.NormalVerticalRecyclerViewAdapter;
import com.calvitia.cardealer.adapter.shareadapter.ShareAdapter;
import com.calvitia.cardealer.base.BaseActivity;
import com.calvitia.cardealer.model.BeanShareSuccessUp;
import com.calvitia.cardealer.model.BeanSuccessLolHit;
import com.calvitia.cardealer.model.NormalSortBean;
import com.calvitia.cardealer.model.beanshare.SearchBean;
import com.calvitia.cardealer.model.beanshare.SearchListBean;
import com.calvitia.cardealer.model.beanshare.ShareBean;
import com.calvitia.cardealer.model.xibao.XibaoShareBean;
import com.calvitia.cardealer.net.NewCallBack;
import com.calvitia.cardealer.net.NewNetTool;
import com.calvitia.cardealer.util.SharedPreferencesUtils;
import com.calvitia.cardealer.util.Utils;
import com.calvitia.cardealer.weixinpicturepicker.UpLoadImageActivity;
import com.wevey.selector.dialog.NormalAlertDialog;
import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionDenied;
import com.zhy.m.permission.PermissionGrant;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 车源批量分享，带筛选排序
 */
public class ShareNewActivity extends BaseActivity implements AdapterView.OnItemClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Position constants for the three sort columns: 0 left, 1 centre, 2 right.
     */
    public static final int LEFT = 0;
    public static final int CENTER = 1;
    public static final int RIGHT = 2;

    @BindView(R.id.lv_share_g)
    public ListView pullToRefreshListView;
    @BindView(R.id.checkBox_friend_g)
    public CheckBox checkBoxFriendG;
    @BindView(R.id.tv_CarSum_g)
    public TextView tvSumG;
    @BindView(R.id.et_search)
    public EditText etSearch;
    @BindView(R.id.iv_clear)
    public ImageView ivClear;
    @BindView(R.id.tv_search)
    public TextView tvSearch;
    @BindView(R.id.tv_cancel)
    public TextView tvCancel;
    @BindView(R.id.iv_search)
    public ImageView ivSearch;
    @BindView(R.id.rl_search)
    public RelativeLayout rlSearch;
    @BindView(R.id.xrefreshview)
    public XRefreshView xRefreshView;
    private NormalAlertDialog dialogSearch;
    private CheckBox cb;
    /**
     * Cars the user has ticked, a subset of dataSource; its size is what the counter shows and
     * what every share flow iterates over. It is cleared on refresh, load more, filter changes and
     * when a share flow ends.
     */
    private List<SearchListBean> shareDataList = new ArrayList<>();
    /**
     * Index into shareDataList of the car currently shared as a link by shareWeChatMoments;
     * shareAll sets it to 0 and each completed or cancelled share raises it by one.
     */
    private int time;
    private String imageUrl;
    private String url;
    private String title;
    /**
     * Picture URLs of the car currently shared as pictures, rebuilt from getSharePics for each
     * car.
     */
    private String[] arrayPicG;
    /**
     * One entry per ticked car, holding its first primary picture, for the multi-car share.
     */
    private String[] arrayMoreCarPic;
    private Dialog dialogAllCheckedPrice;
    /**
     * Which picture flow is running, read by MyBR: 1 means price hidden, 2 price shown, 3
     * multi-car share. MyBR only steps for 1 and 2, and more() resets it to 0 before the dialog
     * picks a mode.
     */
    private int doNext;
    /**
     * Index into shareDataList of the car the single-car picture flow is on; more() resets it to 0
     * and MyBR raises it after each finished share.
     */
    private int cycleTimes = 0;
    private MyBR myBR;
    private MyBRM myBRM;
    /**
     * Text of the multi-car share, rebuilt from empty on every run of shareMoreCar.
     */
    private String moreCarContent = "";
    /**
     * Handed to ShareAdapter at construction; the code edits it in place and then calls
     * notifyDataSetChanged so the list redraws.
     */
    private List<SearchListBean> dataSource = new ArrayList<>();

    /**
     * Fields of the car being turned into picture-share text; overwritten for each car in turn.
     */
    private String sendProductName, sendFirstUpTime, sendMiles, sendPrice, sendMobile, sendProductUrl;

    //分页
    private int curPage = 0;
    /**
     * True while the list shows search or filter results; refresh then repeats the search instead
     * of paging, and load more fetches nothing.
     */
    private boolean isRedNetSearch = false;
    /**
     * When true, a successful list response replaces dataSource; when false, it is appended.
     */
    private boolean isOnPullDownToRefresh = false;
    private ShareAdapter shareAdapter;

    // 初始化Gson
    private Gson mGson;

    /**
     * Trailer appended to every shared text, built by getShare from the on-sale count, sold count
     * and sold value; it stays null until that request succeeds.
     */
    public String shareInfo;

    @Override
    public int setLayout() {
        return R.layout.fragment_share;
    }

    @Override
    public void initView() {
        setTitle(getResources().getString(R.string.home_share));
        // Both receivers are registered here and unregistered in onDestroy: myBR listens for the
        // package-scoped isShareOk action that steps picture shares, and myBRM for the action that
        // triggers the code 999 permission request.
        myBR = new MyBR();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(getPackageName() + ".isShareOk");
        registerReceiver(myBR, intentFilter);

        myBRM = new MyBRM();
        IntentFilter intentFilter1 = new IntentFilter();
        intentFilter1.addAction("com.calvitia.cardealer.fragment_PLEASE");
        registerReceiver(myBRM, intentFilter1);

        // 设置Eidttext里面文字改变事件的监听
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon is visible only while the box holds text.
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

        // 键盘搜索键或回车键触发搜索请求
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // event is null for plain soft-keyboard actions, hence the null check. Returning
                // false keeps the editor's default handling.
                if (actionId == EditorInfo.IME_ACTION_SEND || ((event != null) && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    // Enter or send runs a keyword search with isLoading true, which also switches
                    // the list into search mode and turns load more off.
                    String searchKey = etSearch.getText().toString();
                    redSearchNet(searchKey, true);
                    Utils.closeKeybord(etSearch, ShareNewActivity.this);
                }
                return false;
            }
        });
        // Header check box ticks or unticks every loaded car through onCheckedChanged.
        checkBoxFriendG.setOnCheckedChangeListener(this);

        // Created before the refresh builder so both the builder and the redNet call in initData
        // have an adapter to use.
        shareAdapter = new ShareAdapter(this, dataSource);
        XRefreshViewBuilder refreshViewBuilder = new XRefreshViewBuilder(xRefreshView, this);
        refreshViewBuilder.setYourListView(pullToRefreshListView).setBaseAdapter(shareAdapter).setRefreshListener(new XRefreshViewBuilder.XRefresh() {
            @Override
            public void doOnRefresh() {
                // Pull-down refresh drops the selection first, then either reruns the current
                // search with the text in the box or restarts paging from page 0 with the replace
                // flag set.
                shareDataList.clear();
                tvSumG.setText(getResources().getString(R.string.car_sum_num) + String.valueOf(shareDataList.size()) + getResources().getString(R.string.car_sum_ss));
                checkBoxFriendG.setChecked(false);
                shareAdapter.NotCheckAll();
                if (isRedNetSearch) {
                    redSearchNet(etSearch.getText().toString(), false);
                } else {
                    curPage = 0;
                    isOnPullDownToRefresh = true;
                    isRedNetSearch = false;
                    redNet(false);
                }
            }

            @Override
            public void doOnLoadMore() {
                // Load more only fetches in paged mode; in search mode it just clears the
                // selection. For example, with curPage 0 a load more asks for page 1, and if that
                // request fails onError puts curPage back to 0 so the next attempt asks for page 1
                // again.
                isOnPullDownToRefresh = false;
                shareDataList.clear();
                tvSumG.setText(getResources().getString(R.string.car_sum_num) + String.valueOf(shareDataList.size()) + getResources().getString(R.string.car_sum_ss));
                checkBoxFriendG.setChecked(false);
                shareAdapter.NotCheckAll();
                if (!isRedNetSearch) {
                    curPage++;
                    shareDataList.clear();
                    tvSumG.setText(getResources().getString(R.string.car_sum_num) + String.valueOf(shareDataList.size()) + getResources().getString(R.string.car_sum_ss));
                    checkBoxFriendG.setChecked(false);
                    shareAdapter.NotCheckAll();
                    HashMap<String, Object> params = new HashMap<String, Object>();
                    params.put("curPage", curPage);
                    // Same query redNet builds: pageSize 1000 and the three filter indices sent as
                    // strings.
                    params.put("pageSize", 1000);
                    params.put("category", selectItemNumLeft + "");
                    params.put("vehicleAge", selectItemNumCenter + "");
                    params.put("sort", selectItemNumRight + "");
                    NewNetTool.getInstance().startRequest(ShareNewActivity.this, false, "/onSaleList.do", params, ShareBean.class, new NewCallBack<ShareBean>() {
                        @Override
                        public void onSuccess(ShareBean result) {
                            // A null data field or an empty list marks loading complete; a
                            // non-empty list is appended and leaves load more open for the next
                            // page.
                            if (result.getData() == null) {
                                xRefreshView.setLoadComplete(true);
                            } else {
                                if (result.getData() != null) {
                                    if (isOnPullDownToRefresh) {
                                        //our集合是适配器所依赖的数据
                                        dataSource.clear();
                                    }
                                    if (result.getData().size() > 0) {
                                        // The Gson round trip turns whatever element type getData
                                        // returns into SearchListBean objects; if it throws, the
                                        // error is only printed and dataSource keeps its old
                                        // content.
                                        try {
                                            //取出的json字符串
                                            String json = mGson.toJson(result.getData());
                                            listSure = mGson.fromJson(json, new TypeToken<List<SearchListBean>>() {
                                            }.getType());
                                            //实体对象集合list添加到data集合中
                                            dataSource.addAll(listSure);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        // Stops the footer as successful; further pages can still
                                        // be requested.
                                        xRefreshView.stopLoadMore(true);
                                    } else {
                                        xRefreshView.setLoadComplete(true);
                                    }
                                }
                                shareAdapter.notifyDataSetChanged();
                            }
                        }

                        @Override
                        public void onError(Throwable ex) {
                            xRefreshView.stopLoadMore(false);
                            curPage--;
                        }
                    });
                }
            }
        }).build();
        // Tapping a row toggles its own tick in onItemClick.
        pullToRefreshListView.setOnItemClickListener(this);
        //汉堡系统
        initSortSystem();
    }

    @Override
    public void initData() {
        // Registers for the string events handled by helloEventBus; undone in onDestroy.
        EventBus.getDefault().register(this);// this 表示订阅者自己
        // 初始化Gson
        mGson = new Gson();
        // mGson is assigned just above so redNet's response parsing can use it.
        // isOnPullDownToRefresh is still false on this first load, so the response is appended to
        // the empty dataSource.
        redNet(true);
        //初始化汉堡数据
        initSortData();
        //分享的文字描述
        getShare();
    }

    //搜索点击设置状态为搜索转为取消
    @OnClick(R.id.rl_search)
    public void rlShareSeachOnclick() {
        // Swaps the search label and icon for the edit box and cancel button, then focuses the box
        // and opens the keyboard.
        ivSearch.setVisibility(View.GONE);
        tvSearch.setVisibility(View.GONE);
        etSearch.setVisibility(View.VISIBLE);
        tvCancel.setVisibility(View.VISIBLE);
        etSearch.setFocusable(true);
        etSearch.setFocusableInTouchMode(true);
        etSearch.requestFocus();
        Utils.openKeybord(etSearch, ShareNewActivity.this);
    }

    // 在editText中叉号的点击事件
    @OnClick(R.id.iv_clear)
    public void ivClearShareOnclick() {
        // Clearing the text also leaves search mode and reloads page 0 as a fresh list, while the
        // box stays open and focused for new input.
        etSearch.setText("");
        ivClear.setVisibility(View.GONE);
        etSearch.setFocusable(true);
        etSearch.setFocusableInTouchMode(true);
        etSearch.requestFocus();

        //清空edittext刷新下数据
        curPage = 0;
        isOnPullDownToRefresh = true;
        isRedNetSearch = false;
        redNet(false);
        //打开键盘
        Utils.openKeybord(etSearch, ShareNewActivity.this);
    }

    // 取消搜索的点击事件
    @OnClick(R.id.tv_cancel)
    public void tvCancelShareSearchOnclick() {
        // Collapses the search bar back to its label and icon and reloads page 0 in paged mode,
        // the same reset as the clear icon but closing the keyboard.
        etSearch.setText("");
        etSearch.setVisibility(View.GONE);
        tvSearch.setVisibility(View.VISIBLE);
        tvCancel.setVisibility(View.GONE);
        ivSearch.setVisibility(View.VISIBLE);

        //清空edittext刷新下数据
        curPage = 0;
        isOnPullDownToRefresh = true;
        isRedNetSearch = false;
        redNet(false);
        //关闭键盘
        Utils.closeKeybord(etSearch, ShareNewActivity.this);
    }

    @OnClick(R.id.tv_share_all)
    public void shareAll() {
        // Link share of the ticked cars needs a network; with no selection it only shows a prompt.
        if (!Utils.checkNetworkAvailable(this)) {
            Utils.showShortToast(getResources().getString(R.string.net_no));
        } else {
            if (!shareDataList.isEmpty()) {
                // Start from the first ticked car. shareWeChatMoments shares each in turn.
                time = 0;
                if (!shareDataList.isEmpty()) {
                    // One analytics event is logged per batch, not per car.
                    MobclickAgent.onEvent(ShareNewActivity.this, "batch_share");
                    shareWeChatMoments();
                }
            } else {
                Utils.showShortToast(getResources().getString(R.string.choose_share_item));
            }
        }
    }

    @OnClick(R.id.tv_share_morePic)
    public void shareMorePic() {
        if (!Utils.checkNetworkAvailable(this)) {
            Utils.showShortToast(getResources().getString(R.string.net_no));
        } else {
            // Request code 1000: a grant reaches requestSuccess, which opens the price dialog
            // through more(); a denial shows a prompt.
            MPermissions.requestPermissions(this, 1000, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        }
    }
    @OnClick(R.id.tv_MoreCarPic_g)
    public void sharePicFirst() {
        if (!Utils.checkNetworkAvailable(this)) {
            Utils.showShortToast(getResources().getString(R.string.net_no));
        } else {
            // Request code 1314: a grant reaches requestSuccess2, which runs shareMoreCar.
            MPermissions.requestPermissions(this, 1314, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        }
    }

    /**
     * 多车分享已发起
     */
    public boolean isShareMoreCarDone = false;

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Does nothing while no cars are loaded. Checking copies every loaded car into the
        // selection; unchecking clears it only when startShare is false, so a running picture flow
        // keeps its list.
        if (dataSource != null && dataSource.size() > 0) {
            if (isChecked) {
                shareAdapter.checkAll();
                shareAdapter.notifyDataSetChanged();
                shareDataList.clear();
                for (int i = 0; i < dataSource.size(); i++) {
                    shareDataList.add(dataSource.get(i));
                }
                // Counter reads prefix resource, count, suffix resource; with five loaded cars
                // checked, the number shown between them is 5.
                tvSumG.setText(getResources().getString(R.string.car_sum_num) + String.valueOf(shareDataList.size()) + getResources().getString(R.string.car_sum_ss));
            } else {
                if (!startShare) {
                    shareDataList.clear();
                    shareAdapter.NotCheckAll();
                    shareAdapter.notifyDataSetChanged();
                    // Unchecking falls back to the plain car_sum text with no number.
                    tvSumG.setText(getResources().getString(R.string.car_sum));
                }
            }
        }
    }


    /**
     * Starts a single-car picture flow from the first ticked car: cycleTimes 0, and doNext 0 until
     * the dialog picks a mode.
     */
    private void more() {
        if (!shareDataList.isEmpty()) {
            doNext = 0;
            cycleTimes = 0;
            showDialogAllPicG();
        } else {
            Utils.showShortToast(getResources().getString(R.string.choose_share_item));
        }
    }

    /**
     * True from the first single-car picture share until MyBR handles the last car; it guards the
     * selection in onCheckedChanged.
     */
    private boolean startShare = false;

    /**
     * Sends up to nine ticked cars as one share: each car adds its first primary picture and a
     * numbered text block, then shareInfo ends the text. For example, two cars give blocks
     * numbered (1) and (2), each followed by a blank line, and a two-entry picture array. More
     * than nine shows a limit prompt and shares nothing.
     */
    private void shareMoreCar() {
        if (dataSource != null && dataSource.size() > 0) {
            if (shareDataList.size() > 9) {
                Utils.showShortToast(getResources().getString(R.string.not_more_nine));
            } else if (shareDataList.size() > 0) {
                // doNext 3 keeps MyBR from stepping either single-car flow when an isShareOk
                // broadcast arrives.
                doNext = 3;
                moreCarContent = "";
                arrayMoreCarPic = new String[shareDataList.size()];
                for (int i = 0; i < shareDataList.size(); i++) {
                    // Every ticked car needs at least one primary picture URL here.
                    String primaryPicUrl = shareDataList.get(i).getPrimaryPicUrl().get(0);
                    arrayMoreCarPic[i] = primaryPicUrl;
                    /**
                     * 初次上牌时间
                     */
                    String time = shareDataList.get(i).getFirstUpTime();

                    /**
                     * 车型,即产品名称
                     */
                    String xinghao = shareDataList.get(i).getProductName();
                    String carMessage = getResources().getString(R.string.first_up_time) + time + getResources().getString(R.string.pic_see) + "(" + String.valueOf(i + 1) + ")\n" + getResources().getString(R.string.car_xinghao) + xinghao;
                    moreCarContent += carMessage + "\n\n";
                }
                moreCarContent += shareInfo;
                // Tells helloEventBus to clear the selection on its next event that is not
                // clearShareList.
                isShareMoreCarDone = true;
                Intent intent = new Intent(this, UpLoadImageActivity.class);
                intent.putExtra("type", "2");
                intent.putExtra("shareData", moreCarContent);
                // Passed as type "2", while the single-car flows pass "1"; the same text also goes
                // onto the clipboard so it can be pasted into the share.
                intent.putExtra("shareUrls", (Serializable) arrayMoreCarPic);
                //获取剪贴板管理器：
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // 将文本内容放到系统剪贴板里。
                cm.setText(moreCarContent);
                Utils.showShortToast("分享的描述内容已复制到您的剪贴板，可以发给朋友们了。");
                startActivity(intent);
            } else {
                Utils.showShortToast(getResources().getString(R.string.choose_share_item));
            }
        } else {
            Utils.showShortToast(getResources().getString(R.string.choose_share_item));
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        //先取消监听，防止冲突
        checkBoxFriendG.setOnCheckedChangeListener(null);
        // Toggles the row's own check box and the matching entry in shareDataList, then checks the
        // header only when every loaded car is selected. With the listener detached, those header
        // changes cannot run checkAll or clear the selection.
        cb = (CheckBox) view.findViewById(R.id.checkBox_me_g);
        if (cb.isChecked()) {

            cb.setChecked(false);

            //之前集合中去除
            shareDataList.remove(dataSource.get(position));

            tvSumG.setText(String.valueOf(shareDataList.size()));
            if (shareDataList.size() == dataSource.size()) {
                checkBoxFriendG.setChecked(true);
            } else {
                checkBoxFriendG.setChecked(false);
            }
        } else {

            cb.setChecked(true);

            //加入之前集合中
            shareDataList.add(dataSource.get(position));

            if (shareDataList.size() == dataSource.size()) {
                checkBoxFriendG.setChecked(true);
            } else {
                checkBoxFriendG.setChecked(false);

            }
        }
        tvSumG.setText(getResources().getString(R.string.car_sum_num) + String.valueOf(shareDataList.size()) + getResources().getString(R.string.car_sum_ss));
        // Reattached only after every programmatic header change above.
        checkBoxFriendG.setOnCheckedChangeListener(this);

    }


    /**
     * 初始化网络请求数据
     */
    private void redNet(boolean isLoading) {
        // Drops the current selection before asking for a page, since the list may change under
        // it.
        shareDataList.clear();
        tvSumG.setText(getResources().getString(R.string.car_sum_num) + String.valueOf(shareDataList.size()) + getResources().getString(R.string.car_sum_ss));
        checkBoxFriendG.setChecked(false);
        shareAdapter.NotCheckAll();
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("curPage", curPage);
        params.put("pageSize", 1000);
        params.put("category", selectItemNumLeft + "");
        params.put("vehicleAge", selectItemNumCenter + "");
        params.put("sort", selectItemNumRight + "");
        // isLoading is passed on to NewNetTool: initData passes true, and the refresh and reset
        // paths pass false.
        NewNetTool.getInstance().startRequest(ShareNewActivity.this, isLoading, "/onSaleList.do", params, ShareBean.class, new NewCallBack<ShareBean>() {
            @Override
            public void onSuccess(ShareBean result) {
                // Ends the refresh animation and reopens load more, which redSearchNet turns off.
                xRefreshView.stopRefresh();
                xRefreshView.setLoadComplete(false);
                xRefreshView.setPullLoadEnable(true);
                if (result.getData() != null) {
                    // Only refresh-type reloads replace dataSource; otherwise the page is
                    // appended.
                    if (isOnPullDownToRefresh) {
                        //our集合是适配器所依赖的数据
                        dataSource.clear();
                    }
                    // Same Gson round trip as in load more; on a parse error it is only printed
                    // and the adapter is not notified.
                    try {
                        //取出的json字符串
                        String json = mGson.toJson(result.getData());
                        listSure = mGson.fromJson(json, new TypeToken<List<SearchListBean>>() {
                        }.getType());
                        //实体对象集合list添加到data集合中
                        dataSource.addAll(listSure);
                        shareAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(Throwable ex) {
                xRefreshView.stopRefresh();
            }
        });
    }



    /**
     * 分享微信，朋友圈
     */
    private void shareWeChatMoments() {
        // Once time passes the last ticked car the chain ends and the selection is reset. Each car
        // needs at least one primary picture.
        if (time >= shareDataList.size()) {
            checkBoxFriendG.setChecked(false);
            shareAdapter.NotCheckAll();
            shareAdapter.notifyDataSetChanged();
            shareDataList.clear();
            tvSumG.setText(getResources().getString(R.string.car_sum));
            return;
        }
        // Each car is shared as a link made of its title, first primary picture and detail URL.
        imageUrl = shareDataList.get(time).getPrimaryPicUrl().get(0);
        url = shareDataList.get(time).getProducturl();
        title = shareDataList.get(time).getProductName();

        // The one-key panel is rebuilt for every car, with the WeChat chat and favorites targets
        // hidden.
        ShareSDK.initSDK(this);
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        //隐藏微信聊天界面
        oks.addHiddenPlatform(Wechat.NAME);
        //隐藏微信收藏界面
        oks.addHiddenPlatform(WechatFavorite.NAME);
        oks.setTitle(title);
        oks.setImageUrl(imageUrl);
        oks.setUrl(url);
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> map) {
                //分享成功后数量+1
                shareSuccessIncrease();
                // After a completed share the counters are reported and the chain moves to the
                // next car; a cancel skips reporting but also moves on. For three cars with the
                // second one cancelled, that gives two reports, then the reset branch at time 3.
                numMore();
                time++;
                shareWeChatMoments();
            }

            // An error stops the chain; the remaining cars stay ticked.
            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
            }

            @Override
            public void onCancel(Platform platform, int i) {
                time++;
                shareWeChatMoments();
            }
        });
        oks.show(this);
    }

    /**
     * 选择是否隐藏价格的对话框
     */
    private void showDialogAllPicG() {
        // Full-width dialog with two choices: hide the price (doNext 1) or show it (doNext 2).
        // Either choice starts its flow at cycleTimes 0.
        dialogAllCheckedPrice = new Dialog(this, R.style.tip_dialog_style);
        LinearLayout root = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.dialog_hide_price_dialog, null);
        root.findViewById(R.id.dialog_hide_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogAllCheckedPrice.dismiss();
                doNext = 1;
                /** 分享 **/
                shareAllPictureNoPriceG();
            }
        });
        root.findViewById(R.id.dialog_no_hide_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doNext = 2;
                shareAllPictureG();
                dialogAllCheckedPrice.dismiss();
            }
        });
        dialogAllCheckedPrice.setContentView(root);
        Window dialogWindow = dialogAllCheckedPrice.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setWindowAnimations(R.style.dialog_animation_style);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // 获取屏幕宽、高用
        lp.x = 0; // 新位置X坐标
        lp.y = 0; // 新位置Y坐标
        lp.width = getResources().getDisplayMetrics().widthPixels; // 宽度
        lp.height = WindowManager.LayoutParams.MATCH_PARENT; // 高度
        lp.alpha = 9.0f; // 透明度

        dialogWindow.setAttributes(lp);
        dialogAllCheckedPrice.show();

    }

    /**
     * 批量分享图片 隐藏价格
     */
    public void shareAllPictureNoPriceG() {
        // Shares the car at cycleTimes as pictures without a price line. Past the end of the list
        // it does nothing, which is how the flow stops after MyBR clears the list.
        if (cycleTimes < shareDataList.size()) {
            /**
             * 车型，即产品名称
             */
            sendProductName = shareDataList.get(cycleTimes).getProductName();
            /**
             * 初次上牌时间
             */
            sendFirstUpTime = shareDataList.get(cycleTimes).getFirstUpTime();
            /**
             * 公里数
             */
            sendMiles = shareDataList.get(cycleTimes).getMiles();

            /**
             * 售价
             */
            sendPrice = shareDataList.get(cycleTimes).getPrice();

            /**
             * 手机号
             */
            sendMobile = shareDataList.get(cycleTimes).getMobile();

            /**
             * 详情URL
             */
            sendProductUrl = shareDataList.get(cycleTimes).getProducturl();

            /**
             * 预览图片的数组
             */
            List arrayList = new ArrayList();
            // Copies the car's share pictures into a String array for the intent extra; each
            // element is cast, so each must be a String.
            for (int j = 0; j < shareDataList.get(cycleTimes).getSharePics().size(); j++) {
                arrayList.add(shareDataList.get(cycleTimes).getSharePics().get(j));
            }
            arrayPicG = new String[arrayList.size()];
            for (int j = 0; j < arrayList.size(); j++) {
                arrayPicG[j] = (String) arrayList.get(j);
            }
            String shareDataNoPrice = getResources().getString(R.string.car_xinghao) + sendProductName + "\n" +
                    getResources().getString(R.string.first_up_time) + sendFirstUpTime + getResources().getString(R.string.car_first_up) + "\n" +
                    getResources().getString(R.string.car_million) + sendMiles + getResources().getString(R.string.car_wan_million) + "\n" +
                    getResources().getString(R.string.car_phone_mine) + sendMobile + "\n" +
                    getResources().getString(R.string.car_in_many) + sendProductUrl + shareInfo;
            // Dismissing is repeated for later cars; on an already dismissed dialog it has no
            // effect.
            dialogAllCheckedPrice.dismiss();

            // Marks a picture share as running so that unchecking the header keeps the selection.
            startShare = true;

            // The same text goes into the intent and onto the clipboard; MyBR moves to the next
            // car when the isShareOk broadcast arrives.
            Intent intent = new Intent(ShareNewActivity.this, UpLoadImageActivity.class);
            intent.putExtra("type", "1");
            intent.putExtra("shareData", shareDataNoPrice);
            intent.putExtra("shareUrls", arrayPicG);
            //获取剪贴板管理器：
            ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            // 将文本内容放到系统剪贴板里。
            cm.setText(shareDataNoPrice);
            Utils.showShortToast("分享的描述内容已复制到您的剪贴板，可以发给朋友们了。");
            startActivity(intent);
        }
    }

    /**
     * 批量分享图片 显示价格
     */
    public void shareAllPictureG() {
        // Same flow as the hidden-price share, but the text gets a price line between mileage and
        // phone.
        if (cycleTimes < shareDataList.size()) {
            /**
             * 车型，即产品名称
             */
            sendProductName = shareDataList.get(cycleTimes).getProductName();
            /**
             * 初次上牌时间
             */
            sendFirstUpTime = shareDataList.get(cycleTimes).getFirstUpTime();
            /**
             * 公里数
             */
            sendMiles = shareDataList.get(cycleTimes).getMiles();

            /**
             * 售价
             */
            if (shareDataList.get(cycleTimes).getPrice().equals(getResources().getString(R.string.the_price_show))) {
                // A price equal to the the_price_show text is replaced by the the_price_meet text;
                // any other value gets the the_price_wan unit appended, so a price of 12 becomes
                // 12 followed by that suffix.
                sendPrice = getResources().getString(R.string.the_price_meet);
            } else {
                sendPrice = shareDataList.get(cycleTimes).getPrice() + getResources().getString(R.string.the_price_wan);
            }

            /**
             * 手机号
             */
            sendMobile = shareDataList.get(cycleTimes).getMobile();

            /**
             * 详情URL
             */
            sendProductUrl = shareDataList.get(cycleTimes).getProducturl();
            /**
             * 预览图片的数组
             */
            List arrayList = new ArrayList();
            for (int j = 0; j < shareDataList.get(cycleTimes).getSharePics().size(); j++) {
                arrayList.add(shareDataList.get(cycleTimes).getSharePics().get(j));
            }
            arrayPicG = new String[arrayList.size()];
            for (int j = 0; j < arrayList.size(); j++) {
                arrayPicG[j] = (String) arrayList.get(j);
            }
            // Line order: model, first registration, mileage, price, phone, detail URL, then
            // shareInfo.
            String shareData = getResources().getString(R.string.car_xinghao) + sendProductName + "\n" +
                    getResources().getString(R.string.first_up_time) + sendFirstUpTime + getResources().getString(R.string.car_first_up) + "\n" +
                    getResources().getString(R.string.car_million) + sendMiles + getResources().getString(R.string.car_wan_million) + "\n" +
                    getResources().getString(R.string.car_price) + sendPrice + "\n" +
                    getResources().getString(R.string.car_phone_mine) + sendMobile + "\n" +
                    getResources().getString(R.string.car_in_many) + sendProductUrl + shareInfo;
            dialogAllCheckedPrice.dismiss();

            startShare = true;

            Intent intent = new Intent(ShareNewActivity.this, UpLoadImageActivity.class);
            intent.putExtra("type", "1");
            intent.putExtra("shareData", shareData);
            intent.putExtra("shareUrls", arrayPicG);
            //获取剪贴板管理器：
            ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            // 将文本内容放到系统剪贴板里。
            cm.setText(shareData);
            Utils.showShortToast("分享的描述内容已复制到您的剪贴板，可以发给朋友们了。");
            startActivity(intent);
        }
    }


    /**
     * Any matching broadcast requests storage permission with code 999, whose grant calls
     * shareAdapter.showSee().
     */
    class MyBRM extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            MPermissions.requestPermissions(ShareNewActivity.this, 999, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        }
    }


    /**
     * Steps a single-car picture flow after each isShareOk broadcast. With three ticked cars: at
     * cycleTimes 0 and 1 it shows the next-car prompt and shares car 1, then car 2. At cycleTimes
     * 2 it shows the done prompt, clears the selection and startShare, and the size check after
     * that fails, so nothing more is shared.
     */
    class MyBR extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (doNext == 1) {
                if (cycleTimes < shareDataList.size() - 1) {
                    Utils.showShortToast(getResources().getString(R.string.next_car));
                } else if (cycleTimes == shareDataList.size() - 1) {
                    startShare = false;
                    Utils.showShortToast(getResources().getString(R.string.share_over));
                    shareAdapter.NotCheckAll();
                    shareDataList.clear();
                    shareAdapter.notifyDataSetChanged();
                    checkBoxFriendG.setChecked(false);
                    tvSumG.setText(getResources().getString(R.string.car_sum));
                }
                // Checked after the possible clear, so the last car ends the flow instead of
                // sharing again.
                if (cycleTimes < shareDataList.size()) {
                    cycleTimes = cycleTimes + 1;
                    shareAllPictureNoPriceG();
                }
            } else if (doNext == 2) {
                // Same stepping for the price-shown flow; with doNext 0 or 3 the broadcast changes
                // nothing.
                if (cycleTimes < shareDataList.size() - 1) {
                    Utils.showShortToast(getResources().getString(R.string.next_car));
                } else if (cycleTimes == shareDataList.size() - 1) {
                    startShare = false;
                    Utils.showShortToast(getResources().getString(R.string.share_over));
                    shareAdapter.NotCheckAll();
                    shareDataList.clear();
                    shareAdapter.notifyDataSetChanged();
                    checkBoxFriendG.setChecked(false);
                    tvSumG.setText(getResources().getString(R.string.car_sum));
                }
                if (cycleTimes < shareDataList.size()) {
                    cycleTimes = cycleTimes + 1;
                    shareAllPictureG();
                }
            }
        }
    }

    /**
     * 搜索车源
     */
    private void redSearchNet(String key, boolean isLoading) {
        // Enters search mode and turns load more off; the request carries no page, so results
        // arrive in one response.
        isRedNetSearch = true;
        xRefreshView.setPullLoadEnable(false);
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("searchKey", key);
        // Sent with onShelfStatus "0" and the current filter indices. An empty key still searches
        // with the filters, which is how the sort popups reload the list.
        params.put("onShelfStatus", "0");
        params.put("category", selectItemNumLeft + "");
        params.put("vehicleAge", selectItemNumCenter + "");
        params.put("sort", selectItemNumRight + "");
        NewNetTool.getInstance().startRequest(ShareNewActivity.this, isLoading, "/searchCar.do", params, SearchBean.class, new NewCallBack<SearchBean>() {
            @Override
            public void onSuccess(SearchBean result) {

                xRefreshView.stopRefresh();
                xRefreshView.setLoadComplete(false);

                // No data shows the no-result dialog and resets to paged mode for the next
                // refresh, while the list currently on screen stays.
                if (result.getData() == null) {
                    showMessage();
                    closeShareSearch();
                } else {
                    // Results always replace dataSource, unlike redNet; the list is cleared only
                    // after parsing has succeeded.
                    try {
                        //取出的json字符串
                        String json = mGson.toJson(result.getData().getResList());
                        listSure = mGson.fromJson(json, new TypeToken<List<SearchListBean>>() {
                        }.getType());
                        //实体对象集合list添加到data集合中
                        dataSource.clear();
                        dataSource.addAll(listSure);
                        shareAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(Throwable ex) {
                xRefreshView.stopRefresh();
            }
        });
    }


    /**
     * Holds the most recently parsed response of redNet, load more or redSearchNet; each response
     * overwrites it.
     */
    List<SearchListBean> listSure;//搜索数据的集合


    /**
     * Undoes the EventBus and receiver registrations made in initData and initView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (myBR != null) {
            unregisterReceiver(myBR);
        }
        if (myBRM != null) {
            unregisterReceiver(myBRM);
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // MPermissions dispatches by request code through the generated proxy to the annotated
        // methods below.
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Grant handlers: 1000 opens the price dialog via more(), 999 calls showSee, and 1314 runs the
     * multi-car share. Each denial only shows the please_show prompt.
     */
    @PermissionGrant(1000)
    public void requestSuccess() {
        more();
    }

    @PermissionDenied(1000)
    public void requestFailed() {
        Utils.showShortToast(getResources().getString(R.string.please_show));
    }

    @PermissionGrant(999)
    public void requestSuccess1() {
        shareAdapter.showSee();
    }

    @PermissionDenied(999)
    public void requestFailed1() {
        Utils.showShortToast(getResources().getString(R.string.please_show));
    }

    @PermissionGrant(1314)
    public void requestSuccess2() {
        shareMoreCar();
    }

    @PermissionDenied(1314)
    public void requestFailed2() {
        Utils.showShortToast(getResources().getString(R.string.please_show));
    }

    /**
     * 如果没有搜索到内容，显示此对话框
     */
    public void showMessage() {
        // Single-button notice that closes only through its button, since touches outside are
        // disabled.
        dialogSearch = new NormalAlertDialog.Builder(this)
                .setHeight(0.19f)
                .setWidth(0.7f)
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
                    public void onClick(View view) {
                        dialogSearch.dismiss();
                    }
                }).build();
        dialogSearch.show();
    }



    /**
     * 关闭搜索状态
     */
    public void closeShareSearch() {
        // Only resets flags; the next refresh then loads page 0 in paged mode and replaces the
        // list.
        curPage = 0;
        isOnPullDownToRefresh = true;
        isRedNetSearch = false;
    }



    /**
     * 上报分享成功次数
     */
    private void shareSuccessIncrease() {
        // Two fire-and-forget reports per completed link share, both keyed by the phone number
        // stored in preferences; their results and errors are ignored.
        HashMap<String, Object> params1 = new HashMap<String, Object>();
        params1.put("shareType", "CarShare");  //消息类型
        params1.put("sharer", SharedPreferencesUtils.getTel(this));   //分享者手机号

        NewNetTool.getInstance().startRequest(ShareNewActivity.this, false, "/dailyReport/insertShareMsg.do", params1, BeanShareSuccessUp.class, new NewCallBack<BeanShareSuccessUp>() {
            @Override
            public void onSuccess(BeanShareSuccessUp result) {
            }

            @Override
            public void onError(Throwable ex) {

            }
        });


        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("mobile", SharedPreferencesUtils.getTel(this));

        // Second report to a different endpoint, sent with the same phone number under the mobile
        // key.
        NewNetTool.getInstance().startRequest(ShareNewActivity.this, false, "/shareMomentCount.do", params, BeanShareSuccessUp.class, new NewCallBack<BeanShareSuccessUp>() {
            @Override
            public void onSuccess(BeanShareSuccessUp result) {

            }

            @Override
            public void onError(Throwable ex) {

            }
        });

    }


    /**
     * 上报分享次数，成功后发送广播
     */
    private void numMore() {
        // Reports one share. On success it broadcasts the CarNumMoreOk action for any listener
        // elsewhere, and an error is ignored.
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("shareTimes", 1);

        NewNetTool.getInstance().startRequest(ShareNewActivity.this, false, "/rankQuotientScore.do", params, BeanSuccessLolHit.class, new NewCallBack<BeanSuccessLolHit>() {
            @Override
            public void onSuccess(BeanSuccessLolHit result) {
                Intent intent = new Intent("com.calvitia.cardealer.fragment_CarNumMoreOk");
                sendBroadcast(intent);
            }

            @Override
            public void onError(Throwable ex) {

            }
        });

    }

    /**
     * 分享系统，汉堡系统
     */

    private int selectItemNumLeft = 0, selectItemNumCenter = 0, selectItemNumRight = 0;

    /**
     * Three drop-down popups, built once in initSortData and reused every time a column is opened.
     */
    private CustomPopWindow mListPopWindowLeft, mListPopWindowCenter, mListPopWindowRight;

    private TextView tvCenter;

    private TextView tvRight;

    private ImageView ivLeftUp, ivLeftDown, ivCenterUp, ivCenterDown, ivRightUp, ivRightDown;

    private LinearLayout sortLeft, sortCenter, sortRight;

    // 初始化汉堡的数据信息
    private void initSortData() {

        // Each popup's dismiss listener restores its column's closed look: down arrow shown, up
        // arrow hidden, and for centre and right the default text colour. These listeners use the
        // views found by initSortSystem, which runs earlier in initView.
        View contentViewLeft = LayoutInflater.from(this).inflate(R.layout.pop_list, null);
        handleListLeftView(contentViewLeft);
        //创建popWindow
        mListPopWindowLeft = new CustomPopWindow.PopupWindowBuilder(this).setOnDissmissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ivLeftDown.setVisibility(View.VISIBLE);
                ivLeftUp.setVisibility(View.INVISIBLE);
            }
        })
                .setView(contentViewLeft)
                .size(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                .create();

        View contentViewCenter = LayoutInflater.from(this).inflate(R.layout.pop_list, null);
        handleListCenterView(contentViewCenter);
        //创建popWindow
        mListPopWindowCenter = new CustomPopWindow.PopupWindowBuilder(this).setOnDissmissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tvCenter.setTextColor(getResources().getColor(R.color.fontColor));
                ivCenterDown.setVisibility(View.VISIBLE);
                ivCenterUp.setVisibility(View.INVISIBLE);
            }
        })
                .setView(contentViewCenter)
                .size(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                .create();

        View contentViewRight = LayoutInflater.from(this).inflate(R.layout.pop_list, null);
        handleListRightView(contentViewRight);
        //创建popWindow
        mListPopWindowRight = new CustomPopWindow.PopupWindowBuilder(this).setOnDissmissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tvRight.setTextColor(getResources().getColor(R.color.fontColor));
                ivRightDown.setVisibility(View.VISIBLE);
                ivRightUp.setVisibility(View.INVISIBLE);
            }
        })
                .setView(contentViewRight)
                .size(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                .create();
    }

    //初始化汉堡系统
    private void initSortSystem() {

        // Finds the sort bar views by id and hides every up arrow, so all three columns start
        // closed.
        ivLeftUp = (ImageView) findViewById(R.id.iv_sort_left_is_up);
        ivLeftUp.setVisibility(View.INVISIBLE);
        ivLeftDown = (ImageView) findViewById(R.id.iv_sort_left_is_down);

        sortLeft = (LinearLayout) findViewById(R.id.ll_sort_left);
        sortLeft.setOnClickListener((new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopListView(CarManagerAty.SortPos.LEFT);
            }
        }));

        tvCenter = (TextView) findViewById(R.id.tv_sort_center);
        ivCenterUp = (ImageView) findViewById(R.id.iv_sort_center_is_up);
        ivCenterUp.setVisibility(View.INVISIBLE);
        ivCenterDown = (ImageView) findViewById(R.id.iv_sort_center_is_down);

        sortCenter = (LinearLayout) findViewById(R.id.ll_sort_center);
        sortCenter.setOnClickListener((new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopListView(CarManagerAty.SortPos.CENTER);
            }
        }));

        tvRight = (TextView) findViewById(R.id.tv_sort_right);
        ivRightUp = (ImageView) findViewById(R.id.iv_sort_right_is_up);
        ivRightUp.setVisibility(View.INVISIBLE);
        ivRightDown = (ImageView) findViewById(R.id.iv_sort_right_is_down);

        sortRight = (LinearLayout) findViewById(R.id.ll_sort_right);
        sortRight.setOnClickListener((new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopListView(CarManagerAty.SortPos.RIGHT);
            }
        }));
    }

    private void showPopListView(CarManagerAty.SortPos sortPos) {
        // Opens the chosen popup below its column and flips that column's arrows; the left column
        // has no text view to recolour.
        switch (sortPos.getModeType()) {
            case LEFT:
                ivLeftDown.setVisibility(View.INVISIBLE);
                ivLeftUp.setVisibility(View.VISIBLE);
                //以某个控件的x和y的偏移量位置开始显示窗口
                mListPopWindowLeft.showAsDropDown(sortLeft, 0, 0);
                break;
            case CENTER:
                tvCenter.setTextColor(getResources().getColor(R.color.huang));
                ivCenterDown.setVisibility(View.INVISIBLE);
                ivCenterUp.setVisibility(View.VISIBLE);
                //以某个控件的x和y的偏移量位置开始显示窗口
                mListPopWindowCenter.showAsDropDown(sortCenter, 0, 0);
                break;
            case RIGHT:
                tvRight.setTextColor(getResources().getColor(R.color.huang));
                ivRightDown.setVisibility(View.INVISIBLE);
                ivRightUp.setVisibility(View.VISIBLE);
                //以某个控件的x和y的偏移量位置开始显示窗口
                mListPopWindowRight.showAsDropDown(sortRight, 0, 0);
                break;
        }
    }

    private void handleListLeftView(View contentView) {
        // Left column: three options whose chosen index is sent as category. Index 0 is
        // preselected, matching the initial selectItemNumLeft of 0.
        final ArrayList<NormalSortBean> data = new ArrayList<>();
        data.add(new NormalSortBean("全部车源", true));
        data.add(new NormalSortBean("商家车源", false));
        data.add(new NormalSortBean("个人车源", false));
        RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.rv_sort_pop);

        //初始化布局管理器
        LinearLayoutManager manager = new LinearLayoutManager(this);

        //垂直方向
        manager.setOrientation(LinearLayoutManager.VERTICAL);

        final NormalVerticalRecyclerViewAdapter adapter = new NormalVerticalRecyclerViewAdapter(this);
        adapter.setInterface(new NormalVerticalRecyclerViewAdapter.SortSelectInterface(){
            @Override
            public void sortSelectListener(int pos) {
                // Marks only the tapped option as selected and stores its index; tapping the third
                // option, for example, sends category "2".
                for (int i = 0; i < data.size(); i++) {
                    selectItemNumLeft = pos;
                    if (i == pos) {
                        data.get(i).setSelect(true);
                    } else {
                        data.get(i).setSelect(false);
                    }
                }
                //重新请求数据
                shareDataList.clear();
                tvSumG.setText(getResources().getString(R.string.car_sum_num) + String.valueOf(shareDataList.size()) + getResources().getString(R.string.car_sum_ss));
                checkBoxFriendG.setChecked(false);
                shareAdapter.NotCheckAll();
                // Reloads through redSearchNet with the current box text, so any filter change
                // switches into search mode with load more off.
                redSearchNet(etSearch.getText().toString(), true);
                //关闭popWindow
                mListPopWindowLeft.dissmiss();
                // Reapplies the updated list so the adapter shows the new selection.
                adapter.setDataList(data);
            }
        });
        adapter.setDataList(data);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(manager);
    }

    private void handleListCenterView(View contentView) {
        // Centre column: five options whose chosen index is sent as vehicleAge, with index 0
        // preselected; it uses the same selection and reload steps as the left column.
        final ArrayList<NormalSortBean> data = new ArrayList<>();
        data.add(new NormalSortBean("不限车龄", true));
        data.add(new NormalSortBean("一年以内", false));
        data.add(new NormalSortBean("1-3年", false));
        data.add(new NormalSortBean("3-5年", false));
        data.add(new NormalSortBean("5年以上", false));
        RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.rv_sort_pop);

        //初始化布局管理器
        LinearLayoutManager manager = new LinearLayoutManager(this);

        //垂直方向
        manager.setOrientation(LinearLayoutManager.VERTICAL);

        final NormalVerticalRecyclerViewAdapter adapter = new NormalVerticalRecyclerViewAdapter(this);
        adapter.setInterface(new NormalVerticalRecyclerViewAdapter.SortSelectInterface() {
            @Override
            public void sortSelectListener(int pos) {
                for (int i = 0; i < data.size(); i++) {
                    selectItemNumCenter = pos;
                    if (i == pos) {
                        data.get(i).setSelect(true);
                    } else {
                        data.get(i).setSelect(false);
                    }
                }
                //重新请求数据
                shareDataList.clear();
                tvSumG.setText(getResources().getString(R.string.car_sum_num) + String.valueOf(shareDataList.size()) + getResources().getString(R.string.car_sum_ss));
                checkBoxFriendG.setChecked(false);
                shareAdapter.NotCheckAll();
                redSearchNet(etSearch.getText().toString(), true);
                //关闭popWindow
                mListPopWindowCenter.dissmiss();
                adapter.setDataList(data);
            }
        });
        adapter.setDataList(data);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(manager);
    }

    private void handleListRightView(View contentView) {
        // Right column: five options whose chosen index is sent as sort, with index 0 preselected;
        // again the same steps.
        final ArrayList<NormalSortBean> data = new ArrayList<>();
        data.add(new NormalSortBean("默认排序", true));
        data.add(new NormalSortBean("价格最高", false));
        data.add(new NormalSortBean("价格最低", false));
        data.add(new NormalSortBean("库龄最长", false));
        data.add(new NormalSortBean("库龄最短", false));
        RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.rv_sort_pop);

        //初始化布局管理器
        LinearLayoutManager manager = new LinearLayoutManager(this);

        //垂直方向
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
                //重新请求数据
                shareDataList.clear();
                tvSumG.setText(getResources().getString(R.string.car_sum_num) + String.valueOf(shareDataList.size()) + getResources().getString(R.string.car_sum_ss));
                checkBoxFriendG.setChecked(false);
                shareAdapter.NotCheckAll();
                redSearchNet(etSearch.getText().toString(), true);
                //关闭popWindow
                mListPopWindowRight.dissmiss();
                adapter.setDataList(data);
            }
        });
        adapter.setDataList(data);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(manager);
    }


    // EventBus 消息回调
    @Subscribe
    public void helloEventBus(String message) {
        // clearShareList resets the selection only when time is non-zero, that is after a link
        // share has moved past at least one car since shareAll last ran. Any other message unticks
        // every row, and it clears the selection only after a multi-car share was started.
        if (message.equals("clearShareList")) {
            if (time != 0) {
                Utils.showShortToast(getResources().getString(R.string.share_over));
                shareAdapter.NotCheckAll();
                checkBoxFriendG.setChecked(false);
                shareDataList.clear();
                shareAdapter.notifyDataSetChanged();
                tvSumG.setText(getResources().getString(R.string.car_sum));
            }
        } else {
            if (isShareMoreCarDone) {
                shareDataList.clear();
                isShareMoreCarDone = false;
            }
            shareAdapter.NotCheckAll();
            shareAdapter.notifyDataSetChanged();
            checkBoxFriendG.setChecked(false);
            tvSumG.setText(getResources().getString(R.string.car_sum));
        }
    }

    /**
     * 获取分享文字描述数据
     */
    public void getShare() {
        // GET with no parameters and isLoading true. It builds shareInfo as three newline-led
        // lines: on-sale count, sold count, and sold value formatted by Utils.formatMoney with the
        // the_price_wan unit. The result is also handed to the adapter.
        NewNetTool.getInstance().startGetRequest(ShareNewActivity.this, true, "/getProductMsg.do", null, XibaoShareBean.class, new NewCallBack<XibaoShareBean>() {
            @Override
            public void onSuccess(XibaoShareBean result) {
                shareInfo = "\n" + getResources().getString(R.string.xibao_on_sale_num) + result.getData().getOnSaleCount() + getResources().getString(R.string.car_sum_ss) +
                        "\n" + getResources().getString(R.string.xibao_already_sale_num) + result.getData().getSaledCount() + getResources().getString(R.string.car_sum_ss) +
                        "\n" + getResources().getString(R.string.xibao_already_sale_price) + Utils.formatMoney(result.getData().getSaledPrice() + "") + getResources().getString(R.string.the_price_wan);
                shareAdapter.setShareInfo(shareInfo);
                // Code 1002 has no case in the permission proxy, so whatever the user answers,
                // none of the handlers here is called.
                MPermissions.requestPermissions(ShareNewActivity.this, 1002, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
            }

            @Override
            public void onError(Throwable ex) {

            }
        });
    }
}
