/*
 * Plays one voice clip at a time through a single static MediaPlayer that every instance shares.
 * Constructing a MusicService resets that player and synchronously prepares the given path,
 * replacing whatever was loaded before. Results go back to the React Native side through
 * AudioPlayer.mCallback, which is invoked and then cleared when loading fails or playback
 * completes, so it fires at most once per assignment.
 */
package com.calvitia.cardealer.activity.react;

import android.media.MediaPlayer;

/**
 * 语音播放：全局只有一个 MediaPlayer，新建时载入新的语音地址
 */
public class MusicService {

    public static MediaPlayer mp = new MediaPlayer();

    public MusicService(String path) {
        try {
            // Resetting returns the shared player to the idle state, so setDataSource is legal
            // even when an earlier clip is loaded or playing.
            mp.reset();
            mp.setDataSource(path);
            mp.prepare();
        } catch (Exception e) {
            e.printStackTrace();
            // 载入失败时也通知 RN 端，避免回调永远不被调用
            if (AudioPlayer.mCallback != null) {
                AudioPlayer.mCallback.invoke();
                AudioPlayer.mCallback = null;
            }
        }
        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                // 播放结束通知 RN 端（AudioPlayer.start 传入的回调只能调用一次）
                if (AudioPlayer.mCallback != null) {
                    AudioPlayer.mCallback.invoke();
                    AudioPlayer.mCallback = null;
                }
            }
        });
    }

    /**
     * 播放和暂停
     */
    public void playOrPause() {
        try {
            if (mp.isPlaying()) {
                mp.pause();
            } else {
                mp.start();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * 停止，停止后可再次播放
     */
    public void stop() {
        try {
            mp.stop();
            // After stop, start is illegal until prepare runs again. Seeking to 0 makes the next
            // playOrPause begin from the start of the clip.
            mp.prepare();
            mp.seekTo(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
