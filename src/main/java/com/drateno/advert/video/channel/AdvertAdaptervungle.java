package com.drateno.advert.video.channel;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;

import com.vungle.warren.LoadAdCallback;
import com.vungle.warren.PlayAdCallback;
import com.vungle.warren.Vungle;
import com.drateno.advert.AdvertShowCallback;
import com.drateno.advert.AdvertReloadCallback;
import com.drateno.advert.platform.vungle.VungleConfig;
import com.drateno.advert.platform.vungle.VungleManager;
import com.drateno.advert.video.VideoAdvertAdapter;
import com.drateno.util.log.AdvertLog;

/**
 * Bridges the static Vungle SDK. Both show and reload need VungleConfig.placementId to be set,
 * which VungleManager does from the advert configuration in onCreate.
 */
public class AdvertAdaptervungle extends VideoAdvertAdapter {

    private AdvertShowCallback videoCallback;
    private AdvertReloadCallback reloadCallback;

    @Override
    public void onCreateApplication(Application application) {

    }

    @Override
    public void validateAdsAdapter(Activity activity){
        VungleManager.getInstance().validate(activity);
    }

    @Override
    public void onCreate(Activity mActivity) {
        VungleManager.getInstance().init(mActivity);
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
        AdvertLog.info("Vungle, showVideoAdvert");

        this.videoCallback = callback;
        // The app id is checked before the placement id, so a missing app id is the error reported
        // when both are empty.
        if (TextUtils.isEmpty(VungleConfig.appId)) {
            AdvertLog.warn("Vungle" + "  appid  is null");
            callback.onAdvertError(2   ,"Vungle  appid  is null",getAdvertCode());
        } else if(TextUtils.isEmpty(VungleConfig.placementId)){
            AdvertLog.warn("Vungle" + " video placementid is null");
            callback.onAdvertError(2   ,"Vungle  video placementid  is null",getAdvertCode());
        } else{
            if (Vungle.canPlayAd(VungleConfig.placementId)) {
               Vungle.playAd(VungleConfig.placementId, null, vunglePlayAdCallback);
            } else {
                callback.onAdvertError(2,"未成功预加载", getAdvertCode());
            }
        }
    }

    @Override
    public void reloadVideoAdvert(Activity mActivity, AdvertReloadCallback callback) {
        this.reloadCallback = callback;
        // Only the placement id is checked here, although the message reports the APPID as empty.
        if (TextUtils.isEmpty(VungleConfig.placementId)) {
            callback.onAdvertLoadResult(5,0,"APPID 为空", getAdvertCode());
            AdvertLog.warn("Vungle," + " reloadVideoAdvert Video PlacementId" + "  is null");
        } else{
            AdvertLog.info("Vungle, reloadVideoAdvert");
            // When the SDK is not yet initialised, nothing loads and neither load callback fires,
            // so the caller gets no result.
            if(Vungle.isInitialized()) Vungle.loadAd(VungleConfig.placementId, vungleLoadAdCallback);
        }
    }

    final private LoadAdCallback vungleLoadAdCallback = new LoadAdCallback() {
        @Override
        public void onAdLoad(String placementId) {
            // callback for when an ad for a given placement ID has successfully been cached on the device
            if (reloadCallback !=null){
                reloadCallback.onAdvertLoaded(getAdvertCode());
            }
        }

        @Override
        public void onError(String placementId, Throwable throwable) {
            if (reloadCallback !=null){
                // The message includes throwable.getCause(), which may be null; throwable itself
                // is dereferenced, so a null throwable would throw here.
                reloadCallback.onAdvertLoadResult(6,0,"异常码广告位ID： "+placementId+" 错误信息："+throwable.getCause(),getAdvertCode());
            }
            // callback for when an ad for a given placement ID has error on the device
            AdvertLog.info("Vungle," + "  onError : "+placementId+"   Throwable : "+throwable.getCause());
        }
    };

    @Override
    public boolean videoAdvertIsLoaded(Activity mActivity) {
        // With an empty placement id this still asks the SDK rather than returning false early.
        return Vungle.canPlayAd(VungleConfig.placementId);
    }

    private final PlayAdCallback vunglePlayAdCallback = new PlayAdCallback() {
        @Override
        public void onAdStart(String placementId) {
            // placement ID of the ad that is starting
            if (placementId.equals(VungleConfig.placementId)){
                if (videoCallback != null) {
                    videoCallback.onAdvertEvent(4, "Vungle");
                }
            }
        }

        @Override
        public void onAdEnd(String placementId, boolean completed, boolean clicked) {
            // placementId - placement ID of the ad that ended    completed - whether or not the user viewed the entirety of the ad   clicked - whether or not the user clicked the ad
            if (placementId.equals(VungleConfig.placementId)){
                if (videoCallback != null) {
                    // Event order is always 2, then 5 (only if completed, the ad was fully viewed),
                    // then 0 for close.
                    videoCallback.onAdvertEvent(2, "Vungle");
                    if (completed) {
                        AdvertLog.info("Vungle," + "  onAdEnd  关闭" );
                        videoCallback.onAdvertEvent(5, "Vungle");
                    }
                    videoCallback.onAdvertEvent(0, "Vungle");
                }
            }
        }

        @Override
        public void onError(String placementId, Throwable throwable) {
            // placement ID of the ad that had the error and the error information
            AdvertLog.info("Vungle," + "  onError : "+placementId+"   Throwable : "+throwable.getCause());
        }
    };

    @Override
    public String getAdvertCode() {
        return "Vungle";
    }
}
