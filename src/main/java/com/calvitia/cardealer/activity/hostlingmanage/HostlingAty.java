/*
 * Hosts one screen whose content area switches between five fragments, chosen by a row of five
 * radio buttons. initData fills buttonList in a fixed order and reads role codes from
 * WXCallbackConstants.DATA_HOS_ARR. With no codes, every button is enabled and SxyFragment is
 * shown. Otherwise each button without its code is disabled, and the first permitted button in
 * list order is checked and its fragment shown. Each button's tag holds a Boolean permission flag
 * that setChooseMode reads on every click to recolor the other buttons, so every tag must be set
 * before any click. The help menu opens TipDetailAty.
 */
package com.calvitia.cardealer.activity.hostlingmanage;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.activity.tip.TipDetailAty;
import com.calvitia.cardealer.base.BaseActivity;
import com.calvitia.cardealer.fragment.hostlingmanage.manager.ManagerFragment;
import com.calvitia.cardealer.fragment.hostlingmanage.pgs.AssessFragment;
import com.calvitia.cardealer.fragment.hostlingmanage.sxy.SxyFragment;
import com.calvitia.cardealer.fragment.hostlingmanage.yyzy.OperationFragment;
import com.calvitia.cardealer.fragment.hostlingmanage.zby.HostlingFragment;
import com.calvitia.cardealer.global.WXCallbackConstants;
import com.calvitia.cardealer.util.SharedPreferencesUtils;
import com.calvitia.cardealer.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class HostlingAty extends BaseActivity {
    @BindView(R.id.title_right_tv_1)
    TextView titleVinTv2;

    @Override
    public int setLayout() {
        return R.layout.activity_hostling_aty;
    }

    @Override
    public void initView() {
        titleVinTv2.setText("说明书");
    }

    @Override
    public void initData() {
        // The instructions dialog is skipped once the flag stored under the saved phone number
        // with "1" appended reports it as shown, so each phone number keeps its own flag.
        if (!SharedPreferencesUtils.getDialogIsShowImg(getApplicationContext(), SharedPreferencesUtils.getTel(getApplicationContext()) + "1")) {
            Dialog dialog = Utils.showDialog(getResources().getString(R.string.dialog_instructions_zhengbei), 1, HostlingAty.this);
            dialog.show();
        }
        //初始化右上角帮助按钮
        isRightMenu = true;
        initMenuDrawable(R.mipmap.help);

        setTitle(getResources().getString(R.string.home_zhengbei));
        // Reset before the role check. It becomes true only when the role list is non-empty, and
        // it decides whether the all-enabled setup further down runs.
        isPrivateMode = false;
        // checkFirst records that a fragment has already been shown. Later permitted buttons then
        // only get the unselected color instead of replacing the content again.
        boolean checkFirst = false;
        // The insertion order fixes the indices used by setNonPermission and buttonList.get below:
        // 0 rbtSx, 1 rbtPg, 2 rbtZb, 3 rbtManager, 4 rbtYy.
        buttonList = new ArrayList<>();
        buttonList.add(rbtSx);
        buttonList.add(rbtPg);
        buttonList.add(rbtZb);
        buttonList.add(rbtManager);
        buttonList.add(rbtYy);
        List<String> roleList = new ArrayList<>();
        // Copied into a new list, so the checks below work on their own list rather than on the
        // shared constant's list object.
        roleList.addAll(WXCallbackConstants.DATA_HOS_ARR);
        //是否是有权限用户  有权限用户菜单和主菜单显示情况下有所不同
        if (roleList.size() > 0) {
            isPrivateMode = true;
            if (!roleList.contains("sx")) {
                rbtSx.setTag(false);
                setNonPermission(0);
            } else {
                rbtSx.setTag(true);
                checkFirst = true;
                buttonList.get(0).setChecked(true);
                replace(new SxyFragment());
            }
            if (!roleList.contains("pg")) {
                setNonPermission(1);
                rbtPg.setTag(false);
            } else {
                rbtPg.setTag(true);
                if (!checkFirst) {
                    buttonList.get(1).setChecked(true);
                    checkFirst = true;
                    replace(new AssessFragment());
                } else {
                    buttonList.get(1).setBackgroundColor(Color.argb(255, 189, 164, 119));
                }
            }
            if (!roleList.contains("zb")) {
                setNonPermission(2);
                rbtZb.setTag(false);
            } else {
                rbtZb.setTag(true);
                if (!checkFirst) {
                    checkFirst = true;
                    buttonList.get(2).setChecked(true);
                    replace(new HostlingFragment());
                } else {
                    buttonList.get(2).setBackgroundColor(Color.argb(255, 189, 164, 119));
                }
            }
            if (!roleList.contains("dj")) {
                setNonPermission(3);
                rbtManager.setTag(false);
            } else {
                rbtManager.setTag(true);
                if (!checkFirst) {
                    checkFirst = true;
                    buttonList.get(3).setChecked(true);
                    replace(new ManagerFragment());
                } else {
                    buttonList.get(3).setBackgroundColor(Color.argb(255, 189, 164, 119));
                }
            }
            if (!roleList.contains("rk")) {
                setNonPermission(4);
                rbtYy.setTag(false);
            } else {
                // checkFirst is not updated here because no later check reads it.
                rbtYy.setTag(true);
                if (!checkFirst) {
                    buttonList.get(4).setChecked(true);
                    replace(new OperationFragment());
                } else {
                    buttonList.get(4).setBackgroundColor(Color.argb(255, 189, 164, 119));
                }
            }
        }
        // With no role codes, every tag is set to true, so setChooseMode paints the four other
        // buttons in the unselected color while SxyFragment is shown with rbtSx in the selected
        // color.
        if (!isPrivateMode) {
            rbtSx.setTag(true);
            rbtPg.setTag(true);
            rbtZb.setTag(true);
            rbtManager.setTag(true);
            rbtYy.setTag(true);
            setChooseMode(new SxyFragment(), rbtSx, rbtYy, rbtManager, rbtPg, rbtZb);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private boolean isPrivateMode;

    private ArrayList<RadioButton> buttonList;

    @BindView(R.id.rbt_sx)
    RadioButton rbtSx;

    @BindView(R.id.rbt_pg)
    RadioButton rbtPg;

    @BindView(R.id.rbt_zb)
    RadioButton rbtZb;

    @BindView(R.id.rbt_jl)
    RadioButton rbtManager;

    @BindView(R.id.rbt_yy)
    RadioButton rbtYy;

    /**
     * Stops clicks on the button at this buttonList index and paints it the partly transparent
     * dark disabled color. The index must follow the order in which buttonList was filled.
     */
    private void setNonPermission(int position) {
        buttonList.get(position).setClickable(false);
        buttonList.get(position).setBackgroundColor(Color.argb(155, 45, 45, 45));
    }

    /**
     * Each case passes the clicked button first and the other four after it, as setChooseMode
     * expects. Both branches of every case make the same call.
     */
    @OnClick({R.id.rbt_sx, R.id.rbt_pg, R.id.rbt_zb, R.id.rbt_jl, R.id.rbt_yy})
    public void onButtonClick(RadioButton btn) {
        switch (btn.getId()) {
            case R.id.rbt_sx:
                if (!isPrivateMode) {
                    setChooseMode(new SxyFragment(), rbtSx, rbtYy, rbtManager, rbtPg, rbtZb);
                } else {
                    setChooseMode(new SxyFragment(), rbtSx, rbtYy, rbtManager, rbtPg, rbtZb);
                }
                break;
            case R.id.rbt_pg:
                if (!isPrivateMode) {
                    setChooseMode(new AssessFragment(), rbtPg, rbtYy, rbtManager, rbtSx, rbtZb);
                } else {
                    setChooseMode(new AssessFragment(), rbtPg, rbtYy, rbtManager, rbtSx, rbtZb);
                }
                break;
            case R.id.rbt_zb:
                if (!isPrivateMode) {
                    setChooseMode(new HostlingFragment(), rbtZb, rbtYy, rbtManager, rbtSx, rbtPg);
                } else {
                    setChooseMode(new HostlingFragment(), rbtZb, rbtYy, rbtManager, rbtSx, rbtPg);
                }
                break;
            case R.id.rbt_jl:
                if (!isPrivateMode) {
                    setChooseMode(new ManagerFragment(), rbtManager, rbtYy, rbtZb, rbtSx, rbtPg);
                } else {
                    setChooseMode(new ManagerFragment(), rbtManager, rbtYy, rbtZb, rbtSx, rbtPg);
                }
                break;
            case R.id.rbt_yy:
                if (!isPrivateMode) {
                    setChooseMode(new OperationFragment(), rbtYy, rbtManager, rbtZb, rbtSx, rbtPg);
                } else {
                    setChooseMode(new OperationFragment(), rbtYy, rbtManager, rbtZb, rbtSx, rbtPg);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Shows the fragment, paints rbtns[0] the light selected color, and paints each of rbtns[1] to
     * rbtns[4] the tan unselected color only when its tag is true, so disabled buttons keep their
     * dark color. Exactly five buttons are expected: a missing tag makes the boolean unboxing
     * throw NullPointerException, and fewer than five arguments throw
     * ArrayIndexOutOfBoundsException.
     */
    private void setChooseMode(Fragment fragment, RadioButton... rbtns) {
        replace(fragment);
        rbtns[0].setBackgroundColor(Color.argb(255, 238, 238, 238));
        if ((boolean) rbtns[1].getTag()) {
            rbtns[1].setBackgroundColor(Color.argb(255, 189, 164, 119));
        }
        if ((boolean) rbtns[2].getTag()) {
            rbtns[2].setBackgroundColor(Color.argb(255, 189, 164, 119));
        }
        if ((boolean) rbtns[3].getTag()) {
            rbtns[3].setBackgroundColor(Color.argb(255, 189, 164, 119));
        }
        if ((boolean) rbtns[4].getTag()) {
            rbtns[4].setBackgroundColor(Color.argb(255, 189, 164, 119));
        }
    }

    /**
     * Replaces whatever is in the R.id.replace container with the given fragment in one committed
     * transaction. Nothing is added to the back stack, so Back does not return to the previous
     * tab.
     */
    public void replace(Fragment fragment) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.replace(R.id.replace, fragment);
        transaction.commit();
    }

    @Override
    public void doMenuClick() {
        super.doMenuClick();
        // The help menu opens TipDetailAty with the extra "tip_video" set to 1.
        Intent intent = new Intent(HostlingAty.this, TipDetailAty.class);
        intent.putExtra("tip_video", 1);
        startActivity(intent);
    }
}
