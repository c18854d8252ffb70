/*
 * Connects the Uniplay video SDK singleton to the VideoAdvertAdapter lifecycle. onCreate stores
 * the configured video id in the static UniplayConfig.videoId and initializes VideoAd with
 * videoAdListener. reloadVideoAdvert asks the SDK to load a video, and showVideoAdvert plays one
 * if the SDK reports it ready. Each show or reload call replaces the callback stored for it, and
 * the listener sends SDK events to the latest ones: readiness and failure go to the reload
 * callback, and playback start, completion and close go to the show callback.
 */
package com.drateno.advert.video.channel;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;

import com.uniplay.adsdk.VideoAd;
import com.uniplay.adsdk.VideoAdListener;
import com.drateno.advert.AdvertShowCallback;
import com.drateno.advert.AdvertReloadCallback;
import com.drateno.advert.config.AdvertConfigReader;
import com.drateno.advert.platform.uniplay.UniplayConfig;
import com.drateno.advert.video.VideoAdvertAdapter;
import com.drateno.util.log.AdvertLog;

public class AdvertAdapteruniplay extends VideoAdvertAdapter {

    /**
     * Set by each showVideoAdvert call and null until the first one, which is why the listener
     * checks it before reporting playback events.
     */
    private AdvertShowCallback callback;
    private AdvertReloadCallback reloadCallback;

    @Override
    public void onCreateApplication(Application application) {

    }

    @Override
    public void onCreate(Activity mActivity) {
        // This static field is shared with show and reload, and both of them stop with an error
        // while it is empty.
        UniplayConfig.videoId = AdvertConfigReader.getConfigValue(AdvertConfigReader.PlatformType.Platform_VideoAd, "Uniplay", "ad_uniplay_video_id");
        if(!TextUtils.isEmpty(UniplayConfig.videoId)){
            // videoAdListener is set by a field initializer, so it is already non-null here even
            // though it is declared further down.
            VideoAd.getInstance().init(mActivity, UniplayConfig.videoId, videoAdListener);
        }else {
            AdvertLog.error("Uniplay VideoId  null");
        }
    }

    @Override
    public void onResume(Activity mActivity) {

    }

    @Override
    public void onPause(Activity mActivity) {

    }

    @Override
    public void onDestroy(Activity mActivity) {

    }

    @Override
    public void showVideoAdvert(Activity mActivity, AdvertShowCallback callback) {
        AdvertLog.warn("Uniplay,   showVideoAdvert...");
        this.callback = callback;
        if(TextUtils.isEmpty(UniplayConfig.videoId)){
            // The same code 2 and not-preloaded message are used for a missing id and for a video
            // that is not ready.
            callback.onAdvertError(2, "未成功预加载", "Uniplay");
            AdvertLog.error("Uniplay VideoId  null");
            return;
        }
        if (VideoAd.getInstance().isVideoReady()){
            VideoAd.getInstance().playVideoAd();
        } else {
            callback.onAdvertError(2, "未成功预加载", "Uniplay");
        }
    }

    @Override
    public void reloadVideoAdvert(Activity mActivity, AdvertReloadCallback callback) {
        this.reloadCallback = callback;
        AdvertLog.warn("Uniplay,   reloadVideoAdvert...");
        if(TextUtils.isEmpty(UniplayConfig.videoId)){
            // Code 5 with an empty message marks a missing id, while SDK load failures report 6 in
            // onVideoAdFailed.
            callback.onAdvertLoadResult(5,0,"",getAdvertCode());
            AdvertLog.error("Uniplay VideoId  null");
            return;
        }
        // The result arrives later through onVideoAdReady or onVideoAdFailed, not as a return
        // value.
        VideoAd.getInstance().loadVideoAd();
    }

    @Override
    public boolean videoAdvertIsLoaded(Activity mActivity) {
        return VideoAd.getInstance().isVideoReady();
    }

    private VideoAdListener videoAdListener = new VideoAdListener() {
        @Override
        public void onVideoAdReady() {
            //视频加载成功
            AdvertLog.info("Uniplay  onVideoAdReady");
            if(reloadCallback!=null){
                reloadCallback.onAdvertLoaded(getAdvertCode());
            }

        }

        @Override
        public void onVideoAdStart() {
            //视频开始播放
            if(callback!=null){
                // This listener reports event 4 on start, 5 on completion and 0 on close.
                callback.onAdvertEvent(4,getAdvertCode());
            }

        }

        @Override
        public void onVideoAdProgress(int i, int i1) {
            //视频加载进度

        }

        @Override
        public void onVideoAdComplete() {
            //视频播放完成
            if(callback!=null){
                callback.onAdvertEvent(5,getAdvertCode());
            }
        }

        @Override
        public void onVideoAdFailed(String message) {
            //视频加载失败
            AdvertLog.warn("Uniplay,   onVideoAdFailed. : "+message);
            if(reloadCallback!=null){
                reloadCallback.onAdvertLoadResult(6,0,message,getAdvertCode());
            }
        }

        @Override
        public void onVideoAdClose() {
            //视频关闭
            if(callback!=null){
                callback.onAdvertEvent(0,getAdvertCode());
            }
        }
    };

    @Override
    public String getAdvertCode() {
        return "Uniplay";
    }
}
