// Stand-in for the SenseTime finance OCR library's CameraActivity: no camera preview can be had here, so the screen shows its layout and never yields a frame (recognises nothing).
package com.sensetime.library.finance.common.app;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.sensetime.library.finance.common.type.ResultCode;
import com.sensetime.library.finance.common.type.Size;

public class CameraActivity extends Activity {

    private Size previewSize = null;

    protected boolean checkPermission(String... permissions) {
        for (String permission : permissions) {
            if (checkCallingOrSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    // No camera is opened; the preview container stays as the layout draws it.
    protected void initCameraView(int previewContainerId, boolean frontCamera, Size previewSize, Size screenSize) {
        this.previewSize = previewSize;
    }

    // Latest preview frame: none, as no camera runs.
    protected byte[] getPreviewData() {
        return null;
    }

    protected Size getPreviewSize() {
        return previewSize;
    }

    protected int getCameraOrientation() {
        return 0;
    }

    // RESULT_OK for OK; otherwise RESULT_FIRST_USER plus the code's position, so each error has its own result.
    protected int convertResultCode(ResultCode result) {
        return result == ResultCode.OK ? RESULT_OK : RESULT_FIRST_USER + result.ordinal();
    }
}
