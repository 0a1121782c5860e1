/*
 * Plays one recording whose address is read from a shared constant, starting as soon as data is
 * initialised and toggling between pause and play from a single text button. The button label
 * follows the state of the static player on MusicService, and playback is stopped when the
 * activity is destroyed.
 */
package com.calvitia.cardealer.activity.home.mendian.qianke;

import android.view.View;
import android.widget.TextView;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.activity.react.MusicService;
import com.calvitia.cardealer.base.BaseActivity;
import com.calvitia.cardealer.global.WXCallbackConstants;

/**
 * 播放跟进记录的录音（地址由 GjjlAdapter 放在 QIANKE_LUYIN_NOW 中）
 */
public class QKPlayerAty extends BaseActivity {

    private MusicService musicService;
    private TextView playTv;

    @Override
    public int setLayout() {
        return R.layout.activity_qk_player_aty;
    }

    @Override
    public void initView() {
        setTitle(getResources().getString(R.string.qk_player_title));
        playTv = bindView(R.id.qk_player_play_tv);
    }

    @Override
    public void initData() {
        // The label is set to the pause text right after this first toggle; later taps derive it
        // from MusicService.mp instead.
        musicService = new MusicService(WXCallbackConstants.QIANKE_LUYIN_NOW);
        musicService.playOrPause();
        playTv.setText(getResources().getString(R.string.qk_player_pause));
        playTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                musicService.playOrPause();
                // The state is read after toggling, so the label names the action the next tap
                // will take.
                playTv.setText(MusicService.mp.isPlaying() ? getResources().getString(R.string.qk_player_pause) : getResources().getString(R.string.qk_player_play));
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Stops the service before the base teardown runs.
        musicService.stop();
        super.onDestroy();
    }
}
