package com.drateno.advert.video;

import android.app.Activity;
import android.app.Application;

import com.drateno.advert.AdvertReloadCallback;
import com.drateno.advert.AdvertShowCallback;

/**
 * The app's video advert contract: one adapter a channel. The app forwards its lifecycle to the
 * adapter, asks it to reload an ad and to show it, and hears the results through the callbacks.
 */
public abstract class VideoAdvertAdapter {

    public abstract void onCreateApplication(Application application);

    /**
     * Lets a channel make sure that its SDK is ready before onCreate; by default there is nothing
     * to do.
     */
    public void validateAdsAdapter(Activity mActivity) {

    }

    /**
     * The channel tests call validateAdsAdapter before this, in that order.
     */
    public abstract void onCreate(Activity mActivity);

    public abstract void onResume(Activity mActivity);

    public abstract void onPause(Activity mActivity);

    public abstract void onDestroy(Activity mActivity);

    /**
     * With no loaded ad, the callback hears an error, code 2 in the tests.
     */
    public abstract void showVideoAdvert(Activity mActivity, AdvertShowCallback callback);

    public abstract void reloadVideoAdvert(Activity mActivity, AdvertReloadCallback callback);

    /**
     * True after a successful reload, and false again once the ad is shown.
     */
    public abstract boolean videoAdvertIsLoaded(Activity mActivity);

    /**
     * Names the channel in every callback, for example "Uniplay", "Unityads" or "Vungle".
     */
    public abstract String getAdvertCode();
}
