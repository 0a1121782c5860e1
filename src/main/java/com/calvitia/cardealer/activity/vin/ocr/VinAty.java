/*
 * Camera permission is requested when data initialisation runs, and MPermissions routes the answer
 * to the handler annotated with the same request code. As a result, the preview and recognizer
 * exist only after a grant, and a denial closes the screen. A menu tap runs recognition on the
 * live preview: a successful read leads to one of two branches and then finishes the activity,
 * while a failed read leaves the screen open for another try.
 */
package com.calvitia.cardealer.activity.vin.ocr;

import android.Manifest;
import android.content.Intent;
import android.view.ViewGroup;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseActivity;
import com.calvitia.cardealer.util.Utils;
import com.kernal.smartvisionocr.CameraPreview;
import com.kernal.smartvisionocr.VinRecognizer;
import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionDenied;
import com.zhy.m.permission.PermissionGrant;

import java.io.File;
import java.util.ArrayList;

import de.greenrobot.event.EventBus;

/**
 * VIN 扫描识别（Constant.VIN_MODE 1）：取得相机权限后打开相机预览，用开发码（Devcode）建识别引擎，
 * 点右上角“识别”识别当前一帧。带 vin_type = 1 打开时，车架号经 EventBus 发回打开它的界面并关闭；
 * 否则打开识别结果页 ShowResultActivity（recogResult 第 0 位为“标签:车架号”，savePath 为这一帧的图）。
 */
public class VinAty extends BaseActivity {

    /**
     * Request code that MPermissions uses to choose between the annotated grant and denial
     * handlers below.
     */
    private static final int REQUEST_CAMERA = 0x1C9;

    private CameraPreview preview;
    private VinRecognizer recognizer;

    @Override
    public int setLayout() {
        return R.layout.activity_vin_aty;
    }

    @Override
    public void initView() {
        isRightMenu = true;
        setTitle(getResources().getString(R.string.vin_scan_title));
        titleRightTv1.setText(getResources().getString(R.string.vin_scan_recog));
    }

    @Override
    public void initData() {
        MPermissions.requestPermissions(this, REQUEST_CAMERA, Manifest.permission.CAMERA);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwarding the result to MPermissions is what makes requestSuccess or requestFailed run;
        // without it, neither handler would be called.
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @PermissionGrant(REQUEST_CAMERA)
    public void requestSuccess() {
        preview = new CameraPreview(this);
        ((ViewGroup) findViewById(R.id.vin_preview_ll)).addView(preview);
        // The recognizer is created together with the preview, which is why doMenuClick only
        // checks the preview.
        recognizer = new VinRecognizer(this, Devcode.devcode);
    }

    @PermissionDenied(REQUEST_CAMERA)
    public void requestFailed() {
        Utils.showShortToast(getResources().getString(R.string.permission_camera_denied));
        finish();
    }

    // 识别当前一帧
    @Override
    public void doMenuClick() {
        // Before a grant, or after a denial, there is no preview, so a tap does nothing.
        if (preview == null) {
            return;
        }
        String vin = recognizer.recognize(preview);
        // A null result counts as no VIN read; the activity stays open so the user can aim again
        // and retry.
        if (vin == null) {
            Utils.showShortToast(getResources().getString(R.string.vin_scan_unavailable));
            return;
        }
        if (getIntent().getIntExtra("vin_type", 0) == 1) {
            // The VIN is posted as a bare String, so only subscribers to String events receive it.
            EventBus.getDefault().post(vin);
        } else {
            // The file name carries the current millisecond time, so scans made at different
            // moments get separate cache files.
            File picture = Utils.saveBitmap(getCacheDir(), "vin_" + System.currentTimeMillis() + ".jpg", preview.takePicture());
            ArrayList<String> recogResult = new ArrayList<>();
            // Here each of the two extras is a list holding exactly one entry.
            recogResult.add(getResources().getString(R.string.vin_recog_label) + ":" + vin);
            ArrayList<String> savePath = new ArrayList<>();
            savePath.add(picture.getPath());
            Intent intent = new Intent(this, ShowResultActivity.class);
            intent.putStringArrayListExtra("recogResult", recogResult);
            intent.putStringArrayListExtra("savePath", savePath);
            startActivity(intent);
        }
        // Reached on both success branches, so after a read the user is either back on the calling
        // screen or on the result page.
        finish();
    }
}
