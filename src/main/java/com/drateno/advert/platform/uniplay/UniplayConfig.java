package com.drateno.advert.platform.uniplay;

/**
 * Uniplay's video id, read from the advert configuration.
 */
public final class UniplayConfig {

    /**
     * Static, so one value serves the whole process.
     */
    public static String videoId;

    private UniplayConfig() {
    }
}
