/*
 * Collects a name, phone number and address to apply for a POS terminal, and prefills the address
 * from a one-time location fix. initView creates the location client and registers the listener,
 * and initData checks the fine-location permission. If it is granted, the client is configured and
 * started; otherwise MPermissions requests it under code 1111, and a grant re-enters the same
 * check. On commit, the three fields are checked for emptiness in order and posted to the server,
 * and a successful response opens ChooseWeChatPosActivity with the returned bill's body, amount
 * and number.
 */
package com.calvitia.cardealer.activity.fenvetixPay.applyPos;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseActivity;
import com.calvitia.cardealer.model.fenvetix.fenvetixPay.FenvetixPayOrder.FenvetixPayOrderBean;
import com.calvitia.cardealer.net.NewCallBack;
import com.calvitia.cardealer.net.NewNetTool;
import com.calvitia.cardealer.util.Utils;
import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionDenied;
import com.zhy.m.permission.PermissionGrant;

import java.util.HashMap;
import java.util.Map;

public class FenvetixApplyPayAty extends BaseActivity {
    @BindView(R.id.pos_apply_get_pos_name_ed)
    public EditText nameEd;
    @BindView(R.id.pos_apply_get_pos_phone_ed)
    public EditText phoneEd;
    @BindView(R.id.pos_apply_get_pos_address_ed)
    public EditText addressEd;
    /**
     * Created in initView and stopped in onDestroy; isHaveLocationPermission uses it, so it must
     * exist before that method runs.
     */
    public LocationClient mLocationClient = null;
    /**
     * Set in the field initialiser, so the listener exists before initView registers it with the
     * client.
     */
    public BDLocationListener myListener = new MyLocationListener();
    public static FenvetixApplyPayAty instance = null;
    @Override
    public int setLayout() {
        return R.layout.activity_apply_fenvetix_aty;
    }

    @Override
    public void initView() {
        setTitle(getResources().getString(R.string.car_manage_to_pay_order_detail_title));
        mLocationClient = new LocationClient(getApplicationContext());
        mLocationClient.registerLocationListener(myListener);
        instance=this;
    }

    @Override
    public void initData() {
        isHaveLocationPermission();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // MPermissions gets the result first so it can call requestSuccess or requestFailed for
        // code 1111.
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public void isHaveLocationPermission() {
        // The permission is checked on every call, so the grant callback can call this method
        // again and reach the start branch.
        if (ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            MPermissions.requestPermissions(this, 1111, Manifest.permission.ACCESS_FINE_LOCATION);
        } else {
            // Options are applied before start so the first fix already uses them.
            initLocation();
            mLocationClient.start();
        }
    }

    private void initLocation() {
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//设置定位模式：高精度
        option.setCoorType("bd09ll");//设置返回的定位结果坐标系
        option.setScanSpan(0);//仅定位一次
        option.setIsNeedAddress(true);//需要地址信息
        option.setOpenGps(true);//使用gps
        option.setLocationNotify(true);//gps有效时按照1S/1次频率输出GPS结果
        option.setIsNeedLocationDescribe(true);//需要位置语义化结果
        option.setIsNeedLocationPoiList(true);//需要POI结果
        option.setIgnoreKillProcess(false);//stop时杀死定位进程
        option.SetIgnoreCacheException(false);//收集CRASH信息
        option.setEnableSimulateGps(false);//过滤gps仿真结果
        mLocationClient.setLocOption(option);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mLocationClient.stop();
    }

    @OnClick(R.id.pos_apply_get_pos_commit)
    public void commitClick() {
        // Checks run in field order and stop at the first empty one, so only one toast appears;
        // whitespace-only text counts as filled because TextUtils.isEmpty does not trim.
        if (TextUtils.isEmpty(nameEd.getText().toString())) {
            Utils.showShortToast(getResources().getString(R.string.fenvetix_account_apply_name_tip));
        } else if (TextUtils.isEmpty(phoneEd.getText().toString())) {
            Utils.showShortToast(getResources().getString(R.string.fenvetix_account_apply_phone_tip));
        } else if (TextUtils.isEmpty(addressEd.getText().toString())) {
            Utils.showShortToast(getResources().getString(R.string.fenvetix_account_apply_address_tip));
        } else {
            applyPos();
        }
    }

    public void applyPos() {
        // Raw map because its one entry holds the nested applyInfo map rather than a string,
        // giving a body shaped as applyInfo with name, address and mobile inside.
        Map map = new HashMap();
        Map<String, String> map1 = new HashMap<>();
        map1.put("name", nameEd.getText().toString());
        map1.put("address", addressEd.getText().toString());
        map1.put("mobile", phoneEd.getText().toString());
        map.put("applyInfo", map1);
        NewNetTool.getInstance().startRequestNoSuccess(this, true, "/pos/apply.do", map, FenvetixPayOrderBean.class, new NewCallBack<FenvetixPayOrderBean>() {
            @Override
            public void onSuccess(FenvetixPayOrderBean response) {
                if (response.isSuccess()) {
                    Intent intent = new Intent(FenvetixApplyPayAty.this,ChooseWeChatPosActivity.class);
                    intent.putExtra("keybody",response.getData().getBody());
                    // The amount is passed as a string, so ChooseWeChatPosActivity reads it with
                    // getStringExtra under the same keytotalfee key.
                    intent.putExtra("keytotalfee",""+response.getData().getBillMoney());
                    intent.putExtra("keyorderNum",response.getData().getBillNo());
                    startActivity(intent);
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    /**
     * 获取到权限
     */
    @PermissionGrant(1111)
    public void requestSuccess() {
        // Re-running the check now finds the permission granted and starts locating.
        isHaveLocationPermission();
    }

    /**
     * 未获取到权限
     */
    @PermissionDenied(1111)
    public void requestFailed() {
        Utils.showShortToast(getResources().getString(R.string.zhengbei_permission_denied));
    }

    public class MyLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // Overwrites whatever the user typed with the fix's address string; with one-shot
            // locating, this normally happens once per start.
            addressEd.setText(location.getAddrStr());
        }
    }
}
