/*
 * A transparent popup menu of actions on one listed car, which the caller identifies by the
 * "keyId" extra and by its list position in the "i" extra. Taking the car down and deleting it
 * each call the server with that id. On success each sends two broadcasts, the second carrying the
 * position, and then closes the menu. Editing first fetches the car detail and then opens IssueAty
 * with its fields and a reordered photo list. Marking the car sold passes the id and position to
 * CarSellControlChangeAty. Every action that opens another screen or succeeds on the server calls
 * finish(), so the menu is not left on the back stack.
 */
package com.calvitia.cardealer.activity.home.carManager;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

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

public class CarSellControlAty extends Activity implements View.OnClickListener {
    private ImageView Img_xj;
    private ImageView img_bj;
    private ImageView img_ys;
    private ImageView img_sc;
    private ImageView img_sx;
    private Button btn_cancel;
    /**
     * Server id of the car, read from the "keyId" extra; every request from this screen sends it
     * under the "id" key.
     */
    String id;
    /**
     * Index of the car in the caller's list, from extra "i" (0 when absent); it goes back out in
     * the change broadcast and on to the sold form as "iii".
     */
    private int position;
    private boolean isSub;
    private String vin;
    private String city;
    private String time;
    private String miles;
    private String province;
    private String price;
    private String miniPrice;
    private String desc;
    private List<String> list;
    private String modeType;
    TextView tv;
    private Intent intent;
    /**
     * Starts at 2 and is replaced by the detail's value inside edit() before it is forwarded.
     */
    private int consignment = 2;
    private ArrayList<String> stringArrayList;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is set before setContentView so that it applies when the layout is inflated.
        setTheme(R.style.Transparent);
        setContentView(R.layout.activity_car_sell_control_aty);
        intent = getIntent();
        id = intent.getStringExtra("keyId");
        position = intent.getIntExtra("i", 0);
        tv = (TextView) findViewById(R.id.finish_tv);
        Img_xj = (ImageView) findViewById(R.id.control_xj_img);
        img_bj = (ImageView) findViewById(R.id.control_bj_img);
        img_ys = (ImageView) findViewById(R.id.control_ys_img);
        img_sc = (ImageView) findViewById(R.id.control_sc_ig);
        img_sx = (ImageView) findViewById(R.id.control_sx_img);
        btn_cancel = (Button) findViewById(R.id.control_cancel_btn);
        Img_xj.setOnClickListener(this);
        img_bj.setOnClickListener(this);
        img_ys.setOnClickListener(this);
        img_sc.setOnClickListener(this);
        img_sx.setOnClickListener(this);
        btn_cancel.setOnClickListener(this);
        tv.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Three controls do nothing but close the menu: the finish text, the sx image and the
        // cancel button.
        switch (view.getId()) {
            case R.id.finish_tv:
                finish();
                break;
            case R.id.control_xj_img:
                soldOutInternet();
                break;
            case R.id.control_bj_img:
                edit();
                break;

            case R.id.control_ys_img:
                intentChange();
                break;
            case R.id.control_sc_ig:
                deleteInternet();
                break;
            case R.id.control_sx_img:
                finish();
                break;
            case R.id.control_cancel_btn:
                finish();
                break;
        }
    }

    /**
     * 把传过来的id 传过来进行删除操作
     */
    private void deleteInternet() {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        // Only the callback is used to judge success; the StateBean body is not inspected, and the
        // toast text is fixed.
        NewNetTool.getInstance().startRequest(this, true, "/prodcutDel.do", map, StateBean.class, new NewCallBack<StateBean>() {
            @Override
            public void onSuccess(StateBean body) {
                // The count broadcast goes out first and the position broadcast second, both
                // before the screen closes.
                senBR();
                sendBRChange();
                Toast.makeText(CarSellControlAty.this,"删除成功",Toast.LENGTH_SHORT).show();

                finish();
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    /**
     * 下架
     */
    private void soldOutInternet() {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        NewNetTool.getInstance().startRequest(this, true, "/offShelf.do", map, StateBean.class, new NewCallBack<StateBean>() {
            @Override
            public void onSuccess(StateBean body) {
                senBR();
                sendBRChange();
                // Unlike delete, the toast here shows the server's retMsg.
                Utils.showShortToast(body.getRetMsg());
                finish();
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    private void Back() {
        finish();
    }



    public void senBR(){
        // Plain broadcast with no extras, sent after each successful take-down or delete.
        Intent intent = new Intent("com.calvitia.cardealer.activity.home.carManagercarNum");
        sendBroadcast(intent);
    }
    public void sendBRChange(){
        Intent intent = new Intent("com.calvitia.cardealer.activity.home.carManagercarsellingChange");
        // Carries the list position under "i" so a receiver can tell which row changed.
        intent.putExtra("i",position);
        sendBroadcast(intent);
    }

    /**
     * 已售界面
     */
    public void intentChange(){
        Intent intent = new Intent(this,CarSellControlChangeAty.class);
        // The extra keys differ from the ones this screen received: the id goes out as "id" and
        // the position as "iii", the keys the sold form reads.
        intent.putExtra("id",id);
        intent.putExtra("iii",position);
        startActivity(intent);
        // Finishing right after the start means pressing back in the sold form returns past this
        // menu.
        finish();
    }

    /**
     * 编辑界面
     * 获取编辑车辆所需的各种参数 然后同时获取车辆详情页面的照片 一起传进发布界面
     * 通过<key,value> 传值
     */
    public void edit(){
        Map<String,String> map = new HashMap<>();
        map.put("id",id);

        // Members and locals are filled only after the detail arrives, and IssueAty is launched
        // inside onSuccess, so nothing opens unless the request succeeds.
        NewNetTool.getInstance().startRequest(this, true, "/carDetail.do", map, PageBean.class, new NewCallBack<PageBean>() {
            @Override
            public void onSuccess(PageBean body) {
                vin = body.getData().getVin();
                String brand = body.getData().getCbrand();
                String model = body.getData().getCmodel();
                String type = body.getData().getCtype();
                city = body.getData().getCity();
                time = body.getData().getFirstUpTime();
                miles = body.getData().getMiles();
                province = body.getData().getProvince();
                price = body.getData().getPrice();
                miniPrice = body.getData().getMiniprice();
                desc = body.getData().getProductDescr();
                list = body.getData().getPrimaryPicUrl();
                // The fixed value "0" is forwarded as the "intentType" extra.
                modeType = "0";
                list = body.getData().getPrimaryPicUrl();

                consignment = body.getData().getConsignment();


                /**
                 * 对list进行一个换位顺序 把最后一张移到首位
                 */

                ArrayList<String> strings = new ArrayList<String>();
                // Moves the last URL to the front and keeps the rest in order. For [a,b,c]: i=0
                // adds a, i=1 adds b giving [a,b], and i=2 inserts c at index 0, giving [c,a,b].
                // An empty list gives an empty result, and a single URL stays where it is.
                for(int i = 0 ;i < list.size();i++){
                    if (i == list.size()-1){
                        strings.add(0,list.get(list.size()-1));
                    }else {
                        strings.add(list.get(i));
                    }
                }
                intent = new Intent(getBaseContext(), IssueAty.class);
                intent.putExtra("brand",brand);
                intent.putExtra("model",model);
                intent.putExtra("type",type);
                intent.putExtra("city",city);
                intent.putExtra("time",time);
                intent.putExtra("miles",miles);
                intent.putExtra("vin",vin);
                intent.putExtra("price",price);
                intent.putExtra("miniPrice",miniPrice);
                intent.putExtra("desc",desc);
                intent.putExtra("intentType",modeType);
                intent.putExtra("province",province);
                // Appending "" makes the extra a String; a null id would become the text "null".
                intent.putExtra("taskId",id+"");
                intent.putExtra("closeingPrice",body.getData().getCloseingPrice());
                // getOldCarId() is turned into a String in the same way before it is sent as
                // "sid".
                intent.putExtra("sid", body.getData().getOldCarId()+"");
                intent.putStringArrayListExtra("list",strings);
                intent.putExtra("consignment",consignment);
                startActivity(intent);
                finish();

            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }
}
