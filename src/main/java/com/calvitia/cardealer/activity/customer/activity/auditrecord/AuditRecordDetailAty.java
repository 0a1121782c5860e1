/*
 * Shows one approval record's detail. The header image, two text lines and state come straight
 * from intent extras. The list of detail entries is fetched by the record id and shown through
 * AuditRecordDetailAdapter. initView only reads the extras and initData uses them, so initData
 * depends on initView having run.
 */
package com.calvitia.cardealer.activity.customer.activity.auditrecord;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.calvitia.cardealer.R;
import com.calvitia.cardealer.adapter.carloan.AuditRecordDetailAdapter;
import com.calvitia.cardealer.base.BaseActivity;
import com.calvitia.cardealer.model.AuditRecordDetailBean;
import com.calvitia.cardealer.net.NewCallBack;
import com.calvitia.cardealer.net.NewNetTool;
import com.calvitia.cardealer.view.FullyLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class AuditRecordDetailAty extends BaseActivity {

    @BindView(R.id.item_audit_detail_iv)
    ImageView itemAuditDetailIv;

    @BindView(R.id.item_audit_detail_tv_1)
    TextView itemAuditDetailTv1;

    @BindView(R.id.item_audit_detail_tv_2)
    TextView itemAuditDetailTv2;

    @BindView(R.id.audit_detail_state_tv)
    TextView auditDetailStateTv;

    @BindView(R.id.audit_detail_rv)
    RecyclerView auditDetailRv;

    /**
     * Record id from AUDIT_ID. A missing extra becomes the text null at the end of the request
     * path.
     */
    private String id;

    private String state;

    /**
     * Image source for itemAuditDetailIv, passed to Glide as given.
     */
    private String head;

    private String textOne;

    private String textTwo;

    private AuditRecordDetailAdapter auditRecordDetailAdapter;

    private List<AuditRecordDetailBean.DataBean> dataSource = new ArrayList<>();
    @Override
    public int setLayout() {
        return R.layout.activity_audit_record_detail_aty;
    }

    @Override
    public void initView() {
        setTitle("审批详情");

        Intent intent=getIntent();

        id=intent.getStringExtra("AUDIT_ID");

        state=intent.getStringExtra("AUDIT_STATE");
        head=intent.getStringExtra("AUDIT_HEAD");
        textOne=intent.getStringExtra("AUDIT_TEXT_1");
        textTwo=intent.getStringExtra("AUDIT_TEXT_2");

    }

    @Override
    public void initData() {

        // The header is filled from the extras at once, without waiting for the request.
        auditDetailStateTv.setText(state);

        Glide.with(this).load(head).into(itemAuditDetailIv);

        itemAuditDetailTv1.setText(textOne);
        itemAuditDetailTv2.setText(textTwo);


        auditRecordDetailAdapter = new AuditRecordDetailAdapter(this, dataSource);
        // The adapter is attached with an empty list before the request. Rows appear only after
        // onSuccess fills dataSource and notifies.
        LinearLayoutManager linearLayoutManager = new FullyLinearLayoutManager(this);
        auditDetailRv.setLayoutManager(linearLayoutManager);
        auditDetailRv.setAdapter(auditRecordDetailAdapter);

        // E.g. id 42 requests the path ending in /history/info/42.
        String url = "http://loanapp.example/history/info/" + id;

        NewNetTool.getInstance().startGetRequestNoSuccess(
                this,
                false,
                url,
                null,
                AuditRecordDetailBean.class,
                new NewCallBack<AuditRecordDetailBean>() {
                    @Override
                    public void onSuccess(AuditRecordDetailBean response) {

                        // Clearing first means a null or empty data array leaves the list empty
                        // rather than keeping old rows.
                        dataSource.clear();

                        if (response.getData() != null && response.getData().size() > 0) {
                            dataSource.addAll(response.getData());
                        }

                        auditRecordDetailAdapter.notifyDataSetChanged();

                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                }
        );

    }


}
