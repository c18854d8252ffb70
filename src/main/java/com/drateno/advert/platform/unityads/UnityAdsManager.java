/*
 * Initialises the Unity Ads SDK at most once, taking the app id from UnityAdsConfig or, when that
 * is empty, from the advert configuration.
 */
package com.drateno.advert.platform.unityads;

import android.app.Activity;
import android.text.TextUtils;

import com.drateno.advert.config.AdvertConfigReader;
import com.drateno.util.log.AdvertLog;
import com.unity3d.ads.UnityAds;

/**
 * Initialises the Unity Ads SDK once for the app.
 */
public final class UnityAdsManager {

    private static final UnityAdsManager instance = new UnityAdsManager();

    private boolean initialized = false;

    private UnityAdsManager() {
    }

    public static UnityAdsManager getInstance() {
        return instance;
    }

    public synchronized void init(Activity mActivity) {
        if (initialized) {
            return;
        }
        // An id already in UnityAdsConfig is kept, and the configuration is read only when it is
        // empty.
        if (TextUtils.isEmpty(UnityAdsConfig.appId)) {
            UnityAdsConfig.appId = AdvertConfigReader.getConfigValue(AdvertConfigReader.PlatformType.Platform_VideoAd, "Unityads", "ad_unityads_app_id");
        }
        // Returning before the flag is set lets a later call try again.
        if (TextUtils.isEmpty(UnityAdsConfig.appId)) {
            AdvertLog.error("Unityads  APPID  is null");
            return;
        }
        // The adapter registers its own listener in onCreate.
        UnityAds.initialize(mActivity, UnityAdsConfig.appId, null, false);
        // A blank id such as two spaces passes isEmpty and reaches the SDK, yet the flag is still
        // set, so later calls return at once.
        initialized = true;
    }
}
