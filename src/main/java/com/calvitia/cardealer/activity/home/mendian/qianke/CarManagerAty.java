/*
 * Hosts a car-management screen with two tabs, on-sale and sold, each shown by swapping a fragment
 * into the R.id.replace container while the page field records which one is showing. A radio group
 * switches the tab, and a request to /productStatusCount.do writes counts into the tab labels; a
 * broadcast receiver repeats that request whenever its action arrives. Three sort bars each open a
 * drop-down list, and choosing an item marks it, stores its index and asks the current fragment to
 * search again with the text in the search box. The search box opens, clears and cancels through
 * click handlers. Every call into the fragment casts it according to page, so page must always
 * match the fragment that replace last committed.
 */
package com.calvitia.cardealer.activity.home.mendian.qianke;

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
import android.view.ViewGroup;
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
import com.calvitia.cardealer.fragment.customer.CarAlreadySellFragment;
import com.calvitia.cardealer.fragment.customer.CarSellingFragment;
import com.calvitia.cardealer.model.NormalSortBean;
import com.calvitia.cardealer.model.carManager.BeanCarNum;
import com.calvitia.cardealer.net.NewCallBack;
import com.calvitia.cardealer.net.NewNetTool;
import com.calvitia.cardealer.util.SharedPreferencesUtils;
import com.calvitia.cardealer.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 车辆管理
 */
public class CarManagerAty extends BaseActivity {

    /**
     * Names the three sort bars; each constant carries a mode number equal to the matching int
     * constant LEFT, CENTER or RIGHT below, which showPopListView uses as its case labels, so the
     * two sets must stay equal.
     */
    public enum SortPos {
        LEFT(0),
        CENTER(1),
        RIGHT(2);

        private int modeType = 0;

        SortPos(int modeType) {
            this.modeType = modeType;
        }

        public int getModeType() {
            return modeType;
        }
    }

    /**
     * Drop-down lists, one per sort bar, built once in initSortData and opened by showPopListView;
     * a dismiss listener on each restores its bar's arrow icons.
     */
    private CustomPopWindow mListPopWindowLeft;
    private CustomPopWindow mListPopWindowCenter;
    private CustomPopWindow mListPopWindowRight;

    /**
     * Int copies of the SortPos mode numbers, needed because a switch case label must be a
     * constant expression.
     */
    public static final int LEFT = 0;
    public static final int CENTER = 1;
    public static final int RIGHT = 2;


    /**
     * Arrow and label views of the three sort bars, looked up in initSortSystem; a bar's up arrow
     * is visible only while its list is open.
     */
    private ImageView ivSortLeftIsUp;
    private ImageView ivSortLeftIsDown;
    private LinearLayout llSortLeft;
    private TextView tvSortCenter;
    private ImageView ivSortCenterIsUp;
    private ImageView ivSortCenterIsDown;
    private LinearLayout llSortCenter;
    private TextView tvSortRight;
    private ImageView ivSortRightIsUp;
    private ImageView ivSortRightIsDown;
    private LinearLayout llSortRight;

    @BindView(R.id.rbg_car_manager)
    public RadioGroup rbgCarManager;
    @BindView(R.id.rbt_car_selling)
    public RadioButton rbtSelling;
    @BindView(R.id.rbt_car_sellEnd)
    public RadioButton rbtSellEnd;
    @BindView(R.id.rbt_car_notPutWay)
    public RadioButton rbtNotPutWay;
    @BindView(R.id.title_right_tv_1)
    TextView titleVinTv2;

    @BindView(R.id.rl_search_manager)
    public RelativeLayout rlSearch;
    @BindView(R.id.et_search_manager)
    public EditText etSearch; //搜索框
    @BindView(R.id.iv_search_manager)
    public ImageView ivSearch; //搜索
    @BindView(R.id.tv_search_manager)
    public TextView tvSearch;
    @BindView(R.id.iv_clear_manager)
    public ImageView ivClear; //清除
    @BindView(R.id.tv_cancel_manager)
    public TextView tvCancel; //取消

    /**
     * Receiver that refreshes the tab counts; it stays null until initData registers it, and
     * onDestroy checks for that before unregistering.
     */
    private MyBRCarNum myBRCarNum;
    /**
     * 0 while the on-sale fragment is showing and 1 while the sold fragment is; it starts at 0
     * because initData first shows the on-sale fragment.
     */
    private int page = 0;
    /**
     * Index last chosen in each sort list, starting at 0 to match the first item that each list
     * marks as selected when it is built.
     */
    public int selectItemNumLeft = 0;
    public int selectItemNumCenter = 0;
    public int selectItemNumRight = 0;

    @Override
    public int setLayout() {
        return R.layout.activity_car_manager_aty_qk;
    }

    @Override
    public void initView() {
        // The help button set up here comes from BaseActivity, and its click reaches doMenuClick.
        isRightMenu = true;
        initMenuDrawable(R.mipmap.help);
        titleVinTv2.setText("说明书");

        // Shows the instruction dialog only when the stored flag is false; the flag is looked up
        // under the saved phone number with "3" appended, and the 3 passed to showDialog uses the
        // same number.
        if (!SharedPreferencesUtils.getDialogIsShowImg(getApplicationContext(), SharedPreferencesUtils.getTel(getApplicationContext()) + "3")) {
            //说明书对话框;
            Dialog dialog = Utils.showDialog(getResources().getString(R.string.dialog_instructions_car_manage), 3, this);
            dialog.show();
        }

        setTitle(getResources().getString(R.string.home_cheliang));
        rbgCarManager.setOnCheckedChangeListener(
                new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        // Each tab change first sets page so that later casts pick the right
                        // fragment type, then puts in a fresh fragment, hides the search box and
                        // refetches counts; checking the not-on-shelf button, or any other id,
                        // falls to default and changes nothing.
                        switch (checkedId) {
                            case R.id.rbt_car_selling://在售车辆
                                page = 0;
                                replace(new CarSellingFragment());
                                closeSearch();
                                setNum();
                                break;
                            case R.id.rbt_car_sellEnd://已售车辆
                                page = 1;
                                replace(new CarAlreadySellFragment());
                                closeSearch();
                                setNum();
                                break;
                            default:
                                break;
                        }
                    }
                });

        // 初始化view和基本数据
        initSortSystem();
        // 创建三个排序弹窗
        initSortData();
    }

    /**
     * Builds the three drop-down windows from the same pop_list layout, filling each list before
     * its window is created; the dismiss listeners use the arrow and label fields that
     * initSortSystem looks up.
     */
    private void initSortData() {
        View contentViewLeft = LayoutInflater.from(this).inflate(R.layout.pop_list, null);
        handleListLeftView(contentViewLeft);
        mListPopWindowLeft = new CustomPopWindow.PopupWindowBuilder(this)
                .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        // Returns the bar to its closed look, with the down arrow shown and the up
                        // arrow hidden; the left bar has no label colour to reset because
                        // showPopListView never changes it.
                        ivSortLeftIsDown.setVisibility(View.VISIBLE);
                        ivSortLeftIsUp.setVisibility(View.INVISIBLE);
                    }
                })
                .setView(contentViewLeft)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create();

        View contentViewCenter = LayoutInflater.from(this).inflate(R.layout.pop_list, null);
        handleListCenterView(contentViewCenter);
        mListPopWindowCenter = new CustomPopWindow.PopupWindowBuilder(this)
                .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        // Undoes the highlight colour that showPopListView gave the label when it
                        // opened this list.
                        tvSortCenter.setTextColor(getResources().getColor(R.color.fontColor));
                        ivSortCenterIsDown.setVisibility(View.VISIBLE);
                        ivSortCenterIsUp.setVisibility(View.INVISIBLE);
                    }
                })
                .setView(contentViewCenter)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create();

        View contentViewRight = LayoutInflater.from(this).inflate(R.layout.pop_list, null);
        handleListRightView(contentViewRight);
        mListPopWindowRight = new CustomPopWindow.PopupWindowBuilder(this)
                .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        tvSortRight.setTextColor(getResources().getColor(R.color.fontColor));
                        ivSortRightIsDown.setVisibility(View.VISIBLE);
                        ivSortRightIsUp.setVisibility(View.INVISIBLE);
                    }
                })
                .setView(contentViewRight)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create();
    }

    /**
     * Looks up each sort bar's views, hides every up arrow so that all bars start in the closed
     * look, and makes a click on a bar open its list.
     */
    private void initSortSystem() {
        ivSortLeftIsUp = (ImageView) findViewById(R.id.iv_sort_left_is_up);
        ivSortLeftIsUp.setVisibility(View.INVISIBLE);
        ivSortLeftIsDown = (ImageView) findViewById(R.id.iv_sort_left_is_down);

        llSortLeft = (LinearLayout) findViewById(R.id.ll_sort_left);
        llSortLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopListView(SortPos.LEFT);
            }
        });

        tvSortCenter = (TextView) findViewById(R.id.tv_sort_center);

        ivSortCenterIsUp = (ImageView) findViewById(R.id.iv_sort_center_is_up);
        ivSortCenterIsUp.setVisibility(View.INVISIBLE);
        ivSortCenterIsDown = (ImageView) findViewById(R.id.iv_sort_center_is_down);

        llSortCenter = (LinearLayout) findViewById(R.id.ll_sort_center);
        llSortCenter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopListView(SortPos.CENTER);
            }
        });

        tvSortRight = (TextView) findViewById(R.id.tv_sort_right);

        ivSortRightIsUp = (ImageView) findViewById(R.id.iv_sort_right_is_up);
        ivSortRightIsUp.setVisibility(View.INVISIBLE);
        ivSortRightIsDown = (ImageView) findViewById(R.id.iv_sort_right_is_down);

        llSortRight = (LinearLayout) findViewById(R.id.ll_sort_right);
        llSortRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopListView(SortPos.RIGHT);
            }
        });
    }


    /**
     * Switches on the enum's mode number against the int constants. For the chosen bar it swaps
     * the arrows, highlights the label with R.color.huang (center and right only) and drops the
     * list directly under the bar with no offset; dismissing the list later reverses these changes
     * through the listener set in initSortData.
     */
    private void showPopListView(SortPos sortPos) {
        switch (sortPos.getModeType()) {
            case LEFT:
                ivSortLeftIsDown.setVisibility(View.INVISIBLE);
                ivSortLeftIsUp.setVisibility(View.VISIBLE);
                mListPopWindowLeft.showAsDropDown(llSortLeft, 0, 0);
                break;
            case CENTER:
                tvSortCenter.setTextColor(getResources().getColor(R.color.huang));
                ivSortCenterIsDown.setVisibility(View.INVISIBLE);
                ivSortCenterIsUp.setVisibility(View.VISIBLE);
                mListPopWindowCenter.showAsDropDown(llSortCenter, 0, 0);
                break;
            case RIGHT:
                tvSortRight.setTextColor(getResources().getColor(R.color.huang));
                ivSortRightIsDown.setVisibility(View.INVISIBLE);
                ivSortRightIsUp.setVisibility(View.VISIBLE);
                mListPopWindowRight.showAsDropDown(llSortRight, 0, 0);
                break;
        }
    }


    /**
     * Fills the left list with three source-type options, the first marked selected, and wires
     * item clicks. The list and adapter are final locals captured by the callback, so each
     * selection edits the same items that the adapter shows.
     */
    private void handleListLeftView(View contentViewLeft) {

        final ArrayList<NormalSortBean> data = new ArrayList<>();
        data.add(new NormalSortBean("全部车源", true));
        data.add(new NormalSortBean("商家车源", false));
        data.add(new NormalSortBean("个人车源", false));

        RecyclerView recyclerView = (RecyclerView) contentViewLeft.findViewById(R.id.rv_sort_pop);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);

        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        final NormalVerticalRecyclerViewAdapter adapter = new NormalVerticalRecyclerViewAdapter(this);


        adapter.setInterface(new NormalVerticalRecyclerViewAdapter.SortSelectInterface() {
            @Override
            public void sortSelectListener(int pos) {

                // Marks only the tapped index as selected; for pos 2 the items end as false,
                // false, true and selectItemNumLeft becomes 2.
                for (int i = 0; i < data.size(); ++i) {
                    selectItemNumLeft = pos;
                    if (i == pos) {
                        data.get(i).setSelect(true);
                    } else {
                        data.get(i).setSelect(false);
                    }
                }

                // Reloads the current tab with the search text only; the chosen index is kept in
                // selectItemNumLeft and is not passed in this call.
                refreshDataByFragmentId();
                // Closing the window fires its dismiss listener, which puts the arrows back.
                mListPopWindowLeft.dissmiss();
                // Handing the same list to the adapter again lets it redraw the new selection
                // marks.
                adapter.setDataList(data);


            }
        });

        adapter.setDataList(data);

        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);

    }

    /**
     * Same pattern as the left list, with five car-age options; the chosen index is kept in
     * selectItemNumCenter.
     */
    private void handleListCenterView(View contentViewCenter) {

        final ArrayList<NormalSortBean> data = new ArrayList<>();
        data.add(new NormalSortBean("不限车龄", true));
        data.add(new NormalSortBean("一年以内", false));
        data.add(new NormalSortBean("1-3年", false));
        data.add(new NormalSortBean("3-5年", false));
        data.add(new NormalSortBean("5年以上", false));

        RecyclerView recyclerView = (RecyclerView) contentViewCenter.findViewById(R.id.rv_sort_pop);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);

        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        final NormalVerticalRecyclerViewAdapter adapter = new NormalVerticalRecyclerViewAdapter(this);


        adapter.setInterface(new NormalVerticalRecyclerViewAdapter.SortSelectInterface() {
            @Override
            public void sortSelectListener(int pos) {

                // Choosing pos 0 brings back the first, unrestricted option and leaves
                // selectItemNumCenter at 0, its starting value.
                for (int i = 0; i < data.size(); ++i) {
                    selectItemNumCenter = pos;
                    if (i == pos) {
                        data.get(i).setSelect(true);
                    } else {
                        data.get(i).setSelect(false);
                    }
                }
                refreshDataByFragmentId();
                mListPopWindowCenter.dissmiss();
                adapter.setDataList(data);


            }
        });

        adapter.setDataList(data);

        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);

    }

    /**
     * Same pattern again for the right bar, with five ordering options of which the first is the
     * default order; the chosen index goes to selectItemNumRight.
     */
    private void handleListRightView(View contentViewRight) {

        final ArrayList<NormalSortBean> data = new ArrayList<>();
        data.add(new NormalSortBean("默认排序", true));
        data.add(new NormalSortBean("价格最高", false));
        data.add(new NormalSortBean("价格最低", false));
        data.add(new NormalSortBean("库龄最长", false));
        data.add(new NormalSortBean("库龄最短", false));

        RecyclerView recyclerView = (RecyclerView) contentViewRight.findViewById(R.id.rv_sort_pop);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);

        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        final NormalVerticalRecyclerViewAdapter adapter = new NormalVerticalRecyclerViewAdapter(this);

        adapter.setInterface(new NormalVerticalRecyclerViewAdapter.SortSelectInterface() {
            @Override
            public void sortSelectListener(int pos) {

                for (int i = 0; i < data.size(); ++i) {
                    selectItemNumRight = pos;
                    if (i == pos) {
                        data.get(i).setSelect(true);
                    } else {
                        data.get(i).setSelect(false);
                    }
                }

                // As in the other lists, the fragment search runs first, then the window is
                // dismissed and the adapter redrawn.
                refreshDataByFragmentId();
                mListPopWindowRight.dissmiss();
                adapter.setDataList(data);


            }
        });

        adapter.setDataList(data);

        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);

    }


    @Override
    public void initTitle() {
        // Closes the soft keyboard before finishing so that it does not stay up over the previous
        // screen.
        backLayout.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Utils.closeKeybord(etSearch, CarManagerAty.this);
                        finish();
                    }
                }
        );
    }

    @Override
    public void initData() {
        // Puts the on-sale fragment in place to match page's starting value of 0, before anything
        // calls into it through a cast.
        replace(new CarSellingFragment());
        setNum();
        // Registers for the car-count action so that any sender of that broadcast makes the tab
        // labels refresh; onDestroy unregisters it.
        myBRCarNum = new MyBRCarNum();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.calvitia.cardealer.activity.home.carManagercarNum");
        registerReceiver(myBRCarNum, intentFilter);
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the clear icon only while the box holds at least one character; clearing
                // the text from code also passes through here and hides the icon.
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
                // Runs the search on the keyboard's send action or on an Enter key. event is null
                // for plain IME actions, so it is checked before its key code is read, and
                // returning false lets the default editor handling continue.
                if (actionId == EditorInfo.IME_ACTION_SEND || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    refreshDataByFragmentId();
                    //关闭键盘
                    Utils.closeKeybord(etSearch, CarManagerAty.this);
                }
                return false;
            }
        });
    }

    /**
     * Finds the fragment in the container and passes it the current search text, which may be
     * empty. The cast depends on page naming the type that is in the container, 0 for on-sale and
     * 1 for sold; any other value does nothing.
     */
    private void refreshDataByFragmentId() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.replace);
        String key = etSearch.getText().toString();
        switch (page) {
            case 0://在售车辆
                ((CarSellingFragment) fragment).searchCarSellingFragment(key);
                break;
            case 1://已售车辆
                ((CarAlreadySellFragment) fragment).carAlreadySellFragmentSearch(key);
                break;
            default:
                break;
        }
    }

    /**
     * Opens the search box by swapping the hint icon and text for the edit field and cancel
     * button. The field is made focusable before requestFocus so it can take focus, and only then
     * is the keyboard opened.
     */
    @OnClick(R.id.rl_search_manager)
    public void rlOnclick() {
        //打开软件盘
        ivSearch.setVisibility(View.GONE);
        tvSearch.setVisibility(View.GONE);
        etSearch.setVisibility(View.VISIBLE);
        tvCancel.setVisibility(View.VISIBLE);

        etSearch.setFocusable(true);
        etSearch.setFocusableInTouchMode(true);
        etSearch.requestFocus();
        Utils.openKeybord(etSearch, this);
    }

    /**
     * Clears and hides the search field, restores the hint views, reloads the unfiltered list
     * through choose and then closes the keyboard; setting empty text also hides the clear icon
     * through the text watcher.
     */
    @OnClick(R.id.tv_cancel_manager)
    public void tvCancelOnclick() {
        etSearch.setText("");
        etSearch.setVisibility(View.GONE);
        tvSearch.setVisibility(View.VISIBLE);
        tvCancel.setVisibility(View.GONE);
        ivSearch.setVisibility(View.VISIBLE);
        choose();
        Utils.closeKeybord(etSearch, this);
    }

    /**
     * Unlike cancel, keeps the field open and focused with the keyboard up, but it still reloads
     * the unfiltered list through choose.
     */
    @OnClick(R.id.iv_clear_manager)
    public void ivClearOnclick() {
        etSearch.setText("");
        ivClear.setVisibility(View.GONE);
        etSearch.setFocusable(true);
        etSearch.setFocusableInTouchMode(true);
        etSearch.requestFocus();
        choose();
        Utils.openKeybord(etSearch, this);
    }

    /**
     * Requests status counts with proCustomer=yes and writes each count into its tab label as the
     * name followed by the count in brackets, so an unsold count of 12 shows as the on-sale name
     * plus "(12)". A null data part or an error leaves the labels as they were.
     */
    private void setNum() {
        HashMap<String, String> map = new HashMap<>();
        map.put("proCustomer", "yes");
        NewNetTool.getInstance().startGetRequest(this, false, "/productStatusCount.do", map, BeanCarNum.class, new NewCallBack<BeanCarNum>() {
            @Override
            public void onSuccess(BeanCarNum response) {
                if (response.getData() != null) {
                    rbtSelling.setText(getResources().getString(R.string.car_manager_car_on_sell) + "(" + response.getData().getUnSaleCount() + ")");
                    rbtSellEnd.setText(getResources().getString(R.string.car_manager_car_has_sell) + "(" + response.getData().getSaleCount() + ")");
                    rbtNotPutWay.setText(getResources().getString(R.string.car_manager_car_not_sell) + "(" + response.getData().getUnOnSelfCount() + ")");
                }
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }

    //替换fragment
    public void replace(Fragment fragment) {
        //创建fragment管理者
        FragmentManager fragmentManager = getSupportFragmentManager();
        //开启事务
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        //替换，得到fragment
        transaction.replace(R.id.replace, fragment);
        //提交事务
        transaction.commit();
    }


    /**
     * Tells any receivers of the update1 action that this screen is closing, then unregisters the
     * count receiver if initData registered it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        Intent intent1 = new Intent("com.calvitia.cardealder.update1");
        sendBroadcast(intent1);
        //注销广播
        if (myBRCarNum != null)
            unregisterReceiver(myBRCarNum);

    }

    /**
     * As an inner class, it calls the enclosing activity's setNum for each broadcast it receives.
     */
    class MyBRCarNum extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            setNum();
        }
    }

    /**
     * Refetches counts and reloads the shown page's list after the search text is cleared.
     */
    public void choose() {
        setNum();
        // Casts by page in the same way as refreshDataByFragmentId; the switch has no default, so
        // a page other than 0 or 1 only refreshes the counts.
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
        }
    }

    // 隐藏搜索框
    public void closeSearch() {
        // Used when the tab changes, it puts the search box back in its closed look without
        // calling choose, because the tab's fragment has just been replaced with a fresh one; the
        // clear icon is also hidden here directly.
        Utils.closeKeybord(etSearch, this);
        etSearch.setText("");
        etSearch.setVisibility(View.GONE);
        tvSearch.setVisibility(View.VISIBLE);
        tvCancel.setVisibility(View.GONE);
        ivClear.setVisibility(View.GONE);
        ivSearch.setVisibility(View.VISIBLE);
    }

    //说明书
    @Override
    public void doMenuClick() {
        // Closes the keyboard, then opens the tip screen with tip_video 3, the same number used
        // for this screen's instruction dialog.
        super.doMenuClick();
        Utils.closeKeybord(etSearch, this);
        Intent intent = new Intent(this, TipDetailAty.class);
        intent.putExtra("tip_video", 3);
        startActivity(intent);
    }

}
