// Stand-in for the VIN OCR library's camera screen (VinMainActivity): no VIN engine can be had here, so it recognises nothing and closes with RESULT_CANCELED.
package com.galrelia;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

public class VinMainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Toast.makeText(this, "车架号识别不可用", Toast.LENGTH_SHORT).show();
        setResult(RESULT_CANCELED);
        finish();
    }
}
