// Stand-in for PictureSelector's own camera screen (PictureSelector 2.x, not served here): no view of its own; it gives the
// system camera a cache file (FileProvider content Uri as EXTRA_OUTPUT) and, as the library does, answers its caller with data: the shot's
// file, or the Uri the camera returned (nothing taken: cancelled, no data).
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.io.File;

public class PictureCameraActivity extends Activity {
    static final String EXTRA_CAMERA = "camera";
    private File file;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent camera = getIntent().getParcelableExtra(EXTRA_CAMERA);
        File dir = new File(getCacheDir(), "picture_selector");
        dir.mkdirs();
        boolean video = MediaStore.ACTION_VIDEO_CAPTURE.equals(camera.getAction());
        file = new File(dir, "camera_" + System.currentTimeMillis() + (video ? ".mp4" : ".jpg"));
        camera.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, getPackageName() + ".provider", file));
        camera.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(camera, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Uri shot = data != null && data.getData() != null ? data.getData() : file.length() > 0 ? Uri.fromFile(file) : null;
        if (resultCode == RESULT_OK && shot != null) setResult(RESULT_OK, new Intent().setData(shot));
        finish();
    }
}
