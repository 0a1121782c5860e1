/*
 * Hosts a two-page task list that has a shared search bar and a phone-call flow. initData builds
 * the pager's two child list fragments, wires the radio buttons that switch pages and track
 * pageNum, and sets up the search bar whose keyword goes to the current page's refreshData. The
 * child fragments receive a shared CallMerchantInterface, which stores the number in tempTel and
 * asks for CALL_PHONE with code 386. The result comes back through onRequestPermissionsResult and
 * MPermissions to requestSuccess or requestFailed. initDefaultContent must run before
 * initViewPager, because the callback is handed to the children's constructors.
 */
package com.calvitia.cardealer.fragment.carloan;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.annotation.NonNull;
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
import com.calvitia.cardealer.activity.carloan.ShowTaskListActivity;
import com.calvitia.cardealer.activity.carloan.global.custom.CustomDialog;
import com.calvitia.cardealer.activity.carloan.global.custom.StaticViewPager;
import com.calvitia.cardealer.adapter.carloan.BankingContentAdapter;
import com.calvitia.cardealer.base.BaseFragment;
import com.calvitia.cardealer.db.RoleDbBeanDao;
import com.calvitia.cardealer.util.LogUtil;
import com.calvitia.cardealer.util.Utils;
import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionDenied;
import com.zhy.m.permission.PermissionGrant;

import java.util.ArrayList;

public class OutLineCarLoanFragment extends BaseFragment {

    public EditText etSearch;
    public ImageView ivSearch;
    public TextView tvSearch;
    public ImageView ivClear;
    public TextView tvCancel;
    private RelativeLayout searchRv;

    private ShowTaskListActivity mActivity;
    /**
     * Index of the visible page as the search code sees it: 1 for the first page, 2 for the
     * second. The tab listeners set it.
     */
    public int pageNum = 1;
    private HasDoTaskFragment mFragment1;
    private AlreadyDoTaskFragment mFragment2;
    private StaticViewPager showScheduleVp;
    private RadioGroup mGroup;
    private RadioButton applyLoanRbtn;
    private RadioButton loaningRbtn;
    private RadioButton alreadyRepayRbtn;
    private RoleDbBeanDao roleDbBeanDao;
    /**
     * Guards refreshFirst so that the first page's initial load is triggered only once.
     */
    private boolean isRefreshFirst;
    private TextView mIndiLeft;
    private TextView mIndiCenter;
    /**
     * Single callback shared by both child fragments. It is created in initDefaultContent before
     * the children are built.
     */
    private CallMerchantInterface mCallMerchantInterface;

    //保存页面的拨打号码
    private String tempTel;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast means the host activity must be a ShowTaskListActivity, otherwise attaching
        // throws ClassCastException.
        this.mActivity = (ShowTaskListActivity) activity;
    }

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
        // Container the user taps to switch from the search placeholder to the editable field.
        searchRv = (RelativeLayout) view.findViewById(R.id.rl_search_contract);

    }


    @Override
    public void initData() {
        // initView must already have run, since every step below uses the views it found.
        roleDbBeanDao = MyApp.getInstances().getDaoSession().getRoleDbBeanDao();

        initDefaultContent();

        initViewPager();

        initRadioGroup();

        initSearchSystem();
    }

    private void initSearchSystem() {
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The clear icon is shown only while the field holds at least one character, so
                // typing "a" shows it and deleting back to "" hides it.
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

        //键盘监听系统
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // && binds tighter than ||, so the Enter-key test applies only when a KeyEvent is
                // present. IME actions often arrive with a null event.
                if (i == EditorInfo.IME_ACTION_SEARCH || i == EditorInfo.IME_ACTION_DONE
                        || i == EditorInfo.IME_ACTION_GO || i == EditorInfo.IME_ACTION_SEND || keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    //搜索逻辑
                    refreshDataByFragmentNum();
                    Utils.closeKeybord(etSearch, getActivity());
                }
                // Returning false lets the editor carry out its default handling of the action as
                // well.
                return false;
            }
        });

        ivClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only empties the field and keeps search open for new input. The list is not
                // reloaded here.
                etSearch.setText("");
                ivClear.setVisibility(View.GONE);
                etSearch.setFocusable(true);
                etSearch.setFocusableInTouchMode(true);
                etSearch.requestFocus();
                Utils.openKeybord(etSearch, getActivity());
            }
        });

        searchRv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Swaps the icon and placeholder text for the edit field and the cancel button,
                // then focuses the field and raises the keyboard.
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
            public void onClick(View view) {
                // The text is cleared before the refresh, so the current page reloads with an
                // empty keyword and shows unfiltered results.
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


    private void refreshDataByFragmentNum() {
        // Sends the current text to the page matching pageNum. Any value other than 1 or 2 is
        // ignored.
        switch (pageNum) {
            case 1:
                mFragment1.refreshData(etSearch.getText().toString());
                break;
            case 2:
                mFragment2.refreshData(etSearch.getText().toString());
                break;
            default:
                break;
        }
    }


    /**
     * Runs on every tab switch. It clears the stored keyword on both pages without reloading
     * either, so the next reload of each page sends an empty keyword.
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

    private void initDefaultContent() {
        // A null number shows a toast and requests no permission. Otherwise the number is kept in
        // tempTel, because the permission result arrives later in a separate callback that reads
        // it.
        mCallMerchantInterface = new CallMerchantInterface() {
            @Override
            public void callMerchant(String tel) {
                //当tel有效的时候  才打电话
                if (tel != null){
                    tempTel = tel;
                    MPermissions.requestPermissions(OutLineCarLoanFragment.this, 386, Manifest.permission.CALL_PHONE);
                }else {
                    Utils.showShortToast("电话获取失败");
                }
            }
        };
    }


    /**
     * Child list fragments call this with the phone number they want dialled.
     */
    public interface CallMerchantInterface{
        void callMerchant(String tel);
    }

    private void initRadioGroup() {
        // Selects page 0 and the left indicator before any listener exists, so the first tab
        // matches the state set in initViewPager.
        showScheduleVp.setCurrentItem(0, true);
        mIndiLeft.setVisibility(View.VISIBLE);
        mIndiCenter.setVisibility(View.INVISIBLE);
        applyLoanRbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showScheduleVp.setCurrentItem(0, true);

                mIndiLeft.setVisibility(View.VISIBLE);
                mIndiCenter.setVisibility(View.INVISIBLE);
                // closeSearch runs before pageNum changes; it resets both pages' keywords, so
                // which one is current does not matter.
                closeSearch();
                pageNum = 1;
            }
        });

        loaningRbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showScheduleVp.setCurrentItem(1, true);

                mIndiLeft.setVisibility(View.INVISIBLE);
                mIndiCenter.setVisibility(View.VISIBLE);
                closeSearch();
                pageNum = 2;
            }
        });

        // Checks the first tab without moving the pager, which is already on page 0.
        applyLoanRbtn.setChecked(true);
    }

    private void initViewPager() {
        ArrayList<Fragment> fragments = new ArrayList<>();
        // Both children get the call callback, so calls from either page go through the same
        // permission flow.
        mFragment1 = new HasDoTaskFragment(getActivity(),mCallMerchantInterface);
        fragments.add(mFragment1);
        mFragment2 = new AlreadyDoTaskFragment(getActivity(),mCallMerchantInterface);
        fragments.add(mFragment2);

        final BankingContentAdapter bankingContentAdapter = new BankingContentAdapter(getChildFragmentManager());
        bankingContentAdapter.setData(fragments);
        // A limit of 3 covers both pages, so neither child is torn down while the other is shown.
        showScheduleVp.setOffscreenPageLimit(3);
        showScheduleVp.setAdapter(bankingContentAdapter);
        showScheduleVp.setScrollble(false);
        showScheduleVp.setCurrentItem(0);
        showScheduleVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // State 0 is ViewPager.SCROLL_STATE_IDLE. Once scrolling settles, the page the
                // adapter reports as current gets its refreshFirst call.
                switch (state) {
                    case 0:
                        switch (bankingContentAdapter.getCurrentFragmentId()) {
                            case 0:
                                mFragment1.refreshFirst();
                                break;
                            case 1:
                                mFragment2.refreshFirst();
                                break;
                            default:
                                break;
                        }
                }
            }
        });

        // Starts the first page's initial load once the pager is set up.
        refreshFirst();

    }

    /**
     * Loads the first page only on the first call; the isRefreshFirst flag makes later calls do
     * nothing.
     */
    public void refreshFirst() {
        if (!isRefreshFirst) {
            mFragment1.refreshFirst();
            isRefreshFirst = true;
        }

    }


    /**
     * Invoked through the permission proxy when code 386 is granted. It asks the user to confirm
     * the number stored in tempTel.
     */
    @PermissionGrant(386)
    public void requestSuccess() {
        final CustomDialog dialog = new CustomDialog(getActivity(), R.style.customDialog, R.layout.layout_customize_dialog_normal);
        dialog.show();
        TextView cancel = (TextView) dialog.findViewById(R.id.cancel);
        TextView ok = (TextView) dialog.findViewById(R.id.ok);
        TextView tvTitle = (TextView) dialog.findViewById(R.id.tv_title);
        tvTitle.setText("确定拨打电话:"+tempTel+"吗?");
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intentPhone = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + tempTel));
                // ACTION_CALL dials without user interaction and needs CALL_PHONE, so the grant is
                // checked again just before the call is started.
                if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                    getActivity().startActivities(new Intent[]{intentPhone});
                }
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 取消
                dialog.dismiss();
            }
        });

    }

    /**
     * Invoked through the permission proxy when code 386 is denied. It shows a toast from a string
     * resource.
     */
    @PermissionDenied(386)
    public void requestFailed() {
        Utils.showShortToast(getResources().getString(R.string.zhengbei_permission_denied));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtil.d("任务列表死掉了");

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Passes the result to MPermissions, which dispatches code 386 through the permission
        // proxy to requestSuccess or requestFailed.
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

}
