/*
 * React Native module "AudioPlayer" for playing audio from a URL. start requests transient audio
 * focus on the music stream, creates a MusicService for the URL and calls playOrPause on it. stop
 * stops playback only when the static MusicService.mp reports it is playing, then abandons focus.
 * The callback passed to start is kept in a static field and is not invoked here.
 */
package com.calvitia.cardealer.activity.react;

import android.content.Context;
import android.media.AudioManager;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

public class AudioPlayer extends ReactContextBaseJavaModule {
    private MusicService musicService;
    private AudioManager audioManager;

    public AudioPlayer(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    /**
     * Static, so each start call replaces the callback kept by any earlier call.
     */
    public static Callback mCallback;

    @Override
    public String getName() {
        return "AudioPlayer";
    }

    @ReactMethod
    public void start(String url, Callback cb) {
        mCallback = cb;
        AudioManager am = (AudioManager) getCurrentActivity().getSystemService(Context.AUDIO_SERVICE);
        // Requested with no focus-change listener and transient gain, so the app gets no notice if
        // it later loses focus.
        am.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        audioManager = am;

        // Each start replaces the reference kept in musicService, so stop acts only on the latest
        // instance.
        musicService = new MusicService(url);
        musicService.playOrPause();
    }

    @ReactMethod
    public void stop() {
        if (musicService != null) {
            // The check reads the static player on MusicService, not anything held by this module
            // instance.
            if (MusicService.mp.isPlaying()) {
                musicService.stop();
            }
        }
        if (audioManager != null) {
            audioManager.abandonAudioFocus(null);
            audioManager = null;
        }
    }
}
