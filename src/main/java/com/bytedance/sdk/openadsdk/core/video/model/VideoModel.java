package com.bytedance.sdk.openadsdk.core.video.model;

/**
 * The video that a NativeVideoController plays; its implementers fill it.
 */
public class VideoModel {
}
