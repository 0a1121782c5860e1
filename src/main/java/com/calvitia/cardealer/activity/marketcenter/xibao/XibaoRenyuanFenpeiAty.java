/*
 * Loads the staff list for one of three type values passed in the intent, shows it in a
 * three-column grid, and posts the selection back. The type extra is turned into a string resource
 * held in typeCommit, which both the load request and the submit in onClick send, so the two
 * requests use the same value. A successful submit shows a toast and closes the screen.
 */
package com.calvitia.cardealer.activity.marketcenter.xibao;

import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.adapter.marketcenter.XiBaorenyuanAdapter;
import com.calvitia.cardealer.base.BaseActivity;
import com.calvitia.cardealer.model.login.LoginBean;
import com.calvitia.cardealer.model.xibao.XiBaoRenyuanBean;
import com.calvitia.cardealer.net.NewCallBack;
import com.calvitia.cardealer.net.NewNetTool;
import com.calvitia.cardealer.util.Utils;
import com.calvitia.cardealer.view.FullyGridLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class XibaoRenyuanFenpeiAty extends BaseActivity {


    @BindView(R.id.xibao_renyuan_rv)
    RecyclerView xibaoRenyuanRv;
    private XiBaorenyuanAdapter adapter;
    private int type;
    private String typeCommit;

    @Override
    public void initView() {
        setTitle(getResources().getString(R.string.xibaorenyuanfenpei));
    }

    @Override
    public void initData() {
        type = getIntent().getIntExtra("type", 0);
        adapter = new XiBaorenyuanAdapter();
        FullyGridLayoutManager layoutManager = new FullyGridLayoutManager(this, 3);
        xibaoRenyuanRv.setLayoutManager(layoutManager);
        Map<String, String> map = new HashMap<>();
        // Type 1, 2 or 3 picks one of three string resources; any other value, including the
        // default 0, leaves typeCommit at its current value.
        switch (type) {
            case 1:
                typeCommit = getResources().getString(R.string.xibao_type_1);

                break;
            case 2:
                typeCommit = getResources().getString(R.string.xibao_type_2);

                break;
            case 3:
                typeCommit = getResources().getString(R.string.xibao_type_3);

                break;
        }
        map.put("type", typeCommit);
        NewNetTool.getInstance().startGetRequest(this, true, "/getSharedDispatcherList.do", map, XiBaoRenyuanBean.class, new NewCallBack<XiBaoRenyuanBean>() {
            @Override
            public void onSuccess(XiBaoRenyuanBean response) {
                adapter.setXiBaoRenyuanBean(response);
                // The adapter is attached only once data has arrived, so the grid stays empty
                // until the request succeeds.
                xibaoRenyuanRv.setAdapter(adapter);
            }

            @Override
            public void onError(Throwable ex) {

            }
        });
    }

    @Override
    public int setLayout() {
        return R.layout.activity_xibao_renyuan_fenpei_aty;
    }

    @OnClick(R.id.xibao_reyuan_fenpei_tv)
    public void onClick() {
        ArrayList<String> sharesArr = adapter.getChildIds();

        // With nothing selected, a toast is shown and no request is made.
        if (sharesArr == null || sharesArr.size() == 0) {
            Utils.showShortToast(getResources().getString(R.string.renyuan0));
            return;
        }
        // The map takes Object values so the id list itself is sent under shares, next to the same
        // type string used for loading.
        Map<String, Object> map = new HashMap<>();
        map.put("shares", sharesArr);
        map.put("type", typeCommit);

        NewNetTool.getInstance().startRequest(this, true, "/updateSharedDispatcher.do", map, LoginBean.class, new NewCallBack<LoginBean>() {
            @Override
            public void onSuccess(LoginBean response) {
                Utils.showShortToast(getResources().getString(R.string.zhengbei_success));
                // The screen closes only after a successful response.
                finish();
            }

            @Override
            public void onError(Throwable ex) {

            }
        });
    }
}
