/*
 * Robolectric test of the React Native voice modules. It runs three recording rounds through
 * RecordManager: long enough, too short, and cancelled. Each round checks the static recorder and
 * file path in RnChatFragment. It then plays the kept file through AudioPlayer and stops a second
 * playback early. One answers list gathers every callback value, so the indexes read later depend
 * on the order of the steps.
 */
package com.calvitia.cardealer.fragment.react;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaRecorder;
import android.os.Looper;

import com.calvitia.cardealer.Host;
import com.calvitia.cardealer.activity.MainActivity;
import com.calvitia.cardealer.activity.react.AudioPlayer;
import com.calvitia.cardealer.activity.react.MusicService;
import com.calvitia.cardealer.activity.react.RecordManager;
import com.calvitia.cardealer.util.FileUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubserver.DealerServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** RN 语音消息：RecordManager 经 RnChatFragment 用麦克风录音，停止时把录音文件交给回调（过短的删掉并提示）；取消时停下并删掉录音；AudioPlayer 播放语音，播完回调，可停止。 */
@RunWith(RobolectricTestRunner.class)
public class RnVoiceTest {

    private DealerServer server;

    @Before
    public void setUp() {
        server = Host.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** 麦克风录下的声音写进录音文件（设备上由 MediaRecorder 写）。 */
    private static void speak() throws IOException {
        // Writes 512 zero bytes so the file is non-empty, which the length check after the first
        // stop relies on.
        try (FileOutputStream out = new FileOutputStream(RnChatFragment.voicePath)) {
            out.write(new byte[512]);
        }
    }

    @Test
    public void recordThenPlay() throws Exception {
        MainActivity main = (MainActivity) Host.open(Host.loginThroughScreen());
        RecordManager record = Host.nativeModule("RecordManager");
        List<Object> answers = new ArrayList<>();

        // start creates RnChatFragment.recorder, and the test checks that it records from the
        // microphone.
        record.start();
        ShadowMediaRecorder recorder = shadowOf(RnChatFragment.recorder);
        assertEquals(MediaRecorder.AudioSource.MIC, recorder.getAudioSource());
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, recorder.getState());
        speak();
        // Sleeping 2.1 s puts this recording past the two-second minimum that the second round
        // falls short of.
        Thread.sleep(2100);
        // The callback gets the file path as args[0], and stop clears the static recorder.
        record.stop(args -> answers.add(args[0]));
        String voice = (String) answers.get(0);
        assertTrue(voice.startsWith(FileUtil.getSDCardPath() + "carCardealer/voice/") && voice.endsWith(".amr"));
        assertTrue(new File(voice).length() > 0);
        assertNull(RnChatFragment.recorder);

        // 不到两秒的录音不要
        record.start();
        speak();
        // With no sleep the recording is under two seconds; the callback still gets a path, but
        // that file has been deleted and a toast asks the user to hold longer.
        record.stop(args -> answers.add(args[0]));
        assertFalse(new File((String) answers.get(1)).exists());
        assertEquals("长按这里进行录音哦", ShadowToast.getTextOfLatestToast());

        // 取消：麦克风停下并释放，录了一半的文件删掉
        record.start();
        // The reference is taken before cancel, because cancel sets the static field to null.
        MediaRecorder mic = RnChatFragment.recorder;
        speak();
        record.cancel();
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadowOf(mic).getState());
        assertNull(RnChatFragment.recorder);
        assertFalse(new File(RnChatFragment.voicePath).exists());

        // Registers the file as 1000 ms of media, so the shadow player can play it and finish;
        // idling 1100 ms then runs past the end and fires completion.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(voice), new ShadowMediaPlayer.MediaInfo(1000, 0));
        AudioPlayer player = Host.nativeModule("AudioPlayer");
        player.start(voice, args -> answers.add("played"));
        assertEquals(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT,
                shadowOf((AudioManager) main.getSystemService(Context.AUDIO_SERVICE)).getLastAudioFocusRequest().durationHint);
        assertTrue(MusicService.mp.isPlaying());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertEquals("played", answers.get(2));

        player.start(voice, args -> answers.add("played again"));
        // Stopping before completion means the "played again" callback never runs, so answers
        // holds three entries.
        player.stop();
        assertFalse(MusicService.mp.isPlaying());
        assertEquals(3, answers.size());
    }
}
