/*
 * Runs a screen that gathers three-month communication images, an on-site video, a one-shot device
 * location and a paper-copy checkbox for one application, then posts them together. The status
 * extra picks the mode: "1" lets the user capture and upload, and "0" loads what was saved earlier
 * for viewing only. Picked files come back through onActivityResult, which replaces the matching
 * list and its bean in upDateList. The location listener fills addressTv and addressUpdateBean.
 * commit checks all four inputs in order before it sends that shared state.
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

public class CustomerOutLineovernightDataCheckActivity extends BaseActivity {
    //定位
    public LocationClient mLocationClient = null;
    /**
     * Registered in initView and unregistered in onDestroy. It writes the address into both the
     * screen and addressUpdateBean.
     */
    public BDLocationListener myListener = new MyLocationListener();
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
     * applyId keys every request. status is compared only against "0" and "1"; with any other
     * value initData loads nothing, and the image and video buttons fall to their view-only
     * branches.
     */
    private String applyId, status;
    /**
     * Paths of the chosen or loaded files. commit requires both lists to be non-empty, and the
     * view-only buttons show these same lists.
     */
    private ArrayList<String> communicationImgList = new ArrayList<>();
    private ArrayList<String> videoImgList = new ArrayList<>();
    /**
     * Beans sent as the picture field on commit. There is at most one per attachment type, since
     * each new pick removes the bean held in communicationUpdateBean or videoUpdateBean before
     * adding its replacement.
     */
    private List<CustomerFileUpdateBean> upDateList = new ArrayList<>();
    private CustomerFileUpdateBean communicationUpdateBean, videoUpdateBean;
    /**
     * Filled only by MyLocationListener. commit serializes it to JSON as the address field.
     */
    private CustomerAddressUpdateBean addressUpdateBean = new CustomerAddressUpdateBean();
    /**
     * Holds 1 while the paper-copy box is checked and 0 otherwise. commit refuses to send while it
     * is 0.
     */
    private int paperRetai;
    private Gson mGson = new Gson();

    @Override
    public int setLayout() {
        return R.layout.fragment_customer_outline_overnight_check;
    }

    @Override
    public void initView() {
        setTitle("通讯资料核查");
        // The client is built on the application context and given its listener here, but no
        // request runs until isHaveLocationPermission calls start.
        mLocationClient = new LocationClient(this.getApplicationContext());
        //声明LocationClient类
        mLocationClient.registerLocationListener(myListener);
        //注册监听函数
        mLocationClient.registerNotifyLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {

            }
        });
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
        status = getIntent().getStringExtra("status");//0之前   1当前
        // View-only mode. The labels switch to view text, the checkbox is forced on and disabled,
        // the commit button is hidden, and the saved files and address are fetched for both
        // attachment kinds.
        if ("0".equals(status)) {
            zhengxinBankTv.setText("查看");
            getAddressTv.setText("已定位");
            isSaveCheck.setChecked(true);
            isSaveCheck.setEnabled(false);
            videoCheck.setText("查看");
            commitTv.setVisibility(View.GONE);
            final ArrayList<String> updateList = new ArrayList<String>();
            updateList.add("communication_threeMonth");
            updateList.add("communication_video");

            // The request body names the two attachment kinds wanted, the communication_verify
            // position and the application.
            Map<String, Object> map = new HashMap<>();
            map.put("kind", updateList);
            map.put("position", "communication_verify");
            map.put("applyId", applyId);
            NewNetTool.getInstance().startPostRequestXiaofeiOutLine(this, true, "https://app.example/upload/show/picAddrVid", map, CustomerShowImgBean.class, new NewCallBack<CustomerShowImgBean>() {
                @Override
                public void onSuccess(CustomerShowImgBean response) {
                    addressTv.setText(response.getData().getAddress());
                    // Each returned picture group is routed by attachment type into the matching
                    // list. Groups of any other type are ignored.
                    for (int i = 0; i < response.getData().getPicture().size(); i++) {
                        switch (response.getData().getPicture().get(i).getAttachmentType()) {
                            case "communication_threeMonth":
                                communicationImgList.addAll(response.getData().getPicture().get(i).getPicPath());
                                break;
                            case "communication_video":
                                videoImgList.addAll(response.getData().getPicture().get(i).getPicPath());
                                break;

                        }

                    }
                    // The address arrives as a JSON string of the same shape that commit sends. It
                    // is parsed and rebuilt as "province city district detail", replacing the raw
                    // text set above. A detail of null or the text "null" becomes empty, so detail
                    // "null" gives "P C D ".
                    String addressStr = response.getData().getAddress();
                    CustomerAddressUpdateBean addressBean = mGson.fromJson(addressStr, CustomerAddressUpdateBean.class);
                    String mLocation = addressBean.getProvince() + " "
                            + addressBean.getCity() + " "
                            + addressBean.getDistrict() + " "
                            + ("null".equals(addressBean.getDetailed_address()) || (addressBean.getDetailed_address() == null) ? "" : addressBean.getDetailed_address());
                    addressTv.setText(mLocation);
                }

                @Override
                public void onError(Throwable e) {
                }
            });
        }
    }

    //查看是否有定位权限
    public void isHaveLocationPermission() {
        // If fine location is not granted, the permission is requested under code 1111 and nothing
        // starts yet. Once it is granted, requestSuccess calls back here and the check passes.
        // initLocation must apply the options before start runs.
        int hasLocationPermission = ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION);
        if (hasLocationPermission != PackageManager.PERMISSION_GRANTED) {
            MPermissions.requestPermissions(this, 1111, Manifest.permission.ACCESS_FINE_LOCATION);
        } else {
            initLocation();
            mLocationClient.start();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // MPermissions routes the result to the proxy class for this activity, which calls
        // requestSuccess or requestFailed for code 1111.
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @PermissionGrant(1111)
    public void requestSuccess() {
        isHaveLocationPermission();
    }

    @PermissionDenied(1111)
    public void requestFailed() {
        Utils.showShortToast(getResources().getString(R.string.zhengbei_permission_denied));
    }

    /**
     * Configures a single high-accuracy request (scan span 0) that asks for address details. These
     * details are what MyLocationListener needs for its hasAddr branch.
     */
    private void initLocation() {
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        //可选，设置定位模式，默认高精度
//LocationMode.Hight_Accuracy：高精度；
//LocationMode. Battery_Saving：低功耗；
//LocationMode. Device_Sensors：仅使用设备；
        option.setCoorType("bd09ll");
        //可选，设置返回经纬度坐标类型，默认gcj02
//gcj02：国测局坐标；
//bd09ll：百度经纬度坐标；
//bd09：百度墨卡托坐标；
//海外地区定位，无需设置坐标类型，统一返回wgs84类型坐标
        option.setScanSpan(0);
        //可选，设置发起定位请求的间隔，int类型，单位ms
//如果设置为0，则代表单次定位，即仅定位一次，默认为0
//如果设置非0，需设置1000ms以上才有效
        option.setIsNeedAddress(true);
        //可选，设置是否需要地址信息
        option.setOpenGps(true);
        //可选，设置是否使用gps，默认false
//使用高精度和仅用设备两种定位模式的，参数必须设置为true
        option.setLocationNotify(true);
        //可选，设置是否当GPS有效时按照1S/1次频率输出GPS结果，默认false
        option.setIsNeedLocationDescribe(true);
        //可选，设置是否需要位置描述信息
        option.setIsNeedLocationPoiList(true);
        //可选，设置是否需要周边POI信息
        option.setIgnoreKillProcess(false);
        //可选，定位SDK内部是一个service，并放到了独立进程。
//设置是否在stop的时候杀死这个进程，默认（建议）不杀死，即setIgnoreKillProcess(true)
        option.SetIgnoreCacheException(false);
        //可选，设置是否收集Crash信息，默认收集，即参数为false
        option.setEnableSimulateGps(false);
        //可选，设置是否需要过滤GPS仿真结果，默认需要，即参数为false
        mLocationClient.setLocOption(option);
    }

    @OnClick({R.id.customer_loan_get_loaction})
    public void address() {
        // Locating runs only in capture mode. In view mode the label already shows the located
        // text set in initData.
        if ("1".equals(status)) {
            isHaveLocationPermission();
        }
    }

    @OnClick(R.id.zhengxin_check_bank)
    public void bankId() {

        // Capture mode opens the upload screen seeded with the current images. FromPosition 1 is
        // echoed back in the result and selects the communication branch of onActivityResult. View
        // mode opens the image viewer at index 0.
        if ("1".equals(status)) {
            //三个月通讯资料
            Intent intent = new Intent(this, BankingUploadImagesActivity.class);
            intent.putExtra("GetContentData", communicationImgList);
            intent.putExtra("Title", "三个月通讯资料");
            intent.putExtra("FromPosition", 1);
            startActivityForResult(intent, 1);
        } else {
            Intent intent = new Intent(this, CarImageAty.class);
            intent.putExtra(getResources().getString(R.string.car_image_pos_key), 0);
            intent.putExtra(getResources().getString(R.string.car_image_img_arr_key), communicationImgList);
            startActivity(intent);
        }
    }

    @OnClick(R.id.zhengxin_check_video)
    public void bankvideoFlow() {
        // FromPosition 3 selects the video branch of onActivityResult, and mode uploadVideo is
        // also passed. View mode plays only the first path and does nothing if none was loaded.
        if ("1".equals(status)) {
            //视频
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
            intent.putExtra("tip_video", 0x31);
            intent.putExtra("recordVideo", videoImgList.get(0));
            startActivity(intent);
        }
    }

    @Override
    public void onActivityResult(int requestCode, final int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Dispatch is on resultCode, not requestCode. Only RESULT_COMPLETE is handled, and the
        // echoed FromPosition picks which list to replace. Each branch clears its list before
        // copying the returned paths, so a second pick replaces the paths rather than appending to
        // them.
        switch (resultCode) {
            case BankingConstants.RESULT_COMPLETE:
                int fromPos = data.getIntExtra("FromPosition", -1);
                switch (fromPos) {

                    case 1:
                        communicationImgList.clear();
                        communicationImgList.addAll(data.getStringArrayListExtra("GetImageList"));
                        CustomerFileUpdateBean bean = new CustomerFileUpdateBean();
                        bean.setAttachmentType("communication_threeMonth");
                        bean.setPicType("img");
                        bean.setPicPath(communicationImgList);
                        // Removing the previous bean first keeps a single communication bean in
                        // upDateList. On the first pick the field is null and the list holds no
                        // null, so the remove changes nothing.
                        upDateList.remove(communicationUpdateBean);
                        communicationUpdateBean = bean;
                        upDateList.add(bean);
                        break;
                    case 3:
                        videoImgList.clear();
                        videoImgList.addAll(data.getStringArrayListExtra("GetImageList"));

                        CustomerFileUpdateBean beanVideow = new CustomerFileUpdateBean();
                        beanVideow.setAttachmentType("communication_video");
                        beanVideow.setPicType("video");
                        beanVideow.setPicPath(videoImgList);
                        // The same replacement rule applies to the video bean.
                        upDateList.remove(videoUpdateBean);
                        videoUpdateBean = beanVideow;
                        upDateList.add(beanVideow);
                        break;
                    default:
                        break;
                }
                break;
        }
    }

    @OnClick(R.id.tv_commit)
    public void commit() {
        // The checks run in this order and stop at the first failure with a toast. For example,
        // with images and video chosen but no location text, the user is asked to locate before
        // the checkbox is tested.
        if (communicationImgList.size()==0){
            Utils.showShortToast("请选择三个月通讯资料");
        }else if (videoImgList.size()==0){
            Utils.showShortToast("请录制现场视频");
        }else if (TextUtils.isEmpty(addressTv.getText().toString())) {
            Utils.showShortToast("请定位");
        } else if (paperRetai == 0) {
            Utils.showShortToast("请勾选保留纸质复印件");
        } else {
            // The payload joins the current beans, the serialized location, the checkbox value and
            // the same position used when loading.
            Map<String, Object> map = new HashMap<>();
            map.put("picture", upDateList);
            map.put("address", mGson.toJson(addressUpdateBean));
            map.put("applyId", applyId);
            map.put("paperRetain", paperRetai);      //是否保留纸质复印件
            map.put("position", "communication_verify");
            NewNetTool.getInstance().startPostRequestXiaofeiOutLine(this, true, "https://app.example/upload/save/picAddrVid", map, StatusInfoBean.class, new NewCallBack<StatusInfoBean>() {
                @Override
                public void onSuccess(StatusInfoBean response) {
                    Utils.showShortToast(response.getMsg());
                    // Result code 222 is handed to the caller before the screen closes. On error
                    // the screen stays open.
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
        // The client was created and given myListener in initView. Stopping and unregistering here
        // keeps further callbacks from reaching this activity's views after it is gone.
        mLocationClient.stop();
        mLocationClient.unRegisterLocationListener(myListener);
        super.onDestroy();
    }

    //定位
    public class MyLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            String getProvince, getCity, getDistrict, getStreet;
            // Every branch stops the client. Without address details, or with no location at all,
            // the user is told to retry.
            if (bdLocation != null) {
                if (bdLocation.hasAddr()) {
                    getProvince = bdLocation.getProvince() != null ? bdLocation.getProvince() : "";
                    getCity = bdLocation.getCity() != null ? bdLocation.getCity() : "";
                    getDistrict = bdLocation.getDistrict() != null ? bdLocation.getDistrict() : "";
                    getStreet = bdLocation.getStreet() != null ? bdLocation.getStreet() : "";
                    // Null parts become empty strings. A fix with street "S" and no street number
                    // yields "P C D S " on screen and "S " as the detailed address.
                    String mLocation = getProvince + " "
                            + getCity + " "
                            + getDistrict + " "
                            + ("null".equals(getStreet) || (getStreet == null) ? "" : getStreet) + " "
                            + ("null".equals(bdLocation.getStreetNumber()) || (bdLocation.getStreetNumber() == null) ? "" : bdLocation.getStreetNumber());
                    addressUpdateBean.setProvince(getProvince);
                    addressUpdateBean.setCity(getCity);
                    addressUpdateBean.setDistrict(getDistrict);
                    addressUpdateBean.setDetailed_address(
                            ("null".equals(getStreet) || (getStreet == null) ? "" : getStreet) + " "
                                    + ("null".equals(bdLocation.getStreetNumber()) || (bdLocation.getStreetNumber() == null) ? "" : bdLocation.getStreetNumber())
                    );
                    addressTv.setText(mLocation);
                    mLocationClient.stop();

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
}
