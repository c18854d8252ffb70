package com.uniplay.adsdk;

/**
 * Stand-in for the Uniplay ad SDK, which no registry here serves: hears the video ad's load and
 * playback.
 */
public interface VideoAdListener {

    void onVideoAdReady();

    void onVideoAdStart();

    void onVideoAdProgress(int progress, int duration);

    void onVideoAdComplete();

    void onVideoAdFailed(String message);

    void onVideoAdClose();
}
