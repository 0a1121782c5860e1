/*
 * Drives the bank-information check screen for an offline customer application, in one of two
 * modes chosen by the intent's status extra. With status "0" it loads the saved bank card photos,
 * bank statement photos, site video and address from the server, and the user can only view them.
 * With status "1" each row opens an upload screen whose result comes back through
 * onActivityResult, and the address row runs a permission check before a single Baidu location
 * fix. commit then checks that all three lists, the address and the paper-retention box are filled
 * before it posts the picture beans, the address JSON and the flags.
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

public class CustomerOutLineBankInfoCheckActivity extends BaseActivity {

    @BindView(R.id.bank_check_band_id_num)
    public TextView cardIdTv;
    @BindView(R.id.customer_loan_get_loaction)
    public TextView getAddressTv;
    @BindView(R.id.bank_check_band_flow)
    public TextView flowCheck;
    /**
     * Shows the resolved address; commit treats an empty label as no location taken yet.
     */
    @BindView(R.id.customer_address_tv)
    public TextView addressTv;
    @BindView(R.id.bank_check_video)
    public TextView videoCheck;
    @BindView(R.id.tv_commit)
    public TextView commitTv;
    @BindView(R.id.customer_checkbox_is_save)
    public CheckBox isSaveCheck;

    /**
     * Created in initView and stopped in onDestroy. Location fixes arrive in myListener, which
     * fills addressUpdateBean and addressTv.
     */
    public LocationClient mLocationClient = null;
    public BDLocationListener myListener = new MyLocationListener();

    /**
     * Both come from intent extras in initData. status "0" is read-only viewing and "1" allows
     * uploads and location. With any other value the photo rows open the viewer, the location row
     * does nothing and commit stops at the empty photo list.
     */
    private String status, applyId;

    /**
     * Paths for the bank card photos. In read-only mode they are filled from the server response,
     * and in edit mode each upload result replaces them; commit needs the list non-empty.
     * flowImgList and videoImgList below play the same roles for the statement photos and the
     * video.
     */
    private ArrayList<String> idImgList = new ArrayList<>();

    private ArrayList<String> flowImgList = new ArrayList<>();

    private ArrayList<String> videoImgList = new ArrayList<>();

    /**
     * Every handled upload result replaces the entry of its kind here, so "picture" holds one
     * entry per kind.
     */
    private List<CustomerFileUpdateBean> upDateList = new ArrayList<>();
    /**
     * Maps each attachmentType to the bean now in upDateList, so onActivityResult can find and
     * remove the previous bean of that kind before it adds the new one.
     */
    private Map<String, CustomerFileUpdateBean> upDateMap = new HashMap<>();

    /**
     * Filled by MyLocationListener on each fix that carries an address, and serialized with Gson
     * as the "address" field in commit.
     */
    private CustomerAddressUpdateBean addressUpdateBean = new CustomerAddressUpdateBean();

    private Gson mGson = new Gson();

    /**
     * 1 while the paper-copy checkbox is checked and 0 otherwise. commit refuses to submit while
     * it is 0 and sends it as "paperRetain".
     */
    private int paperRetai;

    @Override
    public int setLayout() {
        return R.layout.fragment_customer_outline_bank_check;
    }

    @Override
    public void initView() {
        setTitle("银行资料核查");
        //声明LocationClient类
        mLocationClient = new LocationClient(getApplicationContext());
        //注册监听函数
        mLocationClient.registerLocationListener(myListener);
        mLocationClient.registerNotifyLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
            }
        });
        // 复印件保留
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
        // 只读查看模式
        if ("0".equals(status)) {
            cardIdTv.setText("查看");
            getAddressTv.setText("已定位");
            flowCheck.setText("查看");
            isSaveCheck.setChecked(true);
            isSaveCheck.setEnabled(false);
            videoCheck.setText("查看");
            commitTv.setVisibility(View.GONE);
            // The server is asked in one request for all three attachment kinds of this
            // application at the bank_verify position.
            List<String> updateList = new ArrayList<>();
            updateList.add("bankcard_pic");
            updateList.add("bankcard_flow");
            updateList.add("bank_video");
            Map map = new HashMap<>();
            map.put("kind", updateList);
            map.put("position", "bank_verify");
            map.put("applyId", applyId);
            // 展示照片
            NewNetTool.getInstance().startPostRequestXiaofeiOutLine(this, true
                    , "http://api.example/upload/show/picAddrVid", map, CustomerShowImgBean.class, new NewCallBack<CustomerShowImgBean>() {
                        @Override
                        public void onSuccess(CustomerShowImgBean response) {
                            // Each picture entry's attachmentType picks which local list receives
                            // its paths, and entries of any other type are skipped. The address is
                            // parsed and shown inside the loop and once more after it, so the
                            // label is set even when the picture list is empty.
                            for (int i = 0; i < response.getData().getPicture().size(); i++) {
                                switch (response.getData().getPicture().get(i).getAttachmentType()) {
                                    case "bankcard_pic":
                                        idImgList.addAll(response.getData().getPicture().get(i).getPicPath());
                                        break;
                                    case "bankcard_flow":
                                        flowImgList.addAll(response.getData().getPicture().get(i).getPicPath());
                                        break;
                                    case "bank_video":
                                        videoImgList.addAll(response.getData().getPicture().get(i).getPicPath());
                                        break;
                                }
                                // 展示地址
                                String addressStr = response.getData().getAddress();
                                CustomerAddressUpdateBean addressBean = mGson.fromJson(addressStr, CustomerAddressUpdateBean.class);
                                String mLocation = addressBean.getProvince() + " "
                                        + addressBean.getCity() + " "
                                        + addressBean.getDistrict() + " "
                                        + ("null".equals(addressBean.getDetailed_address()) || addressBean.getDetailed_address() == null ? "" : addressBean.getDetailed_address());
                                addressTv.setText(mLocation);
                            }
                            // 展示地址
                            String addressStr = response.getData().getAddress();
                            CustomerAddressUpdateBean addressBean = mGson.fromJson(addressStr, CustomerAddressUpdateBean.class);
                            // The address arrives as a JSON string. A detailed address that is
                            // null or the text "null" is dropped, so province "P", city "C",
                            // district "D" and a null detail give "P C D " with a trailing space.
                            String mLocation = addressBean.getProvince() + " "
                                    + addressBean.getCity() + " "
                                    + addressBean.getDistrict() + " "
                                    + ("null".equals(addressBean.getDetailed_address()) || addressBean.getDetailed_address() == null ? "" : addressBean.getDetailed_address());
                            addressTv.setText(mLocation);
                        }

                        @Override
                        public void onError(Throwable e) {

                        }
                    });
        }
    }

    /**
     * Starts a location fix when fine-location permission is already held; otherwise it asks for
     * it under request code 1111. A grant comes back through MPermissions to requestSuccess, which
     * calls this method again and now reaches the else branch.
     */
    public void isHaveLocationPermission() {

        if (ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            MPermissions.requestPermissions(this, 1111, Manifest.permission.ACCESS_FINE_LOCATION);
        } else {
            // initLocation must run before start so that the client begins with the single-fix,
            // address-returning options.
            initLocation();
            mLocationClient.start();
        }
    }

    /**
     * Reached through the generated proxy for code 1111. It re-enters the permission check instead
     * of starting location directly.
     */
    @PermissionGrant(1111)
    public void requestSuccess() {
        isHaveLocationPermission();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Hands the result to MPermissions, which dispatches it to the proxy and so to
        // requestSuccess or requestFailed for code 1111.
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    //权限被拒绝后需要执行的操作

    @PermissionDenied(1111)
    public void requestFailed() {
        Utils.showShortToast(getResources().getString(R.string.zhengbei_permission_denied));
    }

    /**
     * 初始化定位
     */
    private void initLocation() {

        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//高精度定位模式
        option.setCoorType("bd09ll");//返回的定位结果坐标系
        int span = 0;
        option.setScanSpan(span);//0 即仅定位一次
        option.setIsNeedAddress(true);//需要地址信息
        option.setOpenGps(true);//使用gps
        option.setLocationNotify(true);
        option.setIsNeedLocationDescribe(true);//需要位置语义化结果
        option.setIsNeedLocationPoiList(true);//需要POI结果
        option.setIgnoreKillProcess(false);
        option.SetIgnoreCacheException(false);
        option.setEnableSimulateGps(false);
        mLocationClient.setLocOption(option);
    }

    @OnClick(R.id.customer_loan_get_loaction)
    public void address() {
        // Only edit mode may take a location. In read-only mode the label already reads as
        // located, and a tap does nothing.
        if ("1".equals(status)) {
            isHaveLocationPermission();
        }
    }

    @OnClick(R.id.bank_check_band_id_num)
    public void bankId() {
        // In edit mode the upload screen receives the current paths, so earlier choices appear
        // again. Otherwise the image viewer opens at the first picture.
        if ("1".equals(status)) {
            Intent intent = new Intent(this, BankingUploadImagesActivity.class);
            intent.putExtra("GetContentData", idImgList);
            intent.putExtra("Title", "银行卡照片");
            intent.putExtra("FromPosition", 1);
            // All three upload rows use request code 1, so onActivityResult tells them apart by
            // the FromPosition extra in the result intent, not by the request code.
            startActivityForResult(intent, 1);
        } else {
            Intent intent = new Intent(this, CarImageAty.class);
            intent.putExtra(getResources().getString(R.string.car_image_pos_key), 0);
            intent.putExtra(getResources().getString(R.string.car_image_img_arr_key), idImgList);
            startActivity(intent);
        }
    }

    @OnClick(R.id.bank_check_band_flow)
    public void bankFlow() {
        if ("1".equals(status)) {
            Intent intent = new Intent(this, BankingUploadImagesActivity.class);
            intent.putExtra("GetContentData", flowImgList);
            intent.putExtra("Title", "银行卡半年流水照片");
            intent.putExtra("FromPosition", 2);
            startActivityForResult(intent, 1);
        } else {
            Intent intent = new Intent(this, CarImageAty.class);
            intent.putExtra(getResources().getString(R.string.car_image_pos_key), 0);
            intent.putExtra(getResources().getString(R.string.car_image_img_arr_key), flowImgList);
            startActivity(intent);
        }
    }

    @OnClick(R.id.bank_check_video)
    public void bankvideoFlow() {
        if ("1".equals(status)) {
            Intent intent = new Intent(this, BankingUploadImagesActivity.class);
            intent.putExtra("GetContentData", videoImgList);
            intent.putExtra("Title", "录制现场视频");
            intent.putExtra("FromPosition", 3);
            intent.putExtra("mode", "uploadVideo");
            startActivityForResult(intent, 1);
        } else if (!videoImgList.isEmpty()) {
            Intent intent = new Intent(this, ShowVideoActivity.class);
            intent.putExtra("tip_video", 49);
            intent.putExtra("recordVideo",videoImgList.get(0));
            startActivity(intent);
        }
    }

    /**
     * 定位结果回调
     */
    public class MyLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation bdLocation) {

            // A null result, or one without address data, stops the client and asks the user to
            // try again. A result with an address updates the bean and the label.
            if (bdLocation != null) {
                if (bdLocation.hasAddr()) {
                    String getProvince = "";
                    if (bdLocation.getProvince() != null) {
                        getProvince = bdLocation.getProvince();
                    }
                    String getCity = "";
                    if (bdLocation.getCity() != null) {
                        getCity = bdLocation.getCity();
                    }
                    String getDistrict = "";
                    if (bdLocation.getDistrict() != null) {
                        getDistrict = bdLocation.getDistrict();
                    }
                    // When the street is missing, the street number stands in for it. The number
                    // part that follows then leaves the number out, so it is not written twice.
                    String getStreet = "";
                    if (bdLocation.getStreet() != null) {
                        getStreet = bdLocation.getStreet();
                    } else if (bdLocation.getStreetNumber() != null) {
                        getStreet = bdLocation.getStreetNumber();
                    }
                    // For example, street "S" and number "8" give "P C D S 8". A missing street
                    // with number "8" makes getStreet "8" and the number part empty, giving "P C D
                    // 8 ".
                    String mLocation = getProvince + " "
                            + getCity + " "
                            + getDistrict + " "
                            + ("null".equals(getStreet) || getStreet == null ? "" : getStreet) + " "
                            + (getStreet.equals(bdLocation.getStreetNumber()) || "null".equals(bdLocation.getStreetNumber()) || bdLocation.getStreetNumber() == null ? "" : bdLocation.getStreetNumber());
                    addressUpdateBean.setProvince(getProvince);
                    addressUpdateBean.setCity(getCity);
                    addressUpdateBean.setDistrict(getDistrict);
                    // The stored detail follows the same street-and-number rule as the label,
                    // without the province, city and district, which are kept in their own fields.
                    addressUpdateBean.setDetailed_address(
                            ("null".equals(getStreet) || getStreet == null ? "" : getStreet) + " "
                                    + (getStreet.equals(bdLocation.getStreetNumber()) || "null".equals(bdLocation.getStreetNumber()) || bdLocation.getStreetNumber() == null ? "" : bdLocation.getStreetNumber()));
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

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_COMPLETE is handled. Any other result code leaves the lists and upDateList
        // unchanged.
        switch (resultCode) {
            case BankingConstants.RESULT_COMPLETE:
                // A missing FromPosition yields -1, which matches no case.
                int fromPos = data.getIntExtra("FromPosition", -1);
                switch (fromPos) {
                    case 1:
                        // The upload screen returns the whole list, including the paths passed in
                        // as GetContentData, so it replaces the old one.
                        idImgList.clear();
                        idImgList.addAll(data.getStringArrayListExtra("GetImageList"));
                        CustomerFileUpdateBean bean =new CustomerFileUpdateBean();
                        bean.setAttachmentType("bankcard_pic");
                        bean.setPicType("img");
                        bean.setPicPath(idImgList);
                        // put returns the bean it replaced, or null the first time. So the first
                        // bankcard_pic result removes nothing and adds one bean, and a second
                        // result removes that earlier bean before it adds the new one.
                        upDateList.remove(upDateMap.put("bankcard_pic", bean));
                        upDateList.add(bean);
                        break;
                    case 2:
                        flowImgList.clear();
                        flowImgList.addAll(data.getStringArrayListExtra("GetImageList"));
                        CustomerFileUpdateBean beanFlow =new CustomerFileUpdateBean();
                        beanFlow.setAttachmentType("bankcard_flow");
                        beanFlow.setPicType("img");
                        beanFlow.setPicPath(flowImgList);
                        upDateList.remove(upDateMap.put("bankcard_flow", beanFlow));
                        upDateList.add(beanFlow);
                        break;
                    case 3:
                        videoImgList.clear();
                        videoImgList.addAll(data.getStringArrayListExtra("GetImageList"));
                        CustomerFileUpdateBean beanVideow =new CustomerFileUpdateBean();
                        beanVideow.setAttachmentType("bank_video");
                        beanVideow.setPicType("video");
                        beanVideow.setPicPath(videoImgList);
                        upDateList.remove(upDateMap.put("bank_video", beanVideow));
                        upDateList.add(beanVideow);
                        break;
                }
                break;
        }

    }

    @Override
    protected void onDestroy() {
        mLocationClient.unRegisterLocationListener(myListener);
        mLocationClient.stop();
        super.onDestroy();
    }

    @OnClick(R.id.tv_commit)
    public void commit() {
        // The checks run in screen order and only the first failing one shows its toast: bank card
        // photos, statement photos, video, the address label, then the paper-copy checkbox.
        if (idImgList.size() == 0) {
            Utils.showShortToast("请选择银行卡照片");
        } else if (flowImgList.size() == 0) {
            Utils.showShortToast("请选择银行卡半年流水");
        } else if (videoImgList.size() == 0) {
            Utils.showShortToast("请录制现场视频");
        } else if (TextUtils.isEmpty(addressTv.getText().toString())) {
            Utils.showShortToast("请定位");
        } else if (paperRetai == 0) {
            Utils.showShortToast("请勾选保留纸质复印件");
        } else {
            // In edit mode those three lists are filled only by upload results. Once the list
            // checks pass, upDateList therefore holds a bean for each of the three kinds.
            Map map = new HashMap<>();
            map.put("picture", upDateList);
            map.put("address", mGson.toJson(addressUpdateBean));
            map.put("applyId", applyId);
            map.put("paperRetain", paperRetai);
            map.put("position", "bank_verify");
            NewNetTool.getInstance().startPostRequestXiaofeiOutLine(this,
                    true, "http://api.example/upload/save/picAddrVid", map, StatusInfoBean.class, new NewCallBack<StatusInfoBean>() {
                        @Override
                        public void onSuccess(StatusInfoBean response) {
                            Utils.showShortToast(response.getMsg());
                            // Reports 222 to the caller before finishing. An error leaves the
                            // screen open with nothing shown.
                            setResult(222);
                            finish();
                        }

                        @Override
                        public void onError(Throwable e) {

                        }
                    });
        }
    }

}
