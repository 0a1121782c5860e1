/*
 * Lets the user attach three photo sets and one video, plus an address, as on-site proof, then
 * returns them all to the caller. Each of the four content TextViews keeps its list of file paths
 * in its default view tag. Tapping a row opens BankingUploadImagesActivity with that list and the
 * row's index. onActivityResult writes the returned list back into the same tag and restyles the
 * row. Tapping the location button requests fine location with code 1111; a grant configures and
 * starts the LocationClient, whose listener fills the address fields, and commit packs everything
 * into result code 311.
 */
package com.calvitia.cardealer.activity.carloan;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.calvitia.cardealer.MyApp;
import com.calvitia.cardealer.R;
import com.calvitia.cardealer.activity.carloan.global.BankingConstants;
import com.calvitia.cardealer.activity.carloan.upload_image.BankingUploadImagesActivity;
import com.calvitia.cardealer.base.BaseActivity;
import com.calvitia.cardealer.util.LogUtil;
import com.calvitia.cardealer.util.Utils;
import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionDenied;
import com.zhy.m.permission.PermissionGrant;

import java.util.ArrayList;

public class ShowUploadFileActivity extends BaseActivity {
    private TextView tvName1, tvContent1, tvName2, tvContent2, tvName3, tvContent3, tvName4, tvContent4;
    /**
     * Index order is the contract shared with FromPosition and the commit extras: 0 mtzp, 1 bjqzp,
     * 2 ztnzp, 3 video.
     */
    private ArrayList<TextView> allContentList = new ArrayList<>();
    /**
     * Parallel to allContentList; the title at the same index is sent as the "Title" extra.
     */
    private ArrayList<TextView> allTitleList = new ArrayList<>();

    @Override
    public void initView() {
        tvName1 = ((TextView) findViewById(R.id.tv_name1));
        tvContent1 = ((TextView) findViewById(R.id.tv_content1));
        tvName2 = ((TextView) findViewById(R.id.tv_name2));
        tvContent2 = ((TextView) findViewById(R.id.tv_content2));
        tvName3 = ((TextView) findViewById(R.id.tv_name3));
        tvContent3 = ((TextView) findViewById(R.id.tv_content3));
        // The fourth title and content views come from tv_tag1 and tv_record_video, so index 3 is
        // the video row.
        tvName4 = ((TextView) findViewById(R.id.tv_tag1));
        tvContent4 = ((TextView) findViewById(R.id.tv_record_video));

        allContentList.add(tvContent1);
        allContentList.add(tvContent2);
        allContentList.add(tvContent3);
        allContentList.add(tvContent4);

        allTitleList.add(tvName1);
        allTitleList.add(tvName2);
        allTitleList.add(tvName3);
        allTitleList.add(tvName4);
    }

    @Override
    public void initData() {
        setTitle("上传到场证明");

        // initDefaultContent must fill the tags before any click listener set by initUploadSystem
        // reads them. initTestData uses a keyed tag under R.id.ID_NAME, so it does not replace the
        // list held in the default tag.
        initDefaultContent();
        initUploadSystem(allContentList);
        initTestData();
    }

    @Override
    public int setLayout() {
        return R.layout.activity_show_upload_file;
    }

    private void initDefaultContent() {
        Intent intent = getIntent();
        // The caller must supply all four list extras. A missing one yields a null tag, and the
        // loop below calls size() on every tag.
        tvContent1.setTag(intent.getStringArrayListExtra("mtzp"));
        tvContent2.setTag(intent.getStringArrayListExtra("bjqzp"));
        tvContent3.setTag(intent.getStringArrayListExtra("ztnzp"));
        tvContent4.setTag(intent.getStringArrayListExtra("video"));
        // Replaces the empty-string default only when a non-empty location was passed in.
        if (intent.getStringExtra("location") != null && intent.getStringExtra("location").length() != 0) {
            mLocation = intent.getStringExtra("location");
            ((TextView) findViewById(R.id.tv_show_location)).setText(mLocation);
        }
        // Rows that already hold at least one path switch to the "view" label, background and
        // colour. Empty rows keep the layout's upload styling.
        for (int i = 0; i < allContentList.size(); i++) {
            ArrayList<String> tempData = (ArrayList<String>) allContentList.get(i).getTag();
            if (tempData.size() > 0) {
                allContentList.get(i).setText("查看资料");
                allContentList.get(i).setBackground(getResources().getDrawable(R.drawable.shape_banking_show_details));
                allContentList.get(i).setTextColor(getResources().getColor(R.color.fontColor));
            }
        }
        findViewById(R.id.tv_commit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyApp.getmContext(), ShowUploadFileActivity.class);
                intent.putExtra("mtzp", (ArrayList<String>) allContentList.get(0).getTag());
                intent.putExtra("bjqzp", (ArrayList<String>) allContentList.get(1).getTag());
                intent.putExtra("ztnzp", (ArrayList<String>) allContentList.get(2).getTag());
                intent.putExtra("video", (ArrayList<String>) allContentList.get(3).getTag());
                intent.putExtra("location", mLocation);
                intent.putExtra("getProvince", getProvince);
                intent.putExtra("getCity", getCity);
                intent.putExtra("getDistrict", getDistrict);
                intent.putExtra("getStreet", getStreet);
                // The four lists reflect any edits made through onActivityResult. The address
                // parts stay null unless a fix with an address arrived during this visit, while
                // mLocation is at least the empty string.
                setResult(311, intent);
                finish();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The switch is on resultCode, not requestCode, so any child result equal to
        // RESULT_COMPLETE is applied. The returning intent must carry a valid FromPosition,
        // because the default of -1 would make get(-1) throw.
        switch (resultCode) {
            case BankingConstants.RESULT_COMPLETE: {
                ArrayList<String> uriList = data.getStringArrayListExtra("GetImageList");
                int fromPos = data.getIntExtra("FromPosition", -1);
                allContentList.get(fromPos).setTag(null);
                allContentList.get(fromPos).setTag(uriList);
                // A non-empty list gets the "view" styling. An empty list restores the upload
                // styling, with the record label for index 3 and the upload label for rows 0 to 2.
                if (uriList.size() > 0) {
                    allContentList.get(fromPos).setText("查看资料");
                    allContentList.get(fromPos).setBackground(getResources().getDrawable(R.drawable.shape_banking_show_details));
                    allContentList.get(fromPos).setTextColor(getResources().getColor(R.color.fontColor));
                } else {
                    if (fromPos == 3) {
                        allContentList.get(fromPos).setText("录制");
                    } else {
                        allContentList.get(fromPos).setText("上传资料");
                    }
                    allContentList.get(fromPos).setBackground(getResources().getDrawable(R.drawable.shape_banking_upload_file));
                    allContentList.get(fromPos).setTextColor(getResources().getColor(R.color.huang));
                }
            }
            break;
        }
    }

    private void initUploadSystem(ArrayList<TextView> allContentList) {
        for (int i = 0; i < allContentList.size(); i++) {
            // Copied into a final local so each anonymous listener keeps its own row index.
            final int finalI = i;
            allContentList.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The video row differs only by the extra mode "uploadVideo". Both branches
                    // pass the row's current list as GetContentData under the same request code.
                    if (finalI == 3) {
                        Intent intent = new Intent(ShowUploadFileActivity.this, BankingUploadImagesActivity.class);
                        intent.putExtra("Title", allTitleList.get(finalI).getText());
                        intent.putExtra("mode", "uploadVideo");
                        intent.putExtra("FromPosition", finalI);
                        intent.putExtra("GetContentData", (ArrayList<String>) allContentList.get(finalI).getTag());
                        startActivityForResult(intent, BankingConstants.REQUEST_FOR_IMAGES_URI);
                    } else {
                        Intent intent = new Intent(ShowUploadFileActivity.this, BankingUploadImagesActivity.class);
                        intent.putExtra("Title", allTitleList.get(finalI).getText());
                        intent.putExtra("FromPosition", finalI);
                        intent.putExtra("GetContentData", (ArrayList<String>) allContentList.get(finalI).getTag());
                        startActivityForResult(intent, BankingConstants.REQUEST_FOR_IMAGES_URI);
                    }
                }
            });
        }


        // The client is created here, before any click, so requestSuccess can always use
        // mLocationClient.
        initBaiduLocation();
        findViewById(R.id.tv_get_location).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The outcome comes back through onRequestPermissionsResult, then the permission
                // proxy, then requestSuccess or requestFailed.
                MPermissions.requestPermissions(ShowUploadFileActivity.this, 1111, Manifest.permission.ACCESS_FINE_LOCATION);
            }
        });
    }

    private boolean isStarted;

    private void initBaiduLocation() {
        mLocationClient = new LocationClient(this);
        // myListener is a field initializer, so it is already constructed when this runs.
        mLocationClient.registerLocationListener(myListener);//注册监听函数
        mLocationClient.registerNotifyLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {

            }
        });
    }

    /**
     * Tags the three photo rows with their extra key under R.id.ID_NAME. The video row gets no
     * such key.
     */
    private void initTestData() {
        tvContent1.setTag(R.id.ID_NAME, "mtzp");
        tvContent2.setTag(R.id.ID_NAME, "bjqzp");
        tvContent3.setTag(R.id.ID_NAME, "ztnzp");
    }

    private void initLocation() {
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//设置定位模式为高精度
        option.setCoorType("bd09ll");//设置返回的定位结果坐标系
        // A scan span of 0 gives a single fix per start or requestLocation call. Address info is
        // required for hasAddr() in the listener to be true.
        option.setScanSpan(0);//仅定位一次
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

    /**
     * Ensures initLocation applies its options only on the first grant for this activity instance.
     */
    private boolean isInitLocationSetting;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwarding to MPermissions lets the proxy dispatch code 1111 to requestSuccess or
        // requestFailed.
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @PermissionGrant(1111)
    public void requestSuccess() {
        if (!isInitLocationSetting) {
            initLocation();
            isInitLocationSetting = true;
        }
        LogUtil.d("准备定位启动");
        // A client that is already running is asked for a fresh fix. Otherwise start() begins
        // locating, and the result reaches myListener.
        if (mLocationClient.isStarted()) {
            LogUtil.d("请求定位");
            mLocationClient.requestLocation();
        } else {
            mLocationClient.start();
        }
    }

    @PermissionDenied(1111)
    public void requestFailed() {
        Utils.showShortToast(getResources().getString(R.string.zhengbei_permission_denied));
    }

    public LocationClient mLocationClient = null;
    public BDLocationListener myListener = new MyLocationListener();
    /**
     * Starts as the empty string, so the commit result never carries a null location.
     */
    private String mLocation = "";
    private String getProvince;
    private String getCity;
    private String getDistrict;
    private String getStreet;

    public class MyLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location != null) {


                if (location.hasAddr()) {
                    // Each part falls back to the empty string when the SDK returns null.
                    getProvince = location.getProvince() != null ? location.getProvince() : "";
                    getCity = location.getCity() != null ? location.getCity() : "";
                    getDistrict = location.getDistrict() != null ? location.getDistrict() : "";
                    getStreet = location.getStreet() != null ? location.getStreet() : "";

                    // Joins province, city, district, street and street number with single spaces,
                    // blanking a street or number that is null or the literal "null". For example,
                    // province P, city C, district D, no street and number 8 gives "P C D  8".
                    mLocation = getProvince + " " + getCity + " " + getDistrict + " " + ((!("null").equals(getStreet) && getStreet != null) ? getStreet : "") + " " + (!("null").equals(location.getStreetNumber()) && location.getStreetNumber() != null ? location.getStreetNumber() : "");
                    ((TextView) findViewById(R.id.tv_show_location)).setText(mLocation);

                } else {
                    // A fix without an address counts as a failure, the same as a null location.
                    Utils.showShortToast("定位失败，请重试");
                }
            } else {
                Utils.showShortToast("定位失败，请重试");
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops and unregisters only a client that is still running.
        if (mLocationClient != null && mLocationClient.isStarted()) {
            mLocationClient.unRegisterLocationListener(myListener);
            mLocationClient.stop();
        }
    }
}
