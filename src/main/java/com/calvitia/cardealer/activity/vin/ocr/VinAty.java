package com.calvitia.cardealer.activity.vin.ocr;

import android.Manifest;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseActivity;
import com.calvitia.cardealer.util.Utils;
import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionDenied;
import com.zhy.m.permission.PermissionGrant;

/**
 * VIN 扫描识别（Constant.VIN_MODE 1）。识别由外部 OCR 引擎（开发码见 Devcode）完成，该引擎在此无法获得：
 * 取得相机权限后报告未识别到车架号并关闭，不会打开识别结果页 ShowResultActivity。
 */
public class VinAty extends BaseActivity {

    private static final int REQUEST_CAMERA = 0x1C9;

    @Override
    public int setLayout() {
        return R.layout.activity_vin_aty;
    }

    @Override
    public void initView() {
        setTitle(getResources().getString(R.string.vin_scan_title));
    }

    @Override
    public void initData() {
        MPermissions.requestPermissions(this, REQUEST_CAMERA, Manifest.permission.CAMERA);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @PermissionGrant(REQUEST_CAMERA)
    public void requestSuccess() {
        Utils.showShortToast(getResources().getString(R.string.vin_scan_unavailable));
        finish();
    }

    @PermissionDenied(REQUEST_CAMERA)
    public void requestFailed() {
        Utils.showShortToast(getResources().getString(R.string.permission_camera_denied));
        finish();
    }
}
