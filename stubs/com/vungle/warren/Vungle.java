package com.vungle.warren;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the Vungle SDK, which no registry here serves: a plain ad network that, once
 * initialised, always has an ad for the placement that it is asked to load. The callbacks hear
 * each step at once; an error's cause carries its message.
 */
public final class Vungle {

    private static String appId;
    private static final Set<String> loaded = new HashSet<>();

    private Vungle() {
    }

    public static void init(String vungleAppId, Context context) {
        appId = vungleAppId;
    }

    public static boolean isInitialized() {
        return appId != null;
    }

    public static void loadAd(String placementId, LoadAdCallback callback) {
        if (!isInitialized()) {
            callback.onError(placementId, new RuntimeException(new IllegalStateException("Vungle is not initialised")));
            return;
        }
        loaded.add(placementId);
        callback.onAdLoad(placementId);
    }

    public static boolean canPlayAd(String placementId) {
        return loaded.contains(placementId);
    }

    /**
     * Plays the placement's ad; this stand-in reads no settings from adConfig.
     */
    public static void playAd(String placementId, Object adConfig, PlayAdCallback callback) {
        if (!loaded.remove(placementId)) {
            callback.onError(placementId, new RuntimeException(new IllegalStateException("placement " + placementId + " is not loaded")));
            return;
        }
        callback.onAdStart(placementId);
        callback.onAdEnd(placementId, true, false);
    }
}
