/*
 * Hosts three child list pages in a pager, switched by a radio-button tab row, with a collapsible
 * search box above them and a count on each tab label. onActivityCreated builds the pager, wires
 * the tabs, wires the search, then fetches the counts; the tabs need the child fragments to exist
 * first. The tab handlers keep pageNum (1 to 3) in step with the pager index (0 to 2). Search,
 * refreshCount and activity results use pageNum to pick which child to reload with the box's
 * current text. Each child is given this fragment as its controller, which is how refreshCount,
 * showRepay and reCapital are reached from the pages.
 */
package com.calvitia.cardealer.fragment.carloan;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.activity.carloan.CarloanCustomerControllerInterface;
import com.calvitia.cardealer.activity.carloan.bean.NormalResponseBean;
import com.calvitia.cardealer.activity.carloan.global.custom.CustomDialog;
import com.calvitia.cardealer.activity.carloan.global.custom.StaticViewPager;
import com.calvitia.cardealer.activity.customer.bean.CustomerNumBean;
import com.calvitia.cardealer.adapter.carloan.BankingContentAdapter;
import com.calvitia.cardealer.base.BaseFragment;
import com.calvitia.cardealer.fragment.carloan.customer.CustomerScheduleApplyFragment;
import com.calvitia.cardealer.fragment.carloan.customer.CustomerScheduleLoaningFragment;
import com.calvitia.cardealer.fragment.carloan.customer.CustomerScheduleSuccessFragment;
import com.calvitia.cardealer.net.NewCallBack;
import com.calvitia.cardealer.net.NewNetTool;
import com.calvitia.cardealer.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * A simple {@link Fragment} subclass.
 */
public class ConsumerFragment extends BaseFragment implements CarloanCustomerControllerInterface {
    /**
     * Pager holding the three child fragments; its index is 0-based while pageNum is 1-based.
     */
    private StaticViewPager showScheduleVp;

    private BankingContentAdapter mBankingContentAdapter;

    private RadioGroup mGroup;

    /**
     * Tab buttons; refreshTaskCount rewrites their labels to include counts.
     */
    private RadioButton applyLoanRbtn,loaningRbtn,alreadyRepayRbtn;

    /**
     * One underline indicator per tab; after any tab handler runs exactly one of them is VISIBLE.
     */
    private TextView mIndiLeft,mIndiCenter,mIndiRight;

    /**
     * Search input, hidden until the search bar is tapped; its current text is the keyword passed
     * to every child reload.
     */
    private EditText etSearch;

    private ImageView ivSearch;

    private TextView tvSearch;

    /**
     * Clear button, shown only while the search box holds text.
     */
    private ImageView ivClear;

    private TextView tvCancel;

    /**
     * Selected tab, 1 to 3, matching pager item pageNum-1; it starts at the first tab and only the
     * tab click handlers change it, not page changes.
     */
    private int pageNum = 1;

    /**
     * Tapping this area expands the search box.
     */
    private RelativeLayout searchContract;

    /**
     * Children are created in initViewPager; every method that reloads a child assumes that has
     * already run.
     */
    private CustomerScheduleApplyFragment mFragment1;

    private CustomerScheduleLoaningFragment mFragment2;

    private CustomerScheduleSuccessFragment mFragment3;

    /**
     * Raised to true in refreshCount; nothing in this class reads it or sets it back to false.
     */
    public static boolean IS_COUNT_UPDATE = false;

    @Override
    public int setLayout() {
        return R.layout.fragment_consumer;
    }

    /**
     * Caches view references; every setup method called from onActivityCreated dereferences these,
     * so they must be bound first.
     */
    @Override
    public void initView(View view) {
        showScheduleVp = (StaticViewPager) view.findViewById(R.id.vp_show_schedule);
        mGroup = (RadioGroup) view.findViewById(R.id.rg_car_loan);
        applyLoanRbtn = (RadioButton) view.findViewById(R.id.rbt_apply_loan);
        loaningRbtn = (RadioButton) view.findViewById(R.id.rbt_loaning);
        alreadyRepayRbtn = (RadioButton) view.findViewById(R.id.rbt_already_repay);

        mIndiLeft = (TextView) view.findViewById(R.id.tv_indicator_left);
        mIndiCenter = (TextView) view.findViewById(R.id.tv_indicator_center);
        mIndiRight = (TextView) view.findViewById(R.id.tv_indicator_right);
        etSearch = (EditText) view.findViewById(R.id.et_search_contract);
        ivSearch = (ImageView) view.findViewById(R.id.iv_search_contract);
        tvSearch = (TextView) view.findViewById(R.id.tv_search_contract);
        ivClear = (ImageView) view.findViewById(R.id.iv_clear_contract);
        tvCancel = (TextView) view.findViewById(R.id.tv_cancel_contract);
        searchContract = (RelativeLayout) view.findViewById(R.id.rl_search_contract);
    }

    @Override
    public void initData() {

    }

    /**
     * The order matters: initViewPager creates mFragment1, which initRadioGroup immediately asks
     * to load, and the tab handlers call closeSearch, which touches all three children.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViewPager();
        initRadioGroup();
        initSearchSystem();
        refreshTaskCount();
    }

    /**
     * Fetches the three counts with no parameters. Only a response code of 0 updates the labels.
     * Any exception while reading the payload, such as a missing data object, becomes the
     * network-error toast. Request errors are ignored, so the labels keep their old text.
     */
    private void refreshTaskCount() {
        NewNetTool.getInstance().startRequestNoSuccess(getContext(), false,
                "http://loan.api.example/application/selectApplyNumber", null,
                CustomerNumBean.class, new NewCallBack<CustomerNumBean>() {
                    @Override
                    public void onSuccess(CustomerNumBean response) {
                        try {
                            if (response.getCode() == 0) {
                                // Each label gets its count in parentheses; a listing1 of 4 gives
                                // the first tab's text followed by (4).
                                applyLoanRbtn.setText("可申请贷款(" + response.getData().getListing1()+")");
                                loaningRbtn.setText("申请中("+ response.getData().getListing2()+")");
                                alreadyRepayRbtn.setText("申请成功(" +response.getData().getListing3()+")");
                            }
                        } catch (Exception e) {
                            Utils.showShortToast(getString(R.string.net_error));
                        }
                    }
                    @Override
                    public void onError(Throwable e) {}
                });
    }

    /**
     * Selects the first tab and its indicator, then installs one handler per tab. Each handler
     * moves the pager to the tab's index, shows only that tab's indicator, collapses the search
     * and records the 1-based tab in pageNum.
     */
    private void initRadioGroup() {
        showScheduleVp.setCurrentItem(0,true);
        mIndiLeft.setVisibility(View.VISIBLE);
        mIndiCenter.setVisibility(View.INVISIBLE);
        mIndiRight.setVisibility(View.INVISIBLE);
        applyLoanRbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showScheduleVp.setCurrentItem(0,true);
                mIndiLeft.setVisibility(View.VISIBLE);
                mIndiCenter.setVisibility(View.INVISIBLE);
                mIndiRight.setVisibility(View.INVISIBLE);
                // closeSearch clears the keyword in all three children, so switching tabs never
                // carries an old search into the new page.
                closeSearch();
                pageNum = 1;
            }
        });

        loaningRbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showScheduleVp.setCurrentItem(1,true);
                mIndiLeft.setVisibility(View.INVISIBLE);
                mIndiCenter.setVisibility(View.VISIBLE);
                mIndiRight.setVisibility(View.INVISIBLE);
                closeSearch();
                // Pager item 1 corresponds to pageNum 2; refreshDataByFragmentNum relies on this
                // offset.
                pageNum = 2;
            }
        });

        alreadyRepayRbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showScheduleVp.setCurrentItem(2,true);
                mIndiLeft.setVisibility(View.INVISIBLE);
                mIndiCenter.setVisibility(View.INVISIBLE);
                mIndiRight.setVisibility(View.VISIBLE);
                closeSearch();
                pageNum = 3;
            }
        });
        // Setting the check in code does not fire the OnClickListeners above, so the first child
        // is loaded directly on the next line.
        applyLoanRbtn.setChecked(true);
        mFragment1.refreshFirst();

    }

    /**
     * Builds the three children in pager order 0, 1, 2, which the tab handlers and the scroll
     * listener assume. Each child gets this fragment as controller through both its constructor
     * and setController. The child fragment manager is used because the pages live inside this
     * fragment.
     */
    private void initViewPager() {
        ArrayList<Fragment> fragments = new ArrayList<>();
        mFragment1 = new CustomerScheduleApplyFragment(this);
        mFragment1.setController(this);
        fragments.add(mFragment1);
        mFragment2 = new CustomerScheduleLoaningFragment(this);
        mFragment2.setController(this);
        fragments.add(mFragment2);
        mFragment3 = new CustomerScheduleSuccessFragment(this);
        mFragment3.setController(this);
        fragments.add(mFragment3);
        mBankingContentAdapter = new BankingContentAdapter(getChildFragmentManager());
        mBankingContentAdapter.setData(fragments);
        showScheduleVp.setAdapter(mBankingContentAdapter);
        showScheduleVp.setCurrentItem(0);
        showScheduleVp.setScrollble(false);
        showScheduleVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            // Once a page transition settles, the child the adapter reports as current gets
            // refreshFirst. Ids 0 to 2 map to the children in list order and any other id is
            // ignored.
            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    switch (mBankingContentAdapter.getCurrentFragmentId()) {
                        case 0:
                            mFragment1.refreshFirst();
                            break;
                        case 1:
                            mFragment2.refreshFirst();
                            break;
                        case 2:
                            mFragment3.refreshFirst();
                            break;
                        default:
                            break;
                    }
                }
            }
        });


    }

    /**
     * Wires the collapsible search. Tapping the bar expands the box and opens the keyboard, and
     * typing toggles the clear button. The search key reloads the current tab, and Cancel
     * collapses the box and reloads with empty text.
     */
    private void initSearchSystem() {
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

                // IME actions can arrive with a null event, so the Enter test checks for null
                // first; either the search action or a hardware Enter triggers the reload.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    refreshDataByFragmentNum();
                    Utils.closeKeybord(etSearch, getActivity());
                }
                // Returning false lets the editor's default handling of the action continue after
                // the reload.
                return false;
            }
        });
        ivClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing only empties the box; the list is not reloaded until the next search or
                // cancel.
                etSearch.setText("");
                ivClear.setVisibility(View.GONE);
                etSearch.setFocusable(true);
                etSearch.setFocusableInTouchMode(true);
                etSearch.requestFocus();
                openKeyBoard();
            }
        });

        searchContract.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ivSearch.setVisibility(View.GONE);
                tvSearch.setVisibility(View.GONE);
                etSearch.setVisibility(View.VISIBLE);
                tvCancel.setVisibility(View.VISIBLE);
                etSearch.setFocusable(true);
                etSearch.setFocusableInTouchMode(true);
                etSearch.requestFocus();
                openKeyBoard();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etSearch.setText("");
                etSearch.setVisibility(View.GONE);
                tvSearch.setVisibility(View.VISIBLE);
                tvCancel.setVisibility(View.GONE);
                ivSearch.setVisibility(View.VISIBLE);
                // etSearch was emptied above, so this reloads the current tab with an empty
                // keyword.
                refreshDataByFragmentNum();
                Utils.closeKeybord(etSearch, getActivity());
            }
        });
    }

    /**
     * Sends the box's text to the child for the selected tab; a pageNum outside 1 to 3 does
     * nothing. After a tap on the third tab pageNum is 3, so mFragment3 receives the text.
     */
    private void refreshDataByFragmentNum() {
        switch(pageNum){
            case 1:
                mFragment1.refreshData(etSearch.getText().toString());
                break;
            case 2:
                mFragment2.refreshData(etSearch.getText().toString());
                break;
            case 3:
                mFragment3.refreshData(etSearch.getText().toString());
                break;
            default:
                break;
        }

    }

    /**
     * Returns the search bar to its idle state and clears the stored keyword in every child
     * without reloading any of them.
     */
    public void closeSearch(){
        Utils.closeKeybord(etSearch, getActivity());
        mFragment1.resetKeyWord();
        mFragment2.resetKeyWord();
        mFragment3.resetKeyWord();
        etSearch.setText("");
        etSearch.setVisibility(View.GONE);
        tvSearch.setVisibility(View.VISIBLE);
        tvCancel.setVisibility(View.GONE);
        ivClear.setVisibility(View.GONE);
        ivSearch.setVisibility(View.VISIBLE);
    }


    /**
     * Requests the tab counts, raises IS_COUNT_UPDATE and asks the first or second child,
     * whichever tab is selected, to refreshFirst. With the third tab selected only the counts are
     * requested.
     */
    @Override
    public void refreshCount() {
        refreshTaskCount();
        IS_COUNT_UPDATE = true;
        switch(pageNum){
            case 1:
                mFragment1.refreshFirst();
                break;
            case 2:
                mFragment2.refreshFirst();
                break;
            default:
                break;
        }
    }

    /**
     * Asks for confirmation before the workflow request for orderId. OK dismisses the dialog and
     * sends orderId; on success the second child reloads with the current search text, and request
     * errors are ignored. Cancel only dismisses the dialog and shows a toast.
     */
    @Override
    public void showRepay(final String orderId) { // 显示还款提示
        final CustomDialog dialog = new CustomDialog(getActivity(), R.style.customDialog, R.layout.layout_customize_dialog_show_repay);
        dialog.show();
        // These local views shadow the fields of the same name and come from the dialog's layout.
        TextView tvCancel = (TextView) dialog.findViewById(R.id.tv_cancel);
        TextView tvOk = (TextView) dialog.findViewById(R.id.tv_ok);
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                HashMap<String, String> tempData = new HashMap<>();
                tempData.put("orderId", orderId);
                NewNetTool.getInstance().startGetRequest(getActivity(), true, "http://dealer.api.example/dealer/afterLoan/oppenWorkflow", tempData, NormalResponseBean.class, new NewCallBack<NormalResponseBean>() {
                    @Override
                    public void onSuccess(NormalResponseBean response) {
                        mFragment2.refreshData(etSearch.getText().toString());
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Utils.showShortToast("取消还款");
            }
        });

    }

    @Override
    public void reCapital(Intent intent) {
        // Request code 311 is not checked on return; onActivityResult acts on result code 310
        // alone.
        startActivityForResult(intent, 311);
    }



    /**
     * Keys on resultCode rather than requestCode, so result 310 from any started activity reloads
     * the second child with the current search text. Other results only reach the superclass.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case 310:
                mFragment2.refreshData(etSearch.getText().toString());
                break;
        }
    }
    void openKeyBoard() { // 打开软键盘
        // getActivity must be non-null, so this only works while the fragment is attached.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(getActivity().INPUT_METHOD_SERVICE);
        // showSoftInput opens the keyboard for the search box and leaves it open if already shown.
        imm.showSoftInput(etSearch, InputMethodManager.SHOW_IMPLICIT);
    }
}
