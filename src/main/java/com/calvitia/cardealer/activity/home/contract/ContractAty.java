/*
 * Contract management screen that shows either on-sale or sold contracts in the R.id.replace
 * container, chosen by a two-button radio group, with a search box and three drop-down filter/sort
 * pop-ups above the list. The field page (0 or 1) records which fragment is showing. Each search
 * submit, pop-up selection, cancel or clear uses page to cast the fragment found in R.id.replace
 * and call that fragment's search or reload method. Tab switches, cancelling and clearing all
 * re-request the on-sale and sold counts shown in the radio button labels. The sort header views
 * are looked up in initSortSystem and their pop-ups are built in initSortData, and a header click
 * needs both.
 */
package com.calvitia.cardealer.activity.home.contract;

import android.app.Dialog;
import android.content.Intent;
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
import com.calvitia.cardealer.activity.home.carManager.CarManagerAty;
import com.calvitia.cardealer.activity.tip.TipDetailAty;
import com.calvitia.cardealer.adapter.carManager.NormalVerticalRecyclerViewAdapter;
import com.calvitia.cardealer.base.BaseActivity;
import com.calvitia.cardealer.fragment.contract.ContractAlreadyFragment;
import com.calvitia.cardealer.fragment.contract.ContractSellingFragment;
import com.calvitia.cardealer.model.NormalSortBean;
import com.calvitia.cardealer.model.carManager.BeanCarNum;
import com.calvitia.cardealer.net.NewCallBack;
import com.calvitia.cardealer.net.NewNetTool;
import com.calvitia.cardealer.util.SharedPreferencesUtils;
import com.calvitia.cardealer.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;

public class ContractAty extends BaseActivity {

    /**
     * ContractAty_ViewBinding assigns these fields directly on the instance, so they cannot be
     * private.
     */
    @BindView(R.id.rbg_car_contract)
    public RadioGroup contractRbg;
    @BindView(R.id.rbt_contract_selling)
    public RadioButton rbtConSelling;
    @BindView(R.id.rbt_contract_sellEnd)
    public RadioButton rbtConSellEnd;
    @BindView(R.id.rl_search_contract)
    public RelativeLayout rlSearch;
    @BindView(R.id.et_search_contract)
    public EditText etSearch;
    @BindView(R.id.iv_search_contract)
    public ImageView ivSearch;
    @BindView(R.id.tv_search_contract)
    public TextView tvSearch;
    @BindView(R.id.iv_clear_contract)
    public ImageView ivClear;
    @BindView(R.id.tv_cancel_contract)
    public TextView tvCancel;
    @BindView(R.id.title_right_tv_1)
    TextView titleVinTv2;
    /**
     * 0 while ContractSellingFragment is shown, 1 while ContractAlreadyFragment is shown.
     * refreshDataByFragmentId and choose cast the current fragment by this value, so it has to
     * change together with every replace call.
     */
    private int page = 0;

    /**
     * Each header has an up/down arrow pair: the up arrow is visible only while that header's
     * pop-up is open, and the down arrow is visible otherwise.
     */
    private ImageView ivLeftUp, ivLeftDown, ivCenterUp, ivCenterDown, ivRightUp, ivRightDown;
    private TextView tvCenter, tvRight;
    private LinearLayout sortLeft, sortCenter, sortRight;
    /**
     * Built once in initSortData and reused for every opening. Each one has its own inflated
     * pop_list view and adapter.
     */
    private CustomPopWindow mListPopWindowLeft, mListPopWindowCenter, mListPopWindowRight;
    /**
     * Index of the selected row in each pop-up list. It starts at 0 to match the first item, which
     * is created with select set to true.
     */
    public int selectItemNumLeft = 0, selectItemNumCenter = 0, selectItemNumRight = 0;
    /**
     * showPopListView compares these values against SortPos.getModeType() to choose which header's
     * pop-up to open.
     */
    public static final int LEFT = 0, CENTER = 1, RIGHT = 2;

    @Override
    public int setLayout() {
        return R.layout.activity_contract_aty;
    }

    @Override
    public void initView() {
        // Enables the title bar's right menu with the help icon. Taps on it arrive in doMenuClick.
        isRightMenu = true;
        initMenuDrawable(R.mipmap.help);
        setTitle(getResources().getString(R.string.home_hetong));
        titleVinTv2.setText("说明书");

        // The dialog appears only while the stored flag for the key "current tel + 4" is false, so
        // the flag is kept separately for each phone number.
        if (!SharedPreferencesUtils.getDialogIsShowImg(getApplicationContext(), SharedPreferencesUtils.getTel(getApplicationContext()) + "4")) {
            // 提示框
            Dialog dialog = Utils.showDialog(ContractAty.this.getResources().getString(R.string.dialog_instructions_contract_manage), 4, ContractAty.this);
            dialog.show();
        }
    }

    /**
     * Hides the keyboard before leaving, then opens TipDetailAty with the extra tip_video set to
     * 4.
     */
    @Override
    public void doMenuClick() {
        super.doMenuClick();
        Utils.closeKeybord(etSearch, ContractAty.this);
        Intent intent = new Intent(ContractAty.this, TipDetailAty.class);
        intent.putExtra("tip_video", 4);
        startActivity(intent);
    }

    @Override
    public void initData() {
        // Counts are requested before the first fragment is shown. The initial page value of 0
        // matches ContractSellingFragment.
        setNumCon();
        replace(new ContractSellingFragment());
        // Each tab switch sets page first, then collapses and clears the search box so that old
        // text does not apply to the new list. It then reloads the counts and swaps in a new
        // fragment instance.
        contractRbg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rbt_contract_selling://跳转合同在售

                        page = 0;
                        closeSearch();
                        setNumCon();
                        replace(new ContractSellingFragment());
                        break;
                    case R.id.rbt_contract_sellEnd://跳转已售
                        page = 1;
                        closeSearch();
                        setNumCon();
                        replace(new ContractAlreadyFragment());
                        break;
                }
            }
        });
        // Keeps the clear icon visible only while the box holds at least one character. For
        // example, typing "a" shows it, and deleting back to "" hides it.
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
            public void afterTextChanged(Editable editable) {

            }
        });
        // Submits the search on the keyboard's send action or on an Enter key event. keyEvent is
        // null-checked because soft-keyboard actions can arrive without one. Returning false
        // leaves the editor's default handling in place.
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_SEND || (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {

                    refreshDataByFragmentId();

                    Utils.closeKeybord(etSearch, ContractAty.this);
                }
                return false;
            }
        });
        initSortSystem();
        initSortData();
    }

    /**
     * Passes the current search text to whichever fragment page says is showing. For example, page
     * 1 with "abc" typed calls carAlreadySellFragmentSearchCA("abc") on the
     * ContractAlreadyFragment in R.id.replace. The pop-up listeners also call this, so a filter
     * pick reruns the current text search.
     */
    private void refreshDataByFragmentId() {
        switch (page) {
            case 0:
                FragmentManager managerCS = getSupportFragmentManager();
                ContractSellingFragment fragmentOS = (ContractSellingFragment) managerCS.findFragmentById(R.id.replace);
                fragmentOS.searchContractSellingFragment(etSearch.getText().toString());
                break;
            case 1:
                FragmentManager managerCA = getSupportFragmentManager();
                ContractAlreadyFragment fragmentAS = (ContractAlreadyFragment) managerCA.findFragmentById(R.id.replace);
                fragmentAS.carAlreadySellFragmentSearchCA(etSearch.getText().toString());
                break;
        }
    }

    /**
     * Sends a broadcast with a fixed action string when the screen is destroyed, which lets any
     * receiver registered for that action react to it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        Intent intent1 = new Intent("com.calvitia.cardealder.update1");
        sendBroadcast(intent1);
    }

    /**
     * Builds the three pop-ups, each from its own pop_list inflation. Every dismiss listener
     * undoes what showPopListView did, restoring the down arrow. The center and right listeners
     * also restore the label colour to fontColor; the left header has no label field, so only its
     * arrows are reset.
     */
    private void initSortData() {
        View contentViewLeft = LayoutInflater.from(ContractAty.this).inflate(R.layout.pop_list, null);
        handleListLeftView(contentViewLeft);
        mListPopWindowLeft = new CustomPopWindow.PopupWindowBuilder(this)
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

        View contentViewCenter = LayoutInflater.from(ContractAty.this).inflate(R.layout.pop_list, null);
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
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create();

        View contentViewRight = LayoutInflater.from(ContractAty.this).inflate(R.layout.pop_list, null);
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
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create();
    }


    /**
     * Looks up the sort header views and wires each header's click to showPopListView. The up
     * arrows start invisible, so every header first shows its down arrow.
     */
    private void initSortSystem() {
        ivLeftUp = (ImageView)findViewById(R.id.iv_sort_left_is_up);
        ivLeftUp.setVisibility(View.INVISIBLE);
        ivLeftDown = (ImageView)findViewById(R.id.iv_sort_left_is_down);
        sortLeft = (LinearLayout)findViewById(R.id.ll_sort_left);
        sortLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPopListView(CarManagerAty.SortPos.LEFT);
            }
        });

        tvCenter = (TextView)findViewById(R.id.tv_sort_center);
        ivCenterUp = (ImageView)findViewById(R.id.iv_sort_center_is_up);
        ivCenterUp.setVisibility(View.INVISIBLE);
        ivCenterDown = (ImageView)findViewById(R.id.iv_sort_center_is_down);
        sortCenter = (LinearLayout)findViewById(R.id.ll_sort_center);
        sortCenter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPopListView(CarManagerAty.SortPos.CENTER);
            }
        });

        tvRight = (TextView)findViewById(R.id.tv_sort_right);
        ivRightUp = (ImageView)findViewById(R.id.iv_sort_right_is_up);
        ivRightUp.setVisibility(View.INVISIBLE);
        ivRightDown = (ImageView)findViewById(R.id.iv_sort_right_is_down);
        sortRight = (LinearLayout)findViewById(R.id.ll_sort_right);
        sortRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPopListView(CarManagerAty.SortPos.RIGHT);
            }
        });
    }

    /**
     * Opens the pop-up for the tapped header directly below it with no offset. Before that it
     * swaps the arrows to up and, for the center and right headers, paints the label huang. The
     * matching dismiss listener reverses these changes.
     */
    private void showPopListView(CarManagerAty.SortPos sortPos) {
        switch (sortPos.getModeType()) {
            case LEFT:
            {
                ivLeftDown.setVisibility(View.INVISIBLE);
                ivLeftUp.setVisibility(View.VISIBLE);
                mListPopWindowLeft.showAsDropDown(sortLeft, 0, 0);
            }
            break;
            case CENTER:
            {
                tvCenter.setTextColor(getResources().getColor(R.color.huang));
                ivCenterDown.setVisibility(View.INVISIBLE);
                ivCenterUp.setVisibility(View.VISIBLE);
                mListPopWindowCenter.showAsDropDown(sortCenter, 0, 0);
            }
            break;
            case RIGHT:
            {
                tvRight.setTextColor(getResources().getColor(R.color.huang));
                ivRightDown.setVisibility(View.INVISIBLE);
                ivRightUp.setVisibility(View.VISIBLE);
                mListPopWindowRight.showAsDropDown(sortRight, 0, 0);
            }
            break;
        }
    }

    /**
     * Fills the left pop-up with three vehicle-source options, the first preselected. A tap marks
     * only the tapped row as selected and records its index. It then reruns the current search,
     * closes the pop-up and hands the list back to the adapter to redraw. For example, pos 2
     * leaves rows 0 and 1 false, sets row 2 true and sets selectItemNumLeft to 2.
     */
    private void handleListLeftView(View contentView) {
        final ArrayList<NormalSortBean> data = new ArrayList<>();
        data.add(new NormalSortBean("全部车源", true));
        data.add(new NormalSortBean("商家车源", false));
        data.add(new NormalSortBean("个人车源", false));

        RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.rv_sort_pop);
        LinearLayoutManager manager = new LinearLayoutManager(ContractAty.this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        // Declared final because the selection callback below refers to it to push the updated
        // list.
        final NormalVerticalRecyclerViewAdapter adapter = new NormalVerticalRecyclerViewAdapter(ContractAty.this);
        adapter.setInterface(new NormalVerticalRecyclerViewAdapter.SortSelectInterface() {
            @Override
            public void sortSelectListener(int pos) {
                for (int i = 0; i < data.size(); i++) {
                    selectItemNumLeft = pos;
                    if (i == pos) {
                        data.get(i).setSelect(true);
                    } else {
                        data.get(i).setSelect(false);
                    }
                }

                refreshDataByFragmentId();
                mListPopWindowLeft.dissmiss();
                adapter.setDataList(data);
            }
        });
        adapter.setDataList(data);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(manager);
    }

    /**
     * Same pattern as the left list, with five vehicle-age options. The tapped index is recorded
     * in selectItemNumCenter and the center pop-up is closed.
     */
    private void handleListCenterView(View contentView) {
        final ArrayList<NormalSortBean> data = new ArrayList<>();
        data.add(new NormalSortBean("不限车龄", true));
        data.add(new NormalSortBean("一年以内", false));
        data.add(new NormalSortBean("1-3年", false));
        data.add(new NormalSortBean("3-5年", false));
        data.add(new NormalSortBean("5年以上", false));

        RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.rv_sort_pop);
        LinearLayoutManager manager = new LinearLayoutManager(ContractAty.this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        final NormalVerticalRecyclerViewAdapter adapter = new NormalVerticalRecyclerViewAdapter(ContractAty.this);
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

                refreshDataByFragmentId();
                mListPopWindowCenter.dissmiss();
                adapter.setDataList(data);
            }
        });
        adapter.setDataList(data);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(manager);
    }

    /**
     * Same pattern again, with five ordering options: default, price high/low and stock age
     * long/short. The tapped index is recorded in selectItemNumRight.
     */
    private void handleListRightView(View contentView) {
        final ArrayList<NormalSortBean> data = new ArrayList<>();
        data.add(new NormalSortBean("默认排序", true));
        data.add(new NormalSortBean("价格最高", false));
        data.add(new NormalSortBean("价格最低", false));
        data.add(new NormalSortBean("库龄最长", false));
        data.add(new NormalSortBean("库龄最短", false));

        RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.rv_sort_pop);
        LinearLayoutManager manager = new LinearLayoutManager(ContractAty.this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        final NormalVerticalRecyclerViewAdapter adapter = new NormalVerticalRecyclerViewAdapter(ContractAty.this);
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

                refreshDataByFragmentId();
                mListPopWindowRight.dissmiss();
                adapter.setDataList(data);
            }
        });
        adapter.setDataList(data);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(manager);
    }

    @Override
    public void initTitle() {
        // The back button hides the keyboard before finishing, so it does not stay open over the
        // previous screen.
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.closeKeybord(etSearch, ContractAty.this);
                finish();
            }
        });
    }

    /*搜索*/
    @OnClick(R.id.rl_search_contract)
    public void rlOnclick() {
        // Replaces the placeholder icon and text with the editable field and the cancel button.
        // Focusability is set before requestFocus because a view that is not focusable cannot take
        // focus.
        ivSearch.setVisibility(View.GONE);
        tvSearch.setVisibility(View.GONE);
        etSearch.setVisibility(View.VISIBLE);
        tvCancel.setVisibility(View.VISIBLE);
        etSearch.setFocusable(true);
        etSearch.setFocusableInTouchMode(true);
        etSearch.requestFocus();
        Utils.openKeybord(etSearch, ContractAty.this);

    }

    /*取消搜索*/
    @OnClick(R.id.tv_cancel_contract)
    public void tvCancelOnclick() {
        // Collapses the search back to its placeholder and empties the text. choose then reloads
        // the current fragment without a filter and refreshes the counts.
        etSearch.setText("");
        etSearch.setVisibility(View.GONE);
        tvSearch.setVisibility(View.VISIBLE);
        tvCancel.setVisibility(View.GONE);
        ivSearch.setVisibility(View.VISIBLE);
        choose();
        Utils.closeKeybord(etSearch, ContractAty.this);
    }

    /*删除搜索输入*/
    @OnClick(R.id.iv_clear_contract)
    public void ivClearOnclick() {
        // Empties the text but keeps the search open and focused with the keyboard up. choose
        // reloads the full list in the meantime.
        etSearch.setText("");
        ivClear.setVisibility(View.GONE);
        etSearch.setFocusable(true);
        etSearch.setFocusableInTouchMode(true);
        etSearch.requestFocus();
        choose();
        Utils.openKeybord(etSearch, ContractAty.this);
    }

    /**
     * 在刷新FragmentId
     */
    public void choose() {
        // Refreshes the counts. It then asks the fragment selected by page to reset its search
        // state (closeCS/closeCA) and to reload through getInternet(false).
        setNumCon();
        switch (page) {
            case 0:
                FragmentManager managerCS = getSupportFragmentManager();
                ContractSellingFragment fragmentOS = (ContractSellingFragment) managerCS.findFragmentById(R.id.replace);
                fragmentOS.closeCS();
                fragmentOS.getInternet(false);
                break;
            case 1:
                FragmentManager managerCA = getSupportFragmentManager();
                ContractAlreadyFragment fragmentAS = (ContractAlreadyFragment) managerCA.findFragmentById(R.id.replace);
                fragmentAS.closeCA();
                fragmentAS.getInternet(false);
                break;
        }
    }

    /**
     * 设置选中状态下的合同在售与已售数量
     */
    private void setNumCon() {
        // Requests the counts with no parameters. On success, each label becomes its string
        // resource followed by the count in parentheses. For example, an unSaleCount of 12 gives
        // "<on-sell text>(12)". A null data object or an error leaves both labels unchanged.
        HashMap<String, String> map = new HashMap<>();
        NewNetTool.getInstance().startGetRequest(ContractAty.this, false,
                "/productStatusCount.do", map,
                BeanCarNum.class, new NewCallBack<BeanCarNum>() {
                    @Override
                    public void onSuccess(BeanCarNum response) {
                        if (response.getData() != null) {
                            rbtConSelling.setText(ContractAty.this.getResources().getString(R.string.car_manager_car_on_sell) + "(" + response.getData().getUnSaleCount() + ")");
                            rbtConSellEnd.setText(ContractAty.this.getResources().getString(R.string.car_manager_car_has_sell) + "(" + response.getData().getSaleCount() + ")");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    /**
     * replace实现fragment的切换
     *
     * @param fragment
     */
    public void replace(Fragment fragment) {
        // commit schedules the replacement on the main thread rather than running it immediately.
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.replace(R.id.replace, fragment);
        transaction.commit();
    }

    /**
     * 关闭搜索框
     */
    public void closeSearch() {
        // Hides the keyboard and resets the search box to its collapsed, empty state, including
        // the clear icon. It does not reload any fragment itself.
        Utils.closeKeybord(etSearch, ContractAty.this);
        etSearch.setText("");
        etSearch.setVisibility(View.GONE);
        tvSearch.setVisibility(View.VISIBLE);
        tvCancel.setVisibility(View.GONE);
        ivClear.setVisibility(View.GONE);
        ivSearch.setVisibility(View.VISIBLE);
    }
}
