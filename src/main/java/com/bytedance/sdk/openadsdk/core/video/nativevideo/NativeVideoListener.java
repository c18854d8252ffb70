/*
 * Adds a widget-event callback, carrying a widget listener and source tag, to the progress
 * callbacks.
 */
package com.bytedance.sdk.openadsdk.core.video.nativevideo;

import com.bytedance.sdk.openadsdk.core.widget.WidgetContainer;

public interface NativeVideoListener extends NativeVideoController.ProgressListener {

    void onWidgetEvent(WidgetContainer.WidgetListener listener, String fromTag);
}
