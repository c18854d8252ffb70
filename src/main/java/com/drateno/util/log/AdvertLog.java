package com.drateno.util.log;

import android.util.Log;

/**
 * The adverts' log, written to android.util.Log under one tag.
 */
public final class AdvertLog {

    /**
     * One tag, so every advert line can be filtered together.
     */
    private static final String TAG = "Advert";

    private AdvertLog() {
    }

    public static void info(String message) {
        Log.i(TAG, message);
    }

    public static void warn(String message) {
        Log.w(TAG, message);
    }

    public static void error(String message) {
        Log.e(TAG, message);
    }
}
