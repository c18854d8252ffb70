package com.vungle.warren;

/**
 * Stand-in for the Vungle SDK, which no registry here serves: hears a placement's playback.
 */
public interface PlayAdCallback {

    void onAdStart(String placementId);

    void onAdEnd(String placementId, boolean completed, boolean clicked);

    void onError(String placementId, Throwable throwable);
}
