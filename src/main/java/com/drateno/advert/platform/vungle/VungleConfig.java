package com.drateno.advert.platform.vungle;

/**
 * Vungle's app id and video placement id, read from the advert configuration.
 */
public final class VungleConfig {

    /**
     * VungleManager.init overwrites both from the configuration on every call.
     */
    public static String appId;

    /**
     * This is filled even when the app id is empty.
     */
    public static String placementId;

    private VungleConfig() {
    }
}
