package com.hengyi.fastvideoplayer.library;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.VideoView;

/**
 * Stand-in for FastVideoPlayer (com.hengyi.fastvideoplayer): a plain player view, the platform's
 * VideoView with a title line over it. Full screen hides the status bar and turns the activity to
 * landscape. Back while playing full screen stops the video (handled); the next back is not.
 */
public class FastVideoPlayer extends FrameLayout {
    private final VideoView videoView;
    private final TextView titleView;
    private String url;
    private boolean live;
    private boolean fullScreenOnly;
    private boolean fullScreen;
    private boolean playing;
    private int position;

    public FastVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        titleView.setPadding(24, 24, 24, 24);
        addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        videoView.setOnCompletionListener(mp -> playing = false);
    }

    /** 直播流恢复时从头（当前）播放，点播恢复到暂停处 */
    public void setLive(boolean live) {
        this.live = live;
    }

    /** "fitParent" 铺满本视图，其它按视频原尺寸居中 */
    public void setScaleType(String scaleType) {
        int size = "fitParent".equals(scaleType) ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
        videoView.setLayoutParams(new LayoutParams(size, size, Gravity.CENTER));
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    /** 只全屏播放：立即进入全屏，横竖屏变化也不退出 */
    public void setFullScreenOnly(boolean fullScreenOnly) {
        this.fullScreenOnly = fullScreenOnly;
        setFullScreen(fullScreenOnly);
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void play() {
        position = 0;
        videoView.setVideoURI(Uri.parse(url));
        videoView.start();
        playing = true;
    }

    public void onPause() {
        if (playing) {
            position = videoView.getCurrentPosition();
            videoView.pause();
        }
    }

    public void onResume() {
        if (playing) {
            if (live) {
                videoView.setVideoURI(Uri.parse(url));
            } else {
                videoView.seekTo(position);
            }
            videoView.start();
        }
    }

    public void onDestroy() {
        videoView.stopPlayback();
        playing = false;
    }

    public void onConfigurationChanged(Configuration newConfig) {
        setFullScreen(fullScreenOnly || newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE);
    }

    /**
     * @return true when the back press was used: playing full screen, it stops the video (and
     * leaves full screen unless full screen only)
     */
    public boolean onBackPressed() {
        if (fullScreen && playing) {
            videoView.stopPlayback();
            playing = false;
            if (!fullScreenOnly) {
                setFullScreen(false);
            }
            return true;
        }
        return false;
    }

    private void setFullScreen(boolean on) {
        fullScreen = on;
        Activity activity = activity();
        if (activity == null) {
            return;
        }
        if (on) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
    }

    private Activity activity() {
        Context context = getContext();
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return (Activity) (context instanceof Activity ? context : null);
    }
}
