/*
 * Runs the GPS-installation step for the application whose applyId is in the host activity's
 * intent. It loads any saved GPS photos, car photos, video and address, then either shows them
 * read-only or lets the user pick files, take a location fix and submit. The status flag, set by
 * that load, decides whether each button opens a viewer or the upload screen. Upload results come
 * back through onActivityResult, which refreshes the per-type path lists and upDateList. Location
 * runs from isHaveLocationPermission through permission handling and initLocation to
 * MyLocationListener, and commit checks every input in order before posting.
 */
package com.calvitia.cardealer.fragment.carloan.customer.outLine;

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

public class CustomerGpsFragment extends BaseFragment {

  @BindView(R.id.customer_outline_gps_update)
  public TextView gpsUpdateTv;

  @BindView(R.id.customer_outline_car_img_update)
  public TextView carImgTv;

  @BindView(R.id.customer_outline_video)
  public TextView videoTv;

  @BindView(R.id.customer_loan_get_loaction)
  public TextView getLocationTv;

  @BindView(R.id.customer_address_tv)
  public TextView addressTv;

  @BindView(R.id.tv_commit)
  public TextView commitTv;

  @BindView(R.id.customer_status_contract_check)
  public CheckBox checkBox;

  /**
   * True once the load returned code 0 with data: each button then views the saved files and
   * locating is disabled. False means upload mode.
   */
  private boolean status;
  /**
   * Path lists per upload type; they are filled by the load, replaced on each upload result, and
   * checked for emptiness by commit.
   */
  private ArrayList<String> carImgList = new ArrayList<>();
  private ArrayList<String> gpsImgList = new ArrayList<>();
  /**
   * Holds one entry per upload type, set in onActivityResult, and is sent as "picture" on commit.
   */
  private List<CustomerFileUpdateBean> upDateList = new ArrayList<>();
  /**
   * The bean last added to upDateList for each type, kept so the next pick for that type can
   * remove it first.
   */
  private CustomerFileUpdateBean gpsBean;
  private CustomerFileUpdateBean carBean;
  private CustomerFileUpdateBean videoBean;
  /**
   * 1 while the checkbox is checked and 0 otherwise; commit refuses to submit at 0 and sends the
   * value as paperRetain.
   */
  private int paperRetai;
  private String applyId;
  private String taskId;
  /**
   * Started only once the location permission is held; myListener receives the fix and stops the
   * client.
   */
  public LocationClient mLocationClient = null;
  public BDLocationListener myListener = new MyLocationListener();
  private Gson mGson = new Gson();
  /**
   * Filled only by MyLocationListener and sent as JSON under address on commit.
   */
  private CustomerAddressUpdateBean addressUpdateBean = new CustomerAddressUpdateBean();
  private ArrayList<String> videoImgList = new ArrayList<>();

  @Override
  public int setLayout() {
    return R.layout.fragment_customer_outline_gps;
  }

  @Override
  public void initView(View view) {
    // The client is created and its listeners registered here but not started; starting waits for
    // the permission check.
    mLocationClient = new LocationClient(getActivity());
    mLocationClient.registerLocationListener(myListener);
    mLocationClient.registerNotifyLocationListener(new BDLocationListener() {
      @Override
      public void onReceiveLocation(BDLocation bdLocation) {

      }
    });
    // setChecked calls made in code reach this listener too, so checking the box from initData
    // sets paperRetai to 1 once this listener is in place.
    checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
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
    // Both ids come from the host activity's intent; applyId keys the load, and both are sent on
    // commit.
    applyId = getActivity().getIntent().getStringExtra("applyId");
    taskId = getActivity().getIntent().getStringExtra("taskId");
    // Asks for all three attachment kinds of the install_gps position in one request.
    ArrayList<String> updateList = new ArrayList<>();
    updateList.add("gps_carpic");
    updateList.add("gps_pic");
    updateList.add("gps_video");
    Map map = new HashMap<>();
    map.put("kind", updateList);
    map.put("position", "install_gps");
    map.put("applyId", applyId);
    NewNetTool.getInstance().startPostRequestXiaofeiNoSucccess(getActivity(), true,
        "http://loan.example/upload/show/picAddrVid",
        map,
        CustomerShowImgBean.class,
        new NewCallBack<CustomerShowImgBean>() {
          @Override
          public void onSuccess(CustomerShowImgBean response) {
            try {
              // A non-zero code is treated as nothing saved yet: status stays false and the labels
              // are set for uploading and recording.
              if (response.getCode() != 0) {
                status = false;
                gpsUpdateTv.setText("上传资料");
                carImgTv.setText("上传资料");
                videoTv.setText("录制");
              } else {
                // Each picture entry goes by attachment type to the matching list and replaces its
                // contents. Unknown types are skipped, and a null data or picture list skips the
                // loop entirely.
                for (int i = 0; response.getData() != null && response.getData().getPicture() != null && i < response.getData().getPicture().size(); i++) {
                  switch (response.getData().getPicture().get(i).getAttachmentType()) {
                    case "gps_carpic":
                      carImgList.clear();
                      carImgList.addAll(response.getData().getPicture().get(i).getPicPath());
                      break;
                    case "gps_pic":
                      gpsImgList.clear();
                      gpsImgList.addAll(response.getData().getPicture().get(i).getPicPath());
                      break;
                    case "gps_video":
                      videoImgList.clear();
                      videoImgList.addAll(response.getData().getPicture().get(i).getPicPath());
                      break;
                  }
                }
                // With code 0 the step counts as already submitted: the commit button is hidden
                // and the paper-copy box is locked checked, even when data is null.
                commitTv.setVisibility(View.GONE);
                checkBox.setChecked(true);
                checkBox.setEnabled(false);
                if (response.getData() != null) {
                  status = true;
                  gpsUpdateTv.setText("查看");
                  carImgTv.setText("查看");
                  videoTv.setText("查看");
                  String addressStr = response.getData().getAddress();
                  // The saved address is a JSON string decoded into the same bean type that commit
                  // sends. A null or malformed string throws and lands in the catch below, leaving
                  // the address text unset. Example: province P, city C, district D and a detailed
                  // address of "null" give "P C D " with a trailing space.
                  CustomerAddressUpdateBean addressBean = mGson.fromJson(addressStr, CustomerAddressUpdateBean.class);
                  String mLocation = addressBean.getProvince() + " " + addressBean.getCity() + " " + addressBean.getDistrict() + " " + ((!"null".equals(addressBean.getDetailed_address()) && addressBean.getDetailed_address() != null) ? addressBean.getDetailed_address() : "");
                  addressTv.setText(mLocation);
                }
              }
            } catch (Exception e) {
              // A failure while applying the response is only logged; views changed before the
              // throw keep their new state.
              e.printStackTrace();
            }
          }

          @Override
          public void onError(Throwable e) {
            // On a network error the fragment falls back to upload mode and resets every label,
            // the locate label included.
            status = false;
            getLocationTv.setText("定位");
            gpsUpdateTv.setText("上传资料");
            carImgTv.setText("上传资料");
            videoTv.setText("录制");
          }
        });

  }

  /**
   * Handles the GPS-photo button. In view mode it opens the image viewer at index 0 over
   * gpsImgList; otherwise it opens the upload screen with the current paths and FromPosition 1.
   */
  @OnClick(R.id.customer_outline_gps_update)
  public void insuranceContract() {
    if (status) {
      Intent intent = new Intent(getActivity(), CarImageAty.class);
      intent.putExtra(getResources().getString(R.string.car_image_pos_key), 0);
      intent.putExtra(getResources().getString(R.string.car_image_img_arr_key), gpsImgList);
      startActivity(intent);
    } else {
      Intent intent_car = new Intent(getActivity(), BankingUploadImagesActivity.class);
      intent_car.putExtra("GetContentData", gpsImgList);
      intent_car.putExtra("Title", "安装gps照片");
      intent_car.putExtra("FromPosition", 1);
      // All three upload screens use request code 1; onActivityResult tells them apart by the
      // FromPosition extra in the result.
      startActivityForResult(intent_car, 1);
    }
  }


  @OnClick(R.id.customer_outline_car_img_update)
  public void carImgContract() {
    if (status) {
      Intent intent = new Intent(getActivity(), CarImageAty.class);
      intent.putExtra(getResources().getString(R.string.car_image_pos_key), 0);
      intent.putExtra(getResources().getString(R.string.car_image_img_arr_key), carImgList);
      startActivity(intent);
    } else {
      Intent intent_car = new Intent(getActivity(), BankingUploadImagesActivity.class);
      intent_car.putExtra("GetContentData", carImgList);
      intent_car.putExtra("Title", "车辆照片");
      intent_car.putExtra("FromPosition", 2);
      startActivityForResult(intent_car, 1);
    }
  }

  @OnClick(R.id.customer_outline_video)
  public void videoContract() {
    if (status) {
      // In view mode with no saved video nothing happens; otherwise only the first path is played.
      if (videoImgList.isEmpty()) {
        return;
      }
      Intent intent = new Intent(getActivity(), ShowVideoActivity.class);
      intent.putExtra("tip_video", 49);
      intent.putExtra("recordVideo", videoImgList.get(0));
      startActivity(intent);
    } else {
      Intent intent_car = new Intent(getActivity(), BankingUploadImagesActivity.class);
      intent_car.putExtra("GetContentData", videoImgList);
      intent_car.putExtra("Title", "录制现场视频");
      intent_car.putExtra("FromPosition", 3);
      // The mode extra switches the shared upload screen to video; its result is handled under
      // FromPosition 3.
      intent_car.putExtra("mode", "uploadVideo");
      startActivityForResult(intent_car, 1);
    }
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    // Hands the result to MPermissions, which calls requestSuccess or requestFailed for code 1111
    // through the permission proxy.
    MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only RESULT_COMPLETE is handled and requestCode is not checked; any other result leaves the
    // lists and upDateList unchanged.
    switch (resultCode) {
      case BankingConstants.RESULT_COMPLETE:
        // FromPosition picks the type; -1, or any value other than 1 to 3, is ignored.
        int fromPos = data.getIntExtra("FromPosition", -1);
        switch (fromPos) {
          case 1:
            gpsImgList.clear();
            gpsImgList.addAll(data.getStringArrayListExtra("GetImageList"));
            CustomerFileUpdateBean bean = new CustomerFileUpdateBean();
            bean.setAttachmentType("gps_pic");
            bean.setPicType("img");
            bean.setPicPath(gpsImgList);
            // Each pick replaces the earlier entry for its type.
            upDateList.remove(gpsBean);
            gpsBean = bean;
            upDateList.add(bean);
            break;
          case 2:
            carImgList.clear();
            carImgList.addAll(data.getStringArrayListExtra("GetImageList"));
            CustomerFileUpdateBean beanCar = new CustomerFileUpdateBean();
            beanCar.setAttachmentType("gps_carpic");
            beanCar.setPicType("img");
            beanCar.setPicPath(carImgList);
            upDateList.remove(carBean);
            carBean = beanCar;
            upDateList.add(beanCar);
            break;
          case 3:
            videoImgList.clear();
            videoImgList.addAll(data.getStringArrayListExtra("GetImageList"));
            CustomerFileUpdateBean beanVideo = new CustomerFileUpdateBean();
            beanVideo.setAttachmentType("gps_video");
            beanVideo.setPicType("video");
            beanVideo.setPicPath(videoImgList);
            upDateList.remove(videoBean);
            videoBean = beanVideo;
            upDateList.add(beanVideo);
            break;

        }
        break;

    }


  }

  @OnClick(R.id.customer_loan_get_loaction)
  public void address() {
    // Locating is offered only in upload mode; in view mode the address comes from the load.
    if (!status) {
      isHaveLocationPermission();
    }
  }

  @PermissionGrant(1111)
  public void requestSuccess() {
    isHaveLocationPermission();
  }

  @PermissionDenied(1111)
  public void requestFailed() {
    Utils.showShortToast(getResources().getString(R.string.zhengbei_permission_denied));
  }

  public void isHaveLocationPermission() {

    // Without the fine-location permission it requests it under code 1111 and returns; the fix
    // starts only on a later grant.
    if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)
        != PackageManager.PERMISSION_GRANTED) {
      MPermissions.requestPermissions(this, 1111, Manifest.permission.ACCESS_FINE_LOCATION);
    } else {
      // Options are applied before start so this request uses them.
      initLocation();
      mLocationClient.start();
    }
  }

  private void initLocation() {
    LocationClientOption option = new LocationClientOption();

    option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//可选，默认高精度，设置定位模式，高精度，低功耗，仅设备
    option.setCoorType("bd09ll");//可选，默认gcj02，设置返回的定位结果坐标系
    int span = 0;
    option.setScanSpan(span);//可选，默认0，即仅定位一次，设置发起定位请求的间隔需要大于等于1000ms才是有效的
    option.setIsNeedAddress(true);//可选，设置是否需要地址信息，默认不需要
    option.setOpenGps(true);//可选，默认false,设置是否使用gps
    option.setLocationNotify(true);//可选，默认false，设置是否当gps有效时按照1S1次频率输出GPS结果
    option.setIsNeedLocationDescribe(true);//可选，默认false，设置是否需要位置语义化结果，可以在BDLocation.getLocationDescribe里得到，结果类似于“在北京天安门附近”
    option.setIsNeedLocationPoiList(true);//可选，默认false，设置是否需要POI结果，可以在BDLocation.getPoiList里得到
    option.setIgnoreKillProcess(false);//可选，默认true，定位SDK内部是一个SERVICE，并放到了独立进程，设置是否在stop的时候杀死这个进程，默认不杀死
    option.SetIgnoreCacheException(false);//可选，默认false，设置是否收集CRASH信息，默认收集
    option.setEnableSimulateGps(false);//可选，默认false，设置是否需要过滤gps仿真结果，默认需要
    mLocationClient.setLocOption(option);
  }

  @Override
  public void onDestroyView() {
    // Stops any running location request so it does not deliver into a destroyed view.
    if (mLocationClient != null) {
      mLocationClient.stop();
    }
    super.onDestroyView();
  }

  /**
   * 百度地图 获取定位的监听
   */
  public class MyLocationListener implements BDLocationListener {
    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
      // A result with no address, or no result at all, stops the client and asks the user to
      // retry.
      if (bdLocation != null) {
        if (bdLocation.hasAddr()) {
          // Null parts become empty strings so the joined text never shows null.
          String getProvince = (bdLocation.getProvince() != null) ? bdLocation.getProvince() : "";
          String getCity = (bdLocation.getCity() != null) ? bdLocation.getCity() : "";
          String getDistrict = (bdLocation.getDistrict() != null) ? bdLocation.getDistrict() : "";
          String getStreet = "";
          if (bdLocation.getStreet() != null) {
            getStreet = bdLocation.getStreet();
          }
          // Parts are joined with single spaces, and the literal text "null" is dropped. Example:
          // province P, city C, district D, street S and no street number give "P C D S " with a
          // trailing space, and detailed_address becomes "S ".
          String mLocation = getProvince + " " + getCity + " " + getDistrict + " " + ((!"null".equals(getStreet) && getStreet != null) ? getStreet : "") + " " + ((!"null".equals(bdLocation.getStreetNumber()) && bdLocation.getStreetNumber() != null) ? bdLocation.getStreetNumber() : "");
          addressUpdateBean.setProvince(getProvince);
          addressUpdateBean.setCity(getCity);
          addressUpdateBean.setDistrict(getDistrict);
          addressUpdateBean.setDetailed_address((("null".equals(getStreet) || getStreet == null) ? "" : getStreet) + " " + ((!"null".equals(bdLocation.getStreetNumber()) && bdLocation.getStreetNumber() != null) ? bdLocation.getStreetNumber() : ""));
          addressTv.setText(mLocation);
          // Stopping after the first address keeps later callbacks from overwriting it.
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

  @OnClick(R.id.tv_commit)
  public void commit() {
    // Checks run in this order and only the first missing item is reported: GPS photos, car
    // photos, video, address text, then the paper-copy box.
    if (gpsImgList.size() == 0) {
      Utils.showShortToast("请选择安装gps照片");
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
      // upDateList carries only the types picked in this session; the address is serialised from
      // addressUpdateBean.
      map.put("picture", upDateList);
      map.put("address", mGson.toJson(addressUpdateBean));
      map.put("applyId", applyId);
      map.put("paperRetain", paperRetai);
      map.put("position", "install_gps");
      map.put("taskId", taskId);
      NewNetTool.getInstance().startPostRequestXiaofeiOutLine(getActivity(), true,
          "http://loan.example/upload/save/picAddrVid",
          map,
          StatusInfoBean.class,
          new NewCallBack<StatusInfoBean>() {
            @Override
            public void onSuccess(StatusInfoBean response) {
              Utils.showShortToast(response.getMsg());
              // Reports success to the calling activity with result code 310, then closes it.
              getActivity().setResult(310);
              getActivity().finish();
            }

            // Errors are not shown, and the screen stays as it was.
            @Override
            public void onError(Throwable e) {

            }
          });
    }
  }
}
