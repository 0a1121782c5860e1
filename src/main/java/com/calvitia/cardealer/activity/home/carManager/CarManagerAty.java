/*
 * Runs a car-management screen with three tabs: selling, sold and not on shelf. Each tab is a
 * fragment swapped into R.id.replace, and the screen also has a search box and three drop-down
 * filter lists. Checking a tab sets page, resets the three filter indexes and adapters, closes
 * search, re-fetches the per-tab counts and swaps in a new fragment. Picking a filter item or
 * submitting a search calls refreshDataByFragmentId, which casts the current fragment according to
 * page and passes it the search text. setNum labels the tabs from a counts request and runs again
 * on a broadcast and whenever search is cancelled or cleared.
 */
package com.calvitia.cardealer.activity.home.carManager;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.zhouwei.library.CustomPopWindow;
import com.calvitia.cardealer.R;
import com.calvitia.cardealer.activity.tip.TipDetailAty;
import com.calvitia.cardealer.adapter.carManager.NormalVerticalRecyclerViewAdapter;
import com.calvitia.cardealer.base.BaseActivity;
import com.calvitia.cardealer.fragment.carManager.CarAlreadySellFragment;
import com.calvitia.cardealer.fragment.carManager.CarNotPutFragment;
import com.calvitia.cardealer.fragment.carManager.CarSellingFragment;
import com.calvitia.cardealer.model.NormalSortBean;
import com.calvitia.cardealer.model.carManager.BeanCarNum;
import com.calvitia.cardealer.net.NewCallBack;
import com.calvitia.cardealer.net.NewNetTool;
import com.calvitia.cardealer.util.SharedPreferencesUtils;
import com.calvitia.cardealer.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Description:车辆管理
 */
public class CarManagerAty extends BaseActivity {

    /**
     * These values are the int codes carried by SortPos (LEFT 0, CENTER 1, RIGHT 2).
     * showPopListView switches on getModeType() against them, so the two sets must stay equal.
     */
    public static final int LEFT = 0;//车源
    public static final int CENTER = 1;//车龄
    public static final int RIGHT = 2;//排序
    //page 0 正在卖 1 已卖出 2 未上架

    //标题栏右侧按钮
    @BindView(R.id.title_right_tv_1)
    TextView titleVinTv2;
    /**
     * At any time either this text box is visible or the search hint and icon are. rlOnclick,
     * tvCancelOnclick and closeSearch toggle between the two states.
     */
    @BindView(R.id.et_search_manager)
    public EditText etSearch;
    @BindView(R.id.rl_search_manager)
    public RelativeLayout rlSearch;
    @BindView(R.id.tv_cancel_manager)
    public TextView tvCancel;
    @BindView(R.id.iv_clear_manager)
    public ImageView ivClear;
    @BindView(R.id.tv_search_manager)
    public TextView tvSearch;
    @BindView(R.id.iv_search_manager)
    public ImageView ivSearch;
    @BindView(R.id.rbg_car_manager)
    public RadioGroup rbgCarManager;
    @BindView(R.id.rbt_car_selling)
    public RadioButton rbtSelling;
    @BindView(R.id.rbt_car_sellEnd)
    public RadioButton rbtSellEnd;
    @BindView(R.id.rbt_car_notPutWay)
    public RadioButton rbtNotPutWay;
    /**
     * Registered in initData and unregistered in onDestroy; its only effect is to re-fetch the tab
     * counts.
     */
    private MyBRCarNum myBRCarNum;

    /**
     * One adapter per filter popup: adapter for the left (source) list, adapter1 for the center
     * (age) list, adapter2 for the right (sort) list. They are created in the handleList*View
     * methods, and every tab switch calls resetSelect on all three, so they must exist before any
     * tab is checked.
     */
    private NormalVerticalRecyclerViewAdapter adapter;
    private NormalVerticalRecyclerViewAdapter adapter1;
    private NormalVerticalRecyclerViewAdapter adapter2;
    //--------------sort-----------------
    private CustomPopWindow mListPopWindowLeft;
    private CustomPopWindow mListPopWindowCenter;
    private CustomPopWindow mListPopWindowRight;
    private LinearLayout sortLeft;
    private LinearLayout sortCenter;
    private LinearLayout sortRight;
    private TextView tvCenter;
    private TextView tvRight;
    private ImageView ivLeftUp;
    private ImageView ivLeftDown;
    private ImageView ivCenterUp;
    private ImageView ivCenterDown;
    private ImageView ivRightUp;
    private ImageView ivRightDown;


    /**
     * 当前显示的那个fragment的位置
     */
    private int page = 0;
    /**
     * Index of the chosen item in each popup list, where 0 is the first, preselected entry. The
     * item-select callbacks set them and each tab switch puts them back to 0. They are public and
     * are not read anywhere in this class.
     */
    public int selectItemNumLeft = 0;
    public int selectItemNumCenter = 0;
    public int selectItemNumRight = 0;

    @Override
    public int setLayout() {
        return R.layout.activity_car_manager_aty;
    }

    @Override
    public void initView() {
        // Flag for the base class; the help image becomes the menu icon, and its click is handled
        // in doMenuClick.
        isRightMenu = true;
        super.initMenuDrawable(R.mipmap.help);
        titleVinTv2.setText("说明书");
        // The instructions dialog appears only while the stored flag for the key built from the
        // saved phone number plus "3" is not set; this class reads that flag but never writes it.
        if (!SharedPreferencesUtils.getDialogIsShowImg(getApplicationContext(), SharedPreferencesUtils.getTel(getApplicationContext()) + "3")) {
            Dialog dialog = Utils.showDialog(getResources().getString(R.string.dialog_instructions_car_manage), 3, this);
            dialog.show();
        }
        setTitle(getResources().getString(R.string.home_cheliang));
        // This listener is attached before rbtSelling.setChecked(true) at the end of the method,
        // so that initial check runs it and loads the first fragment and counts.
        rbgCarManager.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {
                switch (id) {

                    // The three cases differ only in page and the page shown. Each one resets every
                    // filter index to 0 (the first, default item), clears all three adapters, closes
                    // the search box and re-fetches counts, so no filter or query carries over to
                    // another tab.
                    case R.id.rbt_car_selling:
                        selectItemNumLeft = 0;
                        selectItemNumCenter = 0;
                        selectItemNumRight = 0;
                        adapter.resetSelect();
                        adapter.notifyDataSetChanged();
                        adapter1.resetSelect();
                        adapter1.notifyDataSetChanged();
                        adapter2.resetSelect();
                        adapter2.notifyDataSetChanged();
                        page = 0;
                        closeSearch();
                        setNum();
                        replace(new CarSellingFragment());
                        break;

                    case R.id.rbt_car_sellEnd:
                        selectItemNumLeft = 0;
                        selectItemNumCenter = 0;
                        selectItemNumRight = 0;
                        adapter.resetSelect();
                        adapter.notifyDataSetChanged();
                        adapter1.resetSelect();
                        adapter1.notifyDataSetChanged();
                        adapter2.resetSelect();
                        adapter2.notifyDataSetChanged();
                        page = 1;
                        closeSearch();
                        setNum();
                        replace(new CarAlreadySellFragment());
                        break;

                    case R.id.rbt_car_notPutWay:
                        selectItemNumLeft = 0;
                        selectItemNumCenter = 0;
                        selectItemNumRight = 0;
                        adapter.resetSelect();
                        adapter.notifyDataSetChanged();
                        adapter1.resetSelect();
                        adapter1.notifyDataSetChanged();
                        adapter2.resetSelect();
                        adapter2.notifyDataSetChanged();
                        page = 2;
                        closeSearch();
                        setNum();
                        replace(new CarNotPutFragment());
                        break;
                }
            }
        });


        // Must run before the setChecked call below. initSortData creates adapter, adapter1 and
        // adapter2, which the tab listener dereferences as soon as the tab is checked; checking
        // first would reach null adapters.
        initSortSystem();
        initSortData();
        // 默认显示在售页
        rbtSelling.setChecked(true);
    }

    /**
     * sort数据初始化
     */
    private void initSortData() {
        // Each popup inflates its own copy of pop_list, and the matching handleList*View method
        // fills the RecyclerView inside it.
        View contentViewLeft = LayoutInflater.from(this).inflate(R.layout.pop_list, null);
        handleListLeftView(contentViewLeft);

        // Width -1 is ViewGroup.LayoutParams.MATCH_PARENT, so the list spans the width below its
        // header. On dismiss the left header only flips its arrow back to down, because its label
        // color is never changed on open.
        mListPopWindowLeft = new CustomPopWindow.PopupWindowBuilder(this)
                .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        ivLeftDown.setVisibility(View.VISIBLE);
                        ivLeftUp.setVisibility(View.INVISIBLE);
                    }
                })
                .setView(contentViewLeft)
                .size(-1, WindowManager.LayoutParams.WRAP_CONTENT)
                .create();

        // The center dismiss listener restores the label to fontColor and shows the down arrow
        // again, undoing what showPopListView set on open.
        View contentViewCenter = LayoutInflater.from(this).inflate(R.layout.pop_list, null);
        handleListCenterView(contentViewCenter);
        mListPopWindowCenter = new CustomPopWindow.PopupWindowBuilder(this)
                .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        tvCenter.setTextColor(getResources().getColor(R.color.fontColor));
                        ivCenterDown.setVisibility(View.VISIBLE);
                        ivCenterUp.setVisibility(View.INVISIBLE);
                    }
                })
                .setView(contentViewCenter)
                .size(-1, WindowManager.LayoutParams.WRAP_CONTENT)
                .create();


        // The sort popup follows the same pattern: its dismiss listener resets the right label
        // color and arrows.
        View contentViewRight = LayoutInflater.from(this).inflate(R.layout.pop_list, null);
        handleListRightView(contentViewRight);
        mListPopWindowRight = new CustomPopWindow.PopupWindowBuilder(this)
                .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {

                        tvRight.setTextColor(getResources().getColor(R.color.fontColor));
                        ivRightDown.setVisibility(View.VISIBLE);
                        ivRightUp.setVisibility(View.INVISIBLE);
                    }
                })
                .setView(contentViewRight)
                .size(-1, WindowManager.LayoutParams.WRAP_CONTENT)
                .create();
    }

    /**
     * 初始化sort window数据
     */
    private void initSortSystem() {

        // Each header starts with the up arrow hidden, so a visible down arrow means the list is
        // closed. showPopListView and the dismiss listeners swap the two arrows.
        ivLeftUp = (ImageView) findViewById(R.id.iv_sort_left_is_up);
        ivLeftUp.setVisibility(View.INVISIBLE);
        ivLeftDown = (ImageView) findViewById(R.id.iv_sort_left_is_down);
        sortLeft = (LinearLayout) findViewById(R.id.ll_sort_left);
        sortLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CarManagerAty.this.showPopListView(SortPos.LEFT);
            }
        });

        tvCenter = (TextView) findViewById(R.id.tv_sort_center);
        ivCenterUp = (ImageView) findViewById(R.id.iv_sort_center_is_up);
        ivCenterUp.setVisibility(View.INVISIBLE);
        ivCenterDown = (ImageView) findViewById(R.id.iv_sort_center_is_down);
        sortCenter = (LinearLayout) findViewById(R.id.ll_sort_center);
        sortCenter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CarManagerAty.this.showPopListView(SortPos.CENTER);
            }
        });

        tvRight = (TextView) findViewById(R.id.tv_sort_right);
        ivRightUp = (ImageView) findViewById(R.id.iv_sort_right_is_up);
        ivRightUp.setVisibility(View.INVISIBLE);
        ivRightDown = (ImageView) findViewById(R.id.iv_sort_right_is_down);
        sortRight = (LinearLayout) findViewById(R.id.ll_sort_right);
        sortRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CarManagerAty.this.showPopListView(SortPos.RIGHT);
            }
        });
    }

    /**
     * Puts the tapped header into its open state and shows its popup directly under that header.
     * The open state is the up arrow, plus the huang label color for center and right. The closed
     * state returns only through the popup's dismiss listener.
     */
    private void showPopListView(SortPos sortPos) {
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
        }
    }


    /**
     * Builds the source filter with three items. The first item is preselected, which matches the
     * default selectItemNumLeft of 0.
     */
    private void handleListLeftView(View contentView) {
        final ArrayList<NormalSortBean> data = new ArrayList<>();
        NormalSortBean bean = new NormalSortBean("全部车源", true);
        data.add(bean);
        NormalSortBean bean1 = new NormalSortBean("商家车源", false);
        data.add(bean1);
        NormalSortBean bean2 = new NormalSortBean("个人车源", false);
        data.add(bean2);
        RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.rv_sort_pop);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        adapter = new NormalVerticalRecyclerViewAdapter(this);
        // On a pick, the callback marks only the tapped item as selected and records its index. It
        // then asks the current fragment to reload, closes the popup and hands the list back to
        // the adapter. For example, tapping the third item gives pos 2: items 0 and 1 are set
        // unselected, item 2 selected, and selectItemNumLeft becomes 2.
        adapter.setInterface(new NormalVerticalRecyclerViewAdapter.SortSelectInterface() {
            @Override
            public void sortSelectListener(int pos) {
                // The index is reassigned on every pass with the same pos. The loop's net effect
                // is that one value plus the in-place select flags.
                for (int i = 0; i < data.size(); i++) {
                    selectItemNumLeft = pos;
                    if (i == pos) {
                        NormalSortBean bean1 = data.get(i);
                        bean1.setSelect(true);
                    } else {
                        NormalSortBean bean1 = data.get(i);
                        bean1.setSelect(false);
                    }
                }
                // Called after selectItemNumLeft already holds the new pos, so the reload starts
                // with the new index in place. It also passes whatever text is in the search box.
                refreshDataByFragmentId();

                mListPopWindowLeft.dissmiss();
                // The flags were changed in place on the same objects; passing the list back to
                // the adapter lets it show the new check mark.
                adapter.setDataList(data);
            }
        });
        adapter.setDataList(data);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(manager);
    }

    /**
     * Age filter with five items, the first preselected. Its callback follows the same steps as
     * the source list but writes selectItemNumCenter and closes the center popup.
     */
    private void handleListCenterView(View contentView) {

        final ArrayList<NormalSortBean> data = new ArrayList<>();
        NormalSortBean bean = new NormalSortBean("不限车龄", true);
        data.add(bean);
        NormalSortBean bean1 = new NormalSortBean("一年以内", false);
        data.add(bean1);
        NormalSortBean bean2 = new NormalSortBean("1-3年", false);
        data.add(bean2);
        NormalSortBean bean3 = new NormalSortBean("3-5年", false);
        data.add(bean3);
        NormalSortBean bean4 = new NormalSortBean("5年以上", false);
        data.add(bean4);
        RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.rv_sort_pop);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        adapter1 = new NormalVerticalRecyclerViewAdapter(this);
        adapter1.setInterface(new NormalVerticalRecyclerViewAdapter.SortSelectInterface() {
            @Override
            public void sortSelectListener(int pos) {
                for (int i = 0; i < data.size(); i++) {
                    selectItemNumCenter = pos;
                    if (i == pos) {
                        NormalSortBean bean = data.get(i);
                        bean.setSelect(true);
                    } else {
                        NormalSortBean bean = data.get(i);
                        bean.setSelect(false);
                    }
                }
                refreshDataByFragmentId();

                mListPopWindowCenter.dissmiss();
                adapter1.setDataList(data);
            }
        });
        adapter1.setDataList(data);
        recyclerView.setAdapter(adapter1);
        recyclerView.setLayoutManager(manager);
    }


    /**
     * Sort filter with five items, the first being the default order. Its callback writes
     * selectItemNumRight and closes the right popup.
     */
    private void handleListRightView(View contentView) {
        final ArrayList<NormalSortBean> data = new ArrayList<>();
        NormalSortBean bean = new NormalSortBean("默认排序", true);
        data.add(bean);
        NormalSortBean bean1 = new NormalSortBean("价格最高", false);
        data.add(bean1);
        NormalSortBean bean2 = new NormalSortBean("价格最低", false);
        data.add(bean2);
        NormalSortBean bean3 = new NormalSortBean("库龄最长", false);
        data.add(bean3);
        NormalSortBean bean4 = new NormalSortBean("库龄最短", false);
        data.add(bean4);
        RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.rv_sort_pop);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        adapter2 = new NormalVerticalRecyclerViewAdapter(this);
        adapter2.setInterface(new NormalVerticalRecyclerViewAdapter.SortSelectInterface() {
            @Override
            public void sortSelectListener(int pos) {
                for (int i = 0; i < data.size(); i++) {
                    selectItemNumRight = pos;
                    if (i == pos) {
                        NormalSortBean bean = data.get(i);
                        bean.setSelect(true);
                    } else {
                        NormalSortBean bean = data.get(i);
                        bean.setSelect(false);
                    }
                }
                refreshDataByFragmentId();

                mListPopWindowRight.dissmiss();
                adapter2.setDataList(data);
            }
        });
        adapter2.setDataList(data);
        recyclerView.setAdapter(adapter2);
        recyclerView.setLayoutManager(manager);
    }


    @Override
    public void initTitle() {
        // Hides the keyboard before finishing, so it is not left open over the previous screen.
        super.backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.closeKeybord(etSearch, CarManagerAty.this);
                finish();
            }
        });
    }

    @Override
    public void doMenuClick() {
        super.doMenuClick();
        Utils.closeKeybord(etSearch, this);

        // Runs after the base menu handling and after the keyboard is closed; the extra tip_video
        // is set to 3.
        Intent intent = new Intent(this, TipDetailAty.class);
        intent.putExtra("tip_video", 3);
        startActivity(intent);
    }

    @Override
    public void initData() {
        // Fetches the tab counts once on load. Later updates come from the receiver and from
        // choose; tab switches call setNum directly.
        setNum();

        //广播
        myBRCarNum = new MyBRCarNum();
        IntentFilter intentFilter = new IntentFilter();
        // A sender must use exactly this action string for MyBRCarNum to refresh the counts.
        intentFilter.addAction("com.calvitia.cardealer.activity.home.carManagercarNum");
        registerReceiver(myBRCarNum, intentFilter);

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                // The clear icon follows the text: visible for any non-empty text and gone when
                // the text is empty. That includes when code itself calls setText("").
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
                // 当actionId == IME_ACTION_SEARCH 时触发
                // 或者event.getKeyCode == ENTER 时也触发
                // 注意，这是一定要判断event != null。因为在某些输入法上会返回null。
                if (actionId == EditorInfo.IME_ACTION_SEARCH || event != null
                        && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    //搜索框里面的内容
                    refreshDataByFragmentId();
                    Utils.closeKeybord(etSearch, CarManagerAty.this);
                }
                // Returning false leaves the event unconsumed, so the editor's default handling
                // still runs after the search has been triggered.
                return false;
            }
        });
    }

    /**
     * 刷新fragment对应的车源列表
     */
    private void refreshDataByFragmentId() {
        // The casts below assume the fragment in R.id.replace is the type that page names. page
        // and the fragment are set together in the tab listener; if they disagree, the cast throws
        // ClassCastException.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.replace);
        String key = etSearch.getText().toString();
        switch (page) {
            case 0://正在卖
                ((CarSellingFragment) fragment).searchCarSellingFragment(key);
                break;
            case 1://已卖出
                ((CarAlreadySellFragment) fragment).carAlreadySellFragmentSearch(key);
                break;
            case 2://未上架
                ((CarNotPutFragment) fragment).carNotPutFragmentSearch(key);
                break;
            default:
                break;
        }
    }

    //搜索框显示
    @OnClick(R.id.rl_search_manager)
    public void rlOnclick() {
        // Swaps the hint for the text box, makes the box focusable, requests focus and then opens
        // the keyboard on it.
        ivSearch.setVisibility(View.GONE);
        tvSearch.setVisibility(View.GONE);
        etSearch.setVisibility(View.VISIBLE);
        tvCancel.setVisibility(View.VISIBLE);
        etSearch.setFocusable(true);
        etSearch.setFocusableInTouchMode(true);
        etSearch.requestFocus();
        Utils.openKeybord(etSearch, this);
    }

    //取消搜索框
    @OnClick(R.id.tv_cancel_manager)
    public void tvCancelOnclick() {
        // Setting empty text also fires the watcher, which hides ivClear.
        etSearch.setText("");
        etSearch.setVisibility(View.GONE);
        tvSearch.setVisibility(View.VISIBLE);
        tvCancel.setVisibility(View.GONE);
        ivSearch.setVisibility(View.VISIBLE);
        // Clearing the query re-fetches the tab counts and reloads the shown page's list through
        // choose.
        choose();
        Utils.closeKeybord(etSearch, this);
    }

    //清除搜索条件
    @OnClick(R.id.iv_clear_manager)
    public void ivClearOnclick() {
        // Empties the query that the fragments will receive on the next search; unlike
        // tvCancelOnclick, the text box stays visible.
        etSearch.setText("");
        ivClear.setVisibility(View.GONE);
        etSearch.setFocusable(true);
        etSearch.setFocusableInTouchMode(true);
        etSearch.requestFocus();
        // The counts and the list are re-fetched here too, and focus stays in the box so the user
        // can type a new query.
        choose();
        Utils.openKeybord(etSearch, this);
    }

    /**
     * 车辆件数
     */
    private void setNum() {
        // The request sends an empty parameter map. Each tab label becomes its string resource
        // followed by the count in brackets; for example, an unsold count of 12 gives the on-sell
        // label plus "(12)".
        HashMap<String, String> map = new HashMap<>();
        NewNetTool.getInstance().startGetRequest(
                this,
                false,
                "/productStatusCount.do",
                map,
                BeanCarNum.class,
                new NewCallBack<BeanCarNum>() {
                    @Override
                    public void onSuccess(BeanCarNum response) {
                        // When the response has no data block, the labels keep whatever text they
                        // already had.
                        if (response.getData() != null) {
                            rbtSelling.setText(getResources().getString(R.string.car_manager_car_on_sell) + "(" + response.getData().getUnSaleCount() + ")");
                            rbtSellEnd.setText(getResources().getString(R.string.car_manager_car_has_sell) + "(" + response.getData().getSaleCount() + ")");
                            rbtNotPutWay.setText(getResources().getString(R.string.car_manager_car_not_sell) + "(" + response.getData().getUnOnSelfCount() + ")");
                        }
                    }

                    // Errors are ignored, so a failed request leaves the last shown counts in
                    // place.
                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }


    /**
     * Each call commits a new fragment instance into R.id.replace and drops the old one along with
     * its state. commit() queues the transaction instead of running it at once, so
     * findFragmentById can still return the previous fragment until the transaction executes.
     */
    public void replace(Fragment fragment) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.replace(R.id.replace, fragment);
        transaction.commit();
    }

    @Override
    protected void onDestroy() {
        // When the screen closes, it broadcasts the update1 action (spelled as shown), then
        // unregisters the counts receiver. The null check skips unregistering when initData never
        // created the receiver.
        super.onDestroy();
        Intent intent1 = new Intent("com.calvitia.cardealder.update1");
        sendBroadcast(intent1);
        if (myBRCarNum != null) {
            unregisterReceiver(myBRCarNum);
        }
    }

    /**
     * Re-fetches the counts, then for the shown page calls that fragment's close method followed
     * by its reload with true. Like refreshDataByFragmentId, it relies on page matching the
     * fragment currently in R.id.replace.
     */
    public void choose() {
        setNum();
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.replace);
        switch (page) {
            case 0:
                ((CarSellingFragment) fragment).closeCS();
                ((CarSellingFragment) fragment).refreshCarSellingList(true);
                break;
            case 1:
                ((CarAlreadySellFragment) fragment).closeCAS();
                ((CarAlreadySellFragment) fragment).getInternet(true);
                break;
            case 2:
                ((CarNotPutFragment) fragment).closeCNP();
                ((CarNotPutFragment) fragment).getInternet(true);
                break;
        }
    }

    //关闭搜索框
    public void closeSearch() {
        // Called on every tab switch. Because it also clears the text, a query typed on one tab is
        // not carried over to the next.
        Utils.closeKeybord(etSearch, this);
        etSearch.setText("");
        etSearch.setVisibility(View.GONE);
        tvSearch.setVisibility(View.VISIBLE);
        tvCancel.setVisibility(View.GONE);
        ivClear.setVisibility(View.GONE);
        ivSearch.setVisibility(View.VISIBLE);
    }

    /**
     * An inner, non-static receiver, so it can call setNum on this activity when the count action
     * arrives.
     */
    class MyBRCarNum extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            setNum();
        }
    }

    /**
     * Identifies which filter header was tapped. modeType mirrors the LEFT, CENTER and RIGHT int
     * constants that showPopListView switches on.
     */
    public enum SortPos {
        LEFT(0), CENTER(1), RIGHT(2);
        private int modeType;

        public int getModeType() {
            return modeType;
        }

        SortPos(int type) {
            modeType = type;
        }

    }

}
