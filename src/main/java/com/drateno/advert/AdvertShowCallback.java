package com.drateno.advert;

/**
 * Hears a shown video advert: its events (4 started, 2 ended, 5 completed, 0 closed) and errors.
 */
public interface AdvertShowCallback {

    /**
     * A show with no loaded ad gives code 2, as the channel tests expect.
     */
    void onAdvertError(int code, String message, String advertCode);

    void onAdvertEvent(int event, String advertCode);
}
