/*
 * Runs a camera screen that scans a bank card and returns the recognized fields to the caller as
 * an activity result. onCreate checks permissions, builds the overlay and camera view, copies the
 * model and license from assets to external storage, initializes BankCardApi with those paths and
 * mListener, then starts one worker thread. The worker feeds preview frames to BankCardApi until
 * mIsStopped turns true, and mListener sets the result and finishes.
 */
package com.sensetime.sample.common;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import com.calvitia.cardealer.R;
import com.sensetime.library.finance.common.app.CameraActivity;
import com.sensetime.library.finance.common.type.ResultCode;
import com.sensetime.library.finance.common.type.Size;
import com.sensetime.library.finance.common.util.FileUtil;
import com.sensetime.library.finance.ocr.card.BankCardApi;
import com.sensetime.library.finance.ocr.card.BankCardInfo;
import com.sensetime.library.finance.ocr.card.OnBankCardScanListener;

import java.io.File;
import java.util.Arrays;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * 银行卡识别Activity
 */
public class BankCardActivity extends CameraActivity {

    /**
     * Keys for the extras on the result Intent after a successful scan; EXTRA_CARD_ORIENTATION is
     * also read from the launching Intent.
     */
    public static final String EXTRA_CARD_NUMBER = "extra_card_number";

    public static final String EXTRA_BANK_NAME = "extra_bank_name";

    public static final String EXTRA_BANK_ID = "extra_bank_id";

    public static final String EXTRA_CARD_NAME = "extra_card_name";

    public static final String EXTRA_CARD_TYPE = "extra_card_type";

    public static final String EXTRA_CARD_ORIENTATION = "extra_card_orientation";

    /**
     * Values for EXTRA_CARD_ORIENTATION; onCreate treats any value other than 1 as horizontal, and
     * a missing extra defaults to 2.
     */
    public static final int CARD_ORIENTATION_VERTICAL = 1;

    public static final int CARD_ORIENTATION_HORIZONTAL = 2;

    // APPID
    private static final String API_KEY = "YOUR_API_KEY";

    // APPSecret
    private static final String API_SECRET = "YOUR_API_SECRET";

    /*
     * 授权证书文件名称。授权证书从任意可以读写的目录通过传参的方式指定
     */
    private static final String LICENSE_FILE_NAME = "SenseID_OCR.lic";

    // Assets目录下银行卡模型的存放位置
    private static final String MODEL_FILE_NAME = "M_Bankcard_Mobile_2.6.model";

    // SD卡中存放授权文件和模型的文件夹
    private static final String FILES_PATH = Environment
            .getExternalStorageDirectory().getPath()
            + "/sensetime/";

    private boolean mIsVertical = false;

    /**
     * Volatile because the UI thread writes it in onPause while the worker loop reads it; it
     * starts true so nothing counts as running until startDetectThread.
     */
    private volatile boolean mIsStopped = true;

    private ExecutorService mExecutor = null;

    private View mLoadingView = null;

    private OverlayView mOverlayView = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without both permissions the activity returns result code 2 and closes before any
        // layout, camera or API setup happens.
        if (!checkPermission(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            setResult(2);
            finish();
            return;
        }
        setContentView(R.layout.activity_bankcard);

        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        Intent intent = getIntent();
        int orientation = intent.getIntExtra(EXTRA_CARD_ORIENTATION,
                CARD_ORIENTATION_HORIZONTAL);
        // For example, an orientation extra of 1 gives true, while 2, any other number or no extra
        // at all gives false.
        mIsVertical = (orientation == CARD_ORIENTATION_VERTICAL) ? true : false;
        mOverlayView = (OverlayView) findViewById(R.id.overlay);
        mOverlayView.setIsVerticalCard(mIsVertical);
        mLoadingView = findViewById(R.id.pb_loading);

        initCameraView(R.id.camera_preview, false, null, getScreenSize());

        // The folder must exist before the asset copies below can write into it.
        File tmpDir = new File(FILES_PATH);
        if (!tmpDir.exists()) {
            tmpDir.mkdirs();
        }
        // 将集成在assets下的模型拷贝到SD卡中(仅演示使用，开发者可自行指定其他存放路径)
        FileUtil.copyAssetsToFile(getApplicationContext(), MODEL_FILE_NAME,
                FILES_PATH + MODEL_FILE_NAME);
        // 将集成在assets目录下的授权证书文件拷贝到手机存储中(仅演示使用，开发者可自行指定其他存放路径)
        FileUtil.copyAssetsToFile(getApplicationContext(), LICENSE_FILE_NAME,
                FILES_PATH + LICENSE_FILE_NAME);

        // Init reads the copied license and model files, so it must come after the copies; any
        // result other than OK is converted, returned as the activity result, and the activity
        // closes without starting detection.
        ResultCode result = BankCardApi.init(FILES_PATH + LICENSE_FILE_NAME,
                FILES_PATH + MODEL_FILE_NAME, API_KEY, API_SECRET, mListener);
        if (result != ResultCode.OK) {
            setResult(convertResultCode(result));
            finish();
            return;
        }
        startDetectThread();
    }

    @Override
    protected void onPause() {
        // The flag is set before cancelling so the worker loop sees the stop on its next check,
        // and destroyExecutor then waits briefly for it to end.
        mIsStopped = true;
        BankCardApi.cancel();
        destroyExecutor();
        mLoadingView.setVisibility(View.GONE);
        setResult(RESULT_CANCELED);
        finish();
        super.onPause();
    }

    private void startDetectThread() {
        mIsStopped = false;
        mExecutor = Executors.newSingleThreadExecutor();
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                while (!mIsStopped) {
                    // 获取相机预览数据
                    final byte[] data = getPreviewData();
                    // When no preview frame is available yet, the loop sleeps 10 ms and retries
                    // rather than spinning.
                    if (data == null) {
                        try {
                            Thread.sleep(10L);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        continue;
                    }
                    BankCardApi.inputScanImage(data, getPreviewSize(),
                            mOverlayView.getCardRect(), mIsVertical,
                            getCameraOrientation(), getScreenSize());
                    // Checked again after inputScanImage returns, since a stop may have been
                    // requested while that frame was being processed.
                    if (mIsStopped) {
                        break;
                    }
                }
            }
        });
    }

    private OnBankCardScanListener mListener = new OnBankCardScanListener() {

        @Override
        public void onSuccess(BankCardInfo info) {
            Intent data = new Intent();
            data.putExtra(EXTRA_CARD_NUMBER, info.getCardNumber());
            data.putExtra(EXTRA_BANK_NAME, info.getBankName());
            data.putExtra(EXTRA_BANK_ID, info.getBankId());
            data.putExtra(EXTRA_CARD_NAME, info.getCardName());
            data.putExtra(EXTRA_CARD_TYPE, info.getCardType());
            data.putExtra(EXTRA_CARD_ORIENTATION,
                    mIsVertical ? CARD_ORIENTATION_VERTICAL : CARD_ORIENTATION_HORIZONTAL);
            // The pixel array goes through the static ImageHolder instead of the Intent, and
            // Arrays.copyOf gives the holder its own copy; result code 51 marks success.
            int[] imageData = info.getImageData();
            ImageHolder.sImageData = Arrays.copyOf(imageData, imageData.length);
            setResult(51, data);
            finish();
        }

        @Override
        public void onError(ResultCode error) {
            setResult(convertResultCode(error));
            finish();
        }

        @Override
        public void onOnlineCheckBegin() {
            // The loading view is shown through runOnUiThread so it works whichever thread the API
            // calls back on, since views may only be touched on the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mLoadingView.setVisibility(View.VISIBLE);
                }
            });
        }
    };

    private void destroyExecutor() {
        if (mExecutor != null) {
            // shutdown lets the running task finish instead of interrupting it, and
            // awaitTermination waits at most 100 ms; clearing the field makes a second call do
            // nothing.
            mExecutor.shutdown();
            try {
                mExecutor.awaitTermination(100L, TimeUnit.MILLISECONDS);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            mExecutor = null;
        }
    }

    private Size getScreenSize() {
        WindowManager wm = (WindowManager) getApplicationContext()
                .getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        // Width and height of the default display, used both for camera setup and for every frame
        // passed to the API.
        return new Size(display.getWidth(), display.getHeight());
    }
}
