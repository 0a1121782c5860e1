/*
 * Shows two to-do counts fetched from the server and switches between a data layout and an
 * empty-state image. initView sets the title and initData starts the request. The success callback
 * writes both counts into the bound TextViews, so those views must be bound before initData runs.
 * onError does nothing, so on failure the views keep their inflated state.
 */
package com.calvitia.cardealer.activity.message.newBacklog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseActivity;
import com.calvitia.cardealer.model.message.messagebacklog.MessageBackLogNewBean;
import com.calvitia.cardealer.net.NewCallBack;
import com.calvitia.cardealer.net.NewNetTool;

import java.util.HashMap;
import java.util.Map;

/**
 * 代办
 */
public class BackLogNewActivity extends BaseActivity {
    @BindView(R.id.message_message_qianke_num)
    public TextView qiankeNum;

    @BindView(R.id.message_message_baoyou_num)
    public TextView baoyouNum;

    /**
     * Shown when at least one count is nonzero; noSysImage is its empty-state counterpart and the
     * two are always toggled together.
     */
    @BindView(R.id.message_have_data)
    public LinearLayout haveDataLayouy;

    @BindView(R.id.no_sys_image)
    public RelativeLayout noSysImage;

    @Override
    public void initView() {
        setTitle(getResources().getString(R.string.message_backlog_detail));
    }

    @Override
    public void initData() {

        messageSys();

    }

    @Override
    public int setLayout() {
        return R.layout.activity_message_backlog;
    }

    public void messageSys() {
        Map<String, Object> map = new HashMap<>();
        map.put("page", 0);
        map.put("pageSize", 0);
        NewNetTool.getInstance().startRequest(this, true, "/qianKeBaoYouDB.do", map, MessageBackLogNewBean.class, new NewCallBack<MessageBackLogNewBean>() {

            @Override
            public void onSuccess(MessageBackLogNewBean response) {
                // Concatenating with "" turns the count into a String; passing a bare int to
                // setText would instead look up a string resource with that id.
                qiankeNum.setText("" + response.getData().getQiankeCount());
                baoyouNum.setText("" + response.getData().getBaoyouCount());
                // The empty state is shown only when both counts are 0; for example, counts of 0
                // and 3 keep the data layout visible, showing "0" and "3".
                if (response.getData().getQiankeCount() == 0 && response.getData().getBaoyouCount() == 0) {
                    haveDataLayouy.setVisibility(View.GONE);
                    noSysImage.setVisibility(View.VISIBLE);
                } else {
                    noSysImage.setVisibility(View.GONE);
                    haveDataLayouy.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }
}
