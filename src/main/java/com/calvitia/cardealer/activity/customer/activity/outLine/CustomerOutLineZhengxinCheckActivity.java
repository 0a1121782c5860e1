/*
 * Screen for collecting or viewing a customer's "credit_bank" images, "credit_video" video and
 * located address; the "status" intent extra chooses the mode. With "0" it loads the saved items
 * from the server and locks every control, and with "1" the user picks files, locates and submits.
 * Locating needs ACCESS_FINE_LOCATION: when it is missing, MPermissions requests it with code
 * 1111, and the grant path re-enters isHaveLocationPermission to start the LocationClient.
 * MyLocationListener then fills both the address text and addressUpdateBean. The upload screens
 * report back through onActivityResult, which refreshes the path lists and the upDateList payload,
 * and commit validates it all, posts it, and finishes with result 222.
 */
package com.calvitia.cardealer.activity.customer.activity.outLine;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.google.gson.Gson;
import com.calvitia.cardealer.R;
import com.calvitia.cardealer.activity.carloan.global.BankingConstants;
import com.calvitia.cardealer.activity.carloan.global.ShowVideoActivity;
import com.calvitia.cardealer.activity.carloan.upload_image.BankingUploadImagesActivity;
import com.calvitia.cardealer.activity.customer.bean.StatusInfoBean;
import com.calvitia.cardealer.activity.customer.bean.outline.CustomerAddressUpdateBean;
import com.calvitia.cardealer.activity.customer.bean.outline.CustomerFileUpdateBean;
import com.calvitia.cardealer.activity.customer.bean.outline.CustomerShowImgBean;
import com.calvitia.cardealer.activity.home.carManager.CarImageAty;
import com.calvitia.cardealer.base.BaseActivity;
import com.calvitia.cardealer.net.NewCallBack;
import com.calvitia.cardealer.net.NewNetTool;
import com.calvitia.cardealer.util.Utils;
import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionDenied;
import com.zhy.m.permission.PermissionGrant;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CustomerOutLineZhengxinCheckActivity extends BaseActivity {

    @BindView(R.id.customer_address_tv)
    public TextView addressTv;

    @BindView(R.id.customer_loan_get_loaction)
    public TextView getAddressTv;

    @BindView(R.id.customer_checkbox_is_save)
    public CheckBox isSaveCheck;

    @BindView(R.id.zhengxin_check_bank)
    public TextView zhengxinBankTv;

    @BindView(R.id.zhengxin_check_video)
    public TextView videoCheck;

    @BindView(R.id.tv_commit)
    public TextView commitTv;
    /**
     * Read from the intent in initData and sent as "applyId" with both the load and the save
     * request.
     */
    private String applyId;
    /**
     * "0" means read-only and "1" means editable. Any other value loads nothing, disables locating
     * and routes the bank and video buttons to the viewer branches.
     */
    private String status;
    /**
     * Created in initView and started only after the permission check passes; onDestroy
     * unregisters myListener and stops it.
     */
    public LocationClient mLocationClient = null;
    public BDLocationListener myListener = new MyLocationListener();
    /**
     * Kept at 1 while the checkbox is checked and 0 otherwise; commit refuses to submit at 0 and
     * sends the value as "paperRetain".
     */
    private int paperRetai;
    /**
     * Paths for "credit_bank", filled either by the server response in read-only mode or by the
     * upload screen's result; commit requires at least one.
     */
    private ArrayList<String> zhengxinImgList = new ArrayList<>();
    /**
     * Paths for "credit_video"; only the first entry is played in read-only mode.
     */
    private ArrayList<String> videoImgList = new ArrayList<>();
    /**
     * Sent as "picture" on commit. onActivityResult removes the previous bean of a type before
     * adding the new one, so it holds at most one bean per attachment type.
     */
    private List<CustomerFileUpdateBean> upDateList = new ArrayList<>();
    /**
     * bankBean and videoBean remember which bean of each type is currently in upDateList, so a
     * later result can remove it.
     */
    private CustomerFileUpdateBean bankBean;
    private CustomerFileUpdateBean videoBean;
    /**
     * Filled by MyLocationListener and serialized with Gson into the "address" field on commit.
     */
    private CustomerAddressUpdateBean addressUpdateBean = new CustomerAddressUpdateBean();
    private Gson mGson = new Gson();
    @Override
    public int setLayout() {
        return R.layout.fragment_customer_outline_zhengxin_check;
    }

    @Override
    public void initView() {
        setTitle("征信资料核查");
        mLocationClient = new LocationClient(getApplicationContext()); // 声明LocationClient类
        mLocationClient.registerLocationListener(myListener); // 注册监听函数
        // 位置上报监听
        mLocationClient.registerNotifyLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {

            }
        });

        // The flag follows the checkbox both for user taps and for setChecked calls made while
        // this listener is registered.
        isSaveCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    paperRetai = 1;
                } else {
                    paperRetai = 0;
                }
            }
        });

    }

    @Override
    public void initData() {

        applyId = getIntent().getStringExtra("applyId");
        status = getIntent().getStringExtra("status");
        // Read-only mode: the buttons become "view" actions, the checkbox is forced on and
        // disabled, and the commit button is hidden.
        if ("0".equals(status)) {
            zhengxinBankTv.setText("查看");
            getAddressTv.setText("已定位");
            isSaveCheck.setChecked(true);
            isSaveCheck.setEnabled(false);
            videoCheck.setText("查看");
            commitTv.setVisibility(View.GONE);
            // Asks the server for exactly the two attachment kinds this screen handles, under
            // position "credit_verify".
            ArrayList<String> updateList = new ArrayList<>();
            updateList.add("credit_bank");
            updateList.add("credit_video");

            Map<String, Object> map = new HashMap<>();
            map.put("kind", updateList);
            map.put("position", "credit_verify");
            map.put("applyId", applyId);

            NewNetTool.getInstance().startPostRequestXiaofeiOutLine(this, true,
                    "https://xfdapp.lender.example/upload/show/picAddrVid", map, CustomerShowImgBean.class, new NewCallBack<CustomerShowImgBean>() {
                        @Override
                        public void onSuccess(CustomerShowImgBean response) {
                            addressTv.setText(response.getData().getAddress());
                            // Each returned picture group is appended to the list matching its
                            // attachment type; groups of any other type are skipped.
                            for (int i = 0; i < response.getData().getPicture().size(); i++) {
                                switch (response.getData().getPicture().get(i).getAttachmentType()) {

                                    case "credit_bank":
                                        zhengxinImgList.addAll(response.getData().getPicture().get(i).getPicPath());
                                        break;
                                    case "credit_video":
                                        videoImgList.addAll(response.getData().getPicture().get(i).getPicPath());
                                        break;
                                }
                            }

                            String addressStr = response.getData().getAddress();
                            // The saved address is a JSON string in the same shape commit sends,
                            // so it is parsed back into CustomerAddressUpdateBean. The raw text
                            // set above is then replaced by the formatted one.
                            CustomerAddressUpdateBean addressBean = mGson.fromJson(addressStr, CustomerAddressUpdateBean.class);
                            String mLocation = "";
                            // Joins the parts with spaces and shows a null or literal "null"
                            // detailed address as empty. For example province "P", city "C",
                            // district "D" and detailed null give "P C D ".
                            mLocation += addressBean.getProvince() + " " + addressBean.getCity()
                                    + " " + addressBean.getDistrict() + " " + ("null".equals(addressBean.getDetailed_address())||addressBean.getDetailed_address() == null ? "" : addressBean.getDetailed_address());
                            addressTv.setText(mLocation);
                        }

                        @Override
                        public void onError(Throwable e) {
                        }
                    });
        }
    }

    /**
     * Either asks for the permission or, when it is already granted, applies the options and
     * starts locating; initLocation must run before start so the options take effect.
     */
    public void isHaveLocationPermission() {
        if (ActivityCompat.checkSelfPermission(getApplicationContext(),
                Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // The answer arrives in onRequestPermissionsResult, and MPermissions dispatches it
            // through the permission proxy to requestSuccess or requestFailed.
            MPermissions.requestPermissions(CustomerOutLineZhengxinCheckActivity.this, 1111, Manifest.permission.ACCESS_FINE_LOCATION);
        } else {
            initLocation();
            mLocationClient.start();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwarding to MPermissions is what lets the @PermissionGrant and @PermissionDenied
        // handlers below run at all.
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @PermissionGrant(1111)
    public void requestSuccess() {
        // Re-checks instead of starting directly; now that the permission is granted, this takes
        // the start branch.
        isHaveLocationPermission();
    }

    @PermissionDenied(1111)
    public void requestFailed() {
        Utils.showShortToast(getResources().getString(R.string.zhengbei_permission_denied));
    }

    /**
     * A fresh option set is applied on each start; MyLocationListener relies on the address, city,
     * district and street fields requested here.
     */
    private void initLocation() {
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);// 设置定位模式为高精度
        option.setCoorType("bd09ll");// 设置返回的定位结果坐标系
        option.setScanSpan(0);// 设置发起定位请求的间隔
        option.setIsNeedAddress(true);// 设置需要地址信息
        option.setOpenGps(true);// 设置使用gps
        option.setLocationNotify(true);// 设置GPS有效时输出GPS结果
        option.setIsNeedLocationDescribe(true);// 设置需要位置语义化结果
        option.setIsNeedLocationPoiList(true);// 设置需要POI结果
        option.setIgnoreKillProcess(false);// 设置stop时是否杀死定位进程
        option.SetIgnoreCacheException(false);// 设置是否收集CRASH信息
        option.setEnableSimulateGps(false);// 设置是否需要过滤GPS仿真结果
        mLocationClient.setLocOption(option);
    }

    @OnClick(R.id.customer_loan_get_loaction)
    public void address() {
        // Locating is only allowed in editable mode, so a read-only address cannot be overwritten.
        if ("1".equals(status))
            isHaveLocationPermission();
    }

    @OnClick(R.id.zhengxin_check_bank)
    public void bankId() {
         // In editable mode the upload screen gets the current paths and FromPosition 1, which
         // onActivityResult reads back to pick the list. In any other mode the viewer opens at
         // image index 0.
         if ("1".equals(status) ) {
            Intent intent = new Intent(this, BankingUploadImagesActivity.class);
            intent.putExtra("GetContentData", zhengxinImgList);
            intent.putExtra("Title", "征信资料照片");
            intent.putExtra("FromPosition", 1);
            startActivityForResult(intent, 1);
        } else {
             Intent intent = new Intent(this, CarImageAty.class);
             intent.putExtra(getResources().getString(R.string.car_image_pos_key), 0);
             intent.putExtra(getResources().getString(R.string.car_image_img_arr_key), zhengxinImgList);
             startActivity(intent);
         }
    }

    @OnClick(R.id.zhengxin_check_video)
    public void bankvideoFlow() {
       // The video upload uses FromPosition 3 and mode "uploadVideo". Outside editable mode, an
       // empty list opens nothing; otherwise only the first path is played.
       if ("1".equals(status) ) {
            Intent intent = new Intent(this, BankingUploadImagesActivity.class);
            intent.putExtra("GetContentData", videoImgList);
            intent.putExtra("Title", "录制现场视频");
            intent.putExtra("FromPosition", 3);
            intent.putExtra("mode", "uploadVideo");
            startActivityForResult(intent, 1);
        } else {
            if (videoImgList.isEmpty()) {
                return;
            }
            Intent intent = new Intent(this, ShowVideoActivity.class);
            intent.putExtra("tip_video", 49);
            intent.putExtra("recordVideo", videoImgList.get(0));
            startActivity(intent);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both upload launches use request code 1, so the branch depends on resultCode and the
        // returned FromPosition. Any other result code, or a FromPosition other than 1 or 3,
        // leaves the lists untouched.
        switch (resultCode) {
            case BankingConstants.RESULT_COMPLETE:
                int fromPos = data.getIntExtra("FromPosition", -1);
                switch (fromPos) {
                    case 1:
                        // The returned list replaces the old paths instead of being appended to
                        // them.
                        zhengxinImgList.clear();
                        zhengxinImgList.addAll(data.getStringArrayListExtra("GetImageList"));
                        CustomerFileUpdateBean bean = new CustomerFileUpdateBean();
                        bean.setAttachmentType("credit_bank");
                        bean.setPicType("img");
                        bean.setPicPath(zhengxinImgList);
                        // On the first result bankBean is null and nothing is removed; later
                        // results drop the old bean. After two bank picks upDateList still has one
                        // "credit_bank" entry.
                        upDateList.remove(bankBean);
                        upDateList.add(bean);
                        bankBean = bean;
                        break;

                    case 3:
                        videoImgList.clear();
                        videoImgList.addAll(data.getStringArrayListExtra("GetImageList"));
                        CustomerFileUpdateBean beanVideow = new CustomerFileUpdateBean();
                        beanVideow.setAttachmentType("credit_video");
                        beanVideow.setPicType("video");
                        beanVideow.setPicPath(videoImgList);
                        // Same replacement rule as the bank branch, keeping one "credit_video"
                        // entry.
                        upDateList.remove(videoBean);
                        upDateList.add(beanVideow);
                        videoBean = beanVideow;
                        break;
                }
                break;
        }

    }
    @OnClick(R.id.tv_commit)
    public void commit() {
        // The checks run in order, and the first one that fails shows its toast and stops. The
        // address check reads the displayed text, which in editable mode only MyLocationListener
        // sets.
        if (zhengxinImgList.size() == 0) {
            Utils.showShortToast("请选择银行征信");
        } else if (videoImgList.size() == 0) {
            Utils.showShortToast("请录制现场视频");
        }  else if (TextUtils.isEmpty(addressTv.getText().toString())) {
            Utils.showShortToast("请定位");
        } else if (paperRetai == 0) {
            Utils.showShortToast("请勾选保留纸质复印件");
        } else {
            Map<String, Object> map = new HashMap<>();
            map.put("picture", upDateList);
            // The address goes out as a JSON string rather than a nested object; initData parses
            // this same format back.
            map.put("address", mGson.toJson(addressUpdateBean));
            map.put("applyId", applyId);
            map.put("paperRetain", paperRetai);
            map.put("position", "credit_verify");

            NewNetTool.getInstance().startPostRequestXiaofeiOutLine(this, true,
                    "https://xfdapp.lender.example/upload/save/picAddrVid", map, StatusInfoBean.class, new NewCallBack<StatusInfoBean>() {
                        @Override
                        public void onSuccess(StatusInfoBean response) {
                            Utils.showShortToast(response.getMsg());
                            // Result 222 tells the caller the save succeeded before this screen
                            // closes.
                            setResult(222);
                            finish();
                        }

                        @Override
                        public void onError(Throwable e) {
                        }
                    });
        }
    }

    @Override
    protected void onDestroy() {
        // The client exists once initView has run; the listener is unregistered before stopping so
        // no fix reaches a destroyed screen.
        if (mLocationClient != null) {
            mLocationClient.unRegisterLocationListener(myListener);
            mLocationClient.stop();
        }
        super.onDestroy();
    }

    /**
     * 取定位
     */
    public class MyLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            // A null location or one without address data stops the client and asks the user to
            // retry; the next tap on locate starts it again.
            if (null != bdLocation) {
                if (bdLocation.hasAddr()) {
                    // Each address part defaults to "" when the SDK returns null.
                    String getProvince = "";
                    if (bdLocation.getProvince() != null) {// 取得省份
                        getProvince = bdLocation.getProvince();
                    }
                    String getCity = "";
                    if (bdLocation.getCity() != null) {// 取得城市
                        getCity = bdLocation.getCity();
                    }
                    String getDistrict = "";
                    if (bdLocation.getDistrict() != null) {// 取得区县
                        getDistrict = bdLocation.getDistrict();
                    }
                    String getStreet = "";
                    if (bdLocation.getStreet() != null) {// 获取街名
                        getStreet = bdLocation.getStreet();
                    }
                    String mLocation = "";
                    // Street and street number also map a literal "null" to "". For example "P",
                    // "C", "D", street "S" and a null number show "P C D S ".
                    mLocation += getProvince + " " + getCity
                            + " " + getDistrict + " " + ("null".equals(getStreet) || getStreet == null ? "" : getStreet) + " " + ("null".equals(bdLocation.getStreetNumber()) ||  bdLocation.getStreetNumber() == null ? "" : bdLocation.getStreetNumber());

                    addressUpdateBean.setProvince(getProvince);
                    addressUpdateBean.setCity(getCity);
                    addressUpdateBean.setDistrict(getDistrict);
                    // Detailed address is the street plus a space plus the number, cleaned the
                    // same way; initData later shows it back from the saved JSON.
                    addressUpdateBean.setDetailed_address((("null".equals(getStreet) || getStreet == null ? "" : getStreet)) + " " + ("null".equals(bdLocation.getStreetNumber()) ||  bdLocation.getStreetNumber() == null ? "" : bdLocation.getStreetNumber()));
                    addressTv.setText(mLocation);
                } else {
                    mLocationClient.stop(); // 停止定位服务
                    Utils.showShortToast("定位失败，请重试");
                }
            } else {
                mLocationClient.stop(); // 停止定位服务
                Utils.showShortToast("定位失败，请重试");
            }

        }
    }

}
