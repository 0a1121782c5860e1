/*
 * Lists the MessageDetailBean items passed in through the launching Intent under
 * message_detail_list. initView sets the title and attaches a vertical list adapter over
 * dataSource. initData then copies the Intent's list into that same list and notifies the adapter,
 * so initView must run before initData.
 */
package com.calvitia.cardealer.activity.message.share;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.adapter.messageShare.MessageShareDetailAdapter;
import com.calvitia.cardealer.base.BaseActivity;
import com.calvitia.cardealer.model.message.messageDayShare.MessageDetailBean;

import java.util.ArrayList;
import java.util.List;

public class MessagShareDetailActivity extends BaseActivity {

    @BindView(R.id.share_detail_recyclerview)
    public RecyclerView detailRecyclerView;

    /**
     * The adapter is given this same list instance, so items added here appear after
     * notifyDataSetChanged.
     */
    private List<MessageDetailBean> dataSource = new ArrayList<MessageDetailBean>();

    private MessageShareDetailAdapter adapter;
    private List<MessageDetailBean> resultList;



    @Override
    public int setLayout() {
        return R.layout.activity_message_share_detail;
    }

    @Override
    public void initView() {
        setTitle(getResources().getString(R.string.message_day_other_share_detail));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        detailRecyclerView.setLayoutManager(linearLayoutManager);
        adapter = new MessageShareDetailAdapter(getApplicationContext(), dataSource);
        detailRecyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {

        // The cast is unchecked; if the extra is absent, resultList is null and the following
        // addAll throws a NullPointerException.
        resultList = (List<MessageDetailBean>) getIntent().getSerializableExtra("message_detail_list");
        dataSource.addAll(resultList);
        adapter.notifyDataSetChanged();
    }
}
