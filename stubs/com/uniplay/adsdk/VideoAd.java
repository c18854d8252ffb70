package com.uniplay.adsdk;

import android.app.Activity;

/**
 * Stand-in for the Uniplay ad SDK, which no registry here serves: a plain ad network that always
 * has a video for a non-blank id. Its listener hears each step at once.
 */
public class VideoAd {

    private static final VideoAd instance = new VideoAd();

    private String videoId;
    private VideoAdListener listener;
    private boolean ready = false;

    public static VideoAd getInstance() {
        return instance;
    }

    public void init(Activity activity, String videoId, VideoAdListener listener) {
        this.videoId = videoId;
        this.listener = listener;
    }

    public void loadVideoAd() {
        if (listener == null) {
            return;
        }
        if (videoId == null || videoId.trim().isEmpty()) {
            listener.onVideoAdFailed("video id is blank");
            return;
        }
        ready = true;
        listener.onVideoAdReady();
    }

    public boolean isVideoReady() {
        return ready;
    }

    public void playVideoAd() {
        if (listener == null) {
            return;
        }
        if (!ready) {
            listener.onVideoAdFailed("no video is loaded");
            return;
        }
        ready = false;
        listener.onVideoAdStart();
        listener.onVideoAdComplete();
        listener.onVideoAdClose();
    }
}
