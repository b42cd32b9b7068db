/*
 * Plays one recorded lesson in a full-screen video player. The stream URL is built from the
 * videoUrl extra, and the title comes from the title extra. The activity's pause, resume, destroy,
 * configuration-change and back events are passed on to the player.
 */
package activity;

import android.content.res.Configuration;
import android.util.Log;

import base.BaseActivity;

import com.hengyi.fastvideoplayer.library.FastVideoPlayer;
import com.xueyue.xueyue.R;

import config.ApiConfig;

public class TeachVideoAty extends BaseActivity {

    /**
     * Found with findViewById in initData rather than bound, so it stays null until then; each
     * lifecycle method checks for null before using it.
     */
    FastVideoPlayer videoPlayer;
    private String mVideoUrl;


    @Override
    public void initUI() {
        setContentView(R.layout.aty_teachvideo);
    }

    /**
     * For example, a videoUrl extra of "abc" gives VIDEO_HOST + "/hls/abc.mp4/master.m3u8".
     * Playback starts at once, after the player is set up as non-live, fit to its parent and full
     * screen only.
     */
    @Override
    public void initData() {
        // HLS playlist of the recorded lesson
        mVideoUrl = ApiConfig.getInstance().VIDEO_HOST + "/hls/" + getIntent().getStringExtra("videoUrl") + ".mp4/master.m3u8";
        Log.d("=== 学悦 ===", mVideoUrl);
        videoPlayer = findViewById(R.id.fastvideo_player);
        videoPlayer.setLive(false);
        videoPlayer.setScaleType("fitParent");
        videoPlayer.setTitle(getIntent().getStringExtra("title"));
        videoPlayer.setFullScreenOnly(true);
        videoPlayer.setUrl(mVideoUrl);
        videoPlayer.play();
    }

    @Override
    public void addListeners() {

    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoPlayer != null)
            videoPlayer.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (videoPlayer != null)
            videoPlayer.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (videoPlayer != null)
            videoPlayer.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (videoPlayer != null)
            videoPlayer.onConfigurationChanged(newConfig);
    }

    @Override
    public void onBackPressed() {
        // The player handles back first; the activity finishes only when the player is absent or
        // reports that it did not handle the event.
        if (videoPlayer == null || !videoPlayer.onBackPressed()) {
            super.onBackPressed();
        }
    }

}
