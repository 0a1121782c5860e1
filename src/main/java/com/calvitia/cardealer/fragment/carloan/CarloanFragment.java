/*
 * Hosts four loan-schedule tabs (apply, applying, awaiting repayment, finished) as child fragments
 * in a view pager, labels the tab buttons with counts fetched from the server, and adds a keyword
 * search that reloads whichever tab is active. The child fragments get this fragment as their
 * controller and call back into it to refresh counts, to start repayment voucher uploads or to
 * view vouchers. The repayment flow runs across calls: showRepay or showChangeRepay records the
 * order and opens the image picker, onActivityResult uploads the chosen images, and a first upload
 * is followed by a workflow request before the awaiting-repayment tab reloads. The pageNum field
 * tracks the active tab for search and is set only by the tab click listeners.
 */
package com.calvitia.cardealer.fragment.carloan;

import android.content.Context;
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
import com.calvitia.cardealer.activity.carloan.CarloanControllerInterface;
import com.calvitia.cardealer.activity.carloan.bean.CapitalTaskCountBean;
import com.calvitia.cardealer.activity.carloan.bean.NormalResponseBean;
import com.calvitia.cardealer.activity.carloan.bean.ReceiveRepayImageBean;
import com.calvitia.cardealer.activity.carloan.global.BankingConstants;
import com.calvitia.cardealer.activity.carloan.global.GlobalBankingDispatcher;
import com.calvitia.cardealer.activity.carloan.global.custom.StaticViewPager;
import com.calvitia.cardealer.activity.carloan.upload_image.BankingUploadImagesActivity;
import com.calvitia.cardealer.activity.home.carManager.CarImageAty;
import com.calvitia.cardealer.activity.home.contract.ContractPdfShowActivity;
import com.calvitia.cardealer.adapter.carloan.BankingContentAdapter;
import com.calvitia.cardealer.base.BaseFragment;
import com.calvitia.cardealer.net.NewCallBack;
import com.calvitia.cardealer.net.NewNetTool;
import com.calvitia.cardealer.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Screen controller for the loan schedules; setup in onActivityCreated must build the pager before
 * wiring tabs, because the tab setup refreshes the first child fragment.
 */
public class CarloanFragment extends BaseFragment implements CarloanControllerInterface {

    private StaticViewPager showScheduleVp;
    private RadioGroup mGroup;
    private RadioButton applyLoanRbtn;
    private RadioButton loaningRbtn;
    private RadioButton alreadyRepayRbtn;
    private RadioButton extra1Rbtn;
    private TextView mIndiLeft;
    private TextView mIndiCenter;
    private TextView mIndiRight;
    private TextView mIndiExtra1;

    private EditText etSearch;//contract search
    private ImageView ivSearch;
    private TextView tvSearch;
    private ImageView ivClear;
    private TextView tvCancel;
    private RelativeLayout searchContract;

    /**
     * Child tabs, created once in initViewPager; every search and refresh method below
     * dereferences them, so they must not run before that method.
     */
    private ScheduleApplyFragment mFragment1;
    private ScheduleLoaningFragment mFragment2;
    private ScheduleAlreadyRepayFragment mFragment3;
    private ScheduleLoaningExtraFragment mFragment4;
    private BankingContentAdapter mBankingContentAdapter;

    /**
     * Image paths returned by the last completed picker, kept until the next result replaces them.
     */
    private ArrayList<String> mUriList;
    /**
     * Order whose voucher is being uploaded, recorded when the picker opens and read by callRepay
     * after the upload succeeds.
     */
    private String mOrderId;

    /**
     * Maps to tabs as 1 apply, 2 awaiting repayment, 3 finished, 4 applying; this differs from
     * pager positions, where applying sits at 1 and the others shift one place right.
     */
    private int pageNum = 1;//1,2,3,4

    /**
     * Shared static flag that refreshCount sets to true; nothing in this class resets it to false.
     */
    public static boolean IS_COUNT_UPDATE = false;

    /**
     * True when the picker was opened by showRepay with no images, false when opened by
     * showChangeRepay to edit existing vouchers; decides whether a successful upload also opens
     * the repayment workflow.
     */
    private boolean isFirstUpload;

    @Override
    public int setLayout() {
        return R.layout.fragment_carloan;
    }

    @Override
    public void initView(View rootView) {
        showScheduleVp = (StaticViewPager) rootView.findViewById(R.id.vp_show_schedule);
        mGroup = (RadioGroup) rootView.findViewById(R.id.rg_car_loan);
        applyLoanRbtn = (RadioButton) rootView.findViewById(R.id.rbt_apply_loan);
        loaningRbtn = (RadioButton) rootView.findViewById(R.id.rbt_loaning);
        alreadyRepayRbtn = (RadioButton) rootView.findViewById(R.id.rbt_already_repay);
        extra1Rbtn = (RadioButton) rootView.findViewById(R.id.rbt_extra1);
        mIndiLeft = (TextView) rootView.findViewById(R.id.tv_indicator_left);
        mIndiCenter = (TextView) rootView.findViewById(R.id.tv_indicator_center);
        mIndiRight = (TextView) rootView.findViewById(R.id.tv_indicator_right);
        mIndiExtra1 = (TextView) rootView.findViewById(R.id.tv_indicator_extra1);


        etSearch = (EditText) rootView.findViewById(R.id.et_search_contract);
        ivSearch = (ImageView) rootView.findViewById(R.id.iv_search_contract);
        tvSearch = (TextView) rootView.findViewById(R.id.tv_search_contract);
        ivClear = (ImageView) rootView.findViewById(R.id.iv_clear_contract);
        tvCancel = (TextView) rootView.findViewById(R.id.tv_cancel_contract);
        searchContract = (RelativeLayout) rootView.findViewById(R.id.rl_search_contract);

    }

    @Override
    public void initData() {
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViewPager();
        initRadioGroup();
        initSearchSystem();
        refreshTaskCount();
    }

    /**
     * Fetches the four tab totals and writes them into the button labels; the listing getters map
     * 1 to apply, 2 to awaiting repayment, 3 to finished and 4 to applying, each passed through
     * checkEmpty before concatenation.
     */
    private void refreshTaskCount() {
        NewNetTool.getInstance().startRequest(getContext(), false, "http://api.example/dealer/carMessage/getCarSum2", null, CapitalTaskCountBean.class, new NewCallBack<CapitalTaskCountBean>() {
            @Override
            public void onSuccess(CapitalTaskCountBean response) {
                try {
                    applyLoanRbtn.setText("可申请(" + GlobalBankingDispatcher.checkEmpty(response.getData().getListing1()) + ")");
                    loaningRbtn.setText("待还款(" + GlobalBankingDispatcher.checkEmpty(response.getData().getListing2()) + ")");
                    alreadyRepayRbtn.setText("已结束(" + GlobalBankingDispatcher.checkEmpty(response.getData().getListing3()) + ")");
                    extra1Rbtn.setText("申请中(" + GlobalBankingDispatcher.checkEmpty(response.getData().getListing4()) + ")");
                } catch (Exception e) {
                    Utils.showShortToast(getString(R.string.net_error));
                }
            }

            // Request failures leave the previous labels unchanged.
            @Override
            public void onError(Throwable e) {

            }
        });
    }

    /**
     * Radio Group Listener
     */
    private void initRadioGroup() {
        // Sets the initial state to the apply tab, matching the setChecked call below, before any
        // click happens.
        showScheduleVp.setCurrentItem(0, true);
        mIndiLeft.setVisibility(View.VISIBLE);
        mIndiCenter.setVisibility(View.INVISIBLE);
        mIndiRight.setVisibility(View.INVISIBLE);
        mIndiExtra1.setVisibility(View.INVISIBLE);
        // Each tab listener does the same four steps: move the pager, show only its own indicator,
        // collapse and reset the search, then record pageNum so later searches reload the right
        // tab.
        applyLoanRbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showScheduleVp.setCurrentItem(0, true);
                mIndiLeft.setVisibility(View.VISIBLE);
                mIndiCenter.setVisibility(View.INVISIBLE);
                mIndiRight.setVisibility(View.INVISIBLE);
                mIndiExtra1.setVisibility(View.INVISIBLE);
                closeSearch();
                pageNum = 1;
            }
        });
        // Applying tab: pager position 1 but pageNum 4, because pageNum values come from the tab's
        // listing order rather than its place in the pager.
        extra1Rbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showScheduleVp.setCurrentItem(1, true);
                mIndiLeft.setVisibility(View.INVISIBLE);
                mIndiCenter.setVisibility(View.INVISIBLE);
                mIndiRight.setVisibility(View.INVISIBLE);
                mIndiExtra1.setVisibility(View.VISIBLE);
                closeSearch();
                pageNum = 4;
            }
        });
        // Awaiting-repayment tab sits at pager position 2 and uses pageNum 2.
        loaningRbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showScheduleVp.setCurrentItem(2, true);
                mIndiLeft.setVisibility(View.INVISIBLE);
                mIndiCenter.setVisibility(View.VISIBLE);
                mIndiRight.setVisibility(View.INVISIBLE);
                mIndiExtra1.setVisibility(View.INVISIBLE);
                closeSearch();
                pageNum = 2;
            }
        });
        // Finished tab sits at pager position 3 and uses pageNum 3.
        alreadyRepayRbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showScheduleVp.setCurrentItem(3, true);
                mIndiLeft.setVisibility(View.INVISIBLE);
                mIndiCenter.setVisibility(View.INVISIBLE);
                mIndiRight.setVisibility(View.VISIBLE);
                mIndiExtra1.setVisibility(View.INVISIBLE);
                closeSearch();
                pageNum = 3;
            }
        });
        applyLoanRbtn.setChecked(true);
        // Loads the first tab directly, so the first screen is filled without waiting for a page
        // change to settle.
        mFragment1.refreshFirst();
    }

    /**
     * Fragment Information
     */
    private void initViewPager() {
        // Fragment order in this list sets the pager positions: 0 apply, 1 applying, 2 awaiting
        // repayment, 3 finished; the tab listeners and the page-change switch below rely on it.
        ArrayList<Fragment> fragments = new ArrayList<>();
        mFragment1 = new ScheduleApplyFragment();
        // Each child gets this fragment as both context and controller, so its callbacks reach
        // refreshCount, showRepay and the other interface methods here.
        mFragment1.setContext(this);
        mFragment1.setController(this);
        fragments.add(mFragment1);

        mFragment4 = new ScheduleLoaningExtraFragment();
        mFragment4.setContext(this);
        mFragment4.setController(this);
        fragments.add(mFragment4);

        mFragment2 = new ScheduleLoaningFragment();
        mFragment2.setContext(this);
        mFragment2.setController(this);
        fragments.add(mFragment2);

        mFragment3 = new ScheduleAlreadyRepayFragment();
        mFragment3.setContext(this);
        mFragment3.setController(this);
        fragments.add(mFragment3);

        // Uses the child fragment manager so the tab fragments are owned by this fragment rather
        // than by the activity.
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

            @Override
            public void onPageScrollStateChanged(int state) {
                // The visible tab reloads once a page change has settled, not while it scrolls.
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    // Case numbers follow the list order built above, for example case 1 reloads
                    // the applying tab held in mFragment4.
                    switch (mBankingContentAdapter.getCurrentFragmentId()) {
                        case 0:
                            mFragment1.refreshFirst();
                            break;
                        case 1:
                            mFragment4.refreshFirst();
                            break;
                        case 2:
                            mFragment2.refreshFirst();
                            break;
                        case 3:
                            mFragment3.refreshFirst();
                            break;
                    }
                }
            }
        });
    }

    /**
     * 合同查询系统
     */
    private void initSearchSystem() {
        // Shows the clear icon only while the field has text; for example, deleting the last
        // character hides it again.
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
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

        // Runs the search on the keyboard's send action or a hardware Enter key; the null check is
        // needed because soft keyboard actions can arrive without a key event.
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                if (i == EditorInfo.IME_ACTION_SEND || (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    refreshDataByFragmentNum();
                    Utils.closeKeybord(etSearch, getActivity());
                }
                // Returning false leaves the event unconsumed, so default editor handling still
                // runs after the search.
                return false;
            }
        });

        // Clearing empties the field and keeps it focused with the keyboard open, but does not
        // reload the list; the reload happens on the next send or on cancel.
        ivClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etSearch.setText("");
                ivClear.setVisibility(View.GONE);
                etSearch.setFocusable(true);
                etSearch.setFocusableInTouchMode(true);
                etSearch.requestFocus();
                openKeyBoard();
            }
        });

        // Tapping the collapsed bar swaps the search icon and label for the text field and cancel
        // button, then focuses the field and opens the keyboard.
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

        // Cancel empties the keyword before reloading, so the active tab is fetched again without
        // a filter.
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etSearch.setText("");
                etSearch.setVisibility(View.GONE);
                tvSearch.setVisibility(View.VISIBLE);
                tvCancel.setVisibility(View.GONE);
                ivSearch.setVisibility(View.VISIBLE);
                refreshDataByFragmentNum();
                Utils.closeKeybord(etSearch, getActivity());
            }
        });

    }

    /**
     * Reloads only the tab matching pageNum, passing the current field text as the keyword; an
     * empty field means no filter, and any value outside 1 to 4 does nothing.
     */
    private void refreshDataByFragmentNum() {
        switch (pageNum) {
            case 1:
                mFragment1.refreshData(etSearch.getText().toString());
                break;
            case 2:
                mFragment2.refreshData(etSearch.getText().toString());
                break;
            case 3:
                mFragment3.refreshData(etSearch.getText().toString());
                break;
            case 4:
                mFragment4.refreshData(etSearch.getText().toString());
                break;
            default:
                break;
        }
    }

    /**
     * 关闭search并重置关键词
     */
    public void closeSearch() {
        // Hides the keyboard, clears the stored keyword in all four tabs so no filter survives a
        // tab switch, and restores the collapsed search bar.
        Utils.closeKeybord(etSearch, getActivity());

        mFragment1.resetKeyWord();
        mFragment2.resetKeyWord();
        mFragment3.resetKeyWord();
        mFragment4.resetKeyWord();

        etSearch.setText("");
        etSearch.setVisibility(View.GONE);
        tvSearch.setVisibility(View.VISIBLE);
        tvCancel.setVisibility(View.GONE);
        ivClear.setVisibility(View.GONE);
        ivSearch.setVisibility(View.VISIBLE);
    }

    @Override
    public void refreshCount() {
        // Called by child tabs after a change so the tab labels show fresh totals; the shared flag
        // is set as soon as the request is sent, not when it completes.
        refreshTaskCount();
        IS_COUNT_UPDATE = true;
    }

    @Override
    public void showRepay(String orderId, int productId) {
        // Starts a first-time voucher upload with an empty image list; productId travels as
        // FromPosition and comes back in the result, where uploadRepaymentVoucher uses it.
        Intent i = new Intent(getActivity(), BankingUploadImagesActivity.class);
        i.putExtra("Title", "请使用示例库存贷POS机还款后，上传还款凭证");
        i.putExtra("FromPosition", productId);
        i.putExtra("UploadImageTitleCus", 1);
        i.putExtra("GetContentData", new ArrayList<String>());
        i.putExtra("NonePicsCanFinish", false);
        startActivityForResult(i, BankingConstants.REQUEST_FOR_IMAGES_URI);

        //记录要存的
        mOrderId = orderId;
        isFirstUpload = true;
    }

    /**
     * Second step of a first-time repayment: sends the recorded order id as a GET parameter, then
     * reloads the awaiting-repayment tab with the current keyword; failures are dropped silently.
     */
    private void callRepay() {
        HashMap<String, String> tempData = new HashMap<>();
        tempData.put("orderId", mOrderId);
        NewNetTool.getInstance().startGetRequest(getActivity(), true, "http://api.example/dealer/afterLoan/oppenWorkflow", tempData, NormalResponseBean.class, new NewCallBack<NormalResponseBean>() {
            @Override
            public void onSuccess(NormalResponseBean response) {
                mFragment2.refreshData(etSearch.getText().toString());
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    @Override
    public void reCapital(Intent intent) {
        // Request code 311 is matched in onActivityResult, which reloads the applying tab when
        // this activity returns.
        startActivityForResult(intent, 311);
    }

    @Override
    public void showChangeRepay(String orderId, int productId) {
        // Loads the vouchers already stored for the product and opens the picker pre-filled with
        // their image paths, marking the upload as an edit; a response with no data opens nothing
        // and leaves the recorded order untouched.
        NewNetTool.getInstance().startGetRequest(getActivity(), true, "http://api.example/dealer/afterLoan/voucher/" + productId, null, ReceiveRepayImageBean.class, new NewCallBack<ReceiveRepayImageBean>() {
            @Override
            public void onSuccess(ReceiveRepayImageBean response) {
                if (response.getData() != null) {
                    ArrayList<String> tempPicList = new ArrayList<>();
                    for (int i = 0; i < response.getData().size(); i++) {
                        tempPicList.add(response.getData().get(i).getPicpath());
                    }
                    Intent i = new Intent(getActivity(), BankingUploadImagesActivity.class);
                    i.putExtra("Title", "请使用示例库存贷POS机还款后，上传还款凭证");
                    i.putExtra("FromPosition", productId);
                    i.putExtra("GetContentData", tempPicList);
                    i.putExtra("UploadImageTitleCus", 1);
                    i.putExtra("NonePicsCanFinish", false);
                    startActivityForResult(i, BankingConstants.REQUEST_FOR_IMAGES_URI);

                    //记录要存的
                    mOrderId = orderId;
                    isFirstUpload = false;
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });

    }

    @Override
    public void showChangeRepay(String orderId, int productId, boolean isOnlyShow) {
        //detail
        NewNetTool.getInstance().startGetRequest(getActivity(), true, "http://api.example/dealer/afterLoan/voucher/" + productId, null, ReceiveRepayImageBean.class, new NewCallBack<ReceiveRepayImageBean>() {

            @Override
            public void onSuccess(ReceiveRepayImageBean response) {
                List<ReceiveRepayImageBean.DataBean> repayDetailData = response.getData();
                if (repayDetailData != null && !repayDetailData.isEmpty()) {
                    //检测headlineType是什么
                    if (("receipt_contract").equals(repayDetailData.get(0).getHeadlinetype())) {//如果是pdf就跳转
                       // A contract entry without a file path means the contract has not been
                       // signed, so a toast is shown instead of opening the viewer.
                       if (repayDetailData.get(0).getPicpath() != null) {
                            Intent intent = new Intent(getActivity(), ContractPdfShowActivity.class);
                            intent.putExtra("tranastion_constrac_type_intent", "");
                            intent.putExtra("num", 18);
                            intent.putExtra("url_pdf", repayDetailData.get(0).getPicpath());
                            startActivity(intent);
                        } else {
                            Utils.showShortToast("还未签订该合同");
                        }
                    } else {//不是就按照普通pic处理
                        ArrayList<String> tempPicList = new ArrayList<>();
                        for (int i = 0; i < repayDetailData.size(); i++) {
                            tempPicList.add(repayDetailData.get(i).getPicpath());
                        }
                        Intent intent = new Intent(getActivity(), CarImageAty.class);
                        // Gallery starts at index 0, the first voucher image.
                        intent.putExtra(getString(R.string.car_image_pos_key), 0);
                        intent.putExtra(getString(R.string.car_image_img_arr_key), tempPicList);
                        startActivity(intent);
                    }
                } else {
                    // Both a null and an empty list land here with the same failure toast.
                    Utils.showShortToast("状态获取失败");
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });

    }

    /**
     * Sends the chosen image paths and product id; on success, a first upload goes on to
     * callRepay, while an edit only reloads the awaiting-repayment tab.
     */
    public void uploadRepaymentVoucher(ArrayList<String> uriList, int productId) {
        HashMap<String, Object> tempMap = new HashMap<>();
        tempMap.put("productId", productId);
        tempMap.put("voucherURL", uriList);
        NewNetTool.getInstance().startRequest(getActivity(), true, "http://api.example/dealer/afterLoan/uploadVouchers", tempMap, NormalResponseBean.class, new NewCallBack<NormalResponseBean>() {
            @Override
            public void onSuccess(NormalResponseBean response) {
                if (isFirstUpload) {
                    //call repay
                    callRepay();
                } else {
                    mFragment2.refreshData(etSearch.getText().toString());
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Branches on the result code first and then, separately, on the request code, so a single
        // return can trigger both a result action and a request action.
        switch (resultCode) {
            // Image picker finished: FromPosition returns the product id passed in, defaulting to
            // -1 if absent; an empty list is rejected with a toast and nothing is uploaded.
            case BankingConstants.RESULT_COMPLETE:
                mUriList = data.getStringArrayListExtra("GetImageList");
                int productId = data.getIntExtra("FromPosition", -1);
                if (mUriList.size() == 0) {
                    Utils.showShortToast("需要至少上传一张图片");
                } else {
                    uploadRepaymentVoucher(mUriList, productId);
                }
                break;
            // Result code 310 reloads the awaiting-repayment tab with the current keyword.
            case 310:
                mFragment2.refreshData(etSearch.getText().toString());
                break;
        }

        switch (requestCode) {
            // Matches the request code used by reCapital, whatever result code the activity
            // returned.
            case 311:
                mFragment4.refreshData(etSearch.getText().toString());
                break;
        }
    }

    /**
     * Shows the keyboard for the search field, and leaves it open when it is already
     * visible.
     */
    void openKeyBoard() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flag value 0 requests the keyboard with no extra show or hide behavior.
        imm.showSoftInput(etSearch, 0);
    }
}
