package com.mk.plugin;

/**
 * 事件统计 AppsFlyer 类
 */
public class MKAppsFlyer {
    /**
     * Empty body, so every event passed in is dropped without effect.
     */
    public static void logEvent(String event) {
    }
}
