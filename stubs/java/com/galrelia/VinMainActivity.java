// Stand-in for the VIN OCR library's camera screen (VinMainActivity): no camera or VINR engine can be had here, so its preview is the same one-field stand-in (com.kernal.smartvisionocr.CameraPreview, read by VinRecognizer); "识别" hands a recognised VIN on as the library does: with vin_type 1 as a String on EventBus, else to the app's ShowResultActivity (recogResult "车架号码:VIN", savePath the frame's picture). Nothing is recognised from an empty field.
package com.galrelia;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.kernal.smartvisionocr.CameraPreview;
import com.kernal.smartvisionocr.VinRecognizer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import de.greenrobot.event.EventBus;

public class VinMainActivity extends Activity {

    private CameraPreview preview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        preview = new CameraPreview(this);
        root.addView(preview);
        Button recog = new Button(this);
        recog.setText("识别");
        recog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recognize();
            }
        });
        root.addView(recog);
        setContentView(root);
    }

    private void recognize() {
        String vin = new VinRecognizer(this, null).recognize(preview);
        if (vin == null) {
            Toast.makeText(this, "未识别到车架号", Toast.LENGTH_SHORT).show();
            return;
        }
        if (getIntent().getIntExtra("vin_type", 0) == 1) {
            EventBus.getDefault().post(vin);
        } else {
            File picture = new File(getCacheDir(), "vin_" + System.currentTimeMillis() + ".jpg");
            try (FileOutputStream out = new FileOutputStream(picture)) {
                preview.takePicture().compress(Bitmap.CompressFormat.JPEG, 100, out);
            } catch (IOException e) {
                picture = null;
            }
            ArrayList<String> recogResult = new ArrayList<>();
            recogResult.add("车架号码:" + vin);
            ArrayList<String> savePath = new ArrayList<>();
            if (picture != null) {
                savePath.add(picture.getPath());
            }
            Intent intent = new Intent();
            intent.setClassName(this, "com.calvitia.cardealer.activity.vin.ocr.ShowResultActivity");
            intent.putStringArrayListExtra("recogResult", recogResult);
            intent.putStringArrayListExtra("savePath", savePath);
            startActivity(intent);
        }
        finish();
    }
}
