/*
 * Lists cars on sale and lets the user tick rows, then shares them as text plus picture URLs by
 * starting UpLoadImageActivity, either one car per launch or up to nine cars at once. Rows come
 * from /onSaleList.do in pages of 10, or from /searchCar.do when a search or a sort option is
 * chosen. Each load rebuilds arraySum, one 0/1 flag per dataSource row, and list holds the indices
 * of flagged rows. Row clicks, the select-all box, String EventBus events and the share-finished
 * broadcast keep arraySum, list, the adapter's ticks and the count text in step. The share buttons
 * first request storage permissions, and the grant callbacks start the share; in one-car mode each
 * ".isShareOk" broadcast moves picIndex on to the next selected car.
 */
package com.calvitia.cardealer.activity.home.share;

import android.Manifest;
import android.app.Dialog;
import android.content.BroadcastReceiver;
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The activity is both the ListView's item listener and the select-all box's listener, so
 * onItemClick and onCheckedChanged work on the same arraySum and list fields directly.
 */
public class ShareActivity extends BaseActivity implements AdapterView.OnItemClickListener, CompoundButton.OnCheckedChangeListener {
    public static final int CENTER = 1;
    public static final int LEFT = 0;
    public static final int RIGHT = 2;
    /**
     * Position inside list of the car now being shared in one-car mode; more() resets it to 0 and
     * MyBR advances it after each finished share.
     */
    private int picIndex = 0;
    /**
     * MyBR handles the package's ".isShareOk" broadcast and MyBRM handles ".fragment_PLEASE"; both
     * are registered in initView and unregistered in onDestroy.
     */
    private MyBR myBR;
    private MyBRM myBRM;
    /**
     * Holds the dataSource index of the car being shared, taken as list.get(picIndex).
     */
    private int currentPos = 0;//当前的位置下标
    /**
     * Picture URLs copied from the current car's sharePics, sent as the "shareUrls" extra in
     * one-car mode.
     */
    private String[]arrayPicG;
    private Dialog dialogAllCheckedPrice;
    /**
     * Set to 0 by more(), 1 when the hide-price button is chosen, 2 for the show-price button and
     * 3 by shareMoreCar; MyBR continues to the next car only for 1 and 2.
     */
    private int doNext;//分享模式
    private CheckBox cb;
    /**
     * Rebuilt from arraySum in ascending order, e.g. flags [0,1,1] give [1,2]; redNet, refresh and
     * the sort handlers clear it in place, other paths replace it with a new list.
     */
    private ArrayList<Integer> list = new ArrayList<>();//存放点击item的下标
    /**
     * One entry per dataSource row, 1 when ticked and 0 otherwise; every successful load allocates
     * it again at the new dataSource size, all zeros, so row positions index it directly.
     */
    private Integer[] arraySum;//checkbox的状态
    /**
     * Starts at 0; onItemClick sets it to 1 whenever a click leaves some row unticked, and nothing
     * in this class sets it back to 0.
     */
    private int notAllChecked = 0;//判断是不是全选控件
    //发送给朋友圈的参数
    private String imageUrl;
    private String productUrl;
    private String title;

    @BindView(R.id.tv_CarSum_g)
    public TextView tvSumG;//总共选择了
    @BindView(R.id.tv_morePic)
    public TextView tvMorePic;//生成高清大图
    @BindView(R.id.checkBox_friend_g)
    public CheckBox checkBoxFriendG;//全选
    @BindView(R.id.rl_search)
    public RelativeLayout rlSearch;//隐藏布局
    @BindView(R.id.et_search)
    public EditText etSearch;//搜索框
    @BindView(R.id.iv_search)
    public ImageView ivSearch;//搜索
    @BindView(R.id.tv_search)
    public TextView tvSearch;//搜索
    @BindView(R.id.tv_cancel)
    public TextView tvCancel;//取消
    @BindView(R.id.iv_clear)
    public ImageView ivClear;//清除
    @BindView(R.id.lv_share_g)
    public ListView pullToRefreshListView;//listview
    /**
     * Holds the first primary picture of each selected car, in list order, for multi-car sharing.
     */
    private String[] arrayMoreCarPic;//选择车源发送到朋友圈
    /**
     * Collects one paragraph per selected car in shareMoreCar, which empties it first.
     */
    private String shareText = "";//选择车源发送到朋友圈
    /**
     * dataSource index of the car read by shareWeChatMoments.
     */
    private int productIndex = 0;

    /**
     * Page number sent to /onSaleList.do, starting at 0; load-more increments it before the
     * request and decrements it when the request fails, so the next pull asks for the same page
     * again.
     */
    private int curPage = 0;//加载
    /**
     * Set by redSearchNet and cleared by cancel, clear and closeShareSearch; while true,
     * pull-to-refresh repeats the search and load-more sends no request.
     */
    private boolean isRedNetSearch = false;//是否是搜索第一次加载
    /**
     * When true, the next page response clears dataSource before adding, so rows are replaced
     * instead of appended; load-more sets it false so its pages append.
     */
    private boolean isOnPullDownToRefresh = false;//是否是下拉刷新
    @BindView(R.id.tv_share_all_picFirst)
    public TextView tvMoreCarPic;//第一张图片
    @BindView(R.id.tv_share_all_g)
    public TextView tvShareAll;//发到朋友圈
    private String sendPrice;
    private String sendMiles;
    private String sendProductName;
    private String sendFirstUpTime;
    private String sendMobile;
    private String sendProductUrl;
    /**
     * Rows of the latest response, turned into SearchListBean objects by a Gson write-then-read
     * round trip.
     */
    List<SearchListBean> listSure;//遍历数据后的集合
    private ShareAdapter shareAdapter;//适配器
    /**
     * Passed to ShareAdapter in initView; every index held in arraySum, list, currentPos and
     * productIndex is a position in this list.
     */
    private List<SearchListBean> dataSource = new ArrayList<>();//数据源
    @BindView(R.id.xrefreshview)
    public XRefreshView xRefreshView;
    private Gson mGson;//解析数据
    private NormalAlertDialog dialogSearch;
    /**
     * Index of the chosen entry in the left, center and right sort popups, sent as the category,
     * vehicleAge and sort parameters; 0 matches each popup's preselected first entry.
     */
    private int selectItemNumLeft = 0;
    private int selectItemNumCenter = 0;
    private int selectItemNumRight = 0;

    private LinearLayout sortLeft;
    private LinearLayout sortCenter;
    private LinearLayout sortRight;
    private TextView tvCenter;
    private TextView tvRight;
    private CustomPopWindow mListPopWindowLeft;
    private CustomPopWindow mListPopWindowCenter;
    private CustomPopWindow mListPopWindowRight;
    private ImageView ivLeftUp;
    private ImageView ivLeftDown;
    private ImageView ivCenterUp;
    private ImageView ivCenterDown;
    private ImageView ivRightUp;
    private ImageView ivRightDown;

    /**
     * Position in list read by shareWeChatMoments; shareAll sets it to 0 before the first read.
     */
    private int listIndex;

    @Override
    public int setLayout() {
        return R.layout.fragment_share;
    }

    @Override
    public void initView() {

        setTitle(getResources().getString(R.string.home_share));

        //注册广播
        myBR = new MyBR();
        // The share-finished action is prefixed with the runtime package name, while MyBRM's
        // action below uses a fixed prefix.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(getPackageName() + ".isShareOk");
        registerReceiver(myBR, intentFilter);
        //注册广播1
        myBRM = new MyBRM();
        IntentFilter intentFilter1 = new IntentFilter();
        intentFilter1.addAction("com.calvitia.cardealer" + ".fragment_PLEASE");
        registerReceiver(myBRM, intentFilter1);

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The clear icon is visible only while the box holds at least one character.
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
                // Searches on the IME search action or on an Enter key event; event is null when
                // no key event triggered the action, hence the null check. Returning false leaves
                // the default editor handling in place.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {//搜索按键action
                    String searchKey = etSearch.getText().toString();
                    // searchKey may be empty; redSearchNet sends it as is.
                    redSearchNet(searchKey, true);
                    Utils.closeKeybord(etSearch, ShareActivity.this);
                }
                return false;
            }
        });

        // The select-all listener; onItemClick detaches it around its own setChecked calls.
        checkBoxFriendG.setOnCheckedChangeListener(this);

        shareAdapter = new ShareAdapter(this, dataSource);

        // Connects the ListView, the adapter and the refresh and load-more callbacks to
        // xRefreshView through XRefreshViewBuilder.
        XRefreshViewBuilder builder = new XRefreshViewBuilder(xRefreshView, this);
        //将所有二次封装的xrefreshview属性放在一起，好看一点
        builder.setYourListView(pullToRefreshListView).setBaseAdapter(shareAdapter).setRefreshListener(new XRefreshViewBuilder.XRefresh() {
            @Override
            public void doOnRefresh() {
                //fragment下拉刷新
                list.clear();
                // Each refresh drops all ticks first, because the reload rebuilds arraySum and old
                // indices could point at different rows.
                tvSumG.setText(getResources().getString(R.string.car_sum_num) + String.valueOf(list.size()) + getResources().getString(R.string.car_sum_ss));
                checkBoxFriendG.setChecked(false);
                shareAdapter.NotCheckAll();

                // In search mode the same key is searched again and paging stays off; otherwise
                // page 0 is requested and, with isOnPullDownToRefresh true, replaces dataSource.
                if (isRedNetSearch) {//搜索返回
                    redSearchNet(etSearch.getText().toString(), false);
                } else {//fragment返回
                    curPage = 0;
                    isOnPullDownToRefresh = true;
                    isRedNetSearch = false;
                    redNet(false);
                }
            }

            @Override
            public void doOnLoadMore() {
                //fragment上拉加载
                isOnPullDownToRefresh = false;
                list.clear();
                tvSumG.setText(getResources().getString(R.string.car_sum_num) + String.valueOf(list.size()) + getResources().getString(R.string.car_sum_ss));
                checkBoxFriendG.setChecked(false);
                shareAdapter.NotCheckAll();

                // Only the paged listing loads more; search results arrive in one response and
                // redSearchNet turns pull-load off.
                if (!isRedNetSearch) {
                    curPage++;

                    list.clear();
                    tvSumG.setText(getResources().getString(R.string.car_sum_num) + String.valueOf(list.size()) + getResources().getString(R.string.car_sum_ss));
                    checkBoxFriendG.setChecked(false);
                    shareAdapter.NotCheckAll();

                    // Same filters as redNet with curPage already advanced, e.g. the second
                    // load-more after a refresh asks for curPage 2.
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("curPage", curPage);
                    params.put("pageSize", 10);
                    params.put("category", "" + selectItemNumLeft);
                    params.put("vehicleAge", "" + selectItemNumCenter);
                    params.put("sort", "" + selectItemNumRight);

                    NewNetTool.getInstance().startRequest(ShareActivity.this, false, "/onSaleList.do", params, ShareBean.class, new NewCallBack<ShareBean>() {
                        @Override
                        public void onSuccess(ShareBean bean) {
                            // A null data field ends paging: setLoadComplete(true) stops further
                            // load-more until redNet reopens it.
                            if (bean.getData() == null) {
                                xRefreshView.setLoadComplete(true);
                            } else {
                                if (bean.getData() != null) {
                                    // isOnPullDownToRefresh was set false at the start of
                                    // load-more, so the new rows are appended.
                                    if (isOnPullDownToRefresh) {
                                        dataSource.clear();
                                    }
                                    // An empty page also ends paging; a non-empty one grows
                                    // dataSource and rebuilds arraySum at the new size, e.g. 10
                                    // rows plus 10 new gives 20 zero flags.
                                    if (bean.getData().size() > 0) {
                                        try {
                                            String json = mGson.toJson(bean.getData());
                                            listSure = mGson.fromJson(json, new TypeToken<List<SearchListBean>>() {
                                            }.getType());
                                            dataSource.addAll(listSure);
                                            int listSum = dataSource.size();
                                            arraySum = new Integer[listSum];//数组的长度就是list长度
                                            for (int i = 0; i < listSum; i++) {
                                                arraySum[i] = 0;//初始化为0，说明是未被选中
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        xRefreshView.stopLoadMore(true);
                                    } else {
                                        xRefreshView.setLoadComplete(true);
                                    }
                                }
                                shareAdapter.notifyDataSetChanged();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // On failure the footer stops with false and curPage is rolled back,
                            // e.g. page 3 failing leaves curPage at 2 so the next pull asks for 3
                            // again.
                            xRefreshView.stopLoadMore(false);
                            curPage--;//失败一次curPage-1
                        }
                    });
                }
            }
        }).build();

        pullToRefreshListView.setOnItemClickListener(this);

        //排序方法
        initSortSystem();
    }

    @Override
    public void initData() {
        // Subscribes to String events handled by helloEventBus; onDestroy unregisters.
        EventBus.getDefault().register(this);
        // mGson is created before the first request, since every success callback converts data
        // through it. That first load calls redNet, which uses shareAdapter and xRefreshView, so
        // initView must already have run.
        mGson = new Gson();
        //第一次网络请求
        redNet(true);
        //初始化排序
        initSortData();
    }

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
        Utils.openKeybord(etSearch, ShareActivity.this);
    }

    @OnClick(R.id.tv_cancel)
    public void tvCancelShareSearchOnclick() {
        // Cancelling leaves search mode and reloads page 0 of the paged listing with the current
        // sort filters, replacing dataSource.
        etSearch.setText("");
        etSearch.setVisibility(View.GONE);
        tvSearch.setVisibility(View.VISIBLE);
        tvCancel.setVisibility(View.GONE);
        ivSearch.setVisibility(View.VISIBLE);

        //清除后点击取消将isRedNetSearch置为false
        curPage = 0;
        isOnPullDownToRefresh = true;
        isRedNetSearch = false;
        redNet(false);

        Utils.closeKeybord(etSearch, ShareActivity.this);
    }

    @OnClick(R.id.iv_clear)
    public void ivClearShareOnclick() {
        //清除
        etSearch.setText("");
        // Clearing the text also leaves search mode and reloads page 0, but keeps the box open and
        // focused.
        ivClear.setVisibility(View.GONE);
        etSearch.setFocusable(true);
        etSearch.setFocusableInTouchMode(true);
        etSearch.requestFocus();

        //清除后点击取消将isRedNetSearch置为false
        curPage = 0;
        isOnPullDownToRefresh = true;
        isRedNetSearch = false;
        redNet(false);
        Utils.openKeybord(etSearch, ShareActivity.this);

    }

    @OnClick(R.id.tv_share_all_g)
    public void shareAll() {
        if (!Utils.checkNetworkAvailable(this)) {
            Utils.showShortToast(getResources().getString(R.string.net_no));
        } else {
            // list is checked first, then rebuilt from arraySum so it matches the flags exactly
            // before the first selected car is read.
            if (!list.isEmpty()) {
                listIndex = 0;
                list = new ArrayList<>();
                for (int i = 0; i < arraySum.length; i++) {
                    if (arraySum[i] == 1) {
                        list.add(i);
                    }
                }
                if (!list.isEmpty()) {
                    // Records the "batch_share" analytics event, then loads the car at list[0]
                    // into imageUrl, productUrl and title.
                    MobclickAgent.onEvent(ShareActivity.this, "batch_share");
                    shareWeChatMoments();
                }
            } else {
                Utils.showShortToast(getResources().getString(R.string.choose_share_item));
            }
        }
    }

    @OnClick(R.id.tv_morePic)
    public void shareMorePic() {
        if (!Utils.checkNetworkAvailable(this)) {
            Utils.showShortToast(getResources().getString(R.string.net_no));
        } else {
            // Requests storage read and write under code 1000; on grant requestSuccess calls
            // more(), and on denial requestFailed shows a toast.
            MPermissions.requestPermissions(ShareActivity.this, 1000, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        }
    }

    @OnClick(R.id.tv_share_all_picFirst)
    public void sharePicFirst() {
        if (!Utils.checkNetworkAvailable(this)) {
            Utils.showShortToast(getResources().getString(R.string.net_no));
        } else {
            // Requests storage read and write under code 1314; on grant requestSuccess2 calls
            // shareMoreCar.
            MPermissions.requestPermissions(ShareActivity.this, 1314, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // With no rows arraySum may not exist yet, so changes to the box are ignored.
        if (dataSource != null && dataSource.size() > 0) {
            //全选监听
            if (isChecked) {
                // Checking the box ticks every row: all flags become 1 and list becomes 0..n-1,
                // e.g. 12 rows give a count of 12.
                shareAdapter.checkAll();
                shareAdapter.notifyDataSetChanged();
                //全选将数组状态改成1
                for (int i = 0; i < arraySum.length; i++) {
                    arraySum[i] = 1;
                }
                //数组集合存放下标
                list = new ArrayList<>();
                for (int i = 0; i < arraySum.length; i++) {
                    if (arraySum[i] == 1) {
                        list.add(i);
                    }
                }
                tvSumG.setText(getResources().getString(R.string.car_sum_num) + String.valueOf(list.size()) + getResources().getString(R.string.car_sum_ss));
            } else {
                //全选清空集合，数组全部置为0
                if (notAllChecked == 0) {
                    // Both notAllChecked values end the same way: adapter ticks cleared, every
                    // flag 0, list empty and the plain count text shown. With 0, this block clears
                    // everything and the else branch below zeroes the flags again; with 1, the
                    // next block does the clearing.
                    shareAdapter.NotCheckAll();
                    shareAdapter.notifyDataSetChanged();
                    for (int i = 0; i < arraySum.length; i++) {
                        arraySum[i] = 0;
                    }
                    list = new ArrayList<>();
                    tvSumG.setText(getResources().getString(R.string.car_sum));
                }
                //既没选中也没未选中
                if (notAllChecked == 1) {
                    shareAdapter.NotCheckAll();
                    shareAdapter.notifyDataSetChanged();
                    for (int i = 0; i < arraySum.length; i++) {
                        arraySum[i] = 0;
                    }
                    list = new ArrayList<>();
                    tvSumG.setText(getResources().getString(R.string.car_sum));
                } else {
                    //全选清空集合，数组全部置为0
                    for (int i = 0; i < arraySum.length; i++) {
                        arraySum[i] = 0;
                    }
                    list = new ArrayList<>();
                    tvSumG.setText(getResources().getString(R.string.car_sum));
                }
            }
        }
    }

    /**
     * Uses list as left by row clicks or select-all, without rebuilding it from arraySum, and
     * restarts one-car sharing at the first selected car by resetting picIndex and showing the
     * price dialog.
     */
    private void more() {
        if (!list.isEmpty()) {
            currentPos = 0;
            doNext = 0;
            picIndex = 0;
            showDialogAllPicG();
        } else {
            Utils.showShortToast(getResources().getString(R.string.choose_share_item));
        }
    }

    /**
     * Shares all selected cars in one launch of UpLoadImageActivity; with no rows or no selection
     * it only shows a toast.
     */
    private void shareMoreCar() {
        if (dataSource != null && dataSource.size() > 0) {
            // More than nine selected cars shares nothing; exactly nine passes.
            if (list.size() > 9) {
                Utils.showShortToast(getResources().getString(R.string.not_more_nine));
            } else {
                if (list.size() > 0) {
                    // doNext 3 makes MyBR ignore the share-finished broadcast for this mode.
                    doNext = 3;
                    shareText = "";
                    int size = list.size();
                    arrayMoreCarPic = new String[size];

                    for (int i = 0; i < list.size(); i++) {
                        // Only the first primary picture of each car is used, so every selected
                        // car needs at least one entry in getPrimaryPicUrl().
                        String primaryPicUrl = dataSource.get(list.get(i)).getPrimaryPicUrl().get(0);
                        arrayMoreCarPic[i] = primaryPicUrl;
                        String firstUpTime = dataSource.get(list.get(i)).getFirstUpTime();
                        String productName = dataSource.get(list.get(i)).getProductName();
                        // The local shareText hides the field inside the loop; the field gathers
                        // each car's paragraph plus a blank line, with the car's number i + 1 in
                        // brackets, e.g. two cars give paragraphs marked (1) and (2).
                        String shareText = getResources().getString(R.string.first_up_time) + firstUpTime + getResources().getString(R.string.pic_see) + "(" + String.valueOf(i + 1) + ")" + "\n" + getResources().getString(R.string.car_xinghao) + productName;
                        this.shareText = this.shareText + shareText + "\n" + "\n";
                    }

                    Intent intent = new Intent(ShareActivity.this, UpLoadImageActivity.class);
                    // type "2" marks multi-car sharing; the one-car methods send "1".
                    intent.putExtra("type", "2");
                    intent.putExtra("shareData", shareText);
                    intent.putExtra("shareUrls", arrayMoreCarPic);
                    startActivity(intent);
                } else {
                    Utils.showShortToast(getResources().getString(R.string.choose_share_item));
                }
            }
        } else {
            Utils.showShortToast(getResources().getString(R.string.choose_share_item));
        }
    }

    /**
     * The row position indexes arraySum directly. The handler toggles the row's
     * checkbox, recounts list from arraySum and sets the select-all box to match. The box's
     * listener is detached meanwhile, so that update does not clear or check every row.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        checkBoxFriendG.setOnCheckedChangeListener(null);//清除监听器
        cb = (CheckBox) view.findViewById(R.id.checkBox_me_g);
        // cb is the checkbox in the clicked row's view, so its current state decides whether this
        // click ticks or unticks the row.
        if (cb.isChecked()) {
            cb.setChecked(false);
            arraySum[position] = 0;
            list = new ArrayList<>();
            for (int i = 0; i < arraySum.length; i++) {
                if (arraySum[i] == 1) {
                    list.add(i);
                }
                // Set on every pass and replaced after the loop by the full count text.
                tvSumG.setText(String.valueOf(list.size()));
                // Tested inside the loop, so the last pass, with list complete, decides the box's
                // state; after an untick the count is below dataSource.size() and the box ends
                // unchecked.
                if (list.size() == dataSource.size()) {//取消一个之后还有全选
                    checkBoxFriendG.setChecked(true);
                } else {//取消一个之后还有全选没选中的情况
                    checkBoxFriendG.setChecked(false);
                    notAllChecked = 1;//说明全选没有一个选中或者没有一个未选中
                }
            }
            tvSumG.setText(getResources().getString(R.string.car_sum_num) + String.valueOf(list.size()) + getResources().getString(R.string.car_sum_ss));
        } else {
            cb.setChecked(true);
            arraySum[position] = 1;
            list = new ArrayList<>();
            for (int i = 0; i < arraySum.length; i++) {
                if (arraySum[i] == 1) {
                    list.add(i);
                }
            }
            tvSumG.setText(getResources().getString(R.string.car_sum_num) + String.valueOf(list.size()) + getResources().getString(R.string.car_sum_ss));
            // Example: 3 rows with rows 0 and 1 ticked; clicking row 2 gives list [0,1,2], whose
            // size 3 equals dataSource.size(), so the box shows checked without running
            // onCheckedChanged.
            if (list.size() == dataSource.size()) {//全部选中
                checkBoxFriendG.setChecked(true);
            } else {//有车没选中
                checkBoxFriendG.setChecked(false);
                notAllChecked = 1;//说明全选没有一个选中或者没有一个未选中
            }
        }
        checkBoxFriendG.setOnCheckedChangeListener(ShareActivity.this);//重新设置监听器
    }

    /**
     * Loads page curPage of /onSaleList.do with the current filters; isLoading is only forwarded
     * to startRequest.
     */
    private void redNet(boolean isLoading) {
        //fragment
        xRefreshView.setPullLoadEnable(true);
        // Ticks are cleared before the request because the response rebuilds arraySum.
        list.clear();
        tvSumG.setText(getResources().getString(R.string.car_sum_num) + String.valueOf(list.size()) + getResources().getString(R.string.car_sum_ss));
        checkBoxFriendG.setChecked(false);
        shareAdapter.NotCheckAll();

        HashMap<String, Object> params = new HashMap<>();
        params.put("curPage", curPage);
        params.put("pageSize", 10);
        params.put("category", "" + selectItemNumLeft);
        params.put("vehicleAge", "" + selectItemNumCenter);
        params.put("sort", "" + selectItemNumRight);
        NewNetTool.getInstance().startRequest(ShareActivity.this, isLoading, "/onSaleList.do", params, ShareBean.class, new NewCallBack<ShareBean>() {
            @Override
            public void onSuccess(ShareBean bean) {
                // Success and error both stop the pull-down indicator; setLoadComplete(false)
                // reopens load-more after an earlier end of data.
                xRefreshView.stopRefresh();
                xRefreshView.setLoadComplete(false);
                if (bean.getData() != null) {
                    // The first load from initData runs with this false and appends to the empty
                    // list; refresh, cancel and clear set it true so the page replaces existing
                    // rows.
                    if (isOnPullDownToRefresh) {
                        dataSource.clear();
                    }
                    // A null data field leaves dataSource and arraySum as they were.
                    try {
                        String json = mGson.toJson(bean.getData());
                        listSure = mGson.fromJson(json, new TypeToken<List<SearchListBean>>() {
                        }.getType());
                        dataSource.addAll(listSure);
                        shareAdapter.notifyDataSetChanged();
                        int listSum = dataSource.size();
                        arraySum = new Integer[listSum];//数组的长度就是list长度
                        for (int i = 0; i < listSum; i++) {
                            arraySum[i] = 0;//初始化为0，说明是未被选中
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // Unlike load-more, a failed reload leaves curPage unchanged.
                xRefreshView.stopRefresh();
            }
        });
    }

    /**
     * Reads the car at list[listIndex] and stores its first primary picture, product URL and name
     * in imageUrl, productUrl and title.
     */
    private void shareWeChatMoments() {
        //全部分享完后重置选择状态
        if (listIndex >= list.size()) {
            checkBoxFriendG.setChecked(false);
            shareAdapter.NotCheckAll();
            shareAdapter.notifyDataSetChanged();
            list = new ArrayList<>();
            tvSumG.setText(getResources().getString(R.string.car_sum));
        }
        productIndex = list.get(listIndex);
        imageUrl = dataSource.get(productIndex).getPrimaryPicUrl().get(0);
        productUrl = dataSource.get(productIndex).getProducturl();
        title = dataSource.get(productIndex).getProductName();
    }

    /**
     * Builds the price-choice dialog; each button sets doNext and shares the first selected car,
     * with or without the price.
     */
    private void showDialogAllPicG() {
        dialogAllCheckedPrice = new Dialog(ShareActivity.this, R.style.tip_dialog_style);
        LinearLayout root = (LinearLayout) LayoutInflater.from(ShareActivity.this).inflate(R.layout.dialog_hide_price_dialog, null);
        root.findViewById(R.id.dialog_hide_button).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Hide-price choice: doNext 1 makes MyBR keep using shareAllPictureNoPriceG for
                // later cars.
                dialogAllCheckedPrice.dismiss();
                doNext = 1;
                shareAllPictureNoPriceG();
            }
        });
        root.findViewById(R.id.dialog_no_hide_button).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Show-price choice: doNext 2 makes MyBR keep using shareAllPictureG for later
                // cars.
                doNext = 2;
                shareAllPictureG();
                dialogAllCheckedPrice.dismiss();
            }
        });
        dialogAllCheckedPrice.setContentView(root);
        Window dialogWindow = dialogAllCheckedPrice.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setWindowAnimations(R.style.dialog_animation_style); // 添加动画
        // The window is centred at offset 0,0, as wide as the screen in pixels and as tall as its
        // parent.
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        lp.x = 0; // 新位置X坐标
        lp.y = 0; // 新位置Y坐标
        lp.width = getResources().getDisplayMetrics().widthPixels; // 宽度
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.alpha = 9.0f; // 透明度
        dialogWindow.setAttributes(lp);
        dialogAllCheckedPrice.show();
    }

    /**
     * Shares the car at list[picIndex] without its price; when picIndex has reached list.size() it
     * does nothing, which is how MyBR's chain stops.
     */
    public void shareAllPictureNoPriceG() {
        if (picIndex < list.size()) {
            currentPos = list.get(picIndex);
            sendProductName = dataSource.get(currentPos).getProductName();
            sendFirstUpTime = dataSource.get(currentPos).getFirstUpTime();
            sendMiles = dataSource.get(currentPos).getMiles();
            sendPrice = dataSource.get(currentPos).getPrice();
            sendMobile = dataSource.get(currentPos).getMobile();
            sendProductUrl = dataSource.get(currentPos).getProducturl();
            List<String> sharePics = new ArrayList<>();
            // Copies the car's sharePics, in order, into arrayPicG for the "shareUrls" extra.
            for (int i = 0; i < dataSource.get(currentPos).getSharePics().size(); i++) {
                sharePics.add(dataSource.get(currentPos).getSharePics().get(i));
            }
            int size = sharePics.size();
            arrayPicG = new String[size];
            for (int i = 0; i < sharePics.size(); i++) {
                arrayPicG[i] = sharePics.get(i);
            }
            // Each line is a label from resources followed by the car's value: car_xinghao,
            // first_up_time, car_million, car_phone_mine and car_in_many, with no price line.
            String shareDataNoPrice = getResources().getString(R.string.car_xinghao) + sendProductName + "\n"
                    + getResources().getString(R.string.first_up_time) + sendFirstUpTime + getResources().getString(R.string.car_first_up) + "\n"
                    + getResources().getString(R.string.car_million) + sendMiles + getResources().getString(R.string.car_wan_million) + "\n"
                    + getResources().getString(R.string.car_phone_mine) + sendMobile + "\n"
                    + getResources().getString(R.string.car_in_many) + sendProductUrl;
            dialogAllCheckedPrice.dismiss();
            Intent intent = new Intent(ShareActivity.this, UpLoadImageActivity.class);
            // type "1" marks one-car sharing.
            intent.putExtra("type", "1");
            intent.putExtra("shareData", shareDataNoPrice);
            intent.putExtra("shareUrls", arrayPicG);
            startActivity(intent);
        }

    }

    /**
     * Same as shareAllPictureNoPriceG but the text includes a price line.
     */
    public void shareAllPictureG() {
        if (picIndex < list.size()) {
            currentPos = list.get(picIndex);
            sendProductName = dataSource.get(currentPos).getProductName();
            sendFirstUpTime = dataSource.get(currentPos).getFirstUpTime();
            sendMiles = dataSource.get(currentPos).getMiles();
            // A price equal to the the_price_show string is replaced by the_price_meet; any other
            // price gets the_price_wan appended, e.g. "12.5" followed by that unit.
            if (dataSource.get(currentPos).getPrice().equals(getResources().getString(R.string.the_price_show))) {
                sendPrice = getResources().getString(R.string.the_price_meet);
            } else {
                sendPrice = dataSource.get(currentPos).getPrice() + getResources().getString(R.string.the_price_wan);
            }
            sendMobile = dataSource.get(currentPos).getMobile();

            sendProductUrl = dataSource.get(currentPos).getProducturl();
            List<String> sharePics = new ArrayList<>();
            for (int i = 0; i < dataSource.get(currentPos).getSharePics().size(); i++) {
                sharePics.add(dataSource.get(currentPos).getSharePics().get(i));
            }
            int size = sharePics.size();
            arrayPicG = new String[size];
            for (int i = 0; i < sharePics.size(); i++) {
                arrayPicG[i] = sharePics.get(i);
            }
            // Same layout as the no-price text, with a car_price line inserted before the phone
            // line.
            String shareData = getResources().getString(R.string.car_xinghao) + sendProductName + "\n"
                    + getResources().getString(R.string.first_up_time) + sendFirstUpTime + getResources().getString(R.string.car_first_up) + "\n"
                    + getResources().getString(R.string.car_million) + sendMiles + getResources().getString(R.string.car_wan_million) + "\n"
                    + getResources().getString(R.string.car_price) + sendPrice + "\n"
                    + getResources().getString(R.string.car_phone_mine) + sendMobile + "\n"
                    + getResources().getString(R.string.car_in_many) + sendProductUrl;
            dialogAllCheckedPrice.dismiss();
            Intent intent = new Intent(ShareActivity.this, UpLoadImageActivity.class);
            intent.putExtra("type", "1");
            intent.putExtra("shareData", shareData);
            intent.putExtra("shareUrls", arrayPicG);
            startActivity(intent);
        }
    }

    /**
     * Fetches one unpaged result set from /searchCar.do for the key and the current filters and
     * replaces dataSource with it.
     */
    private void redSearchNet(String searchKey, boolean isLoading) {
        // Set before the request, so a pull-to-refresh from now on repeats this search.
        isRedNetSearch = true;

        xRefreshView.setPullLoadEnable(false);//搜索不分页加载

        HashMap<String, String> params = new HashMap<>();
        params.put("searchKey", searchKey);
        // onShelfStatus is always "0" here, whatever the filters.
        params.put("onShelfStatus", "0");
        params.put("category", "" + selectItemNumLeft);
        params.put("vehicleAge", "" + selectItemNumCenter);
        params.put("sort", "" + selectItemNumRight);
        NewNetTool.getInstance().startRequest(ShareActivity.this, isLoading, "/searchCar.do", params, SearchBean.class, new NewCallBack<SearchBean>() {
            @Override
            public void onSuccess(SearchBean bean) {
                xRefreshView.stopRefresh();
                xRefreshView.setLoadComplete(false);
                // No data: dataSource is kept, its flags are reset to zeros, a no-result dialog
                // appears and closeShareSearch leaves search mode; pull-load stays off until the
                // next redNet.
                if (bean.getData() == null) {
                    arraySum = new Integer[dataSource.size()];
                    for (int i = 0; i < arraySum.length; i++) {
                        arraySum[i] = 0;
                    }
                    showMessage();
                    closeShareSearch();
                } else {
                    try {
                        // Rows come from the response's resList rather than directly from data.
                        String json = mGson.toJson(bean.getData().getResList());
                        listSure = mGson.fromJson(json, new TypeToken<List<SearchListBean>>() {
                        }.getType());
                        // Search results replace the rows instead of appending to them.
                        dataSource.clear();
                        dataSource.addAll(listSure);
                        int listSum = dataSource.size();
                        arraySum = new Integer[listSum];//数组的长度就是list长度
                        for (int i = 0; i < listSum; i++) {
                            arraySum[i] = 0;//初始化为0，说明是未被选中
                        }
                        shareAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                xRefreshView.stopRefresh();
            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the EventBus registration from initData and both receiver registrations from
        // initView.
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
        // MPermissions dispatches the result to the @PermissionGrant or @PermissionDenied method
        // below whose code matches requestCode.
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Continues one-car sharing after each ".isShareOk" broadcast when doNext is 1 or 2. Trace
     * with 3 selected cars: picIndex 0 gives a "next car" toast and shares list[1]; the next
     * broadcast shares list[2]; the third finds picIndex 2 equal to size minus 1, shows "share
     * over" and clears everything, so no further car is shared.
     */
    class MyBR extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (doNext == 1) {
                if (picIndex < list.size() - 1) {
                    Utils.showShortToast(getResources().getString(R.string.next_car));
                } else if (picIndex == list.size() - 1) {
                    Utils.showShortToast(getResources().getString(R.string.share_over));
                    for (int i = 0; i < arraySum.length; i++) {
                        arraySum[i] = 0;
                    }
                    shareAdapter.NotCheckAll();
                    shareAdapter.notifyDataSetChanged();
                    checkBoxFriendG.setChecked(false);
                    tvSumG.setText(getResources().getString(R.string.car_sum));
                    list = new ArrayList<>();
                }

                if (picIndex < list.size()) {
                    picIndex++;
                    shareAllPictureNoPriceG();
                }
            } else if (doNext == 2) {
                // Same sequence as above, continuing through shareAllPictureG so each car's text
                // keeps its price.
                if (picIndex < list.size() - 1) {
                    Utils.showShortToast(getResources().getString(R.string.next_car));
                } else if (picIndex == list.size() - 1) {
                    Utils.showShortToast(getResources().getString(R.string.share_over));
                    for (int i = 0; i < arraySum.length; i++) {
                        arraySum[i] = 0;
                    }
                    shareAdapter.NotCheckAll();
                    shareAdapter.notifyDataSetChanged();
                    checkBoxFriendG.setChecked(false);
                    tvSumG.setText(getResources().getString(R.string.car_sum));
                    list = new ArrayList<>();
                }

                if (picIndex < list.size()) {
                    picIndex++;
                    shareAllPictureG();
                }
            }
        }
    }

    class MyBRM extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A ".fragment_PLEASE" broadcast requests storage read and write under code 999; the
            // grant calls shareAdapter.showSee().
            MPermissions.requestPermissions(ShareActivity.this, 999, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        }
    }

    @PermissionGrant(1000)
    public void requestSuccess() {
        // Storage granted for code 1000: continues to the one-car price dialog.
        more();
    }

    @PermissionDenied(1000)
    public void requestFailed() {
        // Each denied request only shows the please_show toast; nothing is shared.
        Utils.showShortToast(getResources().getString(R.string.please_show));
    }

    @PermissionGrant(999)
    public void requestSuccess1() {
        // Storage granted for code 999: hands over to the adapter's showSee.
        shareAdapter.showSee();
    }

    @PermissionDenied(999)
    public void requestFailed1() {
        Utils.showShortToast(getResources().getString(R.string.please_show));
    }

    @PermissionGrant(1314)
    public void requestSuccess2() {
        // Storage granted for code 1314: continues to multi-car sharing.
        shareMoreCar();
    }

    @PermissionDenied(1314)
    public void requestFailed2() {
        Utils.showShortToast(getResources().getString(R.string.please_show));
    }

    public void showMessage() {
        // No-result dialog for an empty search; its single button only dismisses it, and touches
        // outside do not close it.
        dialogSearch = new NormalAlertDialog.Builder(ShareActivity.this)
                .setHeight(0.19f)  //屏幕高度*0.19
                .setWidth(0.7f)  //屏幕宽度*0.7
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

    public void closeShareSearch() {
        //清除后点击取消将isRedNetSearch置为false
        curPage = 0;
        isOnPullDownToRefresh = true;
        isRedNetSearch = false;
    }

    /**
     * 统计分享成功次数1
     * 统计分享成功次数2
     */
    private void shareSuccessIncrease() {
        // Sends two independent requests carrying the stored phone number; their responses and
        // errors are ignored, so neither changes the screen.
        HashMap<String, Object> params = new HashMap<>();
        params.put("shareType", "CarShare");
        params.put("sharer", SharedPreferencesUtils.getTel(ShareActivity.this));
        NewNetTool.getInstance().startRequest(ShareActivity.this, false, "/dailyReport/insertShareMsg.do", params, BeanShareSuccessUp.class, new NewCallBack<BeanShareSuccessUp>() {
            @Override
            public void onSuccess(BeanShareSuccessUp preferencialBean) {

            }

            @Override
            public void onError(Throwable e) {

            }
        });
        // The second request sends the same number under the "mobile" key.
        HashMap<String, Object> params2 = new HashMap<>();
        params2.put("mobile", SharedPreferencesUtils.getTel(ShareActivity.this));
        NewNetTool.getInstance().startRequest(ShareActivity.this, false, "/shareMomentCount.do", params2, BeanShareSuccessUp.class, new NewCallBack<BeanShareSuccessUp>() {
            @Override
            public void onSuccess(BeanShareSuccessUp beanShareSuccessUp) {

            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    /**
     * 分享成功后对次数累计1
     */
    private void numMore() {
        HashMap<String, Object> params = new HashMap<>();
        // Sends shareTimes 1; only a successful response broadcasts the ".fragment_CarNumMoreOk"
        // action, and errors send nothing.
        params.put("shareTimes", 1);
        NewNetTool.getInstance().startRequest(ShareActivity.this, false, "/rankQuotientScore.do", params, BeanSuccessLolHit.class, new NewCallBack<BeanSuccessLolHit>() {
            @Override
            public void onSuccess(BeanSuccessLolHit beanSuccessLolHit) {
                Intent intent = new Intent("com.calvitia.cardealer" + ".fragment_CarNumMoreOk");
                sendBroadcast(intent);//发消息
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }

    /**
     * 初始化排序数据
     */
    private void initSortData() {
        //LEFT
        View contentViewLeft = LayoutInflater.from(ShareActivity.this).inflate(R.layout.pop_list, null);
        // Each popup's list is set up by its handle method before the popup wraps the content
        // view. The dismiss listeners use arrows and texts found in initSortSystem, which initView
        // runs.
        handleListLeftView(contentViewLeft);
        mListPopWindowLeft = new CustomPopWindow.PopupWindowBuilder(ShareActivity.this)
                .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        // Closing the left popup only swaps its arrows back, since the left column
                        // has no text colour to restore.
                        ivLeftDown.setVisibility(View.VISIBLE);
                        ivLeftUp.setVisibility(View.INVISIBLE);
                    }
                })
                .setView(contentViewLeft)
                .size(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
                .create();
        //CENTER
        View contentViewCenter = LayoutInflater.from(ShareActivity.this).inflate(R.layout.pop_list, null);
        handleListCenterView(contentViewCenter);
        mListPopWindowCenter = new CustomPopWindow.PopupWindowBuilder(ShareActivity.this)
                .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        // Closing the center popup restores its text colour and down arrow.
                        tvCenter.setTextColor(getResources().getColor(R.color.fontColor));
                        ivCenterDown.setVisibility(View.VISIBLE);
                        ivCenterUp.setVisibility(View.INVISIBLE);
                    }
                })
                .setView(contentViewCenter)
                .size(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
                .create();
        //RIGHT
        View contentViewRight = LayoutInflater.from(ShareActivity.this).inflate(R.layout.pop_list, null);
        handleListRightView(contentViewRight);
        mListPopWindowRight = new CustomPopWindow.PopupWindowBuilder(ShareActivity.this)
                .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        // Closing the right popup restores its text colour and down arrow.
                        tvRight.setTextColor(getResources().getColor(R.color.fontColor));
                        ivRightDown.setVisibility(View.VISIBLE);
                        ivRightUp.setVisibility(View.INVISIBLE);
                    }
                })
                .setView(contentViewRight)
                .size(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
                .create();
    }

    /**
     * 初始化排序控件
     */
    private void initSortSystem() {
        //LEFT
        ivLeftUp = (ImageView) findViewById(R.id.iv_sort_left_is_up);
        // Up arrows start hidden; showPopListView shows them while a popup is open.
        ivLeftUp.setVisibility(View.INVISIBLE);
        ivLeftDown = (ImageView) findViewById(R.id.iv_sort_left_is_down);
        sortLeft = (LinearLayout) findViewById(R.id.ll_sort_left);
        sortLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopListView(CarManagerAty.SortPos.LEFT);
            }
        });
        //CENTER
        tvCenter = (TextView) findViewById(R.id.tv_sort_center);
        ivCenterUp = (ImageView) findViewById(R.id.iv_sort_center_is_up);
        ivCenterUp.setVisibility(View.INVISIBLE);
        ivCenterDown = (ImageView) findViewById(R.id.iv_sort_center_is_down);
        sortCenter = (LinearLayout) findViewById(R.id.ll_sort_center);
        sortCenter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopListView(CarManagerAty.SortPos.CENTER);
            }
        });
        //RIGHT
        tvRight = (TextView) findViewById(R.id.tv_sort_right);
        ivRightUp = (ImageView) findViewById(R.id.iv_sort_right_is_up);
        ivRightUp.setVisibility(View.INVISIBLE);
        ivRightDown = (ImageView) findViewById(R.id.iv_sort_right_is_down);
        sortRight = (LinearLayout) findViewById(R.id.ll_sort_right);
        sortRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopListView(CarManagerAty.SortPos.RIGHT);
            }
        });
    }

    /**
     * 设置弹框显示
     *
     * @param sortPos
     */
    private void showPopListView(CarManagerAty.SortPos sortPos) {
        // Marks the tapped column (center and right also turn their text to huang), then drops its
        // popup directly below the column; the popup's dismiss listener undoes the marking.
        switch (sortPos.getModeType()) {
            case LEFT:
                ivLeftDown.setVisibility(View.INVISIBLE);
                ivLeftUp.setVisibility(View.VISIBLE);
                mListPopWindowLeft.showAsDropDown(sortLeft, 0, 0);
                break;
            case CENTER:
                tvCenter.setTextColor(getResources().getColor(R.color.huang));
                ivCenterDown.setVisibility(View.INVISIBLE);
                ivCenterUp.setVisibility(View.VISIBLE);
                mListPopWindowCenter.showAsDropDown(sortCenter, 0, 0);
                break;
            case RIGHT:
                tvRight.setTextColor(getResources().getColor(R.color.huang));
                ivRightDown.setVisibility(View.INVISIBLE);
                ivRightUp.setVisibility(View.VISIBLE);
                mListPopWindowRight.showAsDropDown(sortRight, 0, 0);
                break;
            default:
                break;
        }
    }

    private void handleListLeftView(View contentView) {
        final ArrayList<NormalSortBean> data = new ArrayList<>();
        // Three category options; the first starts selected, matching selectItemNumLeft's initial
        // 0.
        data.add(new NormalSortBean("全部车源", true));
        data.add(new NormalSortBean("商家车源", false));
        data.add(new NormalSortBean("个人车源", false));

        RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.rv_sort_pop);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        final NormalVerticalRecyclerViewAdapter adapter = new NormalVerticalRecyclerViewAdapter(this);
        adapter.setInterface(new NormalVerticalRecyclerViewAdapter.SortSelectInterface() {
            @Override
            public void sortSelectListener(int pos) {
                // Only the tapped entry stays selected, and selectItemNumLeft becomes its index,
                // e.g. the third entry sends category "2".
                for (int i = 0; i < data.size(); i++) {
                    selectItemNumLeft = pos;
                    if (i == pos) {
                        data.get(i).setSelect(true);
                    } else {
                        data.get(i).setSelect(false);
                    }
                }

                // Ticks are cleared because the reload rebuilds arraySum.
                list.clear();
                tvSumG.setText(getResources().getString(R.string.car_sum_num) + String.valueOf(list.size()) + getResources().getString(R.string.car_sum_ss));
                checkBoxFriendG.setChecked(false);
                shareAdapter.NotCheckAll();

                // Sorting always goes through redSearchNet with the box text, even empty, so it
                // replaces dataSource, turns off pull-load and puts refresh into search mode.
                redSearchNet(etSearch.getText().toString(), true);
                mListPopWindowLeft.dissmiss();
                adapter.setDataList(data);
            }
        });
        adapter.setDataList(data);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(manager);
    }

    private void handleListCenterView(View contentView) {
        final ArrayList<NormalSortBean> data = new ArrayList<>();
        // Five vehicle-age options, the first preselected.
        data.add(new NormalSortBean("不限车龄", true));
        data.add(new NormalSortBean("一年以内", false));
        data.add(new NormalSortBean("1-3年", false));
        data.add(new NormalSortBean("3-5年", false));
        data.add(new NormalSortBean("5年以上", false));

        RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.rv_sort_pop);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        final NormalVerticalRecyclerViewAdapter adapter = new NormalVerticalRecyclerViewAdapter(this);
        adapter.setInterface(new NormalVerticalRecyclerViewAdapter.SortSelectInterface() {
            @Override
            public void sortSelectListener(int pos) {
                for (int i = 0; i < data.size(); i++) {
                    // selectItemNumCenter becomes the tapped index, e.g. the fourth entry sends
                    // vehicleAge "3".
                    selectItemNumCenter = pos;
                    if (i == pos) {
                        data.get(i).setSelect(true);
                    } else {
                        data.get(i).setSelect(false);
                    }
                }

                list.clear();
                tvSumG.setText(getResources().getString(R.string.car_sum_num) + String.valueOf(list.size()) + getResources().getString(R.string.car_sum_ss));
                checkBoxFriendG.setChecked(false);
                shareAdapter.NotCheckAll();

                // Reloads through the search endpoint like the left popup, with the current box
                // text.
                redSearchNet(etSearch.getText().toString(), true);
                mListPopWindowCenter.dissmiss();
                adapter.setDataList(data);
            }
        });
        adapter.setDataList(data);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(manager);
    }

    private void handleListRightView(View contentView) {
        final ArrayList<NormalSortBean> data = new ArrayList<>();
        // Three sort options, the first preselected.
        data.add(new NormalSortBean("默认排序", true));
        data.add(new NormalSortBean("价格最高", false));
        data.add(new NormalSortBean("价格最低", false));

        RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.rv_sort_pop);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        final NormalVerticalRecyclerViewAdapter adapter = new NormalVerticalRecyclerViewAdapter(this);
        adapter.setInterface(new NormalVerticalRecyclerViewAdapter.SortSelectInterface() {
            @Override
            public void sortSelectListener(int pos) {
                for (int i = 0; i < data.size(); i++) {
                    // selectItemNumRight becomes the tapped index, e.g. the second entry sends
                    // sort "1".
                    selectItemNumRight = pos;
                    if (i == pos) {
                        data.get(i).setSelect(true);
                    } else {
                        data.get(i).setSelect(false);
                    }
                }
                list.clear();
                tvSumG.setText(getResources().getString(R.string.car_sum_num) + String.valueOf(list.size()) + getResources().getString(R.string.car_sum_ss));
                checkBoxFriendG.setChecked(false);
                shareAdapter.NotCheckAll();
                // Reloads through the search endpoint like the other two popups.
                redSearchNet(etSearch.getText().toString(), true);
                mListPopWindowRight.dissmiss();
                adapter.setDataList(data);
            }
        });
        adapter.setDataList(data);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(manager);
    }

    /**
     * Any String event clears the adapter's checks, the select-all box, arraySum and list.
     */
    @Subscribe
    public void helloEventBus(String message) {
        //收到消息后清空选择状态
        shareAdapter.NotCheckAll();
        // Flags are reallocated at the current dataSource size so they line up with the rows
        // shown.
        arraySum = new Integer[dataSource.size()];
        for (int i = 0; i < arraySum.length; i++) {
            arraySum[i] = 0;
        }
        list = new ArrayList<>();
        shareAdapter.notifyDataSetChanged();
        // If the box was checked, this runs onCheckedChanged, which clears the already cleared
        // state once more.
        checkBoxFriendG.setChecked(false);
        tvSumG.setText(getResources().getString(R.string.car_sum));
    }
}
