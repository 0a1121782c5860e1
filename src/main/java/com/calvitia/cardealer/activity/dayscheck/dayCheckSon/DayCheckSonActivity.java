/*
 * Lists the checks the current user has done and opens a check detail for a product, either when a
 * listed row is tapped or after a VIN is scanned with the camera. initData registers on EventBus
 * and loads the list. A String event is treated as a VIN and looked up on the server; a found
 * product opens the detail screen for a result, and a return with result code 1234 reloads the
 * list. Camera access is requested with code 4590 and routed back through MPermissions to
 * requestSuccess or requestFailed.
 */
package com.calvitia.cardealer.activity.dayscheck.dayCheckSon;

import android.Manifest;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calvitia.cardealer.Constant;
import com.calvitia.cardealer.R;
import com.calvitia.cardealer.activity.dayscheck.DaysCheckInfoActivity;
import com.calvitia.cardealer.activity.vin.ocr.VinAty;
import com.calvitia.cardealer.adapter.dayscheck.son.DailyCheckSonAdapter;
import com.calvitia.cardealer.base.BaseActivity;
import com.calvitia.cardealer.model.dayscheck.son.DailyCheckSonListResultBean;
import com.calvitia.cardealer.model.dayscheck.son.DailyCheckSonResultBean;
import com.calvitia.cardealer.model.dayscheck.son.DailySonListBean;
import com.calvitia.cardealer.net.NewCallBack;
import com.calvitia.cardealer.net.NewNetTool;
import com.calvitia.cardealer.util.SharedPreferencesUtils;
import com.calvitia.cardealer.util.Utils;
import com.calvitia.cardealer.view.FullyLinearLayoutManager;
import com.calvitia.cardealer.view.RecyclerItemClickListener;
import com.galrelia.VinMainActivity;
import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionDenied;
import com.zhy.m.permission.PermissionGrant;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class DayCheckSonActivity extends BaseActivity {
   @BindView(R.id.daily_check_son_recyclerview)
    public RecyclerView sonRecyclerView;
    @BindView(R.id.daily_check_son_num)
    public TextView sonNum;
    private DailyCheckSonAdapter sonAdapter;
    /**
     * The adapter reads this same list, so getData changes it in place and then notifies the
     * adapter.
     */
    private List<DailySonListBean> dataSource=new ArrayList<>();
    @Override
    public int setLayout() {
        return R.layout.activity_daily_check_son;
    }

    @Override
    public void initView() {
        setTitle("日检管理");
        FullyLinearLayoutManager linearLayoutManager = new FullyLinearLayoutManager(this);
        sonRecyclerView.setLayoutManager(linearLayoutManager);
        sonAdapter = new DailyCheckSonAdapter(this, dataSource);
        sonRecyclerView.setAdapter(sonAdapter);
        sonRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
           public void onItemClick(View view, int position) {
                Intent in=new Intent(DayCheckSonActivity.this, DaysCheckInfoActivity.class);
                // The position indexes dataSource directly, so the list must match what the
                // adapter shows. The id is sent as a string, and the value from
                // SharedPreferencesUtils.getTel is sent as the checker.
                in.putExtra("productId",""+dataSource.get(position).getId());
                in.putExtra("checker", SharedPreferencesUtils.getTel(DayCheckSonActivity.this));
                startActivity(in);
            }
        }));
    }

    @Override
    public void initData() {
        EventBus.getDefault().register(this);
        getData();
    }

    @OnClick(R.id.check_daily_start_vin)
    public void startVin() {
        // 4590 must match the codes on requestSuccess, on requestFailed and in the proxy that
        // dispatches the result.
        MPermissions.requestPermissions(this, 4590, Manifest.permission.CAMERA);
    }



    @PermissionGrant(4590)
    public void requestSuccess() {
        // VIN_MODE 1 opens VinAty and VIN_MODE 2 opens VinMainActivity, both with vin_type 1; any
        // other value opens nothing.
        switch (Constant.VIN_MODE) {
            case 1:
                Intent newvin=new Intent(this, VinAty.class);
                newvin.putExtra("vin_type",1);
                startActivity(newvin);
                break;
            case 2:
                Intent oldvin=new Intent(this,VinMainActivity.class);
                oldvin.putExtra("vin_type",1);
                startActivity(oldvin);
                break;
        }


    }

    @PermissionDenied(4590)
    public void requestFailed() {

    }

    @Override
   public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwarding the result here is what lets MPermissions call the annotated methods; without
        // it a camera grant would never reach requestSuccess.
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This pairs with the registration in initData, so a destroyed activity stops receiving
        // VIN events.
        EventBus.getDefault().unregister(this);
    }


    private String message1;

    @Subscribe
    public void helloEventBus(String message) {
        message1 = message;
        final String url = "/getProductByVin.do" + "?vin=" + message1;
        NewNetTool.getInstance().startGetRequest(this,true, url, null, DailyCheckSonResultBean.class, new NewCallBack<DailyCheckSonResultBean>() {
            @Override
            public void onSuccess(DailyCheckSonResultBean response) {
                // Null data means no product matches the VIN; a toast says so and no screen opens.
                if (response.getData() == null) {
                    Utils.showShortToast(getResources().getString(R.string.daily_son_checked_vin_no));
                } else {
                    Intent in=new Intent(DayCheckSonActivity.this, DaysCheckInfoActivity.class);
                    in.putExtra("productId",""+response.getData().getId());
                    in.putExtra("checker", SharedPreferencesUtils.getTel(DayCheckSonActivity.this));
                    startActivityForResult(in,1);
                }

            }

            @Override
            public void onError(Throwable e) {

            }
        });

    }

    @Override
   protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code with result 1234 triggers a reload. Tapped rows are opened with
        // startActivity, so only the VIN lookup path can lead here.
        if(resultCode==1234){
            getData();
        }
    }

    public void getData() {
        String url="/getCheckerResult.do";
        NewNetTool.getInstance().startGetRequest(this,true, url, null,DailyCheckSonListResultBean.class, new NewCallBack<DailyCheckSonListResultBean>() {
            @Override
            public void onSuccess(DailyCheckSonListResultBean response) {
                // The list is cleared before the null check. A response with a null or empty
                // checked list therefore leaves the screen empty, while the count still comes from
                // checkedCount.
                dataSource.clear();
                if(response.getData().getCheckedList()!=null&&response.getData().getCheckedList().size()>0){
                    dataSource.addAll(response.getData().getCheckedList());
                }
                sonAdapter.notifyDataSetChanged();
                sonNum.setText(response.getData().getCheckedCount()+"");


            }

            @Override
            public void onError(Throwable e) {

            }
        });

    }
}
