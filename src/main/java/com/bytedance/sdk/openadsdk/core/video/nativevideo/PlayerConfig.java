package com.bytedance.sdk.openadsdk.core.video.nativevideo;

/**
 * The settings of a NativeVideoController's player; its implementers fill it.
 */
public class PlayerConfig {
}
