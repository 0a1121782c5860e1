/*
 * Shows the user's withdrawal records. initView looks up the list view, and initData requests
 * /cashList.do, wraps the whole reply in a new CashListAdapter and sets it on the list.
 */
package com.calvitia.cardealer.activity.my.my.cash;

import android.widget.ListView;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.adapter.my.CashListAdapter;
import com.calvitia.cardealer.base.BaseActivity;
import com.calvitia.cardealer.model.mybean.CashBean;
import com.calvitia.cardealer.net.NewCallBack;
import com.calvitia.cardealer.net.NewNetTool;

public class CashListAty extends BaseActivity {

    private ListView lv;

    @Override
    public int setLayout() {
        return R.layout.activity_cash_list_aty;
    }

    @Override
    public void initView() {
        setTitle(getResources().getString(R.string.now_list));
        // Looked up here because the request callback in initData uses it.
        lv = (ListView) bindView(R.id.cash_list_lv);
    }

    @Override
    public void initData() {
        NewNetTool.getInstance().startRequest(this, false, "/cashList.do", null, CashBean.class, new NewCallBack<CashBean>() {
            @Override
            public void onSuccess(CashBean response) {
                // A fresh adapter is built for each reply. On error nothing is set and the list
                // stays empty.
                CashListAdapter adapter = new CashListAdapter();
                adapter.setCashBean(response);
                lv.setAdapter(adapter);
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }
}
