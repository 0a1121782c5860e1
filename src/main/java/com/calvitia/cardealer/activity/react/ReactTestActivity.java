/*
 * Hosts the "UTCar" React Native component with an "id" launch option and can record from the
 * microphone. startRecord asks for RECORD_AUDIO under request code 125. onRequestPermissionsResult
 * passes the result to MPermissions, which calls requestSuccess1 to start recording in fasong, or
 * requestFailed1 to show a toast and finish. jieshu stops the recording and the one-second timer
 * that fasong started. playOrPauseVoice and stopVoice drive a MusicService for playback.
 */
package com.calvitia.cardealer.activity.react;

import android.Manifest;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.util.Log;
import android.widget.Toast;

import com.facebook.react.ReactActivity;
import com.facebook.react.ReactActivityDelegate;
import com.calvitia.cardealer.MyApp;
import com.calvitia.cardealer.R;
import com.calvitia.cardealer.util.FileUtil;
import com.calvitia.cardealer.util.SharedPreferencesUtils;
import com.calvitia.cardealer.util.Utils;
import com.wevey.selector.dialog.NormalAlertDialog;
import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionDenied;
import com.zhy.m.permission.PermissionGrant;

import java.io.File;
import java.io.IOException;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class ReactTestActivity extends ReactActivity {

    /**
     * Repeating one-second timer, created in fasong and cancelled in jieshu.
     */
    private Timer timer;
    private String voicePath;
    private MediaRecorder recorder;
    /**
     * Start time of the current recording in milliseconds; jieshu subtracts it from the current
     * time to get the recording's length.
     */
    private long time;
    private MusicService musicService;
    private boolean isOver = false;
    private NormalAlertDialog mDialog;

    @Override
    protected String getMainComponentName() {
        return "UTCar";
    }


    /**
     * 在这里进行参数的传递
     * Internal creation of the React Native Activity Delegate.
     */
    @Override
    protected ReactActivityDelegate createReactActivityDelegate() {
        Bundle bundle = new Bundle();
        // The id is getTel and getSonTel joined with no separator, so "12" and "34" give "1234".
        bundle.putString("id", SharedPreferencesUtils.getTel(MyApp.getmContext())+SharedPreferencesUtils.getSonTel(MyApp.getmContext()));
        SharedPreferencesUtils.getIP();
        // The wrapper delegate is used because launch options are set on it before it is returned.
        ReactActivityDelegateWrap reactActivityDelegate = new ReactActivityDelegateWrap(this, getMainComponentName());
        reactActivityDelegate.setLaunchOptions(bundle);
        return reactActivityDelegate;
    }

    /**
     * Its body is reused by a new TimerTask in each fasong call, because Timer.schedule throws
     * IllegalStateException for a task that was already scheduled.
     */
    TimerTask task = new TimerTask() {
        @Override
        public void run() {
            Message message = new Message();
            message.what = 1;
            handler1.sendMessage(message);
        }
    };
    /**
     * Created while the activity is being built, so it uses that thread's Looper and handles timer
     * ticks there rather than on the Timer thread.
     */
    final Handler handler1 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    Log.e("Timer", "Timer");
                    int db = new Random().nextInt(90) + 50;

                    break;
            }
            super.handleMessage(msg);
        }
    };

    public void startRecord() {
        MPermissions.requestPermissions(this, 125, Manifest.permission.RECORD_AUDIO);

    }

    /**
     * Cancels any earlier timer so that only one is ticking, and reuses the recorder through
     * reset() or creates a new one.
     */
    private void fasong() {

        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                task.run();
            }
        }, 1000, 1000);
        if (recorder != null) {
            recorder.reset();
        } else {
            recorder = new MediaRecorder();
        }
        // MediaRecorder needs this order: audio source, output format, encoder and output file,
        // all before prepare(), with start() only after prepare() succeeds.
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        String voiceDir = FileUtil.getSDCardPath() + "/A金蟾/" + "voice";
        FileUtil.checkDir(voiceDir);
        // The recording goes into voiceDir, e.g. ".../A金蟾/voice/1500000000000.amr".
        voicePath = voiceDir + "/" + System.currentTimeMillis() + ".amr";
        recorder.setOutputFile(voicePath);
        try {
            recorder.prepare();
        } catch (IOException e) {
            e.printStackTrace();
            // On failure the method returns without starting, and time keeps its previous value.
            return;
        }
        recorder.start();
        time = System.currentTimeMillis();
    }

    /**
     * Recordings shorter than 1000 ms release the recorder, show a toast and finish the activity.
     */
    public void jieshu() {
        // Milliseconds since fasong started. For example, 600 takes the short-recording branch and
        // 2500 takes the stop branch.
        long shijian = System.currentTimeMillis() - time;
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (shijian < 1000) {
            if (recorder != null) {
                recorder.release();
                recorder = null;
            }
            Toast.makeText(this, "录音时间过短", Toast.LENGTH_SHORT).show();
            finish();

        } else {
            isOver = true;
            recorder.stop();

            if (shijian < 1000) {
                File file = new File(voicePath);
                if (file.exists()) {
                    file.delete();
                    Toast.makeText(this, "录音时间过短", Toast.LENGTH_SHORT).show();
                }
            }

            recorder.release();
            if (recorder != null) {
                recorder.release();
                recorder = null;
                System.gc();
            }
        }
    }

    /**
     * Each call builds a new MusicService for the path, so stopVoice acts only on the latest one.
     */
    public void playOrPauseVoice(String path) {//播放和暂停
        musicService = new MusicService(path);
        musicService.playOrPause();
    }

    /**
     * Needs playOrPauseVoice to have run first, because musicService is set only there.
     */
    public void stopVoice() {
        musicService.stop();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // MPermissions sends the result to the annotated methods below, and the super call keeps
        // ReactActivity's own handling.
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * The number 125 must match the code in startRecord and the switch in
     * ReactTestActivity$$PermissionProxy.
     */
    @PermissionGrant(125)
    public void requestSuccess1() {
        fasong();
    }

    @PermissionDenied(125)
    public void requestFailed1() {
        Utils.showShortToast(getResources().getString(R.string.zhengbei_permission_denied));
        finish();
    }


}
