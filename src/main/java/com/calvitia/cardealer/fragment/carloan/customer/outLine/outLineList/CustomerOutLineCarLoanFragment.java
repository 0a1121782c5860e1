/*
 * Hosts a two-page task list (pending and handled) in a pager that cannot be swiped, switched by
 * two radio buttons. A shared search box reloads whichever page pageNum marks as current. initData
 * builds the CallMerchantInterface callback before the pager, so both child fragments receive it,
 * and then wires the radio buttons and search. Through that callback the children can ask to dial
 * a number, which goes through a CALL_PHONE permission request with code 386 and then a
 * confirmation dialog. They can also ask to refresh the task counts shown on the radio buttons.
 * refreshFirst loads the first page and the counts only once per fragment instance.
 */
package com.calvitia.cardealer.fragment.carloan.customer.outLine.outLineList;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvitia.cardealer.MyApp;
import com.calvitia.cardealer.R;
import com.calvitia.cardealer.activity.carloan.global.custom.CustomDialog;
import com.calvitia.cardealer.activity.carloan.global.custom.StaticViewPager;
import com.calvitia.cardealer.activity.customer.bean.outline.CustomerTaskNumBean;
import com.calvitia.cardealer.adapter.carloan.BankingContentAdapter;
import com.calvitia.cardealer.base.BaseFragment;
import com.calvitia.cardealer.db.RoleDbBeanDao;
import com.calvitia.cardealer.net.NewCallBack;
import com.calvitia.cardealer.net.NewNetTool;
import com.calvitia.cardealer.util.LogUtil;
import com.calvitia.cardealer.util.Utils;
import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionDenied;
import com.zhy.m.permission.PermissionGrant;

import java.util.ArrayList;

public class CustomerOutLineCarLoanFragment extends BaseFragment {
    /**
     * Swiping is turned off in initViewPager, so pages change only through the radio buttons.
     */
    private StaticViewPager showScheduleVp;
    private RadioGroup mGroup;
    /**
     * Created in initViewPager and null until initData runs, so refreshDataByFragmentNum and
     * closeSearch must not run earlier.
     */
    private CustomerHasDoTaskFragment mFragment1;//待办任务
    private CustomerAlreadyDoTaskFragment mFragment2; //已办理
    private RadioButton applyLoanRbtn, loaningRbtn, alreadyRepayRbtn;
    private TextView mIndiLeft;
    private TextView mIndiCenter;
    private CallMerchantInterface mCallMerchantInterface;
    /**
     * Holds the number passed to callMerchant, because requestSuccess is invoked by the permission
     * callback without arguments and still needs to show and dial it.
     */
    private String tempTel;
    private RoleDbBeanDao roleDbBeanDao;
    public EditText etSearch;
    /**
     * Guards refreshFirst so that the initial load and the count request happen only once.
     */
    private boolean isRefreshFirst;
    public TextView tvCancel;
    public TextView tvSearch;
    public ImageView ivSearch;
    public ImageView ivClear;
    private RelativeLayout searchRv;
    /**
     * 1 means the first page and 2 the second. The radio button clicks set it and
     * refreshDataByFragmentNum reads it; any other value makes a search do nothing.
     */
    public int pageNum = 1;

    @Override
    public int setLayout() {
        return R.layout.activity_show_task_list;
    }

    @Override
    public void initView(View view) {

        showScheduleVp = (StaticViewPager) view.findViewById(R.id.vp_show_schedule);
        mGroup = (RadioGroup) view.findViewById(R.id.rg_car_loan);
        applyLoanRbtn = (RadioButton) view.findViewById(R.id.rbt_apply_loan);
        loaningRbtn = (RadioButton) view.findViewById(R.id.rbt_loaning);
        alreadyRepayRbtn = (RadioButton) view.findViewById(R.id.rbt_already_repay);
        mIndiLeft = (TextView) view.findViewById(R.id.tv_indicator_left);
        mIndiCenter = (TextView) view.findViewById(R.id.tv_indicator_center);
        etSearch = (EditText) view.findViewById(R.id.et_search_contract);
        ivSearch = (ImageView) view.findViewById(R.id.iv_search_contract);
        tvSearch = (TextView) view.findViewById(R.id.tv_search_contract);
        ivClear = (ImageView) view.findViewById(R.id.iv_clear_contract);
        tvCancel = (TextView) view.findViewById(R.id.tv_cancel_contract);
        searchRv = (RelativeLayout)view.findViewById(R.id.rl_search_contract);


    }

    /**
     * 开始绑定数据
     */
    @Override
    public void initData() {
        roleDbBeanDao = MyApp.getInstances().getDaoSession().getRoleDbBeanDao();
        // Order matters: the callback must exist before initViewPager hands it to the children,
        // and the children must exist before the radio and search listeners can reach them.
        initDefaultContent();
        initViewPager();
        initRadioGroup();
        initSearchSystem();
    }

    /**
     * 初始化搜索系统
     */
    private void initSearchSystem() {
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon shows only while the box holds text; deleting the last character
                // hides it.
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
                // Fires for the IME send action or for a hardware Enter key. The null check is
                // needed because event can be null for soft-keyboard actions.
                if (actionId == EditorInfo.IME_ACTION_SEND || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {//搜索键

                    refreshDataByFragmentNum();
                    Utils.closeKeybord(etSearch, getActivity());
                }
                // Returning false leaves the action unconsumed, so the editor's default handling
                // still runs.
                return false;
            }
        });
        ivClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing does not reload the list; only the editor action or Cancel starts a
                // search.
                etSearch.setText("");
                ivClear.setVisibility(View.GONE);
                etSearch.setFocusable(true);
                etSearch.setFocusableInTouchMode(true);
                etSearch.requestFocus();
                Utils.openKeybord(etSearch, getActivity());
            }
        });
        // Tapping the collapsed search bar swaps the icon and label for the edit box and the
        // Cancel button, then opens the keyboard.
        searchRv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ivSearch.setVisibility(View.GONE);
                tvSearch.setVisibility(View.GONE);
                etSearch.setVisibility(View.VISIBLE);
                tvCancel.setVisibility(View.VISIBLE);
                etSearch.setFocusable(true);
                etSearch.setFocusableInTouchMode(true);
                etSearch.requestFocus();
                Utils.openKeybord(etSearch, getActivity());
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
                // Reloads the current page with the now-empty text, which drops any active filter.
                refreshDataByFragmentNum();
                Utils.closeKeybord(etSearch, getActivity());
            }
        });
    }

    private void refreshDataByFragmentNum() {
        // Passes the raw box text as the keyword. There is no case for other pageNum values, so
        // nothing reloads then.
        switch (pageNum) {
            case 1:
                mFragment1.refreshData(etSearch.getText().toString());
                break;
            case 2:
                mFragment2.refreshData(etSearch.getText().toString());
                break;
        }
    }

    /**
     * Resets both children's keywords and collapses the search bar, but does not call refreshData
     * itself. Used when switching tabs so that each page's keyword is cleared.
     */
    public void closeSearch() {
        Utils.closeKeybord(etSearch, getActivity());
        mFragment1.resetKeyWord();
        mFragment2.resetKeyWord();
        etSearch.setText("");
        etSearch.setVisibility(View.GONE);
        tvSearch.setVisibility(View.VISIBLE);
        tvCancel.setVisibility(View.GONE);
        ivClear.setVisibility(View.GONE);
        ivSearch.setVisibility(View.VISIBLE);
    }

    /**
     * 默认的初始化
     */
    private void initDefaultContent() {

        // Callback shared by both child fragments. A null number shows an error toast instead of
        // starting a permission request.
        mCallMerchantInterface = new CallMerchantInterface() {
            @Override
            public void callMerchant(String tel) {
                if (tel != null) {
                    tempTel = tel;
                    // Code 386 ties this request to the @PermissionGrant and @PermissionDenied
                    // handlers below through the permission proxy.
                    MPermissions.requestPermissions(CustomerOutLineCarLoanFragment.this, 386, Manifest.permission.CALL_PHONE);
                } else {
                    Utils.showShortToast("电话获取失败");
                }
            }

            @Override
            public void refreshNum() {
                // Re-fetches both counts for the radio button labels.
                getNum();
            }
        };
    }

    /**
     * 初始化单选按钮
     */
    private void initRadioGroup() {
        // Fragment 初化始设置
        showScheduleVp.setCurrentItem(0, true);
        // The left indicator marks the first page and the center one the second; exactly one is
        // visible at a time.
        mIndiLeft.setVisibility(View.VISIBLE);
        mIndiCenter.setVisibility(View.INVISIBLE);
        applyLoanRbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showScheduleVp.setCurrentItem(0, true);
                mIndiLeft.setVisibility(View.VISIBLE);
                mIndiCenter.setVisibility(View.INVISIBLE);
                // Search is closed before pageNum is updated, so later searches target the newly
                // shown page.
                closeSearch();
                pageNum = 1;
            }
        });
        loaningRbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showScheduleVp.setCurrentItem(1, true);
                mIndiLeft.setVisibility(View.INVISIBLE);
                mIndiCenter.setVisibility(View.VISIBLE);
                closeSearch();
                pageNum = 2;
            }
        });
        // setChecked only marks the button and does not fire its click listener, so the initial
        // page state comes from the lines above.
        applyLoanRbtn.setChecked(true);
    }

    /**
     * 初始化viewpager
     */
    private void initViewPager() {
        final ArrayList<Fragment> fragments = new ArrayList<Fragment>();
        // 绑定两个页面的fragment
        mFragment1 = new CustomerHasDoTaskFragment(getActivity(), mCallMerchantInterface);
        fragments.add(mFragment1);
        mFragment2 = new CustomerAlreadyDoTaskFragment(getActivity(), mCallMerchantInterface);
        fragments.add(mFragment2);

        // Uses the child fragment manager because the pages are nested inside this fragment.
        final BankingContentAdapter bankingContentAdapter = new BankingContentAdapter(getChildFragmentManager());
        bankingContentAdapter.setData(fragments);
        showScheduleVp.setOffscreenPageLimit(3);
        showScheduleVp.setAdapter(bankingContentAdapter);
        // With swiping off, setCurrentItem from the radio buttons is the only way to change pages.
        showScheduleVp.setScrollble(false);
        showScheduleVp.setCurrentItem(0);
        showScheduleVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // nothing to do
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // When a page transition settles, the page reported by getCurrentFragmentId gets
                // its first-load call. Values other than 0 or 1 are ignored.
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    // 选择页面
                    switch (bankingContentAdapter.getCurrentFragmentId()) {
                        case 0:
                            mFragment1.refreshFirst();
                            break;
                        case 1:
                            mFragment2.refreshFirst();
                            break;
                    }

                }
            }
        });
    }

    /**
     * Repeat calls do nothing, because the flag is set after the first load and count request.
     */
    public void refreshFirst() {
        if (!isRefreshFirst) {
            mFragment1.refreshFirst();
            getNum();
            isRefreshFirst = true;
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] paramArrayOfInt) {
        // MPermissions matches the request code and dispatches to requestSuccess or requestFailed
        // through the proxy.
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, paramArrayOfInt);
        super.onRequestPermissionsResult(requestCode, permissions, paramArrayOfInt);
    }

    @PermissionGrant(386)
    public void requestSuccess() {
        // The call is placed only after the user taps OK in this dialog, which shows the stored
        // number.
        final CustomDialog dialog = new CustomDialog(getActivity(), R.style.customDialog, R.layout.layout_customize_dialog_normal);
        dialog.show();
        TextView tvCancel = (TextView) dialog.findViewById(R.id.cancel);
        TextView tvOk = (TextView) dialog.findViewById(R.id.ok);
        TextView tvTitle = (TextView) dialog.findViewById(R.id.tv_title);
        tvTitle.setText("确定拨打电话:" + tempTel + "吗?");
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + tempTel));
                // Permission is checked again when OK is tapped; if it is not granted, the tap
                // only dismisses the dialog.
                if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                    getActivity().startActivities(new Intent[]{intent});
                }
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    @PermissionDenied(386)
    public void requestFailed() {
        // A denial only shows a toast; tempTel keeps its last value.
        Utils.showShortToast(getResources().getString(R.string.zhengbei_permission_denied));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtil.d("任务列表死掉了");

    }


    public void getNum() {
        // Posts a count query with no parameters. On success it labels the two radio buttons with
        // the counts; onError is empty, so the labels stay unchanged.
        NewNetTool.getInstance().startPostRequestXiaofeiOutLine(getActivity(),
                true,
                "http://xfdapp.dealer.example/application/queryLoanCount",
                null,
                CustomerTaskNumBean.class, new NewCallBack<CustomerTaskNumBean>() {
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onSuccess(CustomerTaskNumBean response) {

                        // Any missing level in the nested response, for example getData returning
                        // null, throws here, and both labels then fall back to a count of 0.
                        try {
                            applyLoanRbtn.setText("待办任务（" + response.getData().getHasDo().getHasDo() + "）");
                            loaningRbtn.setText("已办任务（" + response.getData().getAlreadyDo().getAlreadyDo() + "）");
                        } catch (Exception e) {
                            e.printStackTrace();
                            applyLoanRbtn.setText("待办任务（0）");
                            loaningRbtn.setText("已办任务（0）");
                        }
                    }
                });
    }

    /**
     * Passed to both child fragments. It lets them request a phone call, which is checked for null
     * and permission-gated, or a recount of the tab badges.
     */
    public interface CallMerchantInterface {
        void callMerchant(String tel);

        void refreshNum();
    }
}
