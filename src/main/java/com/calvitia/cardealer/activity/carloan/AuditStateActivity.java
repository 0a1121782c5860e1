/*
 * Shows one approval item's details taken from the intent extras: a head image, three text lines
 * and a state converted to display text. It then fetches the process history for the intent's
 * productId and hands it to a list adapter. The adapter is created empty and only receives data
 * when the request succeeds.
 */
package com.calvitia.cardealer.activity.carloan;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.calvitia.cardealer.R;
import com.calvitia.cardealer.activity.carloan.bean.AuditStateBean;
import com.calvitia.cardealer.activity.carloan.global.GlobalBankingDispatcher;
import com.calvitia.cardealer.adapter.carloan.AuditStateAdapter;
import com.calvitia.cardealer.base.BaseActivity;
import com.calvitia.cardealer.net.NewCallBack;
import com.calvitia.cardealer.net.NewNetTool;

public class AuditStateActivity extends BaseActivity {
    private RecyclerView mRecyclerView;

    @Override
    public int setLayout() {
        return R.layout.activity_audit_state;
    }

    @Override
    public void initView() {
        setTitle("审批详情");
        mRecyclerView = (RecyclerView) bindView(R.id.audit_detail_rv);
    }

    @Override
    public void initData() {
        Glide.with(this).load(getIntent().getStringExtra("headPic"))
                .into((ImageView) findViewById(R.id.item_audit_detail_iv));
        ((TextView) findViewById(R.id.item_audit_detail_tv_1)).setText(getIntent().getStringExtra("text1"));
        ((TextView) findViewById(R.id.tv_text2)).setText(getIntent().getStringExtra("text2"));
        ((TextView) findViewById(R.id.tv_text3)).setText(getIntent().getStringExtra("text3"));
        ((TextView) findViewById(R.id.tv_text4)).setText(GlobalBankingDispatcher.convertState(getIntent().getStringExtra("text4"), null));

        mRecyclerView.setLayoutManager(
                new LinearLayoutManager(this));
        final AuditStateAdapter auditStateAdapter = new AuditStateAdapter(this);
        mRecyclerView.setAdapter(auditStateAdapter);
        // The productId is appended straight onto the path; a missing extra would make the path
        // end in "null".
        String url = "http://dealer.example/dealer/carMessage/processHistory/" + getIntent().getStringExtra("productId");
        NewNetTool.getInstance().startGetRequestNoSuccess(this, false, url, null, AuditStateBean.class, new NewCallBack<AuditStateBean>() {
            @Override
            public void onSuccess(AuditStateBean response) {
                auditStateAdapter.setData(response.getData());
            }

            // Errors are ignored, so on failure the history list simply stays empty.
            @Override
            public void onError(Throwable e) {
            }
        });
    }
}
