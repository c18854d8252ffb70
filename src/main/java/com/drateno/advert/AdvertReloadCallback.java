package com.drateno.advert;

/**
 * Hears a reload: the advert is loaded, or a result that says why not (5 no configuration, 6 the
 * SDK failed to load).
 */
public interface AdvertReloadCallback {

    void onAdvertLoaded(String advertCode);

    /**
     * Called instead of onAdvertLoaded. The result is one of the codes listed above.
     */
    void onAdvertLoadResult(int result, int code, String message, String advertCode);
}
