/*
 * Plays one video whose address comes from the "movieUrl" Intent extra, handing it to the bound
 * JCVideoPlayerStandard in initHead. Back presses go to the player first, and pausing the activity
 * releases all videos.
 */
package com.rennoria.huracan.presenter.pledge;

import butterknife.Bind;

import com.rennoria.huracan.R;
import com.rennoria.huracan.app.BaseActivity;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

/**
 * 播放视频
 */
public class PlayVideoAty extends BaseActivity {


    @Bind(R.id.jc_video)
    JCVideoPlayerStandard player;
    private String movieUrl;

    public PlayVideoAty() {
        super(R.layout.activity_play_video);
    }

    @Override
    protected void initHead() {
        movieUrl = getIntent().getStringExtra("movieUrl");
        player.setUp(movieUrl, 1, "");
    }

    @Override
    protected void initContent() {

    }

    @Override
    protected void initLogic() {

    }

    @Override
    public void onBackPressed() {
        // When the player reports that it handled the back press, the activity stays open;
        // otherwise the superclass back handling runs.
        if (JCVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Runs after super.onPause, so playback is released whenever the activity is paused, not
        // only when it is closed.
        JCVideoPlayer.releaseAllVideos();
    }
}
