package com.bytedance.sdk.openadsdk.core.video.nativevideo;

/**
 * Hears a NativeVideoController's player; its implementers declare what it hears.
 */
public interface NativeVideoCallback {
}
