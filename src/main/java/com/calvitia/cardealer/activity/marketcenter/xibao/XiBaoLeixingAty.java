/*
 * Lets the user pick one of three entry types and opens XibaoAddAty with that type as an int extra
 * of 1, 2 or 3. It finishes itself when any String event arrives on EventBus while it is
 * registered. When it is destroyed, it posts an empty String so that listening screens such as
 * XiBaoAty reload.
 */
package com.calvitia.cardealer.activity.marketcenter.xibao;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseActivity;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

public class XiBaoLeixingAty extends BaseActivity {


    @Override
    public int setLayout() {
        return R.layout.activity_xi_bao_leixing_aty;
    }

    @Override
    public void initView() {
        setTitle(getResources().getString(R.string.xinzengchehangxibao));
    }

    @Override
    public void initData() {
        EventBus.getDefault().register(this);
    }

    @OnClick({R.id.xibao_leixing_ll_1, R.id.xibao_leixing_ll_2, R.id.xibao_leixing_ll_3})
    public void onClick(View view) {
        // The extra key comes from the string resource xibaoleixing_type rather than a literal,
        // and the value is 1, 2 or 3 depending on the tapped row.
        switch (view.getId()) {
            case R.id.xibao_leixing_ll_1:
                Intent intent1 = new Intent(this, XibaoAddAty.class);
                intent1.putExtra(getResources().getString(R.string.xibaoleixing_type), 1);
                startActivity(intent1);
                break;
            case R.id.xibao_leixing_ll_2:
                Intent intent2 = new Intent(this, XibaoAddAty.class);
                intent2.putExtra(getResources().getString(R.string.xibaoleixing_type), 2);
                startActivity(intent2);
                break;
            case R.id.xibao_leixing_ll_3:
                Intent intent3 = new Intent(this, XibaoAddAty.class);
                intent3.putExtra(getResources().getString(R.string.xibaoleixing_type), 3);
                startActivity(intent3);
                break;
        }
    }

    @Subscribe
    public void helloEventBus(String message) {
        finish();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        EventBus.getDefault().post("");
    }
}
