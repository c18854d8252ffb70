package com.unity3d.ads;

import android.app.Activity;

/**
 * Stand-in for the Unity Ads SDK, which no registry here serves: a plain ad network whose one
 * placement always has an ad once it is initialised with a non-blank game id. Its listener hears
 * each step at once.
 */
public final class UnityAds {

    public enum FinishState {
        ERROR, SKIPPED, COMPLETED
    }

    public enum UnityAdsError {
        INVALID_ARGUMENT, SHOW_ERROR
    }

    private static final String PLACEMENT = "video";

    private static IUnityAdsListener listener;
    private static boolean ready = false;

    private UnityAds() {
    }

    /**
     * This stand-in writes no log, in debug mode or not.
     */
    public static void setDebugMode(boolean debug) {
    }

    public static void setListener(IUnityAdsListener unityAdsListener) {
        listener = unityAdsListener;
    }

    /**
     * Loads the placement's ad; a listener given here replaces the one set before.
     */
    public static void initialize(Activity activity, String gameId, IUnityAdsListener unityAdsListener, boolean testMode) {
        if (unityAdsListener != null) {
            listener = unityAdsListener;
        }
        if (gameId == null || gameId.trim().isEmpty()) {
            if (listener != null) {
                listener.onUnityAdsError(UnityAdsError.INVALID_ARGUMENT, "game id is blank");
            }
            return;
        }
        ready = true;
        if (listener != null) {
            listener.onUnityAdsReady(PLACEMENT);
        }
    }

    public static boolean isReady() {
        return ready;
    }

    public static void show(Activity activity) {
        if (!ready) {
            if (listener != null) {
                listener.onUnityAdsError(UnityAdsError.SHOW_ERROR, "placement " + PLACEMENT + " is not ready");
            }
            return;
        }
        ready = false;
        if (listener != null) {
            listener.onUnityAdsStart(PLACEMENT);
            listener.onUnityAdsFinish(PLACEMENT, FinishState.COMPLETED);
        }
    }
}
