package com.drateno.advert.platform.unityads;

/**
 * Unity Ads' app id, read from the advert configuration.
 */
public final class UnityAdsConfig {

    /**
     * Once this is non-empty, UnityAdsManager keeps it and reads the configuration no more.
     */
    public static String appId;

    private UnityAdsConfig() {
    }
}
