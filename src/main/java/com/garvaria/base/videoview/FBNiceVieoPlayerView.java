/*
 * Carousel video page: a VideoView under a cover image, and the cover hides when playback starts.
 * While attached, the view is registered on the event bus and reacts only to
 * FBModifyVideoStatusEvent whose adId equals its videoId. Type 3 pauses playback, and type 1
 * starts it once the player is prepared. Detaching unregisters the view and stops the player.
 */
package com.garvaria.base.videoview;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.VideoView;

import com.garvaria.base.videoview.event.FBModifyVideoStatusEvent;
import com.project.busEvent.EventBusHelper;

import org.greenrobot.eventbus.Subscribe;

/**
 * 轮播里的视频页：未播放时显示默认图，浏览到该页时播放，离开时暂停。
 * videoId 为 "placeId_adId_position"，与 FBModifyVideoStatusEvent 的 adId 对应。
 */
public class FBNiceVieoPlayerView extends FrameLayout {

    /**
     * Must match the event's adId exactly; only matching events act on this page.
     */
    private String videoId = "";
    private VideoView videoView = null;
    private ImageView coverView = null;
    /**
     * Set by the prepared callback and stays true once set. Type 1 events arriving before
     * preparation are ignored.
     */
    private boolean prepared = false;

    public FBNiceVieoPlayerView(Context context, String videoId, int position) {
        super(context);
        this.videoId = videoId;

        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        coverView = new ImageView(context);
        coverView.setScaleType(ImageView.ScaleType.FIT_XY);
        // Added after the video, so it draws on top and hides the video until start runs.
        addView(coverView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                prepared = true;
                // Looping is set on each prepared player, so the clip repeats until paused.
                mp.setLooping(true);
            }
        });
    }

    public void setDefaultId(int defaultId) {
        coverView.setImageResource(defaultId);
    }

    /**
     * 设置视频地址，autoPlay 为 true 时立即播放
     */
    public void playUrlConditionally(String url, boolean autoPlay) {
        // Loads the path; with autoPlay false the cover stays until togglePlayback or a type 1
        // event after preparation.
        videoView.setVideoPath(url);
        if (autoPlay) {
            start();
        }
    }

    /**
     * 播放中则暂停，否则播放
     */
    public void togglePlayback() {
        if (videoView.isPlaying()) {
            videoView.pause();
        } else {
            start();
        }
    }

    private void start() {
        coverView.setVisibility(View.GONE);
        videoView.start();
    }

    @Subscribe
    public void modifyVideoStatusHander(FBModifyVideoStatusEvent event) {
        // Null events and events for other pages are dropped.
        if (event == null || !videoId.equals(event.getAdId())) {
            return;
        }
        // Type 3 means the page was left and type 1 means it was shown, following the event's own
        // documentation.
        if (event.getType() == 3) {
            if (videoView.isPlaying()) {
                videoView.pause();
            }
        } else if (event.getType() == 1 && prepared) {
            start();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration is tied to window attachment, so a page that is off the window receives no
        // events.
        EventBusHelper.register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        EventBusHelper.unregister(this);
        // Releases the player. The cover is not made visible again.
        videoView.stopPlayback();
        super.onDetachedFromWindow();
    }
}
