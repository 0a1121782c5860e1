/*
 * Hosts a two-step dealer loan application: a qualification fragment and a file-upload fragment in
 * a pager that cannot be swiped. The first step advances through moveToUpload, and
 * getApplyMoneyDTO exposes the first fragment's form data. When the screen is opened in rollback
 * mode, refreshData fetches the dealer's saved information and passes it into both fragments.
 */
package com.calvitia.cardealer.activity.carloan;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.activity.carloan.bean.task.ptxxry.QueryCarInfoBean;
import com.calvitia.cardealer.activity.carloan.global.custom.StaticViewPager;
import com.calvitia.cardealer.adapter.carloan.BankingContentAdapter;
import com.calvitia.cardealer.base.BaseActivity;
import com.calvitia.cardealer.fragment.carloan.ApplyCaptialFragment;
import com.calvitia.cardealer.fragment.carloan.FileUploadFragment;
import com.calvitia.cardealer.net.NewCallBack;
import com.calvitia.cardealer.net.NewNetTool;
import com.calvitia.cardealer.util.SharedPreferencesUtils;
import com.calvitia.cardealer.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;

public class BankingActivity extends BaseActivity {
    private StaticViewPager bankingContentVp;
    private ApplyCaptialFragment mCaptialFragment;
    private FileUploadFragment mFileUploadFragment;
    private boolean isRollback; //判断是不是被打回来了

    @Override
    public void initView() {
        bankingContentVp = (StaticViewPager) bindView(R.id.vp_banking_content);
        // The instructions dialog is shown until a flag stored under the user's phone number plus
        // "9999" is set.
        if ((!SharedPreferencesUtils.getDialogIsShowImg(getApplicationContext(),
                SharedPreferencesUtils.getTel(getApplicationContext()) + "" + "9999"))) {
            Dialog dialog = Utils.showDialogNoVideo(getResources().getString(R.string.dialog_instructions_carloan), 9999, this);
            dialog.show();
        }
    }

    @Override
    public void initData() {
        setTitle(getString(R.string.banking_title));
        //取出值判断是否是被打回的，如果是，显示被打回的信息，且填充各个文本框
        isRollback = getIntent().getBooleanExtra("IS_ROLLBACK", false);
        // The request is started before the fragments below are created, while its callback uses
        // those fragment fields; this depends on the response arriving after initData has assigned
        // them.
        if (isRollback) refreshData(); //被退回时刷新数据
        ArrayList<Fragment> tempData = new ArrayList<>();
        mCaptialFragment = new ApplyCaptialFragment(); //申请资质
        mCaptialFragment.setRollback(isRollback); //是否打回
        mFileUploadFragment = new FileUploadFragment(); //文件上传
        tempData.add(mCaptialFragment);
        tempData.add(mFileUploadFragment);
        BankingContentAdapter bankingContentAdapter = new BankingContentAdapter(getSupportFragmentManager());
        bankingContentAdapter.setData(tempData);
        // With swiping off, moveToUpload is the only way shown here to reach the upload step.
        bankingContentVp.setScrollble(false);
        bankingContentVp.setAdapter(bankingContentAdapter);
    }

    /**
     * 刷新页面数据，用来填充各个文本框数据
     */
    private void refreshData() {
        HashMap<String, String> tempData = new HashMap<>();
        // The stored phone number is sent as the account id.
        tempData.put("acountId", SharedPreferencesUtils.getTel(this));
        NewNetTool.getInstance().startRequest(this, true, "http://dealer.example/dealer/merchant/getDealerInformationVerification.do", tempData, QueryCarInfoBean.class, new NewCallBack<QueryCarInfoBean>() {
            @Override
            public void onSuccess(QueryCarInfoBean response) {
                try {
                    // The first fragment gets the whole record and the upload fragment gets only
                    // its picture part; a null record or any exception closes the screen after a
                    // network-error toast.
                    mCaptialFragment.setData(response.getData());
                    mFileUploadFragment.setData(response.getData().getMerchantPicture());
                } catch (Exception e) {
                    Utils.showShortToast(getString(R.string.net_error));
                    finish();
                }
            }

            @Override
            public void onError(Throwable e) {
                Utils.showShortToast("车辆信息获取失败");
                finish();
            }
        });
    }

    @Override
    public int setLayout() {
        return R.layout.activity_banking;
    }

    /**
     * Ticks the qualification step in the header, then moves forward one page, from the
     * qualification fragment to the upload fragment.
     */
    public void moveToUpload() {
        ((ImageView) findViewById(R.id.iv_sqpz)).setImageDrawable(getResources().getDrawable(R.mipmap.banking_sqpz_ok));
        ((TextView) findViewById(R.id.tv_sqpz)).setTextColor(getResources().getColor(R.color.login_bottom_text_yellow));
        bankingContentVp.setCurrentItem(bankingContentVp.getCurrentItem() + 1);
    }

    public HashMap<String, Object> getApplyMoneyDTO() {
        PagerAdapter adapter = bankingContentVp.getAdapter();
        // The fragment is looked up through the adapter at position 0 rather than through
        // mCaptialFragment; the cast holds because initData puts ApplyCaptialFragment first.
        ApplyCaptialFragment tempFragment = (ApplyCaptialFragment) adapter.instantiateItem(bankingContentVp, 0);
        return tempFragment.getApplyMoneyDTO();
    }
}
