/*
 * Shows a paged, filterable list of cars for sale, lets the user tick cars, and shares the ticked
 * ones in three ways: a link share per car through a share sheet, a picture-and-text post per car
 * through UpLoadImageActivity, or one combined post of up to nine first pictures. Rows come from
 * /onSaleList.do in pages of ten or, in search mode, from /searchCar.do, and both are filtered by
 * three popup selectors whose chosen indices are sent as category, vehicleAge and sort. Selection
 * lives in arraySum, which holds one 0/1 flag per dataSource row, and list is rebuilt from it as
 * the ticked row positions. Every load rebuilds arraySum as all zeros. The two picture shares
 * first request storage permission with codes 1000 and 1314, and MPermissions routes the result
 * back to the annotated methods. The per-car picture share moves to the next car only when a
 * broadcast ending in .isShareOk reaches MyBR, while the link share moves on from the share
 * sheet's own callback.
 */
package com.calvitia.cardealer.fragment;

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
import android.view.ViewGroup;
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
import com.calvitia.cardealer.base.BaseFragment;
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
 * Handles both row taps and changes to the select-all box, and the two work against each other.
 * For that reason onItemClick detaches this fragment as the box's listener while it sets the box,
 * and reattaches it afterwards.
 */
public class ShareFragment extends BaseFragment implements AdapterView.OnItemClickListener, CompoundButton.OnCheckedChangeListener {
    @BindView(R.id.tv_share_all_g)
    public TextView tvShareAll;
    @BindView(R.id.tv_morePic)
    public TextView tvMorePic;
    @BindView(R.id.lv_share_g)
    public ListView pullToRefreshListView;
    @BindView(R.id.checkBox_friend_g)
    public CheckBox checkBoxFriendG;
    @BindView(R.id.tv_CarSum_g)
    public TextView tvSumG;
    @BindView(R.id.tv_share_all_picFirst)
    public TextView tvMoreCarPic;
    /**
     * The checkbox inside the row view that was tapped last, looked up again on every tap.
     */
    private CheckBox cb;
    /**
     * Position in list of the car whose picture share is currently open. more() sets it to 0 and
     * MyBR advances it after each .isShareOk broadcast.
     */
    private int shareIndex = 0;
    /**
     * The dataSource row of the car being picture-shared, read from list at shareIndex.
     */
    private int currentCarPos = 0;
    // 集合，保存着被选中项的位置
    private ArrayList<Integer> list = new ArrayList<>();
    /**
     * Tells MyBR which flow to continue: 1 continues without price and 2 with price. more() sets
     * it to 0 and shareMoreCar sets it to 3, and MyBR ignores a broadcast in both of those states.
     */
    private int doNext;
    private String sendProductName;
    private String sendMobile;
    private String sendFirstUpTime;
    private String sendMiles;
    private String sendPrice;
    /**
     * Share pictures of the current car, copied from getSharePics and sent as the shareUrls extra.
     */
    private String[] arrayPicG;
    private String sendProductUrl;
    /**
     * Price-choice dialog, built anew each time more() runs; both share methods dismiss it again
     * before opening the editor.
     */
    private Dialog dialogAllCheckedPrice;
    // 一个变量，用来作为是否有未选中的条目的标记
    private int notAllChecked = 0;
    /**
     * The dataSource row being link-shared; its arraySum flag is cleared once its share completes.
     */
    private int sharingCarPos = 0;
    private String imageUrl;
    private String title;
    private String url;
    private MyBRM myBRM;
    private MyBR myBR;
    private ShareAdapter shareAdapter;
    /**
     * Combined text built by shareMoreCar, reset to empty at the start of each build.
     */
    private String shareText = "";
    /**
     * The adapter was built with this same list instance, so loads clear and refill it but never
     * reassign it.
     */
    private List<SearchListBean> dataSource = new ArrayList<>();

    private Gson mGson;
    /**
     * The most recent page of rows, parsed into SearchListBean objects before it is added to
     * dataSource.
     */
    List<SearchListBean> listSure;
    /**
     * Zero-based page for /onSaleList.do. Load-more adds one to it, a failed load-more takes one
     * away, and refresh, cancel and clear set it back to 0.
     */
    private int curPage = 0;
    /**
     * First picture of each ticked car, in list order, sent as shareUrls by shareMoreCar.
     */
    private String[] arrayMoreCarPic;
    /**
     * One flag per dataSource row, 1 when the row is ticked and 0 when it is not. It is null until
     * the first successful load, and every load rebuilds it at the full size of dataSource with
     * all zeros.
     */
    private Integer[] arraySum;

    /**
     * True while the rows are search results. In that state a pull-down repeats the search and
     * load-more requests nothing.
     */
    private boolean isRedNetSearch = false;
    /**
     * When true, the next successful list response clears dataSource before adding its rows, so
     * the page replaces the rows instead of extending them.
     */
    private boolean isOnPullDownToRefresh = false;
    private NormalAlertDialog dialogSearch;
    @BindView(R.id.rl_search)
    public RelativeLayout rlSearch;
    @BindView(R.id.et_search)
    public EditText etSearch;
    @BindView(R.id.iv_clear)
    public ImageView ivClear;
    @BindView(R.id.iv_search)
    public ImageView ivSearch;
    @BindView(R.id.tv_search)
    public TextView tvSearch;
    @BindView(R.id.tv_cancel)
    public TextView tvCancel;
    @BindView(R.id.xrefreshview)
    public XRefreshView xRefreshView;
    /**
     * Position in list of the car currently in the link-share chain; shareAll resets it to 0.
     */
    private int time;

    /**
     * Indices chosen in the left, center and right popups, sent as category, vehicleAge and sort.
     * Index 0 is the first option of each popup, which starts out selected.
     */
    private int selectItemNumLeft = 0;
    private int selectItemNumCenter = 0;
    private int selectItemNumRight = 0;
    private CustomPopWindow mListPopWindowLeft;
    private CustomPopWindow mListPopWindowCenter;
    private CustomPopWindow mListPopWindowRight;


    /**
     * Case labels that showPopListView matches against SortPos.getModeType().
     */
    public static final int LEFT = 0x0, CENTER = 0x1, RIGHT = 0x2;
    private TextView tvCenter;//中间
    private TextView tvRight;//右按钮
    private ImageView ivLeftUp, ivCenterUp, ivRightUp;//向上箭头
    private ImageView ivLeftDown, ivCenterDown, ivRightDown;//向下箭头
    private LinearLayout sortLeft, sortCenter, sortRight;//ll整体

    @Override
    public int setLayout() {
        return R.layout.fragment_share;
    }

    /**
     * Wires the search box, the select-all box, the list with its pull-to-refresh and load-more,
     * and finally the sort bar.
     */
    @Override
    public void initView(View view) {
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon shows only while the box holds text.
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
        //搜索软键盘
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The event can be null for IME actions, so the null check lets either the send
                // action or a hardware Enter start the search.
                if (actionId == EditorInfo.IME_ACTION_SEND
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    // Searching switches the fragment into search mode, so later pull-downs repeat
                    // this query.
                    redSearchNet(etSearch.getText().toString(), true);
                    Utils.closeKeybord(etSearch, getContext());
                }
                // Returning false leaves the action to the default handling as well.
                return false;
            }
        });
        //选择全部
        checkBoxFriendG.setOnCheckedChangeListener(this);

        //分享
        shareAdapter = new ShareAdapter(getContext(), dataSource);
        XRefreshViewBuilder builder = new XRefreshViewBuilder(xRefreshView, getActivity());
        builder.setYourListView(pullToRefreshListView)
                .setBaseAdapter(shareAdapter)
                .setRefreshListener(new XRefreshViewBuilder.XRefresh() {
                    @Override
                    public void doOnRefresh() {
                        // Every refresh first drops the selection. setChecked(false) also fires
                        // onCheckedChanged, which zeroes arraySum when rows exist.
                        list.clear();
                        tvSumG.setText(getResources().getString(R.string.car_sum_num) + String.valueOf(list.size()) + getResources().getString(R.string.car_sum_ss));
                        checkBoxFriendG.setChecked(false);
                        shareAdapter.NotCheckAll();
                        // In search mode the refresh repeats the current query without the loading
                        // flag; otherwise it reloads the normal list.
                        if (isRedNetSearch) {
                            redSearchNet(etSearch.getText().toString(), false);
                        } else {
                            // Going back to page 0 with the clear flag set makes the response
                            // replace the rows instead of appending to them.
                            curPage = 0;
                            isOnPullDownToRefresh = true;
                            isRedNetSearch = false;
                            redNet(false);
                        }
                    }


                    @Override
                    public void doOnLoadMore() {
                        // Load-more appends, so the clear flag is turned off before the next page
                        // arrives.
                        isOnPullDownToRefresh = false;
                        list.clear();
                        tvSumG.setText(getResources().getString(R.string.car_sum_num) + String.valueOf(list.size()) + getResources().getString(R.string.car_sum_ss));
                        checkBoxFriendG.setChecked(false);
                        shareAdapter.NotCheckAll();
                        // Load-more is switched off in search mode, and nothing is requested here
                        // in that mode.
                        if (!isRedNetSearch) {
                            curPage = curPage + 1;
                            list.clear();
                            tvSumG.setText(getResources().getString(R.string.car_sum_num) + String.valueOf(list.size()) + getResources().getString(R.string.car_sum_ss));
                            checkBoxFriendG.setChecked(false);
                            shareAdapter.NotCheckAll();
                            // Uses the same parameters as redNet with the advanced page. For
                            // example, the third load-more after a fresh list asks for curPage 3
                            // with pageSize 10.
                            HashMap map = new HashMap<>();
                            map.put("curPage", curPage);
                            map.put("pageSize", 10);
                            map.put("category", "" + selectItemNumLeft);
                            map.put("vehicleAge", "" + selectItemNumCenter);
                            map.put("sort", "" + selectItemNumRight);
                            //请求网络
                            NewNetTool.getInstance().startRequest(getContext(), false, "/onSaleList.do", map, ShareBean.class, new NewCallBack<ShareBean>() {
                                @Override
                                public void onSuccess(ShareBean response) {
                                    // A null data field, or an empty page further down, calls
                                    // setLoadComplete(true), which ends load-more for this list.
                                    if (response.getData() == null) {
                                        xRefreshView.setLoadComplete(true);
                                    } else {
                                        if (response.getData() != null) {
                                            if (isOnPullDownToRefresh) {
                                                dataSource.clear();
                                            }
                                            if (response.getData().size() > 0) {
                                                try {
                                                    // The page is written to JSON and parsed back as a
                                                    // list of SearchListBean so that it fits
                                                    // dataSource's element type.
                                                    String s = mGson.toJson(response.getData());

                                                    listSure = mGson.fromJson(s, new TypeToken<List<SearchListBean>>() {
                                                    }.getType());
                                                    dataSource.addAll(listSure);

                                                    // arraySum is rebuilt for all rows, old and new,
                                                    // with every flag at 0. This matches the selection
                                                    // that was already cleared above.
                                                    int size = dataSource.size();
                                                    arraySum = new Integer[size];
                                                    for (int j = 0; j < size; j++) {
                                                        arraySum[j] = 0;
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
                                    // Taking curPage back means the next load-more asks again for
                                    // the page that failed.
                                    xRefreshView.stopLoadMore(false);
                                    curPage--;
                                }
                            });

                        }
                    }
                })
                .build();
        // Row taps toggle selection through onItemClick instead of opening a detail screen.
        pullToRefreshListView.setOnItemClickListener(this);
        //初始化排序
        initSortSystem(view);
    }

    @Override
    public void initData() {
        //注册eventBus
        EventBus.getDefault().register(this);
        // mGson has to exist before any response is parsed, so it is created before the first
        // request starts.
        mGson = new Gson();
        ShareSDK.initSDK(getContext(), "sharesdk的appkey");
        //请求列表
        redNet(true);
        //初始化Sort数据
        initSortData();
    }

    /**
     * 点击搜索出现输入框+软键盘
     */
    @OnClick(R.id.rl_search)
    public void rlShareSeachOnclick() {
        // Hides the search label and shows the edit box with a cancel button, then gives the box
        // focus and opens the keyboard.
        ivSearch.setVisibility(View.GONE);
        tvSearch.setVisibility(View.GONE);
        etSearch.setVisibility(View.VISIBLE);
        tvCancel.setVisibility(View.VISIBLE);
        etSearch.setFocusable(true);
        etSearch.setFocusableInTouchMode(true);
        etSearch.requestFocus();
        Utils.openKeybord(etSearch, getContext());
    }

    /**
     * 取消
     */
    @OnClick(R.id.tv_cancel)
    public void tvCancelShareSearchOnclick() {
        // Leaving search clears the text, restores the search label, and reloads the normal list
        // from page 0, which replaces the search results.
        etSearch.setText("");
        etSearch.setVisibility(View.GONE);
        tvSearch.setVisibility(View.VISIBLE);
        tvCancel.setVisibility(View.GONE);
        ivSearch.setVisibility(View.VISIBLE);
        curPage = 0;
        isOnPullDownToRefresh = true;
        isRedNetSearch = false;
        redNet(false);
        Utils.closeKeybord(etSearch, getContext());
    }

    /**
     * 删除
     */
    @OnClick(R.id.iv_clear)
    public void ivClearShareOnclick() {
        // Performs the same reload as cancel, but keeps the edit box open with focus and the
        // keyboard up, ready for a new query.
        etSearch.setText("");
        ivClear.setVisibility(View.GONE);
        etSearch.setFocusable(true);
        etSearch.setFocusableInTouchMode(true);
        etSearch.requestFocus();
        curPage = 0;
        isOnPullDownToRefresh = true;
        isRedNetSearch = false;
        redNet(false);
        Utils.openKeybord(etSearch, getContext());
    }

    //分享链接
    @OnClick(R.id.tv_share_all_g)
    public void shareAll() {
        // Sharing needs a network connection; without one, only a toast appears.
        if (!Utils.checkNetworkAvailable(getActivity())) {
            Utils.showShortToast(getResources().getString(R.string.net_no));
        } else {
            // The emptiness check uses the current list. list is then rebuilt from arraySum, which
            // decides what gets shared, before the chain starts at time 0.
            if (!list.isEmpty()) {
                time = 0;
                //数组清空
                list = new ArrayList<>();
                //遍历所有的存数据
                for (int i = 0; i < arraySum.length; i++) {
                    if (arraySum[i] == 1) {
                        list.add(i);
                    }
                }
                //分享
                if (!list.isEmpty()) {
                    // Records one batch_share analytics event per batch, not per car.
                    MobclickAgent.onEvent(getActivity(), "batch_share");
                    shareWeChatMoments();
                }
            } else {
                Utils.showShortToast(getResources().getString(R.string.choose_share_item));
            }

        }
    }

    /**
     * 更多图--分享
     */
    @OnClick(R.id.tv_morePic)
    public void shareMorePic() {
        if (!Utils.checkNetworkAvailable(getActivity())) {
            Utils.showShortToast(getResources().getString(R.string.net_no));
        } else {
            // Requests storage permission with code 1000. A grant reaches requestSuccess and then
            // more(), and a denial shows a toast.
            MPermissions.requestPermissions(this, 1000, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);

        }
    }

    @OnClick(R.id.tv_share_all_picFirst)
    public void sharePicFirst() {
        if (!Utils.checkNetworkAvailable(getActivity())) {
            Utils.showShortToast(getResources().getString(R.string.net_no));
        } else {
            // Requests storage permission with code 1314. A grant reaches requestSuccess2 and then
            // shareMoreCar.
            MPermissions.requestPermissions(this, 1314, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);

        }
    }


    /**
     * Registers both receivers; onDestroy unregisters them.
     */
    @Override
    public void initMustData() {
        super.initMustData();
        myBR = new MyBR();
        IntentFilter intent = new IntentFilter();
        // MyBR listens for an action prefixed with this app's package name.
        intent.addAction(getContext().getPackageName() + ".isShareOk");
        getContext().registerReceiver(myBR, intent);

        myBRM = new MyBRM();
        IntentFilter intent1 = new IntentFilter();
        // MyBRM only starts the storage permission request with code 999.
        intent1.addAction("com.calvitia.cardealer.fragment_PLEASE");
        getContext().registerReceiver(myBRM, intent1);
    }

    /**
     * 全选
     *
     * @param buttonView
     * @param isChecked
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        //要确保集合不为空
        if (dataSource != null && dataSource.size() > 0) {
            // Nothing happens when there are no rows, which also keeps the null arraySum from
            // before the first load untouched.
            if (isChecked) {
                shareAdapter.checkAll();
                shareAdapter.notifyDataSetChanged();
                int size = arraySum.length;
                for (int i = 0; i < size; i++) {
                    arraySum[i] = 1;
                }
                // Every position is now ticked, so list becomes 0 to n-1. For example, with 3 rows
                // list is [0,1,2] and the counter shows 3.
                list = new ArrayList<>();
                //遍历所有的存数据
                for (int i = 0; i < arraySum.length; i++) {
                    if (arraySum[i] == 1) {
                        list.add(i);
                    }
                }
                tvSumG.setText(getResources().getString(R.string.car_sum_num) + String.valueOf(list.size()) + getResources().getString(R.string.car_sum_ss));
            } else {
                // notAllChecked is only ever 0 or 1 here. With 0, the adapter is cleared and the
                // zeroing then runs again in the final else; with 1, only the middle block runs.
                // Either way, unchecking leaves arraySum zeroed, list empty and the counter reset.
                if (notAllChecked == 0) {
                    shareAdapter.NotCheckAll();
                    shareAdapter.notifyDataSetChanged();
                    int size = arraySum.length;
                    for (int i = 0; i < size; i++) {
                        arraySum[i] = 0;
                    }
                    list = new ArrayList<>();
                    tvSumG.setText(getResources().getString(R.string.car_sum));
                }
                if (notAllChecked == 1) {
                    shareAdapter.NotCheckAll();
                    shareAdapter.notifyDataSetChanged();
                    int size = arraySum.length;
                    for (int i = 0; i < size; i++) {
                        arraySum[i] = 0;
                    }
                    list = new ArrayList<>();
                    tvSumG.setText(getResources().getString(R.string.car_sum));
                } else {
                    int size = arraySum.length;
                    for (int i = 0; i < size; i++) {
                        arraySum[i] = 0;
                    }
                    list = new ArrayList<>();
                    tvSumG.setText(getResources().getString(R.string.car_sum));
                }
            }
        }
    }

    //已有存储卡权限 弹出是否隐藏价格的对话框
    private void more() {
        // The picture share starts from the first ticked car, with all of its indices reset.
        if (!list.isEmpty()) {
            currentCarPos = 0;
            doNext = 0;
            shareIndex = 0;
            // The user chooses whether the price goes into the text before the first car opens.
            showDialogAllPicG();
        } else {
            Utils.showShortToast(getResources().getString(R.string.choose_share_item));
        }
    }


    /**
     * 把选中车辆（最多9辆）的首图和描述信息带到编辑界面
     */

    private void shareMoreCar() {
        //要确保集合不为空
        if (dataSource != null && dataSource.size() > 0) {
            // More than nine ticked cars only shows a toast, and no editor opens.
            if (list.size() > 9) {
                Utils.showShortToast(getResources().getString(R.string.not_more_nine));
            } else {
                if (list.size() > 0) {
                    // Setting doNext to 3 makes MyBR ignore the .isShareOk broadcast that follows
                    // this combined share.
                    doNext = 3;
                    shareText = "";
                    //获取图片
                    arrayMoreCarPic = new String[list.size()];
                    for (int i = 0; i < list.size(); i++) {
                        //获取第一张图片的首次上牌时间 产品名称
                        String url = dataSource.get(list.get(i)).getPrimaryPicUrl().get(0);
                        arrayMoreCarPic[i] = url;
                        //拿到每个车的首图信息
                        String time = dataSource.get(list.get(i)).getFirstUpTime();
                        String xinghao = dataSource.get(list.get(i)).getProductName();
                        //描述信息
                        String shareLine = getResources().getString(R.string.first_up_time) + time + getResources().getString(R.string.pic_see) + "(" + (String.valueOf(i + 1)) + ")\n" + getResources().getString(R.string.car_xinghao) + xinghao;
                        shareText = shareText + shareLine + "\n" + "\n";
                    }
                    //跳到编辑界面
                    Intent intentUpLoadImageActivity = new Intent(getContext(), UpLoadImageActivity.class);

                    // Type "2" marks the combined multi-car post, while the per-car shares send
                    // "1".
                    intentUpLoadImageActivity.putExtra("type", "2");
                    intentUpLoadImageActivity.putExtra("shareData", shareText);
                    intentUpLoadImageActivity.putExtra("shareUrls", arrayMoreCarPic);

                    startActivity(intentUpLoadImageActivity);
                } else {
                    Utils.showShortToast(getResources().getString(R.string.choose_share_item));
                }

            }

        } else {
            Utils.showShortToast(getResources().getString(R.string.choose_share_item));
        }

    }

    /**
     * listView的Item事件
     *
     * @param parent
     * @param view
     * @param position
     * @param id
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Detaches the select-all listener so that setting the box below does not run
        // onCheckedChanged and refill or wipe arraySum.
        checkBoxFriendG.setOnCheckedChangeListener(null);
        int mv = position;
        // position is used directly as the index into arraySum and dataSource.
        cb = (CheckBox) view.findViewById(R.id.checkBox_me_g);
        // A tick becomes an untick and the reverse. In both cases list is rebuilt from arraySum,
        // so it stays in ascending row order.
        if (cb.isChecked()) {
            cb.setChecked(false);
            arraySum[mv] = 0;
            list = new ArrayList<>();
            //遍历所有的存数据
            for (int i = 0; i < arraySum.length; i++) {
                if (arraySum[i] == 1) {
                    list.add(i);
                }
                //底部所有条目
                tvSumG.setText(String.valueOf(list.size()));
                if (list.size() == dataSource.size()) {
                    checkBoxFriendG.setChecked(true);
                } else {
                    checkBoxFriendG.setChecked(false);
                    //   表示有未选中的条目
                    notAllChecked = 1;
                }
            }
            tvSumG.setText(getResources().getString(R.string.car_sum_num) + String.valueOf(list.size()) + getResources().getString(R.string.car_sum_ss));
        } else {
            // For example, ticking row 4 when rows 1 and 4 are then ticked out of 5 gives list
            // [1,4] and a count of 2. The select-all box stays off and notAllChecked becomes 1.
            cb.setChecked(true);
            arraySum[mv] = 1;
            list = new ArrayList<>();
            //遍历所有的存数据
            for (int i = 0; i < arraySum.length; i++) {
                if (arraySum[i] == 1) {
                    list.add(i);
                }
            }
            tvSumG.setText(getResources().getString(R.string.car_sum_num) + String.valueOf(list.size()) + getResources().getString(R.string.car_sum_ss));
            // The select-all box follows the rows: it is checked only when every row is ticked.
            if (list.size() == dataSource.size()) {
                checkBoxFriendG.setChecked(true);
            } else {
                checkBoxFriendG.setChecked(false);
                //  表示有未选中的条目
                notAllChecked = 1;
            }

        }
        // Reattaches the listener so the user's own taps on the select-all box work again.
        checkBoxFriendG.setOnCheckedChangeListener(this);
    }

    /**
     * Requests page curPage of the normal list. is is passed as the flag that redSearchNet calls
     * isLoading.
     */
    private void redNet(boolean is) {
        // Turns load-more back on, since redSearchNet turns it off.
        xRefreshView.setPullLoadEnable(true);
        // Drops the selection before loading, because the response resets arraySum anyway.
        list.clear();
        tvSumG.setText(getResources().getString(R.string.car_sum_num) + String.valueOf(list.size()) + getResources().getString(R.string.car_sum_ss));
        checkBoxFriendG.setChecked(false);
        shareAdapter.NotCheckAll();
        HashMap map = new HashMap<>();
        map.put("curPage", curPage);
        map.put("pageSize", 10);
        map.put("category", "" + selectItemNumLeft);
        map.put("vehicleAge", "" + selectItemNumCenter);
        map.put("sort", "" + selectItemNumRight);
        //请求网络
        NewNetTool.getInstance().startRequest(getContext(), is, "/onSaleList.do", map, ShareBean.class, new NewCallBack<ShareBean>() {
            @Override
            public void onSuccess(ShareBean response) {
                // Ends the refresh animation and reopens load-more, which may have been closed at
                // the end of an earlier list.
                xRefreshView.stopRefresh();
                xRefreshView.setLoadComplete(false);
                if (response.getData() != null) {
                    // Only refresh-style calls set the clear flag. A plain call appends its page
                    // to the current rows.
                    if (isOnPullDownToRefresh) {
                        dataSource.clear();
                    }
                    try {
                        String s = mGson.toJson(response.getData());
                        listSure = mGson.fromJson(s, new TypeToken<List<SearchListBean>>() {
                        }.getType());
                        dataSource.addAll(listSure);
                        shareAdapter.notifyDataSetChanged();
                        // A new arraySum with all flags at 0, matching the new row count.
                        int size = dataSource.size();
                        arraySum = new Integer[size];
                        for (int j = 0; j < size; j++) {
                            arraySum[j] = 0;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                //下拉刷新错误
                xRefreshView.stopRefresh();
            }
        });
    }

    /**
     * 点击分享弹出微信分享
     */
    private void shareWeChatMoments() {
        // The chain ends when time passes the last ticked car. For example, list [2,5] shares rows
        // 2 and 5, then at time 2 the selection and counter are reset.
        if (time >= list.size()) {
            checkBoxFriendG.setChecked(false);
            shareAdapter.NotCheckAll();
            shareAdapter.notifyDataSetChanged();
            list = new ArrayList<>();
            tvSumG.setText(getResources().getString(R.string.car_sum));
            return;
        }
        // Reads the link, title and first picture of the next ticked row.
        sharingCarPos = list.get(time);

        imageUrl = dataSource.get(sharingCarPos).getPrimaryPicUrl().get(0);
        url = dataSource.get(sharingCarPos).getProducturl();
        //分享的标题
        title = dataSource.get(sharingCarPos).getProductName();

        // Builds a share sheet that hides the chat and favourites targets, so that the moments
        // target and other platforms stay. The sheet carries the car's title, first picture and
        // product link.
        ShareSDK.initSDK(getContext());

        //OneKeyShare实现客户端分享，显示所有可用的平台列表
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();


        //隐藏微信聊天界面
        oks.addHiddenPlatform(Wechat.NAME);
        //隐藏微信收藏界面
        oks.addHiddenPlatform(WechatFavorite.NAME);


        // title标题
        oks.setTitle(title);
        //分享图片
        oks.setImageUrl(imageUrl);
        //分享链接
        oks.setUrl(url);
        //回调函数
        oks.setCallback(new PlatformActionListener() {
            // The success reports are sent without waiting for their results before the chain
            // moves on.
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> map) {
                //分享成功后数量+1
                shareSuccessIncrease();
                numMore();

                if (time > list.size()) {
                    Utils.showShortToast(getResources().getString(R.string.share_over));
                    shareAdapter.NotCheckAll();
                    list.clear();
                    tvSumG.setText(getResources().getString(R.string.car_sum));
                } else {
                    // Clears this car's flag and moves to the next car. For example, with list
                    // [2,5], completing row 2 sets arraySum[2] to 0 and time to 1, then row 5's
                    // sheet opens.
                    arraySum[sharingCarPos] = 0;
                    time++;
                    shareWeChatMoments();
                }
            }

            // An error neither advances time nor resets the selection, so the chain stops at this
            // car.
            @Override
            public void onError(Platform platform, int i, Throwable throwable) {

            }

            @Override
            public void onCancel(Platform platform, int i) {
                if (time > list.size()) {
                    Utils.showShortToast(getResources().getString(R.string.share_over));
                    shareAdapter.NotCheckAll();
                    tvSumG.setText(getResources().getString(R.string.car_sum));
                } else {
                    // A cancel skips this car but keeps its arraySum flag, then opens the next
                    // car.
                    time++;
                    shareWeChatMoments();
                }

            }
        });
        // 启动分享GUI
        oks.show(getContext());
    }

    //  选择是否隐藏价格的对话框
    private void showDialogAllPicG() {
        // Full-width, full-height dialog with two buttons: one shares without the price (doNext 1)
        // and one shares with it (doNext 2).
        dialogAllCheckedPrice = new Dialog(getActivity(), R.style.tip_dialog_style);
        LinearLayout root = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.dialog_hide_price_dialog, null);
        root.findViewById(R.id.dialog_hide_button).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialogAllCheckedPrice.dismiss();
                // doNext is set before the share method runs so that MyBR knows which method to
                // call for the next car.
                doNext = 1;
                shareAllPictureNoPriceG();

            }
        });

        root.findViewById(R.id.dialog_no_hide_button).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                doNext = 2;
                shareAllPictureG();
                dialogAllCheckedPrice.dismiss();

            }
        });
        // 设置样式，居中
        dialogAllCheckedPrice.setContentView(root);
        Window dialogWindow = dialogAllCheckedPrice.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setWindowAnimations(R.style.dialog_animation_style); // 添加动画
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0; // 新位置X坐标
        lp.y = 0; // 新位置Y坐标
        // The width is taken from the activity's display metrics, which makes the dialog span the
        // screen.
        lp.width = getActivity().getResources().getDisplayMetrics().widthPixels; // 宽度
        lp.height = WindowManager.LayoutParams.MATCH_PARENT; // 高度
        lp.alpha = 9f; // 透明度
        dialogWindow.setAttributes(lp);
        dialogAllCheckedPrice.show();
    }

    /**
     * 不带价格分享选中列表中的当前车辆
     */
    public void shareAllPictureNoPriceG() {
        // Does nothing once shareIndex reaches the end of list, which is how the chain stops.
        if (shareIndex < list.size()) {
            currentCarPos = list.get(shareIndex);
            sendProductName = dataSource.get(currentCarPos).getProductName();
            sendFirstUpTime = dataSource.get(currentCarPos).getFirstUpTime();
            sendMiles = dataSource.get(currentCarPos).getMiles();
            sendPrice = dataSource.get(currentCarPos).getPrice();
            sendMobile = dataSource.get(currentCarPos).getMobile();
            sendProductUrl = dataSource.get(currentCarPos).getProducturl();
            // Copies the car's share pictures into an array for the shareUrls extra.
            ArrayList<String> list1 = new ArrayList<>();
            //遍历车辆图片数组
            for (int j = 0; j < dataSource.get(currentCarPos).getSharePics().size(); j++) {
                String itemUrl = dataSource.get(currentCarPos).getSharePics().get(j);
                list1.add(itemUrl);
            }
            arrayPicG = new String[list1.size()];
            for (int j = 0; j < list1.size(); j++) {
                arrayPicG[j] = list1.get(j);
            }

            //拼接描述信息
            String shareDataNoPrice = getResources().getString(R.string.car_xinghao) + sendProductName + "\n" + getResources().getString(R.string.first_up_time) + sendFirstUpTime + getResources().getString(R.string.car_first_up) + "\n" + getResources().getString(R.string.car_million) + sendMiles + getResources().getString(R.string.car_wan_million) + "\n"
                    + getResources().getString(R.string.car_phone_mine) + sendMobile + "\n"
                    + getResources().getString(R.string.car_in_many) + sendProductUrl;

            // MyBR calls this method directly for every later car, so the dismiss runs each time.
            dialogAllCheckedPrice.dismiss();

            //跳到编辑界面
            Intent intentUpLoadImageActivity = new Intent(getContext(), UpLoadImageActivity.class);
            // The editor receives type "1", the text block, and the car's share pictures.
            intentUpLoadImageActivity.putExtra("type", "1");
            intentUpLoadImageActivity.putExtra("shareData", shareDataNoPrice);
            intentUpLoadImageActivity.putExtra("shareUrls", arrayPicG);
            startActivity(intentUpLoadImageActivity);
        }
    }

    /**
     * 带价格分享选中列表中的当前车辆
     */
    public void shareAllPictureG() {
        // Uses the same guard as the no-price method: nothing happens once shareIndex reaches the
        // end of list.
        if (shareIndex < list.size()) {
            currentCarPos = list.get(shareIndex);

            sendProductName = dataSource.get(currentCarPos).getProductName();
            sendFirstUpTime = dataSource.get(currentCarPos).getFirstUpTime();
            sendMiles = dataSource.get(currentCarPos).getMiles();

            // A price equal to the the_price_show string is replaced by the_price_meet. Any other
            // price gets the the_price_wan unit appended; for example, "12.5" becomes "12.5"
            // followed by that unit.
            if (dataSource.get(currentCarPos).getPrice().equals(getResources().getString(R.string.the_price_show))) {
                sendPrice = getResources().getString(R.string.the_price_meet);
            } else {
                String pricePlus = dataSource.get(currentCarPos).getPrice() + getResources().getString(R.string.the_price_wan);
                sendPrice = pricePlus;
            }
            sendMobile = dataSource.get(currentCarPos).getMobile();
            sendProductUrl = dataSource.get(currentCarPos).getProducturl();

            ArrayList<String> list1 = new ArrayList<>();
            //遍历车辆图片数组
            for (int j = 0; j < dataSource.get(currentCarPos).getSharePics().size(); j++) {
                String itemUrl = dataSource.get(currentCarPos).getSharePics().get(j);
                list1.add(itemUrl);
            }
            arrayPicG = new String[list1.size()];
            for (int j = 0; j < list1.size(); j++) {
                arrayPicG[j] = list1.get(j);
            }

            //拼接描述信息
            String shareData = getResources().getString(R.string.car_xinghao) + sendProductName + "\n" + getResources().getString(R.string.first_up_time) + sendFirstUpTime + getResources().getString(R.string.car_first_up) + "\n" + getResources().getString(R.string.car_million) + sendMiles + getResources().getString(R.string.car_wan_million) + "\n" + getResources().getString(R.string.car_price) + sendPrice + "\n"
                    + getResources().getString(R.string.car_phone_mine) + sendMobile + "\n"
                    + getResources().getString(R.string.car_in_many) + sendProductUrl;

            dialogAllCheckedPrice.dismiss();
            //跳到编辑界面
            Intent intentUpLoadImageActivity = new Intent(getContext(), UpLoadImageActivity.class);

            intentUpLoadImageActivity.putExtra("type", "1");
            intentUpLoadImageActivity.putExtra("shareData", shareData);
            intentUpLoadImageActivity.putExtra("shareUrls", arrayPicG);

            startActivity(intentUpLoadImageActivity);
        }
    }

    /**
     * Continues the per-car picture share after each .isShareOk broadcast, calling the no-price or
     * with-price method that matches doNext.
     */
    class MyBR extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            //完成一个
            if (doNext == 1) {
                // Before the last car it only shows a toast. For example, with list [3,7] and
                // shareIndex 0, the toast appears, shareIndex becomes 1 and row 7 opens; the next
                // broadcast finds shareIndex equal to 1 and finishes.
                if (shareIndex < list.size() - 1) {
                    Utils.showShortToast(getResources().getString(R.string.next_car));
                } else if (shareIndex == list.size() - 1) {
                    Utils.showShortToast(getResources().getString(R.string.share_over));
                    int size = arraySum.length;
                    for (int i = 0; i < size; i++) {
                        arraySum[i] = 0;
                    }
                    shareAdapter.NotCheckAll();
                    shareAdapter.notifyDataSetChanged();
                    // list is emptied here as well, so the check below skips the increment and
                    // the chain ends.
                    checkBoxFriendG.setChecked(false);
                    list = new ArrayList<>();
                    tvSumG.setText(getResources().getString(R.string.car_sum));
                }
                if (shareIndex < list.size()) {
                    shareIndex++;
                    shareAllPictureNoPriceG();
                }
            } else if (doNext == 2) {
                // Same steps as the no-price branch, but for the flow that includes the price.
                if (shareIndex < list.size() - 1) {
                    Utils.showShortToast(getResources().getString(R.string.next_car));
                } else if (shareIndex == list.size() - 1) {
                    Utils.showShortToast(getResources().getString(R.string.share_over));
                    int size = arraySum.length;
                    for (int i = 0; i < size; i++) {
                        arraySum[i] = 0;
                    }
                    shareAdapter.NotCheckAll();
                    shareAdapter.notifyDataSetChanged();
                    checkBoxFriendG.setChecked(false);
                    list = new ArrayList<>();
                    tvSumG.setText(getResources().getString(R.string.car_sum));
                }
                if (shareIndex < list.size()) {
                    shareIndex++;
                    shareAllPictureG();
                }
            }

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters from EventBus and removes both receivers. The null checks skip a receiver
        // that initMustData never created.
        EventBus.getDefault().unregister(this);
        if (myBR != null) {
            getContext().unregisterReceiver(myBR);
        }
        if (myBRM != null) {
            getContext().unregisterReceiver(myBRM);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // MPermissions routes the result through ShareFragment$$PermissionProxy to the annotated
        // grant or denied method for the code.
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @PermissionGrant(1000)
    public void requestSuccess() {
        // Storage access granted for code 1000 starts the price-choice flow.
        more();
    }

    @PermissionDenied(1000)
    public void requestFailed() {
        Utils.showShortToast(getResources().getString(R.string.please_show));
    }

    @PermissionGrant(999)
    public void requestSuccess1() {
        // Code 999 comes only from MyBRM. A grant calls the adapter's showSee.
        shareAdapter.showSee();
    }

    @PermissionDenied(999)
    public void requestFailed1() {
        Utils.showShortToast(getResources().getString(R.string.please_show));
    }


    @PermissionGrant(1314)
    public void requestSuccess2() {
        // Storage access granted for code 1314 starts the combined share of up to nine cars.
        shareMoreCar();
    }

    @PermissionDenied(1314)
    public void requestFailed2() {
        Utils.showShortToast(getResources().getString(R.string.please_show));
    }

    /**
     * 暂无消息对话框
     */
    public void showMessage() {
        // Single-button dialog shown when a search returns no data; its button only closes it.
        dialogSearch = new NormalAlertDialog.Builder(getContext())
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
                })
                .build();

        dialogSearch.show();
    }

    /**
     * 关闭搜索
     */
    public void closeShareSearch() {
        // Leaves search mode without reloading. The next pull-down then loads page 0 of the normal
        // list and replaces the rows.
        curPage = 0;
        isOnPullDownToRefresh = true;
        isRedNetSearch = false;
    }

    /**
     * Searches with the query and the three filter indices, and replaces every row with the
     * results. The search has no paging, so load-more is switched off while search mode lasts.
     */
    private void redSearchNet(String searchContent, boolean isLoading) {
        isRedNetSearch = true;
        xRefreshView.setPullLoadEnable(false);

        HashMap<String, String> map = new HashMap<>();
        // The query is sent as typed, even when it is empty, together with onShelfStatus "0".
        map.put("searchKey", searchContent);
        map.put("onShelfStatus", "0");
        map.put("category", "" + selectItemNumLeft);
        map.put("vehicleAge", "" + selectItemNumCenter);
        map.put("sort", "" + selectItemNumRight);
        NewNetTool.getInstance().startRequest(getContext(), isLoading, "/searchCar.do", map, SearchBean.class, new NewCallBack<SearchBean>() {
            @Override
            public void onSuccess(SearchBean response) {
                xRefreshView.stopRefresh();
                xRefreshView.setLoadComplete(false);
                // With no data, the message dialog appears and search mode ends. The rows already
                // shown stay until the next load.
                if (response.getData() == null) {
                    showMessage();
                    closeShareSearch();
                } else {
                    try {
                        String s = mGson.toJson(response.getData().getResList());
                        listSure = mGson.fromJson(s, new TypeToken<List<SearchListBean>>() {
                        }.getType());
                        // Search results replace the rows instead of appending to them, whatever
                        // the clear flag says.
                        dataSource.clear();
                        dataSource.addAll(listSure);

                        int size = dataSource.size();
                        arraySum = new Integer[size];
                        for (int j = 0; j < size; j++) {
                            arraySum[j] = 0;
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

    // 分享成功后数量+1
    private void shareSuccessIncrease() {
        // Sends two reports about one completed share; both results are ignored.
        HashMap mapUp = new HashMap<>();
        mapUp.put("shareType", "CarShare");
        // The sharer is identified by the phone number stored in preferences.
        mapUp.put("sharer", SharedPreferencesUtils.getTel(getActivity()));
        NewNetTool.getInstance().startRequest(getActivity(), false, "/dailyReport/insertShareMsg.do", mapUp, BeanShareSuccessUp.class, new NewCallBack<BeanShareSuccessUp>() {
            @Override
            public void onSuccess(BeanShareSuccessUp response) {
            }

            @Override
            public void onError(Throwable e) {
            }
        });

        HashMap map = new HashMap<>();
        map.put("mobile", SharedPreferencesUtils.getTel(getContext()));
        NewNetTool.getInstance().startRequest(getActivity(), false, "/shareMomentCount.do", map, BeanShareSuccessUp.class, new NewCallBack<BeanShareSuccessUp>() {
            @Override
            public void onSuccess(BeanShareSuccessUp response) {
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }

    //上报一次分享，成功后发广播
    private void numMore() {
        // Reports one share to /rankQuotientScore.do. Only a success sends the CarNumMoreOk
        // broadcast, and a failure does nothing.
        HashMap map = new HashMap<>();
        map.put("shareTimes", 1);
        NewNetTool.getInstance().startRequest(getContext(), false, "/rankQuotientScore.do", map, BeanSuccessLolHit.class, new NewCallBack<BeanSuccessLolHit>() {
            @Override
            public void onSuccess(BeanSuccessLolHit response) {
                Intent intent = new Intent("com.calvitia.cardealer.fragment_CarNumMoreOk");
                getContext().sendBroadcast(intent);
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    /**
     * 初始化POP数据
     */
    private void initSortData() {
        // Builds the three popups from the same pop_list layout. Each dismiss listener puts back
        // the down arrow, and the center and right listeners also restore the text colour.
        View contentViewLeft = LayoutInflater.from(getContext()).inflate(R.layout.pop_list, null);
        handleListLeftView(contentViewLeft);
        mListPopWindowLeft = new CustomPopWindow.PopupWindowBuilder(getContext())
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

        View contentViewCenter = LayoutInflater.from(getContext()).inflate(R.layout.pop_list, null);
        handleListCenterView(contentViewCenter);
        mListPopWindowCenter = new CustomPopWindow.PopupWindowBuilder(getContext())
                .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        tvCenter.setTextColor(getResources().getColor(R.color.fontColor));
                        ivCenterDown.setVisibility(View.VISIBLE);
                        ivCenterUp.setVisibility(View.INVISIBLE);
                    }
                })
                .setView(contentViewCenter)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create();


        View contentViewRight = LayoutInflater.from(getContext()).inflate(R.layout.pop_list, null);
        handleListRightView(contentViewRight);
        mListPopWindowRight = new CustomPopWindow.PopupWindowBuilder(getContext())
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

    /**
     * 初始化排序系统
     */
    private void initSortSystem(View view) {
        //向上箭头
        ivLeftUp = (ImageView) view.findViewById(R.id.iv_sort_left_is_up);
        // Finds the sort bar's views, hides each up arrow at the start, and makes each segment
        // open its popup.
        ivLeftUp.setVisibility(View.INVISIBLE);
        //左按钮
        ivLeftDown = (ImageView) view.findViewById(R.id.iv_sort_left_is_down);
        sortLeft = (LinearLayout) view.findViewById(R.id.ll_sort_left);
        sortLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPopListView(CarManagerAty.SortPos.LEFT);
            }
        });
        //中间
        tvCenter = (TextView) view.findViewById(R.id.tv_sort_center);
        ivCenterUp = (ImageView) view.findViewById(R.id.iv_sort_center_is_up);
        ivCenterUp.setVisibility(View.INVISIBLE);
        ivCenterDown = (ImageView) view.findViewById(R.id.iv_sort_center_is_down);
        sortCenter = (LinearLayout) view.findViewById(R.id.ll_sort_center);
        sortCenter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPopListView(CarManagerAty.SortPos.CENTER);
            }
        });

        //右按钮
        tvRight = (TextView) view.findViewById(R.id.tv_sort_right);
        ivRightUp = (ImageView) view.findViewById(R.id.iv_sort_right_is_up);
        ivRightUp.setVisibility(View.INVISIBLE);
        ivRightDown = (ImageView) view.findViewById(R.id.iv_sort_right_is_down);
        sortRight = (LinearLayout) view.findViewById(R.id.ll_sort_right);
        sortRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPopListView(CarManagerAty.SortPos.RIGHT);
            }
        });
    }

    /**
     * 展示所有的Pop
     *
     * @param sortPos
     */
    private void showPopListView(CarManagerAty.SortPos sortPos) {
        // Opening a popup shows the segment's up arrow, highlights its label (the left segment has
        // none), and drops the popup below that segment.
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

    /**
     * 处理Left
     *
     */
    private void handleListLeftView(View contentViewLeft) {
        // Left popup options, where index 0 (all sources) starts selected and becomes category
        // "0".
        final ArrayList<NormalSortBean> data = new ArrayList<>();
        NormalSortBean normalSortBean = new NormalSortBean("全部车源", true);
        data.add(normalSortBean);
        NormalSortBean normalSortBean1 = new NormalSortBean("商家车源", false);
        data.add(normalSortBean1);
        NormalSortBean normalSortBean2 = new NormalSortBean("个人车源", false);
        data.add(normalSortBean2);
        RecyclerView recyclerView = (RecyclerView) contentViewLeft.findViewById(R.id.rv_sort_pop);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        final NormalVerticalRecyclerViewAdapter adapter = new NormalVerticalRecyclerViewAdapter(getContext());
        adapter.setInterface(new NormalVerticalRecyclerViewAdapter.SortSelectInterface() {
            @Override
            public void sortSelectListener(int i) {
                // Marks only the tapped option as selected. For example, tapping index 2 sets
                // selectItemNumLeft to 2, so category "2" is sent.
                for (int j = 0; j < data.size(); j++) {
                    selectItemNumLeft = i;
                    if (j == i) {
                        data.get(j).setSelect(true);
                    } else {
                        data.get(j).setSelect(false);
                    }
                }
                // Clears the selection, then runs the search with the current text, which may be
                // empty. Every filter change therefore goes through /searchCar.do and turns on
                // search mode.
                list.clear();
                tvSumG.setText(getResources().getString(R.string.car_sum_num) + String.valueOf(list.size()) + getResources().getString(R.string.car_sum_ss));
                checkBoxFriendG.setChecked(false);
                shareAdapter.NotCheckAll();
                redSearchNet(etSearch.getText().toString(), true);
                mListPopWindowLeft.dissmiss();

                // The adapter receives the updated flags again so that the tick moves to the new
                // option.
                adapter.setDataList(data);
            }
        });

        adapter.setDataList(data);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(manager);
    }

    /**
     * 处理Center
     *
     */
    private void handleListCenterView(View contentViewCenter) {
        // Vehicle-age options with indices 0 to 4, sent as vehicleAge. For example, "3-5年" is
        // index 3.
        final ArrayList<NormalSortBean> data = new ArrayList<>();
        NormalSortBean normalSortBean = new NormalSortBean("不限车龄", true);
        data.add(normalSortBean);
        NormalSortBean normalSortBean1 = new NormalSortBean("一年以内", false);
        data.add(normalSortBean1);
        NormalSortBean normalSortBean2 = new NormalSortBean("1-3年", false);
        data.add(normalSortBean2);
        NormalSortBean normalSortBean3 = new NormalSortBean("3-5年", false);
        data.add(normalSortBean3);
        NormalSortBean normalSortBean4 = new NormalSortBean("5年以上", false);
        data.add(normalSortBean4);
        RecyclerView recyclerView = (RecyclerView) contentViewCenter.findViewById(R.id.rv_sort_pop);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        final NormalVerticalRecyclerViewAdapter adapter = new NormalVerticalRecyclerViewAdapter(getContext());
        adapter.setInterface(new NormalVerticalRecyclerViewAdapter.SortSelectInterface() {
            @Override
            public void sortSelectListener(int i) {
                for (int j = 0; j < data.size(); j++) {
                    selectItemNumCenter = i;
                    if (j == i) {
                        data.get(j).setSelect(true);
                    } else {
                        data.get(j).setSelect(false);
                    }
                }
                list.clear();
                tvSumG.setText(getResources().getString(R.string.car_sum_num) + String.valueOf(list.size()) + getResources().getString(R.string.car_sum_ss));
                checkBoxFriendG.setChecked(false);
                shareAdapter.NotCheckAll();
                redSearchNet(etSearch.getText().toString(), true);
                mListPopWindowCenter.dissmiss();

                adapter.setDataList(data);
            }
        });

        adapter.setDataList(data);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(manager);
    }

    /**
     * 处理Right
     *
     */
    private void handleListRightView(View contentViewRight) {
        // Sort options with indices 0 to 2, sent as sort. For example, "价格最低" (lowest price) is
        // index 2.
        final ArrayList<NormalSortBean> data = new ArrayList<>();
        NormalSortBean normalSortBean = new NormalSortBean("默认排序", true);
        data.add(normalSortBean);
        NormalSortBean normalSortBean1 = new NormalSortBean("价格最高", false);
        data.add(normalSortBean1);
        NormalSortBean normalSortBean2 = new NormalSortBean("价格最低", false);
        data.add(normalSortBean2);
        RecyclerView recyclerView = (RecyclerView) contentViewRight.findViewById(R.id.rv_sort_pop);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        final NormalVerticalRecyclerViewAdapter adapter = new NormalVerticalRecyclerViewAdapter(getContext());
        adapter.setInterface(new NormalVerticalRecyclerViewAdapter.SortSelectInterface() {
            @Override
            public void sortSelectListener(int i) {
                for (int j = 0; j < data.size(); j++) {
                    selectItemNumRight = i;
                    if (j == i) {
                        data.get(j).setSelect(true);
                    } else {
                        data.get(j).setSelect(false);
                    }
                }
                list.clear();
                tvSumG.setText(getResources().getString(R.string.car_sum_num) + String.valueOf(list.size()) + getResources().getString(R.string.car_sum_ss));
                checkBoxFriendG.setChecked(false);
                shareAdapter.NotCheckAll();
                redSearchNet(etSearch.getText().toString(), true);
                mListPopWindowRight.dissmiss();

                adapter.setDataList(data);
            }
        });

        adapter.setDataList(data);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(manager);
    }

    @Subscribe
    public void helloEventBus(String x) {
        // Any String posted on the default bus clears the adapter's ticks, the select-all box and
        // the counter. It does not change arraySum or list itself.
        shareAdapter.NotCheckAll();
        shareAdapter.notifyDataSetChanged();
        checkBoxFriendG.setChecked(false);
        tvSumG.setText(getResources().getString(R.string.car_sum));
    }

    class MyBRM extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Every broadcast with the PLEASE action starts a storage permission request with code
            // 999.
            MPermissions.requestPermissions(ShareFragment.this, 999, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        }
    }
}
