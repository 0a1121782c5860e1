/*
 * Shows a list passed in by the caller as pages of a ViewPager, opening at a requested position.
 * The list travels inside a Bundle extra named "singlePageList" under the same key, and the start
 * page comes from the "itemNum" extra.
 */
package com.calvitia.cardealer.activity.hostlingmanage.zby;

import android.support.v4.view.ViewPager;
import android.util.Log;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.adapter.hostlingmanage.zby.ZhengbeiyuanDetailsAdapter;
import com.calvitia.cardealer.base.BaseActivity;

import java.util.ArrayList;

public class SinglePageActivity extends BaseActivity {
    private ViewPager singleImageViewPager;
    private ZhengbeiyuanDetailsAdapter adapter;
    private ArrayList singlePageList; //初始数据

    @Override
    public int setLayout() {
        return R.layout.activity_single_page;
    }

    @Override
    public void initView() {
        singleImageViewPager = bindView(R.id.vp_single_page);
    }

    @Override
    public void initData() {
        adapter = new ZhengbeiyuanDetailsAdapter(getSupportFragmentManager());
        try {
            // A missing bundle, or a value that is not an ArrayList, throws here and is caught
            // below, which leaves the pager without an adapter.
            singlePageList = (ArrayList) getIntent().getBundleExtra("singlePageList").getSerializable("singlePageList");
            singleImageViewPager.setAdapter(adapter);
            adapter.setData(singlePageList);

            // With no "itemNum" extra, the -10 default is used, and ViewPager clamps negative
            // positions to the first page.
            singleImageViewPager.setCurrentItem(getIntent().getIntExtra("itemNum",-10));
        } catch (Exception e) {
            Log.d("SinglePageActivity", "出错了");
            e.printStackTrace();

        }


    }
}
