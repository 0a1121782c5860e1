/*
 * Embeds a React Native root view that runs on the app host's ReactInstanceManager. It passes
 * login data read from shared preferences as initial props, and forwards the fragment's resume,
 * pause and destroy events to that manager. It also records microphone audio to a file named by
 * timestamp: fasong starts a recording, then jieshu keeps it (or drops it if shorter than 2000 ms)
 * and cancel discards it. fasong must run before either of them, because both read voicePath and
 * time. A back-key listener, set again on every resume, either asks for a double press to exit or
 * hands the key to React Native.
 */
package com.calvitia.cardealer.fragment.react;

import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactRootView;
import com.calvitia.cardealer.Constant;
import com.calvitia.cardealer.MyApp;
import com.calvitia.cardealer.R;
import com.calvitia.cardealer.activity.MainActivity;
import com.calvitia.cardealer.activity.react.MusicService;
import com.calvitia.cardealer.base.ReactFragment;
import com.calvitia.cardealer.util.FileUtil;
import com.calvitia.cardealer.util.SharedPreferencesUtils;
import com.calvitia.cardealer.util.Utils;

import java.io.File;
import java.io.IOException;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Hosts the React Native component "UTCar" plus the native voice recording and playback it uses.
 * recorder, timer, voicePath, time and mReactInstanceManager are static, so all instances share them.
 */
public class RnChatFragment extends ReactFragment {
    private Toast toast;
    /**
     * Time of the last back press that showed the exit toast; a second press within 2000 ms of it
     * finishes the activity.
     */
    private long mExitTime;
    public static MediaRecorder recorder;
    private static Timer timer;
    private MusicService musicService;
    public static String voicePath;
    private ReactRootView mReactRootView;
    public static ReactInstanceManager mReactInstanceManager;
    /**
     * Wall-clock milliseconds at which the current recording started; jieshu compares against it
     * to measure length.
     */
    public static long time;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Nullable
    @Override
    public ReactRootView onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mReactRootView = new ReactRootView(getActivity());
        mReactInstanceManager = ((MyApp) getActivity().getApplication()).getReactNativeHost().getReactInstanceManager();
        Bundle data = new Bundle();
        // Main accounts use the phone number alone as uid; sub accounts use the VIP phone number
        // followed directly by their own phone number.
        if (SharedPreferencesUtils.getMain(MyApp.getmContext())) {
            data.putString("uid", SharedPreferencesUtils.getTel(MyApp.getmContext()));
            data.putString("accountType", "main");
        } else {
            data.putString("uid", SharedPreferencesUtils.getTelVip(MyApp.getmContext()) + SharedPreferencesUtils.getTel(MyApp.getmContext()));
            data.putString("accountType", "sub");
        }
        data.putString("token", SharedPreferencesUtils.getToken(MyApp.getmContext()));
        data.putString("urlHost", SharedPreferencesUtils.getIP() + "/");
        // The link flag is consumed here, so only the first view built after entering from a link
        // gets toJoinConversationId.
        if (Constant.IS_FIRSTIN_FROM_LINK) {
            data.putString("toJoinConversationId", SharedPreferencesUtils.getGid(MyApp.getmContext()));
            Constant.IS_FIRSTIN_FROM_LINK = false;
        }
        data.putInt("urlType", Integer.parseInt("1"));
        mReactRootView.startReactApplication(mReactInstanceManager,
                "UTCar",
                data);
        return mReactRootView;
    }
    @Override
    public String getMainComponentName() {
        return "UTCar";
    }

    @Override
    protected String getMainPageName() {
        return "UTCar";
    }

    public void startRecord() {
         fasong();
    }
    /**
     * Posts a what=1 message to handler1. It is run from the Timer thread, so the work lands on
     * the looper of the thread that created the fragment.
     */
    TimerTask task = new TimerTask() {
        @Override
        public void run() {
            Message message = new Message();
            message.what = 1;
            handler1.sendMessage(message);
        }
    };
    final Handler handler1 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    Random random = new Random();
                    // nextInt(90) gives 0..89, so s falls in 50..139.
                    int s = random.nextInt(90) + 50;
                    break;
            }

            super.handleMessage(msg);
        }
    };
    //开始发送语音按钮点击事件
    public void fasong(){
        if (timer != null){     //先停止上次没停的点击事件内容。若没有则走新的时钟方法
            timer.cancel();     //把时钟取消了
            timer = null;
        }
        timer = new Timer();
        // The Timer gets a fresh wrapper on each call because a TimerTask instance can be
        // scheduled only once; scheduling the shared task directly would throw on the second
        // recording.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                task.run();
            }
        }, 1000, 1000);
        // reset returns a reused recorder to its initial state so that the source, format and
        // encoder can be set again.
        if (recorder != null){
            recorder.reset();            //重置录音
        }else {
            recorder = new MediaRecorder();
        }
        // MediaRecorder needs this order (source, then output format, then encoder) or it throws
        // IllegalStateException.
        recorder.setAudioSource( MediaRecorder.AudioSource.MIC);//麦克风音源
        recorder.setOutputFormat( MediaRecorder.OutputFormat.AAC_ADTS);//保存文件的格式
        recorder.setAudioEncoder( MediaRecorder.AudioEncoder.AAC);//采取的编码方式
        String path = FileUtil.getSDCardPath() + "carCardealer/voice/";
        FileUtil.checkDir(path);
        String fileName = System.currentTimeMillis() + ".amr";
        voicePath = path + fileName;    //对路径赋值
        recorder.setOutputFile( voicePath);//保存的文件的路经
        try {
            // If prepare fails, the recorder is released and the timer stopped. voicePath already
            // names a file that was never written, and time keeps its previous value.
            recorder.prepare();
        } catch (IOException e) {
            e.printStackTrace();
            recorder.release();
            recorder = null;
            stopTimer();
            return;
        }
        recorder.start();
        // Taken after start so that length is measured from the moment the recording is live.
        time = System.currentTimeMillis();
    }
    private void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
    /**
     * Ends a recording. Example: started at t and ended at t+1500, it is under 2000, so the
     * recorder is released without stop and the file is deleted (the hint toast shows only if the
     * file existed). Ended at t+2500, it is stopped so the file at voicePath is kept.
     */
    public void jieshu(){
        stopTimer();
        if (System.currentTimeMillis() - time < 2000){
            //录音过短，删除文件
            if (recorder != null){
                recorder.release();
                recorder = null;
            }
            File file = new File(voicePath);
            if (file.exists()){
                file.delete();
                Utils.showShortToast("长按这里进行录音哦");
            }
        }else {
            recorder.stop();                   //stop方法 + release方法
            recorder.release();  // Now the object cannot be reused
            if (recorder != null){
                recorder.release();
                recorder = null;
                System.gc();
            }
        }
    }
    /**
     * Stops the timer in every case. The file is deleted only when a recorder exists; after a
     * failed prepare or a finished jieshu, recorder is null and nothing else happens.
     */
    public void cancel(){
        stopTimer();
        //取消录音：停止并释放录音，删除录音文件
        if (recorder != null){
            try {
                recorder.stop();
            } catch (RuntimeException e) {
                // 刚开始就取消时还没有录到声音，stop 会抛出；文件下面照样删除
                e.printStackTrace();
            }
            recorder.release();
            recorder = null;
            File file = new File(voicePath);
            if (file.exists()){
                file.delete();
            }
        }
    }
    //播放或暂停语音按钮点击事件
    public void playOrPauseVoice(String url){                   //MusicService是个自定义类
        // Each call builds a new MusicService for the given url, so stopVoice acts on the most
        // recent one only and needs this method to have run first.
        musicService = new MusicService(url);   //初始化MusicService
        musicService.playOrPause();
    }
    //停止播放语音
    public void stopVoice(){
        musicService.stop(); //音乐停止方法
    }
    /**
     * Called by React Native when the JS side does not handle back; it falls through to the
     * activity.
     */
    @Override
    public void invokeDefaultOnBackPressed() {
        getActivity().onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The key listener is attached on each resume, because the view must be focusable and
        // focused to receive back-key events.
        getFocus();
        if (mReactInstanceManager != null) {
            // Passes this fragment as the back-button handler, which routes unhandled back presses
            // to invokeDefaultOnBackPressed.
            mReactInstanceManager.onHostResume(getActivity(), this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mReactInstanceManager != null) {
            mReactInstanceManager.onHostPause();
        }
        // Hides a pending exit toast when the fragment leaves the screen.
        if (toast != null) {
            toast.cancel();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopTimer();
        if (mReactInstanceManager != null) {
            mReactInstanceManager.onHostDestroy();
            // The static manager is nulled and the host cleared, so the next onCreateView gets a
            // newly built instance manager from the host.
            mReactInstanceManager = null;
        }
        if (mReactRootView != null) {
            mReactRootView.unmountReactApplication();
            mReactRootView = null;
        }
        ((MyApp) getActivity().getApplication()).getReactNativeHost().clear();
    }
    private void getFocus() {
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-up of back is handled, and it is always consumed with true so the
                // activity does not also act on it. With rbgIsShow true: a press at 0 shows the
                // toast, a press at 1500 finishes, and a press at 2500 shows the toast again.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    if (MainActivity.rbgIsShow) {
                        if (System.currentTimeMillis() - mExitTime > 2000) {
                            // One Toast is reused so that repeated presses update a single message
                            // instead of stacking several.
                            if (toast == null) {
                                toast = Toast.makeText(getActivity().getApplicationContext(), getResources().getString(R.string.system_exit), Toast.LENGTH_SHORT);
                            } else {
                                toast.setText(getResources().getString(R.string.system_exit));
                            }
                            toast.show();
                            mExitTime = System.currentTimeMillis();
                        } else {
                            getActivity().finish();
                        }
                    } else {
                        mReactInstanceManager.onBackPressed();
                    }
                    return true;
                }
                return false;
            }
        });
    }
}
