package com.drateno.advert.config;

import com.drateno.util.log.AdvertLog;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Reads the advert configuration that ships with the code, advert_config.properties: one line a
 * value, keyed {@code <PlatformType>.<platform>.<key>}.
 */
public final class AdvertConfigReader {

    public enum PlatformType {
        Platform_VideoAd
    }

    private static final String CONFIG_FILE = "advert_config.properties";

    /**
     * Loaded on the first read and kept. Setting it to null makes the next read load the file
     * again, which the tests rely on.
     */
    private static Properties values;

    private AdvertConfigReader() {
    }

    /**
     * Returns the value configured for the platform's key, or an empty value when it is absent.
     */
    public static synchronized String getConfigValue(PlatformType type, String platform, String key) {
        if (values == null) {
            values = load();
        }
        // For example, (Platform_VideoAd, "Vungle", "ad_vungle_app_id") reads key
        // "Platform_VideoAd.Vungle.ad_vungle_app_id".
        return values.getProperty(type.name() + "." + platform + "." + key, "");
    }

    /**
     * A missing or unreadable file gives empty properties. These are cached like any others, so
     * every key then reads empty and the file is not tried again.
     */
    private static Properties load() {
        Properties properties = new Properties();
        try (InputStream in = AdvertConfigReader.class.getClassLoader().getResourceAsStream(CONFIG_FILE)) {
            if (in != null) {
                properties.load(in);
            } else {
                AdvertLog.error(CONFIG_FILE + " not found");
            }
        } catch (IOException e) {
            AdvertLog.error(CONFIG_FILE + " unreadable: " + e);
        }
        return properties;
    }
}
