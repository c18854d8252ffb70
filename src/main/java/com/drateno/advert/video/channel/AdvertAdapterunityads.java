/*
 * Adapts the static UnityAds API to VideoAdvertAdapter. onCreate reads the app id from
 * configuration into UnityAdsConfig.appId and registers unityAdsListener. reloadVideoAdvert then
 * calls UnityAds.initialize, whose outcome comes back through that listener. showVideoAdvert plays
 * an ad through UnityAds.show when the SDK reports one ready, and otherwise reports an error to
 * the show callback. The listener sends readiness and errors to the most recent reload callback,
 * and start, completion and finish events to the most recent show callback.
 */
package com.drateno.advert.video.channel;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;

import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;
import com.drateno.advert.AdvertShowCallback;
import com.drateno.advert.AdvertReloadCallback;
import com.drateno.advert.config.AdvertConfigReader;
import com.drateno.advert.platform.unityads.UnityAdsConfig;
import com.drateno.advert.platform.unityads.UnityAdsManager;
import com.drateno.advert.video.VideoAdvertAdapter;
import com.drateno.util.log.AdvertLog;

/**
 * Unity Ads has no per-call load; readiness is tracked in isReady, which the listener sets and a
 * show attempt clears.
 */
public class AdvertAdapterunityads extends VideoAdvertAdapter {

    private AdvertShowCallback videoCallback;
    private AdvertReloadCallback reloadCallback;

    @Override
    public void onCreateApplication(Application application) {

    }

    @Override
    public void validateAdsAdapter(Activity mActivity){
        UnityAdsManager.getInstance().init(mActivity);
    }

    @Override
    public void onCreate(Activity mActivity) {
        UnityAdsConfig.appId = AdvertConfigReader.getConfigValue(AdvertConfigReader.PlatformType.Platform_VideoAd, "Unityads", "ad_unityads_app_id");
        if(!TextUtils.isEmpty(UnityAdsConfig.appId)){
            AdvertLog.info("Advert , Unityads  onCreate  ： " +UnityAdsConfig.appId);
            UnityAds.setDebugMode(false);
            // The same listener instance is passed again to initialize in reloadVideoAdvert.
            UnityAds.setListener(unityAdsListener);
        }else {
            AdvertLog.error("Unityads  APPID  is null");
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
        this.videoCallback = callback;
        AdvertLog.info("Advert , Unityads  showVideoAdvert");
        if(TextUtils.isEmpty(UnityAdsConfig.appId)){
            AdvertLog.error("Unityads  APPID  is null");
            videoCallback.onAdvertError(2,"未成功预加载", getAdvertCode());
        } else {
            // This checks the SDK's own readiness rather than the isReady field.
            if (UnityAds.isReady()) {
                UnityAds.show(mActivity);
            } else {
                videoCallback.onAdvertError(2,"未成功预加载", getAdvertCode());
            }
            // This runs after both the show branch and the not-ready branch, but not when the app
            // id is empty, so videoAdvertIsLoaded returns false until the next onUnityAdsReady.
            isReady = false;
        }
    }

    @Override
    public void reloadVideoAdvert(Activity mActivity, AdvertReloadCallback callback) {
        this.reloadCallback = callback;
        AdvertLog.info("Advert , Unityads  reloadVideoAdvert");
        if(TextUtils.isEmpty(UnityAdsConfig.appId)){
            AdvertLog.error("Unityads  APPID  is null");
            // Code 5 marks a missing app id, distinct from the 6 that the listener reports for SDK
            // errors.
            callback.onAdvertLoadResult(5,0,"APPID 为空", getAdvertCode());
        } else {
            // The final false turns test mode off. Initialization acts as the load step: success
            // arrives as onUnityAdsReady and failure as onUnityAdsError.
            UnityAds.initialize(mActivity, UnityAdsConfig.appId, unityAdsListener,false);
        }
    }

    private boolean isReady =false;

    @Override
    public boolean videoAdvertIsLoaded(Activity mActivity) {
        return isReady ;
    }


    /**
     * Unityads  监听服务
     ************************************************/
    private IUnityAdsListener unityAdsListener = new IUnityAdsListener() {
        @Override
        public void onUnityAdsReady(String zone) {
            // The flag is set before the reload callback is notified, so a callback that queries
            // videoAdvertIsLoaded already sees true.
            isReady = true;
            AdvertLog.info("Advert , Unityads  Video onUnityAdsReady: " + zone);

            if(reloadCallback!=null){
                reloadCallback.onAdvertLoaded(getAdvertCode());
            }

        }

        @Override
        public void onUnityAdsStart(String zone) {
            AdvertLog.info("Advert , Unityads  Video Started!");
            if(videoCallback !=null)videoCallback.onAdvertEvent(4, getAdvertCode());
        }

        @Override
        public void onUnityAdsFinish(String zone, UnityAds.FinishState result) {
            // Event 5 is sent only for a completed view, so a skipped finish reports just the
            // close event 0, which follows in every case.
            if (result == UnityAds.FinishState.COMPLETED) {
                AdvertLog.info("Advert , Unityads  Video Completed!");
                if(videoCallback !=null)videoCallback.onAdvertEvent(5, getAdvertCode());
            }
            AdvertLog.info("Advert , Unityads  Video  onUnityAdsFinish!");
            if(videoCallback !=null)videoCallback.onAdvertEvent(0, getAdvertCode());
        }

        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError error, String errMsg) {
            AdvertLog.error("Advert , Unityads UnityAdsError ："+ error+"  "+errMsg);
            if(reloadCallback!=null){
                // The error value and message are joined into the text, and 0 fills the second
                // argument as in the missing-id case.
                reloadCallback.onAdvertLoadResult(6,0,"异常码： "+error+" 错误信息："+errMsg, getAdvertCode());
            }
        }
    };

    @Override
    public String getAdvertCode() {
        return "Unityads";
    }
}
