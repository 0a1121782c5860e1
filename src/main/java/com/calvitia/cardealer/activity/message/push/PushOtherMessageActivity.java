/*
 * Displays messages of content type "systems" in a list and links to the push history screen.
 * initView creates the adapter over pushOtherBeanList before initData starts the request, so the
 * callback can always notify it. Each successful reply replaces the list contents rather than
 * adding to them. Tapping a row only shows a toast, and the history layout opens
 * PushHistoryMessageActivity.
 */
package com.calvitia.cardealer.activity.message.push;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.adapter.messagepushother.PushOtherMessageAdapter;
import com.calvitia.cardealer.base.BaseActivity;
import com.calvitia.cardealer.model.message.messagepushother.PushOtherBean;
import com.calvitia.cardealer.net.NewCallBack;
import com.calvitia.cardealer.net.NewNetTool;
import com.calvitia.cardealer.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PushOtherMessageActivity extends BaseActivity {

    /**
     * Backing list handed to the adapter; only the network callback changes it, and the adapter is
     * refreshed right after.
     */
    private List<PushOtherBean.DataBean> pushOtherBeanList = new ArrayList<>();
    private PushOtherMessageAdapter otherMessageAdapter;
    @BindView(R.id.listview_push)
    public ListView listView;

    @BindView(R.id.check_history_layout)
    public LinearLayout check_history_layout;


    @Override
    public void initView() {
        setTitle(getResources().getString(R.string.message_other));
        otherMessageAdapter = new PushOtherMessageAdapter(this, pushOtherBeanList);
        listView.setAdapter(otherMessageAdapter);
    }

    @Override
    public void initData() {
        pushOtherMessage();

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Utils.showShortToast("点击事件");
            }
        });
    }

    @Override
    public int setLayout() {
        return R.layout.activity_push_other;
    }

    /**
     * The view binding wires clicks on check_history_layout to this method; it shares its name
     * with the field, which Java allows.
     */
    @OnClick(R.id.check_history_layout)
    public void check_history_layout() {
        Intent intent = new Intent(PushOtherMessageActivity.this, PushHistoryMessageActivity.class);
        startActivity(intent);
    }

    public void pushOtherMessage() {

        Map<String, String> map = new HashMap<>();
        map.put("contentType", "systems");
        NewNetTool.getInstance().startRequest(this, true, "/selectMsgByContentType.do", map, PushOtherBean.class, new NewCallBack<PushOtherBean>() {
            @Override
            public void onSuccess(PushOtherBean response) {
                // Clearing first means a reply with null or empty data leaves an empty list rather
                // than the rows from the last load.
                pushOtherBeanList.clear();
                if(response.getData()!=null&&response.getData().size()>0){
                    pushOtherBeanList.addAll(response.getData());
                }
                otherMessageAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }


}
