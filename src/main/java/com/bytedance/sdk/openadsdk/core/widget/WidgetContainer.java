package com.bytedance.sdk.openadsdk.core.widget;

/**
 * Holds the widgets shown over a native ad video; NativeVideoListener hears their events.
 */
public class WidgetContainer {

    public interface WidgetListener {
    }
}
