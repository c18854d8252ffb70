package com.drateno.advert.platform.vungle;

import android.app.Activity;
import android.text.TextUtils;

import com.drateno.advert.config.AdvertConfigReader;
import com.drateno.util.log.AdvertLog;
import com.vungle.warren.Vungle;

/**
 * Reads Vungle's ids from the advert configuration and initialises the Vungle SDK with the app id.
 */
public final class VungleManager {

    private static final VungleManager instance = new VungleManager();

    private VungleManager() {
    }

    public static VungleManager getInstance() {
        return instance;
    }

    public void init(Activity mActivity) {
        // Both ids are read again on every call, unlike UnityAdsManager's cached id.
        VungleConfig.appId = AdvertConfigReader.getConfigValue(AdvertConfigReader.PlatformType.Platform_VideoAd, "Vungle", "ad_vungle_app_id");
        VungleConfig.placementId = AdvertConfigReader.getConfigValue(AdvertConfigReader.PlatformType.Platform_VideoAd, "Vungle", "ad_vungle_placement_id");
        if (TextUtils.isEmpty(VungleConfig.appId)) {
            // The channel test expects this exact text as the message of the first error.
            AdvertLog.error("Vungle  appid  is null");
            return;
        }
        // validateAdsAdapter may have initialised the SDK already, before onCreate.
        if (!Vungle.isInitialized()) {
            // The SDK is handed the application context, not the activity.
            Vungle.init(VungleConfig.appId, mActivity.getApplicationContext());
        }
    }

    /**
     * Reads the ids and initialises the SDK when it is not initialised yet.
     */
    public void validate(Activity mActivity) {
        // When both validate and init run, the ids are read twice but the SDK is initialised once.
        init(mActivity);
    }
}
