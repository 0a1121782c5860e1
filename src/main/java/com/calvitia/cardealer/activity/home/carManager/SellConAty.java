/*
 * Loads one car's details from the "id" extra and lets the user submit an amount to apply for
 * funds against that car. initData reads the id and calls getInternetLayout, which posts it to
 * /carDetail.do and fills the picture and four text views from the response. A tap on the sell
 * button reaches getInternetCommit, which posts productId and amount to /applyFunds.do and closes
 * the screen on success with the server message. The id field is the state both requests share, so
 * a commit depends on initData having run first; sellConImg comes from the binding class, while
 * the other views are looked up in initView.
 */
package com.calvitia.cardealer.activity.home.carManager;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseActivity;
import com.calvitia.cardealer.model.carManager.SellConBean;
import com.calvitia.cardealer.model.carManager.StateBean;
import com.calvitia.cardealer.net.NewCallBack;
import com.calvitia.cardealer.net.NewNetTool;
import com.calvitia.cardealer.util.Utils;

import java.util.HashMap;
import java.util.Map;

public class SellConAty extends BaseActivity {
    private Intent intent;
    /**
     * Car id from the launching Intent's "id" extra, or null if that extra is absent; sent as "id"
     * to the detail request and as "productId" to the fund application.
     */
    private String id ;
    private TextView sellConNameTv,sellConTimeTv,sellConPriceTv,sellConMiniPriceTv;
    @BindView(R.id.sell_con_img)
    public ImageView sellConImg;
    private EditText sellConEt;

    @Override
    public int setLayout() {
        return R.layout.activity_sell_con_aty;
    }

    @Override
    public void initView() {
        setTitle(getResources().getString(R.string.car_manager_sell_amount));
        sellConNameTv = (TextView) findViewById(R.id.sell_con_productName_tv);
        sellConTimeTv = (TextView) findViewById(R.id.sell_con_firstUpTime_tv);
        sellConPriceTv = (TextView) findViewById(R.id.sell_con_price_tv);
        sellConMiniPriceTv = (TextView) findViewById(R.id.sell_con_miniPrice_tv);
        sellConEt = (EditText) findViewById(R.id.sell_con_et);
    }

    @Override
    public void initData() {
        intent = getIntent();
        id = intent.getStringExtra("id");
        getInternetLayout();
    }
    /**
     * Fetches the car detail with the stored id; on success the views are filled from
     * response.getData(), while onError leaves them as laid out.
     */
    private void getInternetLayout(){
        Map<String,String> map = new HashMap<>();
        map.put("id",id);
        NewNetTool.getInstance().startRequest(this, true, "/carDetail.do", map, SellConBean.class, new NewCallBack<SellConBean>() {
            @Override
            public void onSuccess(SellConBean response) {
                // The isEmpty guard keeps get(0) from throwing for a car with no pictures; with
                // one or more URLs only the first is loaded.
                if (!response.getData().getPrimaryPicUrl().isEmpty()) {
                    Glide.with(getBaseContext())
                            .load(response.getData().getPrimaryPicUrl().get(0))
                            .into(sellConImg);
                }
                sellConNameTv.setText(response.getData().getProductName());
                sellConTimeTv.setText(response.getData().getFirstUpTime());
                sellConPriceTv.setText(response.getData().getPrice());
                sellConMiniPriceTv.setText(response.getData().getMiniprice());
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }
    /**
     * Only emptiness is checked: "" shows the apply-limit toast and sends nothing, while any other
     * text, e.g. "50000", goes to the server unchanged as the amount string, with no numeric
     * parsing here.
     */
    private void getInternetCommit(){
        final String numCommit = sellConEt.getText().toString();
        if(TextUtils.isEmpty(numCommit)){
            Utils.showShortToast(getResources().getString(R.string.car_manager_apply_limit));
        }else{
            Map<String,String> map = new HashMap<>();
            map.put("productId", id );
            map.put("amount", numCommit );
            NewNetTool.getInstance().startRequest(this, true, "/applyFunds.do", map, StateBean.class, new NewCallBack<StateBean>() {
                @Override
                public void onSuccess(StateBean response) {
                    Utils.showShortToast(response.getRetMsg());
                    // The screen closes only on success, so after a failed request the entered
                    // amount stays in place.
                    SellConAty.this.finish();
                }
                @Override
                public void onError(Throwable e) {

                }
            });
        }
    }

    /**
     * Reached through SellConAty_ViewBinding's debounced click listener on sell_con_btn.
     */
    @OnClick(R.id.sell_con_btn)
    public void sellOnclick() {
        getInternetCommit();
    }
}
