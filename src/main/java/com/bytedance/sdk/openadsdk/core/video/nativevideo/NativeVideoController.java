/*
 * Declares the contract for controlling a video player: preparing a source, driving play, pause,
 * resume, stop and release, and reading or setting position, mute, looping, full-screen and
 * screen-on state. Callers register listener objects through its setters to receive seek,
 * progress, buffering, render-start, size-change and completion events.
 */
package com.bytedance.sdk.openadsdk.core.video.nativevideo;

import com.bytedance.sdk.openadsdk.core.video.model.VideoModel;
import java.util.List;

public interface NativeVideoController {

    void play();

    void pause();

    void resume();

    void stop();

    void release();

    /**
     * Takes the video URL, a cover URL, a width and height, a list of play-tracking URLs, a tag, a
     * start position and the initial mute state, and returns a boolean result.
     */
    boolean prepareVideo(String videoUrl, String coverUrl, int width, int height, List<String> playTrackUrls, String tag, long startPosition, boolean isMute);

    void setProgressListener(ProgressListener progressListener);

    void setNativeVideoCallback(NativeVideoCallback nativeVideoCallback);

    VideoModel getVideoModel();

    PlayerConfig getPlayerConfig();

    long getCurrentPosition();

    long getDuration();

    void seekTo(long position);

    long getBufferedPosition();

    void setStartPosition(long position);

    void setPlayerPosition(long position);

    int getPlayState();

    boolean isMuted();

    void setMute(boolean mute);

    void setFullScreen(boolean isFullScreen);

    boolean isPlaying();

    void setAutoPlay(boolean autoPlay);

    void setLooping(boolean isLooping);

    void setKeepScreenOn(boolean keepScreenOn);

    void setPlaybackListener(PlaybackListener playbackListener);

    interface ProgressListener {
        void onSeekComplete(long totalPlayDuration, long sediment);

        void onProgressUpdate(long progress, int sediment);

        void onBufferUpdate(long sysTime,int sediment);

        void onRenderStart();
    }

    interface VideoStatusListener {
        void onVideoPlay();

        void onVideoPause();

        void onVideoStop();
    }

    /**
     * Registered through setPlaybackListener, apart from the progress listener, so size and
     * completion events can go to a different object.
     */
    interface PlaybackListener {
        void onSizeChanged(int width, int height);

        void onCompletion();
    }
}
