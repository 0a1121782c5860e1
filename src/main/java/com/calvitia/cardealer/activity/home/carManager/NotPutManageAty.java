/*
 * Action screen for one car that is not on sale, opened with the car id in "notPutId" and its list
 * index in "i". Edit asks the server for the car's details and forwards them to IssueAty.
 * Put-on-sale and delete each post the id to the server; on success they send a count broadcast,
 * then an item broadcast carrying the action and the index so a listening screen can update that
 * row, and then close. Cancel and finish close the screen without any request.
 */
package com.calvitia.cardealer.activity.home.carManager;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.activity.publish.IssueAty;
import com.calvitia.cardealer.model.carManager.StateBean;
import com.calvitia.cardealer.model.home.PageBean;
import com.calvitia.cardealer.net.NewCallBack;
import com.calvitia.cardealer.net.NewNetTool;
import com.calvitia.cardealer.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NotPutManageAty extends Activity {

    /**
     * Used only by the edit flow, to carry the fetched details to IssueAty.
     */
    Intent intent;
    String id;
    private String modeType;
    /**
     * Starts at 2 and is replaced by the server's value before it is passed on.
     */
    private int consignment = 2;
    private String price;
    private String miniPrice;
    private String desc;
    private List<String> list;
    private String city;
    private String time;
    private String miles;
    private String province;
    /**
     * Echoed back in the "i" extra of both item broadcasts; it is 0 when the opening intent has no
     * "i".
     */
    private int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_manage_not_put_manage_aty);
        ButterKnife.bind(this);
        // May be null if the extra is missing; it is sent as-is in every request map.
        id = getIntent().getStringExtra("notPutId");
        position = getIntent().getIntExtra("i", 0);
    }

    @OnClick(R.id.notPut_quXiao_btn)
    public void canacleClick() {
        finish();
    }

    @OnClick(R.id.notPut_finish_tv)
    public void finishClick() {
        finish();
    }

    @OnClick(R.id.not_put_edit_layout)
    public void editClick() {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        //处理数据
        NewNetTool.getInstance().startRequest(this, false, "/carDetail.do", map, PageBean.class, new NewCallBack<PageBean>() {
            @Override
            public void onSuccess(PageBean response) {
                String vin = response.getData().getVin();
                String brand = response.getData().getCbrand();
                String model = response.getData().getCmodel();
                String type = response.getData().getCtype();
                city = response.getData().getCity();
                time = response.getData().getFirstUpTime();
                miles = response.getData().getMiles();
                province = response.getData().getProvince();
                price = response.getData().getPrice();
                miniPrice = response.getData().getMiniprice();
                desc = response.getData().getProductDescr();
                list = response.getData().getPrimaryPicUrl();
                modeType = "0";
                list = response.getData().getPrimaryPicUrl();
                consignment = response.getData().getConsignment();
                // Move the last picture to the front
                ArrayList arrayList = new ArrayList();
                for (int i = 0; i < list.size(); i++) {
                    if (i == list.size() - 1) {
                        arrayList.add(0, list.get(list.size() - 1));
                    } else {
                        arrayList.add(list.get(i));
                    }
                }

                intent = new Intent(getBaseContext(), IssueAty.class);
                intent.putExtra("brand", brand);
                intent.putExtra("model", model);
                intent.putExtra("type", type);
                intent.putExtra("city", city);
                intent.putExtra("time", time);
                intent.putExtra("vin", vin);
                intent.putExtra("miles", miles);
                intent.putExtra("price", price);
                intent.putExtra("miniPrice", miniPrice);
                intent.putExtra("desc", desc);
                intent.putExtra("intentType", modeType);
                intent.putExtra("province", province);
                // String concatenation turns a null id into the text "null" rather than a null
                // extra; the "sid" extra works the same way.
                intent.putExtra("taskId", "" + id);
                intent.putExtra("consignment", consignment);
                intent.putExtra("closeingPrice", response.getData().getCloseingPrice());
                intent.putExtra("sid", "" + response.getData().getOldCarId());
                intent.putStringArrayListExtra("list", arrayList);
                startActivity(intent);
            }

            @Override
            public void onError(Throwable throwable) {

            }
        });
         // Runs right after the request is issued, not when it completes, so this screen closes
         // while the detail request is still in flight.
         finish();
    }

    @OnClick(R.id.not_img_put_on_sell)
    public void putOnSell() {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        // On success the count broadcast is sent before the item broadcast, the server's retMsg is
        // shown, and the screen closes; on failure the screen stays open and nothing is shown.
        NewNetTool.getInstance().startRequest(this, true, "/onShelf.do", map, StateBean.class, new NewCallBack<StateBean>() {
            @Override
            public void onSuccess(StateBean response) {
                senBRM();
                // The "sell" extra holds "sell" here and "delete" in delete(), so one receiver can
                // tell the two outcomes apart on this action.
                Intent intents = new Intent("com.calvitia.cardealer.activity.home.carManagerCARNOTPUT");
                intents.putExtra("sell", "sell");
                intents.putExtra("i", position);
                sendBroadcast(intents);
                Utils.showShortToast(response.getRetMsg());
                finish();
            }

            @Override
            public void onError(Throwable throwable) {

            }
        });
    }

    @OnClick(R.id.not_img_delete)
    public void delete() {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        // Same flow as putOnSell, but it posts to /prodcutDel.do and shows a fixed success toast
        // instead of the server's message.
        NewNetTool.getInstance().startRequest(this, true, "/prodcutDel.do", map, StateBean.class, new NewCallBack<StateBean>() {
            @Override
            public void onSuccess(StateBean response) {
                senBRM();
                Intent intents = new Intent("com.calvitia.cardealer.activity.home.carManagerCARNOTPUT");
                intents.putExtra("sell", "delete");
                intents.putExtra("i", position);
                sendBroadcast(intents);
                Toast.makeText(NotPutManageAty.this, "删除成功", Toast.LENGTH_SHORT).show();
                finish();
            }

            @Override
            public void onError(Throwable throwable) {

            }
        });
    }
    /**
     * Sends a broadcast with no extras on the carNum action; both success handlers call it before
     * sending the item broadcast.
     */
    public void senBRM() {
        Intent intent = new Intent("com.calvitia.cardealer.activity.home.carManagercarNum");
        sendBroadcast(intent);
    }
}
