/*
 * Shows two POS fragment pages in a view pager, with a radio group choosing between them. initView
 * builds the pages and may show a dialog once per stored phone number. initData links the radio
 * buttons to the page indexes. The right menu opens FenvetixOrderListAty. The page order in
 * initView has to match the indexes in the radio listener.
 */
package com.calvitia.cardealer.activity.my.my.pos;

import android.app.Dialog;
import android.content.Intent;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.activity.carloan.global.custom.StaticViewPager;
import com.calvitia.cardealer.activity.fenvetixPay.FenvetixOrderListAty;
import com.calvitia.cardealer.adapter.carloan.BankingContentAdapter;
import com.calvitia.cardealer.base.BaseActivity;
import com.calvitia.cardealer.fragment.pos.FragmentOnePos;
import com.calvitia.cardealer.fragment.pos.FragmentOtherPos;
import com.calvitia.cardealer.util.SharedPreferencesUtils;
import com.calvitia.cardealer.util.Utils;

import java.util.ArrayList;

public class PosCollectListAty extends BaseActivity {

    //viewPager
    @BindView(R.id.pos_pay_vp)
    public StaticViewPager postPayVp;
    private FragmentOnePos fragment1;
    FragmentOtherPos otherFragment;
    private BankingContentAdapter mBankingContentAdapter;
    private int pageNum;

    @BindView(R.id.rbg_pay_list)
    public RadioGroup pauRbg;

    @Override
    public int setLayout() {
        return R.layout.activity_pos_collect_list_aty;
    }

    @Override
    public void initView() {
        isRightMenu = true;
        setTitle(getResources().getString(R.string.my_pos));
        initMenuDrawable(R.mipmap.pos_order_list_icon);
        titleRightTv1.setText(getResources().getString(R.string.home_dingdan));
        // The flag key is the stored phone number with "205" appended, so phone "X" checks key
        // "X205". The dialog shows only while that flag is false, which makes the check separate
        // for each number.
        if (!SharedPreferencesUtils.getDialogIsShowImg(getApplicationContext(),SharedPreferencesUtils.getTel(getApplicationContext())+"205")) {
            Dialog dialog = Utils.showDialog(getResources().getString(R.string.dialog_cw),205,this);
            dialog.show();
        }

        // List order sets the page indexes: 0 is FragmentOnePos and 1 is FragmentOtherPos. The
        // radio listener in initData depends on this.
        ArrayList<Fragment> fragmentList = new ArrayList<>();
        fragment1 = new FragmentOnePos();
        fragmentList.add(fragment1);
        otherFragment=new FragmentOtherPos();
        fragmentList.add(otherFragment);


        mBankingContentAdapter = new BankingContentAdapter(getSupportFragmentManager());
        mBankingContentAdapter.setData(fragmentList);
        postPayVp.setAdapter(mBankingContentAdapter);
        // Starts on the first page, which matches the car POS radio button.
        postPayVp.setCurrentItem(0);
        postPayVp.setScrollble(false);


    }

    @Override
    public void initData() {
        // Each radio id maps to a page index with a smooth scroll; any other id leaves the page as
        // it is.
        pauRbg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                switch (checkedId) {
                    case R.id.rbt_pos_car_pos:
                        postPayVp.setCurrentItem(0,true);
                        break;
                    case R.id.rbt_pos_other_pos:
                        postPayVp.setCurrentItem(1,true);
                        break;
                }
            }
        });
    }

    @Override
    public void doMenuClick() {
        // The base handling runs first, then the order list opens as a new activity.
        super.doMenuClick();
        Intent intent = new Intent(this, FenvetixOrderListAty.class);
        startActivity(intent);
    }
}
