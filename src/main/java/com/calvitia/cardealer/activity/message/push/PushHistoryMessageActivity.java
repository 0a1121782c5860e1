/*
 * Lists push messages previously sent to the current user's phone number. initData reads that
 * number from shared preferences, fires the request, then attaches an adapter over
 * pushHistoryBeanList. The success callback fills that same list and notifies the adapter, so the
 * adapter must exist by the time the response arrives. When the reply holds no items, the
 * empty-state layout is shown instead.
 */
package com.calvitia.cardealer.activity.message.push;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.adapter.messagepushother.PushHistoryMessageAdapter;
import com.calvitia.cardealer.base.BaseActivity;
import com.calvitia.cardealer.model.message.messagepushother.PushHistoryBean;
import com.calvitia.cardealer.net.NewCallBack;
import com.calvitia.cardealer.net.NewNetTool;
import com.calvitia.cardealer.util.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PushHistoryMessageActivity extends BaseActivity {

    /**
     * Passed to the adapter at construction; the callback adds to this list and then calls
     * notifyDataSetChanged.
     */
    private List<PushHistoryBean.DataBean> pushHistoryBeanList = new ArrayList<>();
    private PushHistoryMessageAdapter pushHistoryMessageAdapter;
    @BindView(R.id.listview_push_history)
    public ListView listView;
    @BindView(R.id.no_message_image)
    public LinearLayout no_message_image;

    private boolean isMain;

    private String tel;


    @Override
    public void initView() {
        setTitle(getResources().getString(R.string.mesaget_push_history));
    }

    @Override
    public void initData() {
        isMain = SharedPreferencesUtils.getMain(PushHistoryMessageActivity.this);

        // A non-main account uses the son phone number from preferences and a main account uses
        // its own; the chosen number becomes the pushTo filter.
        if (isMain == false) {
            tel = SharedPreferencesUtils.getSonTel(PushHistoryMessageActivity.this);
        } else {
            tel = SharedPreferencesUtils.getTel(PushHistoryMessageActivity.this);
        }

        messagePush();


        pushHistoryMessageAdapter = new PushHistoryMessageAdapter(PushHistoryMessageActivity.this, pushHistoryBeanList);
        listView.setAdapter(pushHistoryMessageAdapter);


    }

    @Override
    public int setLayout() {
        return R.layout.activity_push_history;
    }

    public void messagePush(){
        Map<String, String> map = new HashMap<>();
        map.put("pushTo", tel);

        NewNetTool.getInstance().startRequest(this, true, "/selectExtentionByMobile.do", map, PushHistoryBean.class, new NewCallBack<PushHistoryBean>() {
            @Override
            public void onSuccess(PushHistoryBean response) {
                // A null response, null data or an empty list all lead to the empty image;
                // otherwise the items are appended to the existing list.
                if (response!=null&&response.getData()!=null&&response.getData().size()>0) {
                    no_message_image.setVisibility(View.GONE);
                    pushHistoryBeanList.addAll(response.getData());
                } else {
                    no_message_image.setVisibility(View.VISIBLE);
                }
                pushHistoryMessageAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

}
