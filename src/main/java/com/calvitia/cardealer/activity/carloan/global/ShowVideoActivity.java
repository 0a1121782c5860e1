/*
 * Plays the video whose address arrives in the "recordVideo" intent extra, with standard playback
 * controls, and stops playback when the page is destroyed.
 */
package com.calvitia.cardealer.activity.carloan.global;

import android.net.Uri;
import android.widget.MediaController;
import android.widget.VideoView;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseActivity;

/**
 * 播放已上传的视频（recordVideo 为视频地址）
 */
public class ShowVideoActivity extends BaseActivity {

    private VideoView videoView;

    @Override
    public int setLayout() {
        return R.layout.activity_show_video;
    }

    @Override
    public void initView() {
        setTitle(getResources().getString(R.string.show_video_title));
        videoView = bindView(R.id.show_video_view);
    }

    @Override
    public void initData() {
        String path = getIntent().getStringExtra("recordVideo");
        // Without the extra nothing is prepared and the video view stays empty.
        if (path != null) {
            videoView.setMediaController(new MediaController(this));
            videoView.setVideoURI(Uri.parse(path));
            // start() can be called right away; VideoView holds playback until the source is
            // prepared.
            videoView.start();
        }
    }

    @Override
    protected void onDestroy() {
        // Stopping before super.onDestroy releases the player, even if playback never began.
        videoView.stopPlayback();
        super.onDestroy();
    }
}
