package com.vungle.warren;

/**
 * Stand-in for the Vungle SDK, which no registry here serves: hears a placement's load.
 */
public interface LoadAdCallback {

    void onAdLoad(String placementId);

    void onError(String placementId, Throwable throwable);
}
