/*
 * Runs the upload screen of one loan application, gathering contract, insurance, vehicle photo and
 * on-site video paths, a located address and a paper-copy confirmation, then posting them.
 * initData asks the server for earlier uploads, and a code of 0 with data switches the fragment to
 * view mode (status true), where rows open viewers and the commit button is hidden. Otherwise each
 * row opens the uploader with a FromPosition of 1 to 4, and onActivityResult refreshes that list
 * and records an update bean. The address row gates on location permission before starting the
 * location client, whose listener fills the text and the address bean.
 */
package com.calvitia.cardealer.fragment.carloan.customer.outLine;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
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
import com.calvitia.cardealer.base.BaseFragment;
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

public class CustomerContrctFragment extends BaseFragment {

    @BindView(R.id.customer_outline_contract_update)
    public TextView contractUpdateTv;
    @BindView(R.id.customer_loan_get_loaction)
    public TextView getLocationTv;
    @BindView(R.id.customer_outline_insurance_update)
    public TextView insuranceTv;
    @BindView(R.id.customer_outline_car_img_update)
    public TextView carImgTv;
    @BindView(R.id.customer_outline_video)
    public TextView videoTv;
    @BindView(R.id.customer_address_tv)
    public TextView addressTv;
    @BindView(R.id.tv_commit)
    public TextView commitTv;
    @BindView(R.id.customer_status_contract_check)
    public CheckBox checkBox;

    //标识资料是否有上传过 true 有上传过 false 没有上传过
    private boolean status;

    private String taskId;
    private String applyId;
    /**
     * Mirrors the checkbox as 1 or 0 and is sent as paperRetain; commit refuses to post while it
     * is 0.
     */
    private int paperRetai;

    /**
     * One path list per category, filled from the server in view mode or from the uploader's
     * result in upload mode, and also handed to the uploader as its starting content.
     */
    private ArrayList<String> contractList = new ArrayList<>();
    private ArrayList<String> insuranceList = new ArrayList<>();
    private ArrayList<String> carImgList = new ArrayList<>();
    private ArrayList<String> videoImgList = new ArrayList<>();

    /**
     * upDateList is the picture payload sent on commit. updateBeans indexes the same beans by
     * FromPosition, so a repeat upload of one category replaces its earlier bean instead of adding
     * a second.
     */
    private List<CustomerFileUpdateBean> upDateList = new ArrayList<>();
    private Map<Integer, CustomerFileUpdateBean> updateBeans = new HashMap<>();

    /**
     * 百度地图定位
     */
    public LocationClient mLocationClient = null;
    /**
     * Receives fixes once the client is started after the permission check, and is unregistered in
     * onDestroy.
     */
    public BDLocationListener myListener = new MyLocationListener();
    private Gson mGson = new Gson();

    /**
     * Filled by the location listener and serialized to JSON as the address field on commit; it
     * stays empty if no fix with an address arrived in this session.
     */
    private CustomerAddressUpdateBean addressUpdateBean = new CustomerAddressUpdateBean();

    @Override
    public int setLayout() {
        return R.layout.fragment_customer_outline_contract;
    }

    @Override
    public void initView(View view) {
        //百度定位
        mLocationClient = new LocationClient(getActivity());     //声明LocationClient类
        // The listener is registered here, but the client is configured and started only from
        // isHaveLocationPermission.
        mLocationClient.registerLocationListener(myListener);    //注册监听函数
        mLocationClient.registerNotifyLocationListener(new BDLocationListener() {

            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
            }
        });

        // Keeps paperRetai in step with the box, including the programmatic setChecked(true) in
        // view mode, because setChecked fires this listener whenever the state changes.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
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
        // Both ids come from the hosting activity's intent. applyId keys the lookup below, and
        // both are sent again on commit.
        applyId = getActivity().getIntent().getStringExtra("applyId");
        taskId = getActivity().getIntent().getStringExtra("taskId");
        // The four kinds requested are the same attachment types that the switch below and
        // onActivityResult use.
        ArrayList<String> updateList = new ArrayList<>();
        updateList.add("sign_contract");
        updateList.add("sign_insurance");
        updateList.add("sign_carpic");
        updateList.add("sign_video");

        final Map map = new HashMap<>();
        map.put("kind", updateList);
        map.put("position", "sign_contract");
        map.put("applyId", applyId);

        // A non-zero code or an error resets every row to its upload label with status false. A
        // code of 0 fills the lists by attachment type and switches to view mode.
        NewNetTool.getInstance().startPostRequestXiaofeiNoSucccess(getActivity(), true, "http://xfdapp.example/upload/show/picAddrVid", map, CustomerShowImgBean.class, new NewCallBack<CustomerShowImgBean>() {

            @Override
            public void onSuccess(CustomerShowImgBean response) {
                try {
                    if (response.getCode() != 0) {
                        status = false;
                        contractUpdateTv.setText("上传资料");
                        getLocationTv.setText("定位");
                        insuranceTv.setText("上传资料");
                        carImgTv.setText("上传资料");
                        videoTv.setText("录制");
                    } else {
                        // A code of 0 locks the paper-copy box as checked, which also sets
                        // paperRetai to 1 through the listener from initView.
                        checkBox.setChecked(true);
                        checkBox.setEnabled(false);
                        if (response.getData() != null) {
                            for (int i = 0; i < response.getData().getPicture().size(); i++) {
                                // Entries are routed by attachment type, and a type matching no
                                // case has its paths dropped. The lists are appended to here, not
                                // cleared.
                                switch (response.getData().getPicture().get(i).getAttachmentType()) {
                                    //借款合同
                                    case "sign_contract":
                                        contractList.addAll(response.getData().getPicture().get(i).getPicPath());
                                        break;
                                    //保险流水
                                    case "sign_insurance":
                                        insuranceList.addAll(response.getData().getPicture().get(i).getPicPath());
                                        break;
                                    //车辆照片
                                    case "sign_carpic":
                                        carImgList.addAll(response.getData().getPicture().get(i).getPicPath());
                                        break;
                                    //现场视频
                                    case "sign_video":
                                        videoImgList.addAll(response.getData().getPicture().get(i).getPicPath());
                                        break;
                                }
                            }
                            status = true;
                            commitTv.setVisibility(View.GONE);
                            contractUpdateTv.setText("查看");
                            getLocationTv.setText("已定位");
                            insuranceTv.setText("查看");
                            carImgTv.setText("查看");
                            videoTv.setText("查看");

                            // The address arrives as a JSON string and is parsed into the same
                            // bean type that commit sends. A null or literal "null" detailed
                            // address becomes empty; for example province A, city B, district C
                            // and a null detail give "A B C " with a trailing space.
                            String addressStr = response.getData().getAddress();
                            CustomerAddressUpdateBean addressBean = mGson.fromJson(addressStr, CustomerAddressUpdateBean.class);
                            String mLocation = addressBean.getProvince()
                                    + " " + addressBean.getCity()
                                    + " " + addressBean.getDistrict()
                                    + " " + (("null".equals(addressBean.getDetailed_address()) || addressBean.getDetailed_address() == null) ? "" : addressBean.getDetailed_address());
                            addressTv.setText(mLocation);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                // Mirrors the non-zero code branch, so a failed lookup leaves the screen in upload
                // mode.
                status = false;
                contractUpdateTv.setText("上传资料");
                getLocationTv.setText("定位");
                insuranceTv.setText("上传资料");
                carImgTv.setText("上传资料");
                videoTv.setText("录制");
            }
        });
    }

    /**
     * 合同照片
     */
    @OnClick(R.id.customer_outline_contract_update)
    public void outLineContract() {
        // In view mode the image viewer opens at index 0 over the server's paths. In upload mode
        // the uploader gets the current list and tags its result with FromPosition 1, which
        // onActivityResult maps back to contractList.
        if (status) {
            Intent intent = new Intent(getActivity(), CarImageAty.class);
            intent.putExtra(getResources().getString(R.string.car_image_pos_key), 0);
            intent.putExtra(getResources().getString(R.string.car_image_img_arr_key), contractList);
            startActivity(intent);
        } else {
            Intent intent = new Intent(getActivity(), BankingUploadImagesActivity.class);
            intent.putExtra("GetContentData", contractList);
            intent.putExtra("Title", "合同照片");
            intent.putExtra("FromPosition", 1);
            startActivityForResult(intent, 1);
        }
    }

    /**
     * 保险流水
     */
    @OnClick(R.id.customer_outline_insurance_update)
    public void insuranceContract() {
        // Same pattern as the contract row, with FromPosition 2 selecting insuranceList on return.
        if (status) {
            Intent intent = new Intent(getActivity(), CarImageAty.class);
            intent.putExtra(getResources().getString(R.string.car_image_pos_key), 0);
            intent.putExtra(getResources().getString(R.string.car_image_img_arr_key), insuranceList);
            startActivity(intent);
        } else {
            Intent intent = new Intent(getActivity(), BankingUploadImagesActivity.class);
            intent.putExtra("GetContentData", insuranceList);
            intent.putExtra("Title", "保险照片");
            intent.putExtra("FromPosition", 2);
            startActivityForResult(intent, 1);
        }
    }

    /**
     * 车辆照片
     */
    @OnClick(R.id.customer_outline_car_img_update)
    public void carImgContract() {
        // Same pattern again; FromPosition 3 routes the uploader's result back into carImgList.
        if (status) {
            Intent intent = new Intent(getActivity(), CarImageAty.class);
            intent.putExtra(getResources().getString(R.string.car_image_pos_key), 0);
            intent.putExtra(getResources().getString(R.string.car_image_img_arr_key), carImgList);
            startActivity(intent);
        } else {
            Intent intent = new Intent(getActivity(), BankingUploadImagesActivity.class);
            intent.putExtra("GetContentData", carImgList);
            intent.putExtra("Title", "车辆照片");
            intent.putExtra("FromPosition", 3);
            startActivityForResult(intent, 1);
        }
    }

    /**
     * 现场视频
     */
    @OnClick(R.id.customer_outline_video)
    public void videoContract() {
        if (status) {
            // View mode plays only the first stored path and does nothing when the server returned
            // none.
            if (videoImgList.isEmpty()) {
                return;
            }
            Intent intent = new Intent(getActivity(), ShowVideoActivity.class);
            intent.putExtra("tip_video", 49);
            intent.putExtra("recordVideo", videoImgList.get(0));
            startActivity(intent);
        } else {
            // FromPosition 4 routes the result into videoImgList. This is the only row that also
            // sends a mode extra of uploadVideo.
            Intent intent = new Intent(getActivity(), BankingUploadImagesActivity.class);
            intent.putExtra("GetContentData", videoImgList);
            intent.putExtra("Title", "录制现场视频");
            intent.putExtra("FromPosition", 4);
            intent.putExtra("mode", "uploadVideo");
            startActivityForResult(intent, 1);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_COMPLETE is handled, so any other result leaves lists and beans untouched.
        // All four requests use request code 1, so FromPosition is what tells the categories
        // apart, and -1 matches no case.
        switch (resultCode) {
            case BankingConstants.RESULT_COMPLETE:
                int fromPos = data.getIntExtra("FromPosition", -1);
                switch (fromPos) {
                    case 1:
                        // Each case clears the list and refills it in place, so the returned list
                        // becomes the full new selection. The bean then points at that list, and
                        // addUpdateBean swaps it in.
                        contractList.clear();
                        contractList.addAll(data.getStringArrayListExtra("GetImageList"));
                        CustomerFileUpdateBean bean = new CustomerFileUpdateBean();
                        bean.setAttachmentType("sign_contract");
                        bean.setPicType("img");
                        bean.setPicPath(contractList);
                        addUpdateBean(fromPos, bean);
                        break;
                    case 2:
                        insuranceList.clear();
                        insuranceList.addAll(data.getStringArrayListExtra("GetImageList"));
                        CustomerFileUpdateBean beanInsurance = new CustomerFileUpdateBean();
                        beanInsurance.setAttachmentType("sign_insurance");
                        beanInsurance.setPicType("img");
                        beanInsurance.setPicPath(insuranceList);
                        addUpdateBean(fromPos, beanInsurance);
                        break;
                    case 3:
                        carImgList.clear();
                        carImgList.addAll(data.getStringArrayListExtra("GetImageList"));
                        CustomerFileUpdateBean beanCar = new CustomerFileUpdateBean();
                        beanCar.setAttachmentType("sign_carpic");
                        beanCar.setPicType("img");
                        beanCar.setPicPath(carImgList);
                        addUpdateBean(fromPos, beanCar);
                        break;
                    case 4:
                        videoImgList.clear();
                        videoImgList.addAll(data.getStringArrayListExtra("GetImageList"));
                        CustomerFileUpdateBean beanVideow = new CustomerFileUpdateBean();
                        beanVideow.setAttachmentType("sign_video");
                        // Video is the only category sent with picType video instead of img.
                        beanVideow.setPicType("video");
                        beanVideow.setPicPath(videoImgList);
                        addUpdateBean(fromPos, beanVideow);
                        break;
                }
                break;
        }
    }


    /**
     * 定位
     */
    @OnClick(R.id.customer_address_tv)
    public void address() {
        // Locating is offered only in upload mode, because view mode already shows the server's
        // address.
        if (!status)
            isHaveLocationPermission();
    }

    private void addUpdateBean(int fromPos, CustomerFileUpdateBean bean) {
        // Map.put returns the bean stored earlier for this position, or null, so removing it keeps
        // at most one bean per category. For example, contract, then insurance, then contract
        // again yields [c1], then [c1, i], then [i, c2]; removing null on a first upload matches
        // nothing.
        upDateList.remove(updateBeans.put(fromPos, bean));
        upDateList.add(bean);
    }

    /**
     * 定位权限判断
     */
    public void isHaveLocationPermission() {
        // Without the permission, MPermissions asks for it under code 1111, and the grant handler
        // re-enters this method so the else branch runs. initLocation must precede start so the
        // client uses these options.
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            MPermissions.requestPermissions(this, 1111, Manifest.permission.ACCESS_FINE_LOCATION);
        } else {
            initLocation();
            mLocationClient.start();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwarding to MPermissions lets its PermissionProxy dispatch code 1111 to requestSuccess
        // or requestFailed.
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @PermissionGrant(1111)
    public void requestSuccess() {
        // Calling back into the check reaches its granted branch, which configures and starts the
        // client.
        isHaveLocationPermission();
    }

    @PermissionDenied(1111)
    public void requestFailed() {
        // On denial only a toast is shown, and the client is never started.
        Utils.showShortToast(getResources().getString(R.string.zhengbei_permission_denied));
    }

    /**
     * 初始化定位工具
     */
    private void initLocation() {
        // Options are built fresh on each granted check and set on the client before each start.
        LocationClientOption option = new LocationClientOption();

        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//设置定位模式为高精度
        option.setCoorType("bd09ll");//设置返回的定位结果坐标系
        int span = 0;
        option.setScanSpan(span);//0 即仅定位一次
        option.setIsNeedAddress(true);//需要地址信息
        option.setOpenGps(true);//使用gps
        option.setLocationNotify(true);//gps有效时输出GPS结果
        option.setIsNeedLocationDescribe(true);//需要位置语义化结果
        option.setIsNeedLocationPoiList(true);//需要POI结果
        option.setIgnoreKillProcess(false);//stop的时候杀死定位进程
        option.SetIgnoreCacheException(false);//收集CRASH信息
        option.setEnableSimulateGps(false);//过滤gps仿真结果
        mLocationClient.setLocOption(option);
    }

    /**
     * 定位
     */
    public class MyLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            // A fix with an address is joined as province, city, district, street and street
            // number separated by spaces. Null parts become empty first, so the later checks on
            // the street only catch the literal text "null".
            if (bdLocation != null) {
                if (bdLocation.hasAddr()) {
                    String getProvince = bdLocation.getProvince() != null ? bdLocation.getProvince() : "";
                    String getCity = bdLocation.getCity() != null ? bdLocation.getCity() : "";
                    String getDistrict = bdLocation.getDistrict() != null ? bdLocation.getDistrict() : "";
                    String getStreet = bdLocation.getStreet() != null ? bdLocation.getStreet() : "";
                    String mLocation = getProvince
                            + " " + getCity
                            + " " + getDistrict
                            + " " + (("null".equals(getStreet) || getStreet == null) ? "" : getStreet)
                            + " " + (("null".equals(bdLocation.getStreetNumber()) || bdLocation.getStreetNumber() == null) ? "" : bdLocation.getStreetNumber());

                    addressUpdateBean.setProvince(getProvince);
                    addressUpdateBean.setCity(getCity);
                    addressUpdateBean.setDistrict(getDistrict);
                    // Street and number form detailed_address; for example street X with no number
                    // gives "X ".
                    addressUpdateBean.setDetailed_address(
                            (("null".equals(getStreet) || getStreet == null) ? "" : getStreet)
                                    + " "
                                    + (("null".equals(bdLocation.getStreetNumber()) || bdLocation.getStreetNumber() == null) ? "" : bdLocation.getStreetNumber()));
                    addressTv.setText(mLocation);

                } else {
                    // Without an address or without a fix, the client is stopped and the text and
                    // bean are left unchanged, so tapping the row again retries.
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
    public void onDestroy() {
        // Stops and unregisters before the superclass teardown; the null check covers a client
        // that initView never created.
        if (mLocationClient != null) {
            mLocationClient.stop();
            mLocationClient.unRegisterLocationListener(myListener);
        }
        super.onDestroy();
    }

    @OnClick(R.id.tv_commit)
    public void commit() {
        // Checks run in this order, and only the first failure is toasted: contract, insurance,
        // vehicle photos, video, address text, then the paper-copy box.
        if (contractList.size() == 0) {
            Utils.showShortToast("请选择合同照片");
        } else if (insuranceList.size() == 0) {
            Utils.showShortToast("请选择保险流水");
        } else if (carImgList.size() == 0) {
            Utils.showShortToast("请选车辆照片");
        } else if (videoImgList.size() == 0) {
            Utils.showShortToast("请录制现场视频");
        } else if (TextUtils.isEmpty(addressTv.getText().toString())) {
            Utils.showShortToast("请定位");
        } else if (paperRetai == 0) {
            Utils.showShortToast("请勾选保留纸质复印件");

        } else {
            Map map = new HashMap<>();
            // picture carries only beans recorded through onActivityResult in this session, not
            // the server's earlier paths. address is the JSON of the bean filled by the location
            // listener.
            map.put("picture", upDateList);
            map.put("address", mGson.toJson(addressUpdateBean));
            map.put("applyId", applyId);
            map.put("paperRetain", paperRetai);
            map.put("position", "sign_contract");
            map.put("taskId", taskId);

            // On success the server message is shown and the activity finishes with result code
            // 310 for its caller. An error does nothing, so the screen stays open.
            NewNetTool.getInstance().startPostRequestXiaofeiOutLine(getActivity(), true, "http://xfdapp.example/upload/save/picAddrVid", map, StatusInfoBean.class, new NewCallBack<StatusInfoBean>() {

                @Override
                public void onSuccess(StatusInfoBean response) {
                    Utils.showShortToast(response.getMsg());
                    getActivity().setResult(310);
                    getActivity().finish();
                }

                @Override
                public void onError(Throwable e) {

                }
            });
        }
    }

}
