/*
 * Lets the user pick a car brand from a list fetched from /carBrand.do, shown under sticky headers
 * with a side letter index that jumps the list. The response's data object maps each key to an
 * array of brand objects, and getJson flattens all the arrays into one ChexiFirstViewBean list
 * that feeds ChexiFirstViewAdapter. A receiver registered in initData switches whether a
 * transparent overlay swallows touches, and onDestroy unregisters it and clears QIANKE_YX_PPCX.
 * ChexiThirdViewAdapter casts its context to this activity to set the result and finish it.
 */
package com.calvitia.cardealer.customizeview;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseActivity;
import com.calvitia.cardealer.global.WXCallbackConstants;
import com.calvitia.cardealer.net.NewCallBack;
import com.calvitia.cardealer.net.NewNetTool;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class ThirdChooseActivity extends BaseActivity {

    private StickyListHeadersListView lv_main;
    private ArrayList<ChexiFirstViewBean> finalData;
    private ChexiFirstViewAdapter myListAdapter;
    private SideIndexBar mIndexBar;
    /**
     * Public so other code can reach the overlay; CanTouchReceiver swaps its touch listener.
     */
    public FrameLayout mNotTouchLayout;
    /**
     * Created and registered in initData; onDestroy null-checks it, so destroying the activity
     * before initData has run skips unregistering.
     */
    private CanTouchReceiver mCanTouchReceiver;

    @Override
    public void initView() {
        lv_main = (StickyListHeadersListView) findViewById(R.id.lv_main);
        mNotTouchLayout = (FrameLayout) findViewById(R.id.fra_one_not_touch);
        mIndexBar = (SideIndexBar) findViewById(R.id.index_bar);
    }

    @Override
    public void initData() {

        setTitle("品牌车系");
        mCanTouchReceiver = new CanTouchReceiver();
        IntentFilter intentFilter = new IntentFilter();
        // Only broadcasts with action canTouchOne reach CanTouchReceiver; their extra named action
        // then says what to do.
        intentFilter.addAction("canTouchOne");
        registerReceiver(mCanTouchReceiver, intentFilter);
        mIndexBar.setLetters("ABCDFGHJKLMNOPQRSTWXYZ");
        mIndexBar.setOnLetterChangedListener(new SideIndexBar.OnLetterChangedListener() {
            // The position from the index bar is used directly as the list row to scroll to the
            // top, so the bar has to report list positions.
            @Override
            public void onChanged(String s, int position) {
                //该字母首次出现的位置
                lv_main.setSelectionFromTop(position, 0);

            }
        });
        myListAdapter = new ChexiFirstViewAdapter(this);
        myListAdapter.setSupportFM(getSupportFragmentManager());
        // The list gets its adapter only on the success path, so it stays empty until the response
        // arrives; an error closes the screen.
        NewNetTool.getInstance().startRequest(this, "/carBrand.do", null, true, new NewCallBack<String>() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject obj = new JSONObject(response);
                    // A missing "data" key throws a JSONException, which is logged and closes this
                    // screen, as onError does.
                    JSONObject data = (JSONObject) obj.get("data");
                    //将json格式的字符串转换为List对象
                    finalData = getJson(data);
                    // The data is set before the adapter is attached, so the first layout already
                    // has every brand.
                    myListAdapter.setDataBean(finalData);
                    lv_main.setAdapter(myListAdapter);
                } catch (JSONException e) {
                    e.printStackTrace();
                    finish();
                }
            }

            @Override
            public void onError(Throwable error) {
                //出错时关闭当前界面
                finish();
            }
        });
    }

    @Override
    public int setLayout() {
        return R.layout.activity_thirdchoose;
    }

    @Override
    public void initTitle() {
        // backLayout comes from BaseActivity and is null-checked, so the back handler is attached
        // only when that view exists.
        if (backLayout != null) {
            backLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    /**
     * Keys are visited in the order JSONObject.keys returns them, and each array's objects in
     * index order; for example, {"A":[a1,a2],"B":[b1]} gives a1, a2, b1. org.json getString throws
     * rather than returning null when a key is absent, so an element missing any field is skipped
     * along with the rest of its key's array. Beans already added stay, and the loop moves on to
     * the next key.
     */
    public ArrayList<ChexiFirstViewBean> getJson(JSONObject src) {
        //解析后的数据
        ArrayList<ChexiFirstViewBean> dataNew = null;
        //未解析的数据
        ArrayList<JSONArray> data = null;
        Iterator<?> keys = src.keys();
        data = new ArrayList<>();
        dataNew = new ArrayList<>();
        while (keys.hasNext()) {
            try {
                //key
                String key = keys.next().toString();
                //value
                JSONArray valueArray = (JSONArray) src.get(key);
                data.add(valueArray);
                for (int i = 0; i < valueArray.length(); i++) {
                    ChexiFirstViewBean model = null;
                    JSONObject value = (JSONObject) valueArray.get(i);
                    if (value.getString("id") != null) {
                        model = new ChexiFirstViewBean();
                        // getInt also accepts an id sent as a numeric string; a non-numeric id
                        // throws and skips the rest of this array.
                        model.setId(value.getInt("id"));
                    }
                    if (value.getString("initial") != null) {
                        model.setInitial(value.getString("initial"));
                    }
                    if (value.getString("logo") != null) {
                        model.setLogo(value.getString("logo"));
                    }
                    if (value.getString("name") != null) {
                        model.setName(value.getString("name"));
                    }
                    if (model != null) {
                        dataNew.add(model);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return dataNew;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared when the screen is destroyed, so a later screen starts without the previous
        // value.
        WXCallbackConstants.QIANKE_YX_PPCX ="";
        if (mCanTouchReceiver != null)
            unregisterReceiver(mCanTouchReceiver);
    }

    /**
     * 方块儿透明所用
     */
    class CanTouchReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getStringExtra("action");
            // Each broadcast replaces the overlay's listener; an action other than enable or
            // disable leaves the current listener in place.
            switch (action) {
                case "enable":
                    //透明层不拦截事件，下层的ListView处理事件
                    mNotTouchLayout.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            return false;
                        }
                    });
                    break;
                case "disable":
                    //透明层拦截事件，不向下层传递
                    mNotTouchLayout.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            return true;
                        }
                    });
                    break;
            }
        }
    }
}
