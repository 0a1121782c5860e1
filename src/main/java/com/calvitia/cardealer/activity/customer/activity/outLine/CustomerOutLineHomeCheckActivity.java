/*
 * Collects or shows the home-visit material for one application: photos, a site video, a located
 * address and whether the paper copy is kept. applyId and status come from the launching intent.
 * Status "0" makes the screen read-only and fetches the stored media and address; status "1"
 * enables locating, the upload screens and commit. Locating passes through a runtime permission
 * check and the MPermissions proxy, then takes a single fix whose listener fills both addressTv
 * and addressUpdateBean. Upload screens return path lists through onActivityResult, which keeps
 * one upload bean per kind in upDateList; commit validates, posts those beans with the address
 * JSON and finishes with result 222.
 */
package com.calvitia.cardealer.activity.customer.activity.outLine;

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

public class CustomerOutLineHomeCheckActivity extends BaseActivity {
    //定位地址
    @BindView(R.id.customer_address_tv)
    public TextView addressTv;
    @BindView(R.id.customer_loan_get_loaction)
    public TextView getAddressTv;
    //是否保留纸质
    @BindView(R.id.customer_checkbox_is_save)
    public CheckBox isSaveCheck;
    //家访照片
    @BindView(R.id.home_check_bank)
    public TextView homevisit_BankTv;
    //录制现场视频
    @BindView(R.id.home_check_video)
    public TextView videoCheck;
    @BindView(R.id.tv_commit)
    public TextView commitTv;
    //定位类调用
    public LocationClient mLocationClient = null;
    /**
     * Registered on the client in initView and unregistered in onDestroy.
     */
    public BDLocationListener myListener = new MyLocationListener();
    //是否保留纸质版（0不保留  1保留）
    private int paperRetai;
    /**
     * Read from the intent in initData and sent with both the fetch request and the commit
     * request.
     */
    private String applyId;
    //订单状态0 已上传1 未上传
    private String status;
    //图片或视频URL集合
    private ArrayList<String> homeVisitImgList = new ArrayList<>();
    /**
     * In view mode only the first entry is played; in edit mode the list is handed to the upload
     * screen and refilled from what it returns.
     */
    private ArrayList<String> videoImgList = new ArrayList<>();
    //请求上传集合
    private List<CustomerFileUpdateBean> upDateList = new ArrayList<>();
    /**
     * Maps each attachment type to the bean currently in upDateList, so a later return for the
     * same type can find and drop the earlier bean.
     */
    private Map<String, CustomerFileUpdateBean> upDateMap = new HashMap<>();
    //地址实体类
    private CustomerAddressUpdateBean addressUpdateBean = new CustomerAddressUpdateBean();
    /**
     * Parses the stored address JSON in view mode and serialises addressUpdateBean on commit.
     */
    private Gson mGson = new Gson();

    @Override
    public int setLayout() {
        return R.layout.fragment_customer_outline_home_check;
    }

    @Override
    public void initView() {
        setTitle("家访资料核查");
        // The client is created here but only started once location permission is confirmed in
        // isHaveLocationPermission.
        mLocationClient = new LocationClient(getApplicationContext());
        //声明LocationClient类
        mLocationClient.registerLocationListener(myListener);
        //注册监听函数
        mLocationClient.registerNotifyLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {

            }
        });
        // Keeps paperRetai in step with the checkbox: checked gives 1, unchecked gives 0.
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
        //0已完成1待完成
        if ("0".equals(status)) {
            // The "0" branch switches the labels to view text, locks the checkbox as checked,
            // hides commit and requests the stored photos, video and address; any other status
            // leaves the editing controls as they are.
            homevisit_BankTv.setText("查看");
            getAddressTv.setText("已定位");
            isSaveCheck.setChecked(true);
            isSaveCheck.setEnabled(false);
            videoCheck.setText("查看");
            commitTv.setVisibility(View.GONE);
            // Both attachment kinds for the homevisit_verify position are requested in one call.
            ArrayList<String> updateList = new ArrayList<>();
//        homevisit_verify  家访资料核查
            updateList.add("homevisit_pic");
            updateList.add("homevisit_video");
            Map map = new HashMap();
            map.put("kind", updateList);
            map.put("position", "homevisit_verify");
            map.put("applyId", applyId);
            NewNetTool.getInstance().startPostRequestXiaofeiOutLine(this, true, "https://app.dealer.example/upload/show/picAddrVid", map, CustomerShowImgBean.class, new NewCallBack<CustomerShowImgBean>() {
                @Override
                public void onSuccess(CustomerShowImgBean response) {
                    // The raw address string is shown first and replaced below by the formatted
                    // text.
                    addressTv.setText(response.getData().getAddress());
                    // Each picture group carries an attachment type: photo paths go to
                    // homeVisitImgList, video paths go to videoImgList, and other types are
                    // skipped. The lists are appended to, not cleared.
                    for (int i = 0; i < response.getData().getPicture().size(); i++) {
                        switch (response.getData().getPicture().get(i).getAttachmentType()) {
                            case "homevisit_pic":
                                homeVisitImgList.addAll(response.getData().getPicture().get(i).getPicPath());
                                break;
                            case "homevisit_video":
                                videoImgList.addAll(response.getData().getPicture().get(i).getPicPath());
                                break;
                        }
                    }
                    String addressStr = response.getData().getAddress();
                    // The stored address is itself a JSON string with the same fields that commit
                    // writes from addressUpdateBean.
                    CustomerAddressUpdateBean addressBean = mGson.fromJson(addressStr,CustomerAddressUpdateBean.class);
                    // Example: province P, city C, district D and detail "S 12" give "P C D S 12";
                    // a null or literal "null" detail gives "P C D " with a trailing space.
                    String mLocation = new StringBuilder()
                            .append(addressBean.getProvince())
                            .append(" ")
                            .append(addressBean.getCity())
                            .append(" ")
                            .append(addressBean.getDistrict())
                            .append(" ")
                            .append(!"null".equals(addressBean.getDetailed_address()) && addressBean.getDetailed_address() != null ? addressBean.getDetailed_address() : "")
                            .toString();
                    addressTv.setText(mLocation);
                }
                @Override
                public void onError(Throwable e) {
                }
            });
        }
    }

    /**
     * Without ACCESS_FINE_LOCATION it asks for the permission under code 1111 and returns. The
     * grant comes back through onRequestPermissionsResult and requestSuccess, which call this
     * method again, and that second pass starts the client. When the permission is already held,
     * the options are applied before start so the fix uses them.
     */
    public void isHaveLocationPermission() {
        if (ActivityCompat.checkSelfPermission(getApplicationContext(), android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            MPermissions.requestPermissions(CustomerOutLineHomeCheckActivity.this, 1111, android.Manifest.permission.ACCESS_FINE_LOCATION);
        } else {
            initLocation();
            mLocationClient.start();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // MPermissions gets the result first so it can call the annotated grant or denied method
        // for code 1111.
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    //获取权限成功
    @PermissionGrant(1111)
    public void requestSuccess() {
        // Re-enters the check rather than starting the client directly, so the permission is
        // confirmed once more before the start.
        isHaveLocationPermission();
    }

    //获取权限失败
    @PermissionDenied(1111)
    public void requestFailed() {
        Utils.showShortToast(getResources().getString(R.string.zhengbei_permission_denied));
    }

    /***
     * 定位
     *
     */
    private void initLocation() {
        // Must run before mLocationClient.start(). Address data is requested because the listener
        // treats a fix without an address as a failure.
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        //可选，设置定位模式，默认高精度LocationMode.Hight_Accuracy：高精度；LocationMode. Battery_Saving：低功耗；LocationMode. Device_Sensors：仅使用设备；
        option.setCoorType("bd09ll");
        //可选，设置返回经纬度坐标类型，默认gcj02gcj02：国测局坐标；bd0ll：百度经纬度坐标；bd09：百度墨卡托坐标；海外地区定位，无需设置坐标类型，统一返回wgs84类型坐标
        option.setScanSpan(0);
        //可选，设置发起定位请求的间隔，int类型，单位ms如果设置为0，则代表单次定位，即仅定位一次，默认为0 如果设置非0，需设置1000ms以上才有效
        option.setIsNeedAddress(true);
        //可选，设置是否需要地址信息
        option.setOpenGps(true);
        //可选，设置是否使用gps，默认falsefalse：不使用，true：使用。
        option.setLocationNotify(true);
        //可选，设置是否当卫星定位有效时按照1S/1次频率输出卫星定位结果，默认false
        option.setIsNeedLocationDescribe(true);
        //可选，设置是否需要位置语意化结果，可以在BDLocation.getLocationDescribe里得到，结果类似于“在北京天安门附近”，默认false
        option.setIsNeedLocationPoiList(true);
        //可选，默认false，设置是否需要POI结果，可以在BDLocation.getPoiList里得到
        option.setIgnoreKillProcess(false);
        //可选，默认false，定位SDK内部是一个SERVICE，并放到了独立进程，设置是否在stop的时候杀死这个进程，默认不杀死
        option.SetIgnoreCacheException(false);
        //可选，默认false，设置是否收集CaCrash信息，默认收集
        option.setEnableSimulateGps(false);
        //可选，默认false，设置定位时是否需要过滤GPS仿真结果，默认需要
        mLocationClient.setLocOption(option);
    }

    /**
     * 实现定位回调

     */

    public class MyLocationListener implements BDLocationListener {

        /**
         * Turns one fix into display text and the address bean. A null fix, or one without an
         * address, stops the client and shows a retry toast, leaving the earlier address in place.
         */
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            //此处的BDLocation为定位结果信息类，通过它的各种get方法可获取定位相关的全部结果
            //以下只列举部分获取地址相关的结果信息

            // Receive Location
            if (bdLocation != null) {
                if (bdLocation.hasAddr()) {
                    String getProvince = (bdLocation.getProvince() != null ? bdLocation.getProvince() : "");
                    String getCity = (bdLocation.getCity() != null ? bdLocation.getCity() : "");
                    String getDistrict = (bdLocation.getDistrict() != null ? bdLocation.getDistrict() : "");
                    // When the street is missing, the street number stands in for it. The number
                    // is then not appended again below, because that part needs a non-null street.
                    String getStreet = "";
                    if (bdLocation.getStreet() != null) {
                        getStreet = bdLocation.getStreet();
                    } else {
                        if ("" + bdLocation.getStreetNumber() != null) {
                            getStreet = bdLocation.getStreetNumber();
                        }

                    }
                    // Example: P, C, D, street S and number 12 give "P C D S 12"; no street with
                    // number 12 gives "P C D 12 ", because the trailing number part is empty.
                    String mLocation = new StringBuilder()
                            .append(getProvince)
                            .append(" ")
                            .append(getCity)
                            .append(" ")
                            .append(getDistrict)
                            .append(" ")
                            .append(!"null".equals(getStreet) && getStreet != null ? getStreet : "")
                            .append(" ")
                            .append(bdLocation.getStreet() != null && !"null".equals(bdLocation.getStreetNumber()) && bdLocation.getStreetNumber() != null ? bdLocation.getStreetNumber() : "")
                            .toString();
                    // The bean gets the parts separately, and its detailed_address joins street
                    // and number with a space, e.g. "S 12"; commit serialises this bean.
                    addressUpdateBean.setProvince(getProvince);
                    addressUpdateBean.setCity(getCity);
                    addressUpdateBean.setDistrict(getDistrict);
                    addressUpdateBean.setDetailed_address(new StringBuilder()
                            .append("null".equals(getStreet) || getStreet == null ? "" : getStreet)
                            .append(" ")
                            .append(bdLocation.getStreet() != null && !"null".equals(bdLocation.getStreetNumber()) && bdLocation.getStreetNumber() != null ? bdLocation.getStreetNumber() : "").toString());
                    addressTv.setText(mLocation);
                } else {
                    mLocationClient.stop();
                    Utils.showShortToast("定位失败，请重试");
                }
            } else {
                mLocationClient.stop();
                Utils.showShortToast("定位失败，请重试");
            }
        }
    }

    @OnClick(R.id.customer_loan_get_loaction)
    public void address() {
        // Locating works only while status is "1"; otherwise the tap does nothing.
        if ("1".equals(status)) {
            isHaveLocationPermission();
        }
    }

    //家访照片
    @OnClick(R.id.home_check_bank)
    public void bankId() {
        // In edit mode the current photos go to the upload screen with FromPosition 1, which comes
        // back in onActivityResult and selects the photo branch. Otherwise the photos open in the
        // image viewer at index 0.
        if ("1".equals(status)) {
            Intent intent = new Intent(this, BankingUploadImagesActivity.class);
            intent.putExtra("GetContentData", homeVisitImgList);
            intent.putExtra("Title", "家访照片");
            intent.putExtra("FromPosition", 1);
            startActivityForResult(intent, 1);
        } else {
            Intent intent = new Intent(this, CarImageAty.class);
            intent.putExtra(getResources().getString(R.string.car_image_pos_key), 0);
            //list
            intent.putExtra(getResources().getString(R.string.car_image_img_arr_key), homeVisitImgList);
            startActivity(intent);
        }
    }

    //录制现场视频
    @OnClick(R.id.home_check_video)
    public void bankvideoFlow() {
        // Edit mode uses FromPosition 3 and uploadVideo mode so the returned list lands in
        // videoImgList. View mode plays only the first stored video and returns without starting
        // anything when none was loaded.
        if ("1".equals(status)) {
            Intent intent = new Intent(this, BankingUploadImagesActivity.class);
            intent.putExtra("GetContentData", videoImgList);
            intent.putExtra("Title", "录制现场视频");
            intent.putExtra("FromPosition", 3);
            intent.putExtra("mode", "uploadVideo");
            startActivityForResult(intent, 1);
        } else {
            Intent intent = new Intent(this, ShowVideoActivity.class);
            intent.putExtra("tip_video", 49);
            if (videoImgList.isEmpty()) {
                return;
            }
            intent.putExtra("recordVideo", videoImgList.get(0));
            startActivity(intent);
        }
    }

    /**
     * 上传界面返回结果
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_COMPLETE is handled; any other result code leaves the lists and upDateList
        // unchanged.
        switch (resultCode) {
            case BankingConstants.RESULT_COMPLETE:
                // FromPosition echoes the value sent when the upload screen was opened; -1 or any
                // value other than 1 or 3 is ignored.
                int fromPos = data.getIntExtra("FromPosition", -1);
                switch (fromPos) {
                    case 1:
                        //家访照片
                        homeVisitImgList.clear();
                        homeVisitImgList.addAll(data.getStringArrayListExtra("GetImageList"));
                        CustomerFileUpdateBean bean = new CustomerFileUpdateBean();
                        bean.setAttachmentType("homevisit_pic");
                        bean.setPicType("img");
                        bean.setPicPath(homeVisitImgList);
                        // Every handled return replaces the bean of its kind, so commit sends one
                        // per kind.
                        upDateList.remove(upDateMap.put("homevisit_pic", bean));
                        upDateList.add(bean);
                        break;
                    case 3:
                        //视频
                        videoImgList.clear();
                        videoImgList.addAll(data.getStringArrayListExtra("GetImageList"));
                        CustomerFileUpdateBean beanVideow = new CustomerFileUpdateBean();
                        beanVideow.setAttachmentType("homevisit_video");
                        beanVideow.setPicType("video");
                        beanVideow.setPicPath(videoImgList);
                        // Same replacement as for photos, keyed by homevisit_video.
                        upDateList.remove(upDateMap.put("homevisit_video", beanVideow));
                        upDateList.add(beanVideow);
                        break;
                }
                break;
        }
    }


    @Override
    protected void onDestroy() {
        // The listener is unregistered and the client stopped before the activity goes, so no
        // further fixes reach its views.
        if (mLocationClient != null) {
            mLocationClient.unRegisterLocationListener(myListener);
            mLocationClient.stop();
        }
        super.onDestroy();
    }

    @OnClick(R.id.tv_commit)
    public void commit() {
        // Checks run in order: photos, then video, then address text. The first failure shows its
        // toast and nothing is sent.
        if (homeVisitImgList.size() == 0) {
            Utils.showShortToast("请选择家访照片");
            return;
        }
        if (videoImgList.size() == 0) {
            Utils.showShortToast("请录制现场视频");
            return;
        }
        if (TextUtils.isEmpty(addressTv.getText().toString())) {
            Utils.showShortToast("请定位");
            return;
        }
        // picture carries one bean per kind returned from the upload screens, address the JSON of
        // the last located address, and paperRetain the checkbox value.
        Map map = new HashMap();
        map.put("picture", upDateList);
        map.put("address", mGson.toJson(addressUpdateBean));
        map.put("applyId", applyId);
        map.put("paperRetain", paperRetai);
        map.put("position", "homevisit_verify");
        // On success the server message is shown and result 222 is set before finishing, and the
        // launching screen receives it in its onActivityResult. On error nothing happens and the
        // screen stays open.
        NewNetTool.getInstance().startPostRequestXiaofeiOutLine(this, true, "https://app.dealer.example/upload/save/picAddrVid", map, StatusInfoBean.class, new NewCallBack<StatusInfoBean>() {
            @Override
            public void onSuccess(StatusInfoBean response) {
                Utils.showShortToast(response.getMsg());
                CustomerOutLineHomeCheckActivity.this.setResult(222);
                CustomerOutLineHomeCheckActivity.this.finish();
            }

            @Override
            public void onError(Throwable e) {
            }
        });

    }

}
